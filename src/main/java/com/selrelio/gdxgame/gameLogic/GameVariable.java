/*
 * Stores script variables by name: each define method writes the value when isSet is true and
 * returns the current value either way, while an unknown name falls through to a fixed result for
 * its type. isTouch and isOver are static, so all instances share them; the extended bool test
 * compares one event slot with a given value.
 */
package com.selrelio.gdxgame.gameLogic;

import com.selrelio.gdxgame.core.script.GVariable;

public final class GameVariable extends GVariable{
	public static final int BOOL_EX_CHECK_EVENT_EQUALS = 0;
	String id;
	String name;

	int choice;
	byte[] event = new byte[300];//事件ID
	short[] time = new short[10];
	
	static boolean isTouch,isOver;
	
	int temp;
	
	@Override
	protected boolean defineBool(String s, boolean o, boolean isSet) {
        boolean values;
         
         if(s.equals("isTouch"))
         {        	 
            System.out.println("defineBool : "+s+"   ,,,   "+o+"  ,,,  "+isSet);
         	values = isSet ? o : isTouch;
         	isTouch = values;
             return isTouch;
         }
         else if(s.equals("isOver"))
         {	         	
         	values = isSet ? o : isOver;
         	isOver = values;
             return isOver;
         }
        return false;
	}

	@Override
	protected float defineFloat(String s, float o, boolean isSet) {
		return 0;
	}

	@Override
	protected String defineString(String s, String o, boolean isSet) {
		String values;
		if(s.equals("id"))
		{
			values = isSet ? o : this.id;
			id=values;
			return id;
		}
		else if(s.equals("name"))
		{
			values = isSet ? o : this.name;
			name=values;
			return name;
		}
		// For an unknown name, the name itself comes back instead of a stored value.
		return s;
	}

	@Override
	protected int defineInt(String s, int o, boolean isSet) {
		int values;
		if(s.equals("choice"))
		{
			values = isSet ? o : this.choice;
				choice=values;
			return choice;
		}
		else if(s.equals("temp"))
		{
			values = isSet ? o : this.temp;
			temp=values;
			return temp;
		}
		// An unknown int name yields Integer.MAX_VALUE and stores nothing.
		return Integer.MAX_VALUE;
	}

	@Override
	protected int defineArray(String sName, int index, int v,
			boolean isSet) {
		if(sName.equals("event")) {
			// The stored value is narrowed to a byte, so setting 200 reads back as -56.
			return event[index] = (byte)(isSet ? v : event[index]);
		}else 	if(sName.equals("time")) {
			// a value being set is narrowed to a short
			return time[index] = (short)(isSet ? v : time[index]);
		}
		
		return 0;
	}
	
	public boolean checkEvent(int eventId,int isStart) {
		return event[eventId] == isStart;
	}

	@Override
	protected boolean defineBoolEX(int exType, short[] pars) {
		switch (exType) {
		case BOOL_EX_CHECK_EVENT_EQUALS:
			// pars[0] picks the event slot and pars[1] is the value that slot must equal.
			return checkEvent(pars[0], pars[1]);
		default:
			break;
		}
		return false;
	}

}
