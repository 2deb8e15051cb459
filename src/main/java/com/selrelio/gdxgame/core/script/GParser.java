/*
 * Evaluates script text against the shared GVariable instance: integer arithmetic, boolean
 * expressions, string templates and assignments, with three abstract hooks for a subclass to
 * handle commands. getInt and getBool use a regex to decide whether text is an expression. An
 * expression is split recursively at a top-level operator after getSubString or getSubString_Var
 * strips outer parentheses and prefix markers, and those methods report the markers through the
 * static isNot and minus flags. When no variable instance exists, the readers print an error and
 * return a fallback such as false or Integer.MAX_VALUE.
 */
package com.selrelio.gdxgame.core.script;

import com.selrelio.gdxgame.core.tools.GTools;

import java.util.regex.Pattern;

public abstract class GParser {	
	/**
	 * A negated class, so find() is true for any character outside it, such as a digit or letter;
	 * plain values then reach parseInt through parseMathExpression.
	 */
	private static final Pattern p_int = Pattern.compile( "[^()+-/*///%]" );
	/**
	 * Any of these marks a boolean expression: @ for or, & for and, comparisons, ! for not, and
	 * parentheses.
	 */
	private static final Pattern p_bool = Pattern.compile( "[@&><=!()]" );
	
	// bool
	private static boolean isNot = false; // 预处理用
	/**
	 * isNot and minus hold the results of getSubString and getSubString_Var; callers copy them
	 * right away, before recursion overwrites them.
	 */
	private static boolean minus = false;
	
	/**
	 * "a[0]" gives {"a", "0"}; a name without "[" gives null.
	 */
	private static String[] checkArray( String value ){ // a[0]
		int index = value.indexOf( "[" );

		if( index != -1 ){
			String[] str = new String[2]; 
			str[0] = value.substring( 0 , index );
			str[1] = value.substring( index + 1 , value.indexOf( "]" ));

			return str;
		}

		return null;
	}

	private static int getArrayValue( String name , int index ){
		GVariable var = getVariable();
		if( var != null ) return var.getArray( name , index );
		
		System.err.println( "get variable instance is null  (getArrayValue)" );
		return Integer.MAX_VALUE;
	}
	
	public static boolean getBool( String value ){
		value = trimString( value );
		
		if( !isExpression( value , boolean.class )) return parseBool( value );
		return parseBoolExpression( value );
	}
	
	public static boolean getBoolEX( int type , short[] flag ){
		GVariable var = getVariable();
		if( var != null ) return var.getBoolEX( type , flag );
		
		System.err.println( "get variable instance is null  (getBoolEX)" );
		return false;
	}
		
	/**
	 * Splits at the last comparison character: > < = or ~ (not equal), with each side evaluated as
	 * integer math, so "x+1>3" with x=4 compares 5>3 and is true. With no comparison, a '!'
	 * anywhere drops the first character and negates the result, so "!ok" is the opposite of ok.
	 */
	private static boolean getCompValue( String value ){
		int compIndex = -1;
		
		for( int i = 0 ; i < value.length() ; i++ ){
			char ch = value.charAt(i); 

			if( ch == '>' || ch == '<' || ch == '=' || ch == '~' ){
				compIndex = i;
			}
		}
		
		if( compIndex != -1 ){
			String left = value.substring( 0 , compIndex );
			String right = value.substring( compIndex + 1 , value.length() );
			
			switch( value.charAt( compIndex )){
			case '>': return parseMathExpression(left) > parseMathExpression(right);
			case '<': return parseMathExpression(left) < parseMathExpression(right);
			case '=': return parseMathExpression(left) == parseMathExpression(right);
			case '~': return parseMathExpression(left) != parseMathExpression(right);
			}
			
			return false;
		}else{
			boolean hasNot = value.indexOf( '!' ) == -1 ? false : true;
			
			if( !hasNot ){ // 不带比较符的，转出bool值
				return parseBool(value);
			}else{
				if( !parseBool(value.substring( 1 , value.length() ))) return true;
				else return false;
			}
		}
	}
	
	private static String[] getExpArray( String value ){
		// Returns null, with an error, when the text has no "=".
		String[] result = GTools.splitString( value , "=" );
		
		if( result.length < 2 ){
			System.err.println( "invalid expression (getExpArray) " + value );
			return null;
		}
		
		return result;
	}
	
