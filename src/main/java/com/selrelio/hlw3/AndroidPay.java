/*
 * Bridges the game's PayInterface to the Android host, so Mainaaaa must be set up before any
 * method here runs. Most calls forward to Mainaaaa.unity, Mainaaaa.me or Mainaaaa.handler. Config
 * strings read through Mainaaaa.unity.getConfig are parsed into static flags on GameSpecial, MyZP
 * and GMessage, and each key has a fixed fallback when it is absent. Ad requests build a parameter
 * map and wrap the caller's ShowAdCallBack in a UnityAdCallback. A name-and-phone form built by
 * InputBuilder is checked with isName and isMobile, then sent over HTTP, and the results come back
 * through nameHandler.
 */
package com.selrelio.hlw3;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.PayInterface;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.sg.game.pay.UnityAdCallback;
import com.sg.game.util.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
*	支付Java,核心代码
*/
public class AndroidPay implements PayInterface{
	/**
	 * Both Handlers are created while the object is constructed, so they post to the Looper of the
	 * thread that constructs AndroidPay. updataPlayer uses updataHandler to build the dialog
	 * there, and the HTTP callbacks use nameHandler to change game state there.
	 */
	Handler updataHandler = new Handler();	
	Handler nameHandler = new Handler();	
public	Context context;
	public static final int EXIT = 1;
	public AndroidPay(Context context){
		this.context = context;
	}
	
	
	@Override
	public void call(String num) {
		Mainaaaa. me.call(num);
	}

	@Override
	public void clearBanner() {
		Mainaaaa. unity.dismissAd(0);
	}

