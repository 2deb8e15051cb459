/*
 * Runs an event's script as a tree of blocks, moving through its commands across repeated run
 * calls. init groups the flat order rows into nested SNode blocks at each "{", "if", "loop" and
 * "sync" opener, with the opener row first and the closer row last in each block. run walks down
 * from root along each step block's curLine. Control commands move curLine in place; other
 * commands go to the GScript parser and either end at once or stay pending until their proxy
 * receiver calls finishProxy. setEnd marks a command done and passes completion up through
 * getOrderEnd, so the next run call resumes from the advanced line.
 */
package com.selrelio.gdxgame.core.script;

import java.util.HashMap;

public class GEvent_Tree extends GEvent {
	/**
	 * BLOCK_SYNC starts every entry of the block on each pass and ends once all entries reach
	 * status 2; BLOCK_STEP runs only the entry at curLine.
	 */
	public static final int BLOCK_SYNC = 0x00;
	public static final int BLOCK_STEP = 0x01;
	
	/**
	 * 结束代理，完成挂起的指令
	 * @param proxy 代理接受者
	 */
	public static void finishProxy( Object proxy ){
		// The entry holds the event and order that sender stored for this receiver; after setEnd
		// the entry is removed, so a second call does nothing.
		Object[] obj = (Object[])proxyList.get( proxy );
		
		if( obj == null ) return;
		
		GEvent event = (GEvent)obj[0];
		SOrder order = (SOrder)obj[1];
		
		event.setEnd(order);		
		proxyList.remove( proxy );
	}
	/**
	 * 设置代理
	 * @param self 自身
	 * @param pProxy 代理接受者的类
	 * @return 消息是否接受失败
	 */
	public static boolean setProxy( Object self, Object pProxy ){
		// Returns true on failure: a null argument, or a self whose class is not exactly
		// GEvent_Tree (subclasses are rejected too). parseOrder reads the stored proxy right after
		// the parser returns.
		if( self == null || pProxy == null ) return true;
		if( self.getClass() != GEvent_Tree.class ) return true;
		
		GEvent_Tree event = (GEvent_Tree) self;
		event.proxy = pProxy;
		
		return false;
	}
	

	/**
	 * Shared by every GEvent_Tree and keyed by proxy receiver, so a second pending order sent to
	 * the same receiver replaces the first.
	 */
	private static HashMap proxyList = new HashMap();
	

	/**
	 * Set through continueRun during a command's parse so that parseOrder runs the tree again at
	 * once instead of waiting for the next run call.
	 */
	boolean isContinue = false;
	
	private Object proxy; // 脚本代理执行者	

	private String getCommand( String[] keys ){
		return keys[0];
	}
	