	/**
	 * 获取运算符+,-,*,/,%分隔索引（括号外的最后一个+,-，没有时最后一个*,/,%）
	 */
	private static int getFlag4Index( String value ){
		int count = 0;
		int addIndex = -1;
		int mulIndex = -1;
		
		for( int i = 0 ; i < value.length() ; i++ ){
			char ch = value.charAt( i );
			
			if( ch == '(' ) count++;
			else if( ch == ')' ) count--;		
			
			// Splitting at the last top-level operator of the lowest rank groups to the left, with
			// * / % before + -. "2*3+4" is (2*3)+4=10 and "8-2-1" is (8-2)-1=5.
			if( count == 0 ){
				if( ch == '+' || ch == '-' ) addIndex = i;
				else if( ch == '*' || ch == '/' || ch == '%' ) mulIndex = i;
			}
		}
		
		return addIndex != -1 ? addIndex : mulIndex;
	}
	
	/**
	 * 获取运算符&,@分隔索引（括号外的第一个运算符）
	 */
	private static int getFlagIndex( String value ){
		int count = 0;

		for( int i = 0 ; i < value.length() ; i++ ){
			char ch = value.charAt( i );
			
			if( ch == '(' ) count++;
			else if( ch == ')' ) count--;		
			
			if( count == 0 && i > 0 ){
				if( ch == '&' || ch == '@' ) return i;
			}
		}
		
		return -1;
	}
	
	public static int getInt( String value ){
		value = trimString( value );
		
		if( isExpression( value , int.class )) return parseMathExpression( value );
		return parseInt( value );
	}

	public static String getString( String name ){
		GVariable var = getVariable();
		// Stored strings are expanded as templates on every read.
		if( var != null ) return parseString( var.getString( name ));
		
		System.err.println( "get variable instance is null  (getString)" );
		return parseString( name );
	}
	
	/**
	 * Counts leading '!' and strips parentheses that wrap all the rest. "!(a&b)" sets isNot and
	 * returns "(a&b)" for the caller to negate and parse again; "!!(a)" has an even count and
	 * returns "a". If the first '(' closes before the end, as in "(a)&(b)", the text comes back
	 * whole.
	 */
	private static String getSubString( String value , int start , int end ){
		String subStr = value.substring( start , end );
		isNot = false;

		int count = 0;
		int t = 0;
		
		while( count < subStr.length() && subStr.charAt( count ) == '!'){
			if( count != t ) break;
			
			count++;
			t++;
		}
										
		if( subStr.charAt( t ) != '(' ) return subStr;
		else{
			int flag = 1;
			
			for( int i = t + 1 ; i < subStr.length() ; i++ ){
				char ch = subStr.charAt(i); 
				
				if( ch == '(' ) flag++;
				else if( ch == ')' ) flag--;
				
				if( flag == 0 ){
					if( i < subStr.length() - 1 ) return subStr;
				}
			}

			isNot = ( t % 2 ) != 0;
			if( !isNot ) return subStr.substring( t + 1 , subStr.length() - 1 );
			else return subStr.substring( t , subStr.length() );
		}
	}
	
	/**
	 * Works like getSubString for math, with each leading '^' as unary minus. "^5" sets minus and
	 * returns "5", and "^(2+3)" returns "(2+3)". When an operator stands outside parentheses, as
	 * in "^2+3", minus is cleared and the whole text returned, so only the operand "^2" is
	 * negated: -2+3 = 1.
	 */
	private static String getSubString_Var( String value , int start , int end ){
		String subStr = value.substring( start , end );
		minus = false;
		
		int count = 0;
		int t = 0;
		
		while( count < subStr.length() && subStr.charAt( count ) == '^' ){
			if( count != t ) break;
			
			count++;
			t++;
			
			minus = true;
		}
										
		if( subStr.charAt( t ) != '(' ){ // 去除多余括号
			if( !minus || getFlag4Index( subStr ) != -1 ){ minus = false; return subStr; }
			else return subStr.substring( t , subStr.length() );
		}else{
			int flag = 1;
			
			for( int i = t + 1 ; i < subStr.length() ; i++ ){
				char ch = subStr.charAt( i ); 
				
				if( ch == '(' ) flag++;
				else if( ch == ')' ) flag--;
				
				if( flag == 0 ){
					if( i < subStr.length() - 1 ) return subStr;
				}
			}

			if( !minus ) return subStr.substring( t + 1 , subStr.length() - 1 );
			else return subStr.substring( t , subStr.length() );
		}
	}
	
