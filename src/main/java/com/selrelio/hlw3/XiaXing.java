/*
 * Reads config keys ab, value, sign and pause from Mainaaaa.unity, returns them in that order, and
 * keeps sign and pause in static fields.
 */
package com.selrelio.hlw3;

public class XiaXing {
	public static String isQianMing;
	public static String isFail;

	public static String[] initSGManager() {
		String isXiaXing = Mainaaaa.unity.getConfig("ab");
		String isQueDing = Mainaaaa.unity.getConfig("value");
		isQianMing = Mainaaaa.unity.getConfig("sign");
		isFail = Mainaaaa.unity.getConfig("pause");

		return new String[] { isXiaXing, isQueDing, isQianMing, isFail };
	}
}