	@Override
	public void delete(String id) {
		// Pending order ids are the keys of the private "lost_order" store, and commit returns
		// only after the removal has been written.
		SharedPreferences sp = Mainaaaa.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE);
		sp.edit().remove(id).commit();
		
	}

	@Override
	public void exit() {
		// Only queues a message with what = EXIT (1) on Mainaaaa.handler; nothing else is done
		// here.
		Mainaaaa.handler.sendEmptyMessage(EXIT);
	}

	@Override
	public int getAB() {
		// Defaults to 4 when "ab" is absent, and GameSpecial.isParent replaces any value with 0;
		// e.g. "ab" = "3" with isParent false yields 3. initCaseA runs on every call, including
		// each showBanner call, and a non-numeric value makes parseInt throw
		// NumberFormatException.
		String ab = Mainaaaa. unity.getConfig("ab");
		int cate = 4;
		if(ab!=null ){
			cate = Integer.parseInt(ab);
		}
		if(GameSpecial.isParent){
			cate = 0;
		}
		GameSpecial.initCaseA(cate);
		return cate;
	}

	@Override
	public void getName() {
		
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		// The "pay_request_ids" store is only printed; the returned map is every entry of
		// "lost_order", cast unchecked to String values.
		SharedPreferences sp3 = Mainaaaa.me.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
	    System.out.println("============pay_request_ids============="+sp3.getAll());  
		
		SharedPreferences sp = Mainaaaa.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE);
		@SuppressWarnings("unchecked")
		Map<String, String> map1 = (Map<String, String>) sp.getAll();
		return map1;
	}

	@Override
	public int getValue() {
	
		// An absent "value" counts as 0; isPopAd needs it to be exactly 2.
		String value = Mainaaaa. unity.getConfig("value");
		return value!=null?Integer.parseInt(value):0;
	}

	@Override
	public String[] initSGManger() {
		return XiaXing.initSGManager();
	}

	@Override
	public boolean isAD() {
		String isAD = Mainaaaa. unity.getConfig("ad360");
		// Only the number 1 for "ad360" enables ads, and an absent key counts as 0.
		int cate = isAD!=null?Integer.parseInt(isAD):0;
		return cate==1; 
	}

	@Override
	public boolean isPopAd() {
		return isAD() && getValue()==2;
	}

	@Override
	public void loadData() {
		// Each key sets a static flag and falls back to a fixed value when getConfig returns null.
		// String flags are compared with "0" or "1"; e.g. "buy" = "0" or a missing "buy" gives
		// isButtonLinqu true, and any other string gives false.
		if(Mainaaaa. unity.getConfig("gift")!=null){
			GameSpecial.giftType = Integer.parseInt( Mainaaaa. unity.getConfig("gift"));
		}else {
			GameSpecial.giftType = 1;
		}
		if(Mainaaaa. unity.getConfig("blur")!=null){
			GameSpecial.priceBlur = Integer.parseInt( Mainaaaa. unity.getConfig("blur"));
			System.out.println("priceBlur=="+GameSpecial.priceBlur);
		}else {
			GameSpecial.priceBlur = 0 ;
		}
		if(Mainaaaa. unity.getConfig("buy")!=null){
			GameSpecial.isButtonLinqu = Mainaaaa. unity.getConfig("buy").equals("0");
		}else {
			GameSpecial.isButtonLinqu =  true;
		}
		if(Mainaaaa. unity.getConfig("superBuy")!=null){
			GameSpecial.isBuyALL = Mainaaaa. unity.getConfig("superBuy").equals("0");
		}else {
			GameSpecial.isBuyALL = true;
		}
		if(Mainaaaa. unity.getConfig("loadTime")!=null){
			MyZP.loadTime = Float.parseFloat(Mainaaaa. unity.getConfig("loadTime"));
		}else {
			MyZP.loadTime = 0; 
		}
		if(Mainaaaa. unity.getConfig("dialTime")!=null){
			MyZP.dialTime =Integer.parseInt( Mainaaaa.unity.getConfig("dialTime"));
		}else {
			MyZP.dialTime =  0;
		}
		if(Mainaaaa. unity.getConfig("startgame")!=null){
			MyZP.startgame =Mainaaaa. unity.getConfig("startgame").equals("0");
		}else {
			MyZP.startgame =  true;
		}
		if(Mainaaaa. unity.getConfig("dial")!=null){
			MyZP.ishaveZP =Mainaaaa. unity.getConfig("dial").equals("1");
		}else {
			MyZP.ishaveZP = false;
		}	
		
		// Runs after "gift" was read, so a missing "rndGift" or a value of 0 replaces that
		// giftType with GTools.getRandom(1, 2). Any other number keeps the configured giftType and
		// sets isGiftRandom to false.
		if(Mainaaaa. unity.getConfig("rndGift")!=null){
			if(Integer.parseInt(Mainaaaa. unity.getConfig("rndGift"))==0){
				GMessage.isGiftRandom = true;
				GameSpecial.giftType = GTools.getRandom(1, 2);
			}else {
				GMessage.isGiftRandom= false;
				
			}
		}else {
			GMessage.isGiftRandom = true;
			GameSpecial.giftType = GTools.getRandom(1, 2);
		}
		
		if(Mainaaaa.unity.getConfig("inGame")!=null){
			GameSpecial.inGame =Mainaaaa. unity.getConfig("inGame").equals("1");
		}else {
			GameSpecial.inGame = false;
		}
		if(Mainaaaa.unity.getConfig("bestirAd")!=null){
			GameSpecial.bestirAd =Mainaaaa. unity.getConfig("bestirAd").equals("1");
		}else {
			GameSpecial.bestirAd = false;
		}
		
		// No else branch: when "kbz1" is absent, GameSpecial.kbz1 keeps whatever value it already
		// had.
		if(Mainaaaa.unity.getConfig("kbz1")!=null){
			GameSpecial.kbz1=Mainaaaa. unity.getConfig("kbz1").equals("1");
		}
		
		if(Mainaaaa.unity.getConfig("videoRate")!=null){
			GameSpecial.videoRate=Float.parseFloat(Mainaaaa. unity.getConfig("videoRate"));
		}else {
			GameSpecial.videoRate = 20;
		}
		
	}

	@Override
	public void login() {
		Mainaaaa. unity.login(null);
	}

	@Override
	public void moreGame() {
		Mainaaaa. unity.moreGame();
	}

	@Override
	public void pause() {
		// Posted rather than called directly, so Mainaaaa.unity.pause runs on the thread of
		// Mainaaaa.handler.
		Mainaaaa.handler.post(new Runnable() {
			
			@Override
			public void run() {
				Mainaaaa. unity.pause();
			}
		});
	
	}

	@Override
	public void send(final int num) {
		// The number travels as the message object (a boxed Integer) with what = 0, which sets it
		// apart from the what = EXIT message that exit sends.
		Mainaaaa.handler.sendMessage(Mainaaaa.handler.obtainMessage(0, num));
		
	}

	@Override
	public void showBanner(final int gdt) {

		UnityAdCallback callback = new UnityAdCallback(){
			@Override
			public void click() {
			}

			@Override
			public void close() {
			}

			@Override
			public void completed() {
			}

			@Override
			public void failed(String arg0) {
			}};
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("activity", Mainaaaa.me);
		map.put("container", Mainaaaa.me.getBlank());
		// Only an A/B case of 3 forwards the caller's gdt, and every other case sends 0. getAB
		// rereads the config each time.
		if (getAB()!=3){
			map.put("gdt", 0);
		}else{
			map.put("gdt", gdt);
		}
		Mainaaaa. unity.showAd(0,map,callback);
	}

	   /**
	   * 显示插屏广告
	   */  
	  @Override
	  public void showInterstitialAd(final ShowAdCallBack back) {
		  
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("activity", Mainaaaa.me);
			map.put("container", Mainaaaa.me);
			// Uses the gdt field, which is 1 until setGDT changes it, not a parameter.
			map.put("gdt", gdt);
			
			UnityAdCallback callback = null;
			// The switch value is the constant 1, so the case 1 callback is the one built. Click
			// reports success, close reports cancel, failed reports fail, and completed reports
			// nothing.
			switch (1) {
			case 1:
				callback =new UnityAdCallback(){
					@Override
					public void click() {
						if(back!=null)
							back.success();
					}
				
					@Override
					public void close() {
						if(back!=null)
							back.cancel();
					}
				
					@Override
					public void completed() {
					}
				
					@Override
					public void failed(String arg0) {
						if(back!=null)
							back.fail();
					}};
				break;

			case 3:
				final float[] rect = { 0, 0, 0, 0 };
				map.put("rect",rect);
				break;
			default:
				break;
			}
			
			Mainaaaa. unity.showAd(1,map,callback);
	  }
	

	  /**
	   * 显示广告
	   */  
		@Override
		public void showViodelAd(final ShowAdCallBack back, int type) {
			UnityAdCallback callback = null;
			
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("activity", Mainaaaa.me);
			map.put("container", Mainaaaa.me);
			final float[] rect = { 0, 0, 0, 0 };
			map.put("rect",rect);
			map.put("gdt", gdt);
		
			// Types 0 to 3 map to a placement name; any other type leaves it null, and null is
			// stored under "video".
			String type1 = null; 
			switch (type) {
			case 0:
				type1 = "guoguan";
				break;
			case 1:
				type1 = "shop";
				break;
			case 2:
				type1 = "fuhuo";
				break;
			case 3:
				type1 = "lucky";
				break;

			default:
				break;
			}
			
			map.put("video",type1);
			
			// The constant 2 selects the same mapping as the interstitial: click becomes success,
			// close becomes cancel and failed becomes fail, while completed passes nothing back.
			switch (2) {
			case 2:
				callback=new UnityAdCallback(){
					@Override
					public void click() {
						if(back!=null)
							back.success();
					}
				
					@Override
					public void close() {
						if(back!=null)
							back.cancel();
					}
				
					@Override
					public void completed() {
					}
				
					@Override
					public void failed(String arg0) {
						if(back!=null)
							back.fail();
					}};
				break;

			default:
				break;
			}
			Mainaaaa. unity.showAd(2,map,callback);
			
		}

	public void showAlertDialog() {
		// Checked first, so no dialog opens without a connection and a toast reports this instead.
		if(!Mainaaaa.isHaveInternet(Mainaaaa. me)){
			Toast.makeText(Mainaaaa. me, "未连接互联网", Toast.LENGTH_LONG).show();
			return;
		}
		InputBuilder bui = new InputBuilder(Mainaaaa. me);
		bui.setTitle("请输入信息");
		bui.setPositiveButton("提交",new InputBuilder.PositiveListener(){
			@Override
			public void positive(String name,String phone) {
				// The name is checked before the phone, so when both are invalid only the name
				// error shows. InputBuilder dismisses the dialog after this listener returns, so a
				// retry needs a new dialog.
				if(!isName(name)){
					Toast.makeText(Mainaaaa. me, "姓名格式错误", Toast.LENGTH_LONG).show();
					return;
				}
				if (!isMobile(phone)) {
					Toast.makeText(Mainaaaa. me, "手机号码格式错误", Toast.LENGTH_LONG).show();
				}else {
					try {
						// Sends game and channel from config, the phone as typed and the name
						// URL-encoded as UTF-8, with a timeout argument of 10000.
						HttpClient.sendRequest(new HttpClient.Request(
								"gameName=" + Mainaaaa. unity.getConfig("game") + "&channelId=" + Mainaaaa. unity.getConfig("channel")
								+ "&phone=" + phone + "&name=" + URLEncoder.encode(name, "utf-8")) {
									@Override
									public void success(String result) throws Exception {
										// Passed to nameHandler, so the hint, setUpdataJCHD(true)
										// and the write of MyData.gameData to record slot 0 all
										// run on that handler's thread.
										nameHandler.post(new Runnable() {
											
											@Override
											public void run() {
												MyHit.hint("提交成功", new Color(1,1,1,1), 25);
												MyData.  gameData.setUpdataJCHD(true);
												GRecord.writeRecord(0, MyData.gameData);
											}
										});
									}
									@Override
									public void fail(int m) {
										nameHandler.post(new Runnable() {
											
											@Override
											public void run() {
												MyHit.hint("提交失败", new Color(1,1,1,1), 25);
												
											}
										});
									}
						}, "https://switch.example:8080/WebTest/AddUserInfo", 10000);
					} catch (Exception e) {
						// Any exception thrown while the request is built or sent is only printed,
						// and the user sees no hint.
						e.printStackTrace();
					}
				}
				
			}
		});
		bui.setNegativeButton("取消",new InputBuilder.NegativelListener(){
			@Override
			public void negative() {
				Toast.makeText(Mainaaaa. me, "取消", Toast.LENGTH_LONG).show();				
			}
		});
		Dialog alertDialog = bui.create();
		alertDialog.show();
	}

	@Override
	public void updataPlayer() {
		// Posting makes the dialog get built on the thread that owns updataHandler.
		updataHandler.post(new Runnable() {
			@Override
			public void run() {
				showAlertDialog();
			}
		});
	}


	@Override
	public void testIsLoad() {
	}
	public void showAdFail(final String arg){
		// Posted to Mainaaaa.handler, so the Toast shows on that handler's thread whatever thread
		// reports the failure.
		Mainaaaa. handler.post(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(Mainaaaa. me, "广告:"+arg, Toast.LENGTH_LONG).show();
				System.out.println(arg+"  :showAdFail");
			}
		});
	}
	    /**
	     * 验证手机格式
	     */
	    public static boolean  isMobile(String mobile) {
	        // Accepts exactly 11 digits: a prefix of 13, 14, 15, 17, 18 or 19, then one digit (for
	        // 15 any digit but 4), then 8 digits. E.g. "13812345678" passes and "15412345678"
	        // fails. matches() needs the whole string to fit, and a null input throws.
	        String telRegex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
	        Pattern p = Pattern.compile(telRegex);
	        Matcher m = p.matcher(mobile);
	        return m.matches();
	    }
	     public static boolean isName(String name){
	    	// The whole string must be either 2 to 7 characters in the range U+4E00 to U+9FA5 or 3
	    	// to 10 ASCII letters, never a mix; e.g. "Tom" passes, "Li" is too short and "Tom Li"
	    	// fails on the space.
	    	String telRegex = "(([\u4e00-\u9fa5]{2,7})|([a-zA-Z]{3,10}))";
	   	 Pattern p = Pattern.compile(telRegex);
			Matcher m = p.matcher(name);
	 		return m.matches();
	 	}


		@Override
		public void setGDT(int gdtFlag) {
			gdt = gdtFlag;
		}
		/**
		 * Defaults to EXIT (1) and is read by showInterstitialAd and showViodelAd; setGDT replaces
		 * it.
		 */
		public int gdt =EXIT;
}