	private static GVariable getVariable(){
		return GVariable.getInstance();
	}

	/**
	 * Every type other than int uses the boolean pattern.
	 */
	private static boolean isExpression( String value , Class type ){	
		if( type != int.class ){
			return p_bool.matcher(value).find();
		}
		
		return p_int.matcher(value).find();
	}

	private static boolean parseBool( String value ){
		GVariable var = getVariable();
		if( var != null ) return var.getBool( value );
		
		System.err.println( "get variable instance is null  (parseBool)" );
		return false;
	}
	
	/**
	 * hasNot is copied at once because the recursive calls below reset isNot. A part that still
	 * holds an operator or parenthesis is parsed again, and a plain comparison goes to
	 * getCompValue.
	 */
	private static boolean parseBoolExpression( String value ){
		value = getSubString( value , 0 , value.length() );
		boolean hasNot = isNot;

		int isNext = getFlagIndex(value);
		if( isNext != -1 ){
			boolean front = parseBoolExpression( value.substring( 0 , isNext ));
			int flag = value.charAt( isNext );
			boolean behind = parseBoolExpression( value.substring( isNext + 1 , value.length() ));
			
			switch( flag ){
				case '@': return front || behind;
				case '&': return front && behind;
			}
			
			return false;
		}else{
			boolean hasExpression = false;
			
			for( int i = 0 ; i < value.length() ; i++ ){
				char ch = value.charAt(i);
				if( ch == '&' || ch == '@' || ch == '('){
					hasExpression = true;
					break;
				}
			}
			
			if( !hasExpression ){
				if( !hasNot ) return getCompValue( value );
				else{
					if( !getCompValue( value )) return true;
					else return false;
				}
			}else{ 
				if( !hasNot ) return parseBoolExpression( value );
				else{
					if( !parseBoolExpression( value )) return true;
					else return false; 
				}
			}
		}
	}
	
	/**
	 * A literal is parsed directly; otherwise the text names a variable or a "name[index]"
	 * element, whose index must be a decimal literal or a NumberFormatException propagates.
	 */
	protected static int parseInt( String value ){
		value = value.trim();
		
		try{
			int result = Integer.parseInt( value );
			return result;
		}catch( NumberFormatException e ){
			String[] array = checkArray( value );
			if( array == null ){ // 普通变量
				GVariable var = getVariable();

				if( var != null ) return var.getInt( value );
				
				System.err.println( "get variable instance is null  (parseInt)" );
				return Integer.MAX_VALUE;
			}else{ // 数组
				return getArrayValue( array[0] , Integer.parseInt( array[1] ));
			}
		}
	}
	
	/**
	 * small keeps minus before recursion overwrites it. "10-2*3" splits at '-' and gives 10-6 = 4.
	 * Division truncates toward zero, and a zero divisor throws ArithmeticException.
	 */
	private static int parseMathExpression( String value ){
		value = getSubString_Var( value , 0 , value.length() );
		boolean small = minus;
		
		int isNext = getFlag4Index(value);
		if( isNext != -1 ){
			int front = parseMathExpression( value.substring( 0 , isNext ));
			int flag = value.charAt( isNext );
			int behind = parseMathExpression( value.substring( isNext + 1 , value.length() ));
			
			switch( flag ){
				case '+': return front + behind;
				case '-': return front - behind;
				case '*': return front * behind;
				case '/': return front / behind;
				case '%': return front % behind;
			}
			
			return 0;
		}else{
			boolean hasExpression = false;
			
			for( int i = 0 ; i < value.length() ; i++ ){
				char ch = value.charAt(i);
				
				if( ch == '+' || ch == '-' || ch == '*' || ch == '/' || ch == '%' || ch == '^' || ch == '('){
					hasExpression = true;
					break;
				}
			}
			
			if( !hasExpression ){
				if( !small ) return parseInt( value );
				else return -parseInt( value );
			}else{
				if( !small ) return parseMathExpression( value );
				else return -parseMathExpression( value );
			}
		}
	}