	/**
	 * Checks only the block's own command entries and skips nested blocks, so an "else" inside an
	 * inner if is not found.
	 */
	private int getElseIndex( SNode order ){
		for( int i = 0 ; i < order.getSize() ; i++ ){
			if( !order.isNode(i) ){
				if( ((SOrder)order.getOrder(i)).getCommand().equals("else")) return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Counts the opener (plain or "_ex") up and the closer down, starting at the opener itself.
	 * For rows if, if, endIf, endIf from start 0 the count goes 1, 2, 1, 0, and 3 is returned.
	 */
	private int getEndIndex( String[][] orders , int start , String preCommand , String endCommand ){
		int count = 0;
		
		for( int i = start ; i < orders.length ; i++ ){
			String str = getCommand( orders[i] );
			
			if( str.equals( preCommand ) || str.equals( preCommand + "_ex" )) count++;
			else if( str.equals( endCommand )){
				count--;
			
				if( count == 0 ) return i;
			}
		}
		
		return -1;
	}

	/**
	* @return 0:等待 2:结束
	*/ 
	private int getOrderEnd( SNode order ){
		switch( order.type ){
		case BLOCK_SYNC:
			for( int i = 0 ; i < order.getSize() ; i++ ){
				if( order.getOrder(i).status != 2 ) return 0;
			}

			order.status = 2;
			if( order.parent != null ) return getOrderEnd( order.parent );
			else return 2;
			
		case BLOCK_STEP:
			if( order.curLine == order.lastLine() ){
				order.status = 2;
				if( order.parent != null ) return getOrderEnd( order.parent );
				else return 2;
			}
					
			order.curLine++;
			return 0;
				
		default: return 2;
		}
	}
	
	private void initNode( SNode order ){
		order.init();
	}
	
	private SNode initTree( String[][] orders , int start , int end , SNode parent , int type ){		
		SNode order = new SNode(parent);
		order.type = type;
		order.status = 0;
		order.curLine = 0;
		
		if( start > 0 ) order.addOrder( 0 , orders[start-1] );

		int s = start;
		int e = end;
		
		for( int i = s ; i < e ; i++ ){
			String cmd = orders[i][0];
			
			if( cmd.equals( "{" )){				
				int step = getEndIndex( orders , i , "{" , "}" );
				order.addOrder( initTree( orders , i + 1 , step + 1 , order , BLOCK_STEP ));
				i = step;
			}else if( cmd.equals( "if" ) || cmd.equals( "if_ex" )){
				int step = getEndIndex( orders , i , "if" , "endIf" );
				
				order.addOrder( initTree( orders , i + 1 , step + 1 , order , BLOCK_STEP ));
				i = step;
			}else if( cmd.equals( "loop" ) || cmd.equals( "loop_ex" )){
				int step = getEndIndex( orders , i , "loop" , "endLoop" );
				
				order.addOrder( initTree( orders , i + 1 , step + 1 , order , BLOCK_STEP ));
				i = step;
			}else if( cmd.equals( "sync" )){
				int step = getEndIndex( orders , i , "sync" , "endSync" );
				
				order.addOrder( initTree( orders , i + 1 , step + 1 , order , BLOCK_SYNC ));
				i = step;
			}else{
				order.addOrder( 0 , orders[i] );
			}
		}
				
		return order;
	}

	/**
	 * Status 0 lets a command start only once. If the handler set a proxy, the order stays at
	 * status 1 in proxyList until finishProxy; otherwise it ends now.
	 */
	private void parseOrder( SOrder order ){
		if( order.status != 0 ) return;
		
		order.status = 1;
		// The event itself is passed as controller, so a handler can give it to setProxy or
		// continueRun.
		script.parse( this , order );
		
		if( proxy != null ) sender( proxy , this , order );
		else setEnd( order );

		if( isContinue ) run( null );
		
		isContinue = false;	
		proxy = null;
	}
	
	private void runNode( SNode order ){		
		// 已经结束，等待重置
		if( order.isEmpty() || order.status == 2 ) return;
					 
		switch( order.type ){
		case BLOCK_STEP: 
			int index = order.curLine;

			if( order.isNode( index ) ){ // 子结点
				runNode( (SNode)order.getOrder( index ) );
			}else{
				SOrder cmd = (SOrder)order.getOrder( index );
				String command = cmd.getCommand();
				
				if( command.equals( "loop" ) || command.equals( "loop_ex" )){
					boolean isReady = false;
					if( command.equals( "loop" )){ isReady = cmd.getBool( 0 );}
					else{
						isReady = cmd.getBoolEX( 0 , 1 );
					}
					
					// curLine goes to the last line, so setEnd finds the block finished and moves
					// the parent past the whole loop or if.
					if( !isReady ){ // 退出
						order.curLine = order.lastLine();
						setEnd( cmd );
						return;
					}
					
					// The block is re-initialised before each pass so that its entries can run
					// again.
					initNode( order );
					order.curLine = index + 1;
					runNode( order );
					
				}else if( command.equals( "if" ) || command.equals( "if_ex" )){
					boolean isReady;
					
					if( command.equals( "if" )){ isReady = cmd.getBool( 0 );}
					else{
						isReady = cmd.getBoolEX( 0 , 1 );
					}
					
					if( isReady == false ){
						int step = getElseIndex( order );
						if( step == -1 ){ // 退出
							order.curLine = order.lastLine();
							setEnd( cmd );
							return;
						}
						
						order.curLine = step + 1;						
					}else{
						order.curLine = index + 1;
					}
					
					runNode( order );
				
				}else if( command.equals( "sync" ) || command.equals( "{" )){
					order.curLine = index + 1;
					runNode( order );
				
				}else if( command.equals( "else" )){
					order.curLine = order.lastLine();
					setEnd( cmd );
					run( null );
					
				}else if( command.equals( "endIf" ) || command.equals( "}" ) || command.equals( "endSync" )){
					setEnd( cmd );
					run( null );

				}else if( command.equals( "endLoop" )){
					order.curLine = 0;
					runNode( order );
					
				}else if( command.equals( "break" )){
					result = cmd.getString( 0 );
					// Setting root status 2 makes getStatus report the event as ended, and runNode
					// stops at the root on later calls.
					root.status = 2;

				}else if( command.equals( "setResult" )){
					result = cmd.getString( 0 );
					setEnd( cmd );
					run( null );
					
				}else if( command.equals( "setInt" )){
					GParser.setInt( cmd.getString( 0 ));
					setEnd( cmd );
					run( null );
					
				}else if( command.equals( "setBool" )){
					GParser.setBool( cmd.getString( 0 ));
					setEnd( cmd );
					run( null );
					
				}else if( command.equals( "setString" )){
					GParser.setString( cmd.getString( 0 ));
					setEnd( cmd );
					run( null );
				}else{
					parseOrder( cmd );
				}			
			}
			
			break;
		case BLOCK_SYNC: 
			// parseOrder skips entries that have already started, so each command goes to the
			// parser once while nested step blocks keep advancing.
			for( int i = 0 ; i < order.getSize() ; i++ ){
				if( order.isNode( i ) ) runNode( (SNode)order.getOrder( i ) );
				else parseOrder( (SOrder)order.getOrder( i ) );
			}
			
			break;
		}
	}
	
	static void sender( Object self , GEvent event , SOrder order ){
		Object[] obj = new Object[]{ event , order };
		
		proxyList.put( self , obj );
	}
	/**
	 * 设置继续执行
	 * @param key
	 */
	public void continueRun( Object key ){
		// Acts on the key event, not on this one.
		if( key == null ) return;
		if( key.getClass() == GEvent_Tree.class ){
			GEvent_Tree event = (GEvent_Tree) key;
				
			event.isContinue = true;
		}
	}

	public int getStatus() {
		return root.status;
	}

	public void init(GScript script, Data data) {
		this.script = script;
		this.data = data;
		
		root = initTree( data.getOrders() , 0 , data.getOrderSize() , root , BLOCK_STEP );
	}

	public void reset() {
		initNode( root );
	}

	/**
	 * key is not used; each call resumes from the root along the stored curLine positions.
	 */
	public void run( Object key ) {
		runNode( root );
	}

	public void setEnd( SOrder order ) {
		order.status = 2;
		// The return value is ignored; the parent block may end or advance here.
		getOrderEnd( order.parent );
	}

	public void setStatus(int status) {
		root.status = status;
	}
}
