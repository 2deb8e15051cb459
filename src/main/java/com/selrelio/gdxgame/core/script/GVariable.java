/*
 * Abstract store of named global script variables; the first constructed subclass instance becomes
 * the shared one, returned by getInstance. Each typed getter and setter funnels into one abstract
 * define method per type, whose set flag decides read or write, so a subclass implements storage
 * once per type.
 */
package com.selrelio.gdxgame.core.script;

/**
 * 变量类
 * <p>用于全局变量</p>
 */
public abstract class GVariable {
	/**
	 * Holds the first instance ever constructed; later subclass instances do not replace it.
	 */
	private static GVariable me;
	
	protected GVariable() {
		if (me == null) {
			me = this;
		}
	}
	
	/**
	 * Returns null, after printing a message to standard error, when no subclass has been
	 * constructed yet.
	 */
	public static GVariable getInstance() {
		if (me == null) {
			System.err.println("************ get variable instance is null **************");
		}
		return me;
	}

	/**
	 * With set false the call is a read and value is only a placeholder (the getters pass 0,
	 * false, 0.0f or null); with set true it stores value.
	 */
	protected abstract int defineArray(String name, int index, int value, boolean set);

	protected abstract boolean defineBool(String name, boolean value, boolean set);
	
	protected abstract boolean defineBoolEX(final int defineType, final short[] values);

	protected abstract float defineFloat(String name, float value, boolean set);

	protected abstract int defineInt(String name, int value, boolean set);

	protected abstract String defineString(String name, String value, boolean set);
	
	int getArray(String name, int index) {
		return defineArray(name, index, 0, false);
	}

	/**
	 * A literal name short-circuits the lookup: " TRUE " is trimmed and lower-cased, matches
	 * "true" and returns true without calling defineBool. A null name throws NullPointerException
	 * at trim.
	 */
	boolean getBool(String name) {		
		name = name.trim();
		if (name.toLowerCase().equals("true") || name.toLowerCase().equals("false")) {
			return Boolean.parseBoolean(name);
		} else {
			return defineBool(name, false, false);
		}
	}
	
	boolean getBoolEX(int type, short[] paramSet) {
		return defineBoolEX(type, paramSet);
	}
	float getFloat(String name) {
		return defineFloat(name, 0.0f, false);
	}

	int getInt(String name) {
		return defineInt(name, 0, false);
	}

	String getString(String name) {
		return defineString(name, null, false);
	}

	void setArray(String name, int index, int value) {
		defineArray(name, index, value, true);
	}

	void setBool(String name, boolean value) {
		defineBool(name, value, true);
	}

	void setFloat(String name, float value) {
		defineFloat(name, value, true);
	}

	void setInt(String name, int value) {
		defineInt(name, value, true);
	}

	void setString(String name, String value) {
		defineString(name, value, true);
	}
}
