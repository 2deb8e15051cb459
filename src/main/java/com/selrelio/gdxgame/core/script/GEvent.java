/*
 * Defines the shared model for a scripted event: a parsed JSON description made of header strings
 * and command lines, helpers that turn command arguments into booleans, numbers and strings, and
 * the order tree that concrete subclasses execute. newInstance picks the subclass from the
 * script's event type and then calls its init, where the subclass fills root from the Data. Each
 * command line becomes a String array whose element 0 is the command name and whose other elements
 * are its arguments.
 */
package com.selrelio.gdxgame.core.script;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.tools.GTools;

import java.util.Vector;

public abstract class GEvent {
	/**
	 * The E_ and L_ constants are command names compared against element 0 of each parsed order;
	 * the trailing notes give their arguments.
	 */
	static final String E_SET_BOOL = "setBool";// (String)
	static final String E_SET_INT = "setInt";// (String)
	static final String E_SET_STRING = "setString";// (String)
	static final String L_BREAK = "break";// (String)
	static final String L_CALL = "call";// (String)
	static final String L_ELSE = "else";// none
	static final String L_ENDIF = "endIf";// none
	static final String L_ENDLOOP = "endLoop";// none
	static final String L_ENDSYNC = "endSync";
	static final String L_IF = "if";// (String)
	static final String L_IF_EX = "if_ex";// (String,String)
	static final String L_LOOP = "loop";// (String)
	static final String L_LOOP_EX = "loop_ex";// (String,String)
	static final String L_SET_RESULT = "setResult";// (String)
	static final String L_SYNC = "sync";
	static final String L_LEFT = "{";
	static final String L_RIGHT = "}";
	
	/**
	 * Status values reported by getStatus; a subclass sets STATUS_END when a run finishes.
	 */
	public static final int STATUS_READY = 0;
	public static final int STATUS_GO = 1;
	public static final int STATUS_END = 2;
	
	public static final int EVENT_TYPE_SIMPLE = 0;
	public static final int EVENT_TYPE_TREE = 1;
	
	protected GScript script;
	protected Data data;
	/**
	 * Top of the order tree; its parent is null, and subclasses add orders to it during init.
	 */
	protected SNode root = new SNode(null);
	protected String result;
	private boolean isAutoReset = false;

	/**
	 * Splits an event's JSON object into header entries and command lines.
	 */
	static class Data{
		
		private ObjectMap<String, String> header = new ObjectMap<String, String>();
		private Array<String[]> order = new Array<String[]>();
		
		public Data(JsonValue jval){
			// Every child not named "script" is stored as a string header, so a repeated name
			// overwrites the earlier value in the map; the "script" child is read as an array of
			// command lines, each split by spliteOrder and kept in order.
			for (int i = 0; i < jval.size ; i++) {
				String name = jval.get(i).name;
				if(!name.equals("script"))
					header.put(name, jval.getString(i));
				else{
					JsonValue script = jval.get(i);
					for (int j = 0 ; j < script.size ; j++) 
						order.add(spliteOrder(script.getString(j)));
				}
			}
		}
		
		public String getHeader(String key){
			return header.get(key);
		}

		public String[] getOrder(int i){
			return order.get(i);
		}

		public int getOrderSize(){
			return order.size;
		}

		public String[][] getOrders(){
			// Builds a new outer array, but each inner array is the same one held in order.
			String[][] orders = new String[getOrderSize()][];
			for (int i = 0; i < orders.length; i++) {
				orders[i] = getOrder(i);
			}
			return orders;
		}
	}

	/**
	 * Exact "true" and "false" are matched first; any other text goes to Boolean.parseBoolean,
	 * which gives true only for "true" in any letter case, so "TRUE" is true and "1" or "yes" is
	 * false.
	 */
	protected static boolean getBool(String src){
		if(src.equals("true"))
			return true;
		else if(src.equals("false"))
			return false;
		return Boolean.parseBoolean(src);
	}

	protected static boolean getBoolEX(String src1,String src2){
		return true;
	}

	protected static float getFloat(String src){
		return Float.parseFloat(src);
	}

	protected static int getInt(String src){
		return Integer.parseInt(src);
	}

	protected static String getString(String src){
		return src;
	}
	
	/**
	 * Creates the subclass matching script.getEventType() and runs its init with the given data
	 * before returning it.
	 */
	protected static GEvent newInstance(GScript script,Data data){
		GEvent e = null;
		switch (script.getEventType()) {
			case EVENT_TYPE_SIMPLE:
				e = new GEvent_Simple();
				break;
				
			case EVENT_TYPE_TREE:
				e = new GEvent_Tree();
				break;
		}
		e.init(script,data);
		return e;
	}
	
