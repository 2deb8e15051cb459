/*
 * Implements SDKInterface for the Mainaaaa activity. sendMessage turns a billing id into a
 * unity.pay call and reports the result through GMessage. showAlertDialog collects a name and a
 * phone number and checks them with the two regex helpers. Pay calls are posted to
 * Mainaaaa.handler, so they run after the handler message that triggered them has returned.
 */
package com.selrelio.hlw3;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.playScene.SDKInterface;
import com.sg.game.pay.UnityPayCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDKMessage implements SDKInterface {

	Handler nameHandler = new Handler();
	Handler updataHandler = new Handler();
	private int simId;

	public Context context;
	private MyConstant.MyInterface temp;
	
	public SDKMessage(Context context) {
		this.context = context;
		changeSwitch();
		initSDK();
	}
	
	@Override
	public void loaginGUI() {
		
	}


	@Override
	public void sendMessage(final int id) {

		Mainaaaa.handler.post(new Runnable() {
			@Override
			public void run() {
				// Success maps to sendSuccess, while both failure and cancel map to sendFail, so
				// callers cannot tell those two apart.
				Mainaaaa.unity.pay(99, id, new UnityPayCallback() {
					
					@Override
					public void paySuccess(int billingid) {
						GMessage.sendSuccess();
					}
					
					@Override
					public void payFail(int billingid, String msg) {
						GMessage.sendFail();
					}
					
					@Override
					public void payCancel(int billingid) {
						GMessage.sendFail();
					}
				});
			}
		});

	}

	@Override
	public void initSDK() {
	}

	@Override
	public void changeSwitch() {

	}

	@Override
	public void setActiveSecret() {
	}

	@Override
	public void setName() {
		nameHandler.post(new Runnable() {
			public void run() {
			}
		});
	}

	public void showAlertDialog() {
		// Without a connection only a toast is shown, and no dialog is built.
		if (!Mainaaaa.isHaveInternet(Mainaaaa.me)) {
			Toast.makeText(Mainaaaa.me, "未连接互联网", Toast.LENGTH_LONG).show();
			return;
		}
		InputBuilder builder = new InputBuilder(Mainaaaa.me);
		builder.setTitle("请输入信息");
		builder.setPositiveButton("提交", new InputBuilder.PositiveListener() {
			@Override
			public void positive(String name, String phone) {
				// Name is checked before phone, so each submit shows at most one error toast.
				if (!SDKMessage.isName(name)) {
					Toast.makeText(Mainaaaa.me, "姓名格式错误",
							Toast.LENGTH_LONG).show();
				}else if(!SDKMessage.isMobile(phone)){
					Toast.makeText(Mainaaaa.me, "手机号码格式错误",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.setNegativeButton("取消", new InputBuilder.NegativelListener() {
			@Override
			public void negative() {
				 Toast.makeText(Mainaaaa.me,
				 "取消", Toast.LENGTH_LONG).show();
			}
		});
		builder.create().show();
	}


	/**
	 * matches needs the whole string to be 11 digits starting with 13x, 14x, 15x other than 154,
	 * 17x, 18x or 19x. For example, 13812345678 passes. A null input throws.
	 */
	public static boolean isMobile(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

	/**
	 * matches needs the whole string to be 2 to 7 characters from U+4E00 to U+9FA5, or 3 to 10
	 * ASCII letters; Tom passes, while Al and mixed scripts fail.
	 */
	public static boolean isName(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		p = Pattern.compile("(([\u4e00-\u9fa5]{2,7})|([a-zA-Z]{3,10}))"); // 验证姓名
		m = p.matcher(str);
		b = m.matches();
		return b;
	}
}
