/*
 * Loads one script pack from JSON into events keyed by eventID and runs each through status 0
 * (waiting for checkIn), 1 (running) and 2 (ended). The GParser given to the constructor gates
 * each start, handles commands through parse and is told through checkOut when an event ends.
 */
package com.selrelio.gdxgame.core.script;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.assets.GRes;

public final class GScript {
	private String packName;
	private int eventType;
	private GParser parser;

	ObjectMap<String, GEvent> eventTable = new ObjectMap<String, GEvent>();
	
	public GScript( String pack , int type , GParser parser ){	
		this.eventType = type;
		this.packName = pack;
	    load( pack );
	    this.parser = parser;
	}
	
	/**
	 * Events at status 2 are skipped until they are reset. A status 0 event starts only if checkIn
	 * returns true, and then runs in the same call. After running, an event at status 2 goes to
	 * checkOut and is reset if its auto-reset flag is set.
	 */
	private void runEvent( Object controller , GEvent event ){
		if( event == null ) return;

		if( event.getStatus() == 2 ) return;

		if( event.getStatus() == 0 ){
			if( !parser.checkIn( controller , this , event )) return;
			event.setStatus( 1 );
		}

		if( event.getStatus() == 1 ){
			event.run( controller );
			if( event.getStatus() == 2 ){ 
				parser.checkOut( controller , this , event );
				if( event.isAutoReset() ) event.reset();
			}
		}
	}

	/**
	 * 是否在当前状态
	 * @param id 事件id
	 * @param status 状态
	 * @return 结果
	 */
	public boolean checkEventStatus( String id , int status ){
		GEvent event = getEvent(id);
		if( event != null ){
			if( event.getStatus() == status ) return true;
		}

		return false;
	}
	
	public GEvent getEvent( String id ){
		return eventTable.get(id);
	}

	public int getEventSize( ){
		return eventTable.size;
	}

	protected int getEventType( ){
		return eventType;
	}

	public String getPackName(){
		return packName;
	}

	/**
	 * Only the top-level "event" array is read. Each entry is stored under its "eventID" header,
	 * and a repeated id replaces the earlier event.
	 */
	public void load( String pack ){		
		JsonReader sr = new JsonReader();
		String text = GRes.readTextFile( GRes.getScriptPath(pack) );	
		JsonValue data = sr.parse( text );

		for( int i = 0 ; i < data.size ; i++ ){
			String key = data.get( i ).name;
			System.out.println( "key name : " + key );
			
			if( key.equals( "event" ) ){
				JsonValue events = data.get( i );

				for( int j = 0 ; j < events.size ; j++ ){			
					GEvent.Data value = new GEvent.Data( events.get( j ));
					GEvent event = GEvent.newInstance( this , value );
					eventTable.put( value.getHeader( "eventID" ) , event );

					System.out.println( "put id : " + value.getHeader( "eventID" ));
				}
			}
		}
	}
	protected void parse( Object controller , GEvent.SOrder order ){
		parser.parse( controller , this , order );
	}
	
	public void run( Object controller , String id ){
		if( id != null ){
			GEvent event = getEvent( id );
			runEvent( controller , event );
		}else{
			// A null id runs every event in ObjectMap iteration order, which does not follow load
			// order.
			for( GEvent event : eventTable.values() )  runEvent( controller , event );
		}
	}
	/**
	 * 设置事件是否重置
	 * @param id 事件id，如果为null，将设置所有
	 * @param reset 是否重置
	 */
	public void setEventAutoReset( String id , boolean reset ){
		if( id != null ){
			GEvent event = getEvent(id);
			if( event != null ) event.setAutoReset(reset);
		}else{
			for( GEvent event : eventTable.values() ) event.setAutoReset(reset);
		}
	}
}