	/**
	 * Drops the first character of the line, trims it, then splits on spaces; only the second
	 * token is split on commas into arguments, and any later space-separated tokens are not kept.
	 * For example "?setInt a,b" becomes {"setInt","a","b"}, while a line with no space gives a
	 * one-element array holding just the command.
	 */
	public static String[] spliteOrder(String source){
		source = source.substring(1, source.length()).trim();
		String[] arr = GTools.splitString(source, " ");
		if(arr.length<=1)
			return arr;
		
		String[] values = GTools.splitString(arr[1],",");
		String[] res = new String[values.length+1];
		res[0] = arr[0];
		for (int i = 0; i < values.length; i++) {
			res[i+1] = values[i];
		}
		return res;
	}
	
	/**
	 * Reads the "eventID" header entry; the result is null if the JSON had no such key.
	 */
	public String getID(){
		return data.getHeader("eventID");
	}

	public String getResult(){
		return result;
	}

	public abstract int getStatus();

	protected abstract void init(GScript script,Data data);

	protected boolean isAutoReset(){
		return isAutoReset;
	}
	
	public abstract void reset();

	protected abstract void run(Object obj);

	public void setAutoReset(boolean isAutoReset) {
		this.isAutoReset = isAutoReset;
	}

	protected abstract void setEnd(SOrder order);

	protected abstract void setStatus(int status);

	/**
	 * Common base of tree entries: a parent node and a status value that init resets to 0.
	 */
	abstract static class BaseOrder{
		SNode parent;
		int status;
		
		protected BaseOrder(SNode parent,int status){
			this.parent = parent;
			this.status = status;
		}
		
		public abstract void init();
	}

	/**
	 * One command line; each argument accessor adds 1 to the index because element 0 is the
	 * command, so getInt(0) parses order[1]. A missing argument throws
	 * ArrayIndexOutOfBoundsException, and non-numeric text makes getInt or getFloat throw
	 * NumberFormatException.
	 */
	public static class SOrder extends BaseOrder{
		String[] order;
		
		protected SOrder(SNode parent,int status,String[] order){
			super(parent,status);
			this.order = order;
		}
		
		public boolean getBool(int index) {
			return GEvent.getBool(order[index+1]);
		}

		public boolean getBoolEX(int index1,int index2){
			return GEvent.getBoolEX(order[index1+1], order[index2+1]);
		}
		
		public String getCommand(){
			return order[0];
		}

		public float getFloat(int index){
			return GEvent.getFloat(order[index+1]);
		}

		public int getInt(int index){
			return GEvent.getInt(order[index+1]);
		}

		public String getString(int index){
			return GEvent.getString(order[index+1]);
		}
		
		@Override
		public void init() {
			status = 0;
		}

		@Override
		public String toString(){
			// Appends a comma after every element, including the last, so {"call","x"} gives
			// "call,x,".
			String sst = "";
			for (int i = 0; i < order.length; i++) {
				sst = sst + order[i] + ",";
			}
			return sst;
		}
	}

	/**
	 * Holds child orders or nested nodes in insertion order, with curLine as the node's current
	 * position.
	 */
	static class SNode extends BaseOrder{
		private Vector<BaseOrder> data;
		int curLine;
		int type;
		
		protected SNode(SNode node){
			super(node,0);
			data = new Vector<BaseOrder>();
		}
		
		public void addOrder(int status,String[] order){
			addOrder(new SOrder(this, status, order));
		}
		
		public void addOrder(BaseOrder order){
			data.add(order);
		}
		
		public BaseOrder getOrder(int i){
			return data.get(i);
		}
		
		public int getSize(){
			return data.size();
		}

		@Override
		public void init() {
			// Resets this node and, through each child's init, every nested node, so curLine
			// restarts at 0 throughout the tree.
			status = 0;
			curLine = 0;
			for (int i = 0; i < data.size(); i++) 
				getOrder(i).init();
		}
		
		public boolean isEmpty(){
			return data.isEmpty();
		}
		
		public boolean isNode(int i){
			// Compares the exact class, so only SNode instances count and subclasses do not.
			return getOrder(i).getClass()==SNode.class;
		}
		
		public int lastLine(){
			// Gives -1 when the node is empty.
			return data.size()-1;
		}
	}

}
