/*
 * Runs an event's command lines as a flat list from first to last, with curLine as the current
 * position. Control commands move curLine by scanning forward or backward with a nesting counter.
 * Because run increments curLine after each parse, a jump lands on the matching marker or on the
 * line before the next one to execute. Commands it does not recognise go to script.parse.
 */
package com.selrelio.gdxgame.core.script;

public class GEvent_Simple extends GEvent{
	
	private int curLine = 0;
	private int status = STATUS_READY;
	
	private int getEndIfIndex(){
		int ifCount = 0;
		for (int i = curLine+1; i < getOrderSize(); i++) {
			String flag = getOrder(i).getCommand();
			if(flag.equals(L_IF)||flag.equals(L_IF_EX))
				ifCount++;
			else if(flag.equals(L_ENDIF)){
				if(ifCount==0)
					return i;
				ifCount--;
			}else if(flag.equals(L_ELSE)&&ifCount==0)
				return i;
		}
		return -1;
	}

	private int getEndLoopIndex(){
		int ifCount = 0;
		// Returns the matching endLoop, so run's increment continues just past the loop body.
		for (int i = curLine+1; i < getOrderSize(); i++) {
			String flag = getOrder(i).getCommand();
			if(flag.equals(L_LOOP)||flag.equals(L_LOOP_EX))
				ifCount++;
			else if(flag.equals(L_ENDLOOP)){
				if(ifCount==0)
					return i;
				ifCount--;
			}
		}
		return -1;
	}

	private int getLoopIndex(){
		int ifCount = 0;
		// Returns the line before the matching loop, so run's increment re-evaluates that loop's
		// condition.
		for (int i = curLine-1; i >= 0; i--) {
			String flag = getOrder(i).getCommand();
			if(flag.equals(L_ENDLOOP))
				ifCount++;
			else if(flag.equals(L_LOOP)||flag.equals(L_LOOP_EX)){
				if(ifCount==0)
					return i-1;
				ifCount--;
			}
		}
		return -1;
	}

	private SOrder getOrder(int i){
		return (SOrder) root.getOrder(i);
	}

	private int getOrderSize(){
		return root.getSize();
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	protected void init(GScript script,Data data) {
		this.script = script;
		this.data = data;
		String[][] orders = data.getOrders();
		for (int i = 0; i < orders.length; i++) {
			// Each order is added to root as a direct child with status 0, so root stays flat.
			root.addOrder(0,orders[i]);
		}
	}

	public void parse(Object obj, SOrder order) {
		String flag = order.getCommand();
		
		if(flag.equals(L_LOOP)){
			if(!order.getBool(0))
				curLine = getEndLoopIndex();
		}else if(flag.equals(L_LOOP_EX)){
			if(!order.getBoolEX(0, 1))
				curLine = getEndLoopIndex();
		}else if(flag.equals(L_IF)){
			if(!order.getBool(0))
				curLine = getEndIfIndex();
		}else if(flag.equals(L_IF_EX)){
			if(!order.getBoolEX(0, 1))
				curLine = getEndIfIndex();
		}else if(flag.equals(L_SET_RESULT))
			setEnd(order);
		else if(flag.equals(L_CALL))
			script.run(obj, order.getString(0));
		else if(flag.equals(L_ELSE))
			curLine = getEndIfIndex();
		else if(flag.equals(L_ENDIF)){
			// end of an if block, nothing to do
		}else if(flag.equals(L_ENDLOOP))
			curLine = getLoopIndex();
		else if(flag.equals(L_BREAK)){
			// Setting curLine to the size ends run's for loop once this step returns.
			curLine = getOrderSize();
			setEnd(order);
		}else if(flag.equals(E_SET_BOOL))
			GParser.setBool(order.getString(0));
		else if(flag.equals(E_SET_INT))
			GParser.setInt(order.getString(0));
		else if(flag.equals(E_SET_STRING))
			GParser.setString(order.getString(0));
		else
			script.parse(obj, order);
	}
	
	@Override
	public void reset() {
		curLine=0;
	}

	@Override
	public void run(Object obj) {
		final int size = getOrderSize();
		// result is cleared on each run, so a run with no setResult or break ends with an empty
		// result.
		result = "";
		
		for (curLine = 0; curLine < size; curLine++) 
			parse(obj,getOrder(curLine));
		
		setStatus(STATUS_END);
	}

	@Override
	public void setEnd(SOrder order) {
		result = order.getString(0);
	}

	@Override
	public void setStatus(int status) {
		this.status = status;
	}

}