	/**
	 * Text outside angle brackets is copied, and each "<type name>" field is replaced by an int,
	 * bool or str/string lookup, so "HP <int hp>" with hp 7 gives "HP 7". An unknown type prints
	 * an error and adds nothing; null gives "".
	 */
	private static String parseString( String value ){
		if( value == null ) return "";
		
		StringBuffer strA = new StringBuffer();
		StringBuffer strB = new StringBuffer();
		boolean flag = true;
		
		for( int i = 0 ; i < value.length() ; i++ ){
			char ch = value.charAt( i );
			
			switch( ch ){
			case '<': flag = false; break;
			case '>':
				String[] temp = GTools.splitString( strB.toString() , " " );
				
				if(temp[0].equals("int")) strA.append( parseInt( temp[1] ));
				else if(temp[0].equals("bool")) strA.append( getBool( temp[1] ));
				else if(temp[0].equals("str") || temp[0].equals("string")) strA.append( getString( temp[1] ));
				else System.err.println( "无效的类型 ： " + temp[0] );
				
				flag = true;
				strB = new StringBuffer();
				break;
				
			default:
				if( flag ) strA.append( ch );
				else strB.append( ch );
			}
		}
		
		return strA.toString();
	}
	
	/**
	 * 设置bools
	 * @param value 表达式
	 */
	public static void setBool( String value ){
		String[] exps = getExpArray( value );		
		if( exps == null ) return;
		// Takes everything after the first "=" again, since a comparison on the right can itself
		// contain "=".
		exps[1] = value.substring( value.indexOf( "=" ) + 1 );
		
		// With commas, "ok=3,1,2" calls getBoolEX(3, {1, 2}).
		if( exps[1].indexOf(",") == -1 ){
			setBool( exps[0] , getBool( exps[1] ));
		}else{
			String[] temp = GTools.splitString( exps[1] , "," );
			short[] args = new short[temp.length-1];
			
			for( int i = 0 ; i < args.length ; i++ ) args[i] = Short.parseShort( temp[i+1] );
			
			setBool( exps[0] , getBoolEX( Integer.parseInt( temp[0] ) , args ));
		}
	}
	
	/**
	 * 设置bool
	 * @param name 名称
	 * @param value bool值
	 */
	public static void setBool( String name , boolean value ){
		GVariable var = getVariable();
		if( var != null ) var.setBool( name.trim() , value );
		else System.err.println( "get variable instance is null  (setBool)" );
	}
	
	/**
	 * 设置ints
	 * @param value 表达式
	 */
	public static void setInt( String value ){
		String[] exps = getExpArray( value );		
		if( exps == null ) return;
		
		setInt( exps[0] , getInt( exps[1] ));
	}
	
	/**
	 * 设置int
	 * @param name 名称
	 * @param value 值
	 */
	public static void setInt( String name , int value ){
		GVariable var = getVariable();		
		if( var == null ){ System.err.println( "get variable instance is null  (setIntValue)" ); return; }
		
		// "a[1]" writes element 1 of array a; the index must be a decimal literal.
		String[] array = checkArray( name );
		if( array != null ){ // a[1]
			var.setArray( array[0] , Integer.parseInt( array[1] ) , value );
		}else{
			var.setInt( name , value );
		}
	}
	
	/**
	 * 设置String
	 * @param value 表达式
	 */
	public static void setString( String value ){
		String[] exps = getExpArray( value );		
		if( exps == null ) return;	

		setString( exps[0] , exps[1] );
	}
	
	/**
	 * 设置String
	 * @param name 名称
	 * @param value 值
	 */
	public static void setString( String name , String value ){
		GVariable var = getVariable();
		// Templates in the value are expanded before it is stored.
		if( var != null ) var.setString( name.trim() , parseString( value ));
		else System.err.println( "get variable instance is null  (setString)" );
	}
	/**
	 * 过滤字符串的中的空格
	 * @param value 字符串
	 * @return 过滤后的字符串
	 */
	public static String trimString( String value ){
		// Removes space characters only; tabs and other whitespace stay.
		return value.replaceAll( " " , "" );
	}

	/**
	 * GScript calls checkIn to gate an event's start, checkOut after the event ends, and parse for
	 * each command an event passes on.
	 */
	protected abstract boolean checkIn( Object controller , GScript script , GEvent event );
	protected abstract void checkOut( Object controller , GScript script , GEvent event );
	protected abstract void parse( Object controller , GScript script , GEvent.SOrder order );
}
