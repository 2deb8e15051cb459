/*
 * Routes in-game purchases: send records which package code is being bought and hands it to
 * GMain.payInter, and the result is settled through sendFail, sendSuccess or sendItem, each of
 * which switches on the stored payIndex. sendSuccess grants items, adds the package's spend amount
 * to MyData.gameData, updates the screens involved, saves the record and shows a hint. sendItem
 * grants the same items and spend without any UI work. sendFail may resend once before restoring
 * screen flags. All state is static and shared with GameSpecial, MyGift and several screens, so
 * send must set payIndex before any result method runs.
 */
package com.selrelio.gdxgame.core.charging;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyIndiana;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.group.MyFunctionBar;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyRevive;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCornucopiaScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;

public class GMessage {

	/**
	 * Package codes run from 0 to 16. Each is passed to send, kept in payIndex and matched by the
	 * switch in sendFail, sendSuccess and sendItem.
	 */
	public static final byte PP_DIAMOND1=0;	//2元20勾玉的礼包标识
	public static final byte PP_DIAMOND2=1;	//5元65勾玉的礼包标识
	public static final byte PP_DIAMOND3=2;	//20元300勾玉的礼包标识
	public static final byte PP_CZLB=3;			//充值礼包的标识
	public static final byte PP_HHLB=4;			//换皇陵礼包的标识
	public static final byte PP_TYLB=5;			//相遇礼包的标识
	public static final byte PP_XYLB=6;			//相遇礼包的标识
	public static final byte PP_SCFHLB=7;		//生存复活礼包的标识
	public static final byte PP_YDFHLB=8;		//一当复活礼包的标识
	public static final byte PP_FHLB=9;			//复活礼包的标识
	public static final byte PP_GGLB=10;		//广告新春礼包的标识
	public static final byte PP_VIPSILVER=11;	//VIP白银会员的标识
	public static final byte PP_VIPGOLD=12;		//VIP黄金会员的标识
	public static final byte PP_HUOLILB=13;		//伙力礼包的标识
	public static final byte PP_CHANGWANLB=14;	//畅玩礼包的标识
	public static final byte PP_ZHIZUNLB=15;	//至尊礼包的标识
	public static final byte PP_JSDLB=16;		//生存道具的标识
	
	/**
	 * The code of the purchase in progress, set by send and read by all three result methods; a
	 * later send overwrites it.
	 */
	public static int payIndex;
	public static boolean isGiftRandom=true;
	
	/**
	 * 支付代码编号
	 */
	public String[] pP_jd={
			"001","002","003","004","005","006","007","008","009","010","011","012","013","014","015","016","017"
	};
	
	
	public GMessage(){
		
	}
	
	/**
	 * payIndex is stored before calling payInter so that the result methods know which package to
	 * settle. When payInter.getValue() returns 4 right after the call, the items are granted at
	 * once through sendItem.
	 */
	public static void send(int payCode){
		payIndex=payCode;
		GMain.payInter.send(payCode);
		if(GMain.payInter.getValue()==4){
			sendItem();
		}
	}
	
	/**
	 * Retry counter for sendFail, either 0 or 1; sendSuccess sets it back to 0.
	 */
	public static int buyFirst;
	public static void sendFail(){
		System.out.println(GameSpecial.continuousPop+"====axiba"+GameSpecial.isSimId);
		// With continuousPop true and isSimId 0, the first failure sets buyFirst to 1, resends the
		// same payIndex and returns with no failure handling. The next failure resets buyFirst to
		// 0 and falls through. Trace: fail, resend, fail again, then the switch below runs.
		if(GameSpecial.continuousPop&&GameSpecial.isSimId==0){
			if(buyFirst==0){
				buyFirst++;
				GMain.payInter.send(payIndex);
				return;
			}else{
				buyFirst=0;
			}
		}
		
		switch(payIndex){
		case PP_TYLB:
			
			break;
		// In all three revive packages a failed purchase only sets MyRevive.isStop.
		case PP_FHLB:
			MyRevive.isStop=true;
			break;
		case PP_SCFHLB:
			MyRevive.isStop=true;
			break;
		case PP_YDFHLB:
			MyRevive.isStop=true;
			break;
		case PP_CZLB:
			// MyGift.sf() runs only while an Indiana round or the prop-screen gift is active and
			// isNotNew holds. The cover-screen flags are cleared either way.
			if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
				if(MyGift.isNotNew){
					MyPropScreen.isStartLB=false;
					MyGift.sf();
				}
			}
			MyCoverScreen.isCanback=false;
			MyCoverScreen.isShowCZLB=false;
			break;
		case PP_HUOLILB:
		case PP_CHANGWANLB:
		case PP_ZHIZUNLB:
			// isCZorHH chooses the follow-up: 1 takes the cover-screen gift path, which here does
			// not check isNotNew, and 3 calls buyGGLB. Any other value does nothing.
			switch(GameSpecial.isCZorHH){
			case 1:
				if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
					MyPropScreen.isStartLB=false;
					MyGift.sf();
				}
				MyCoverScreen.isCanback=false;
				MyCoverScreen.isShowCZLB=false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			// A negative giftType becomes 2 unless isCRJJ is set.
			if(!GameSpecial.isCRJJ){
				if(GameSpecial.giftType<0){
					GameSpecial.giftType=2;
				}
			}
			break;
		case PP_GGLB:
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_JSDLB:
			if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
				if(MyGift.isNotNew){
					MyPropScreen.isStartLB=false;
					MyGift.sf();
				}
			}
			MyCoverScreen.isCanback=false;
			MyCoverScreen.isShowCZLB=false;
			break;
		}
		MyHit.hint("购买失败", Color.WHITE, 25);
		// These shared flags are reset only after the switch, because the switch above reads
		// isCZorHH and isCRJJ.
		GameSpecial.isShowNewLB=false;
		GameSpecial.isCZorHH=0;
		GameSpecial.isCRJJ=false;
		
		// A pending level-clear gift is closed and marked as finished on failure as well as on
		// success.
		if(MyLuckyDrawScreen.isGuoGuanGift){
			MyLuckyDrawScreen.isGuoGuanGift=false;
			MyLuckyDrawScreen.isGuoGuanGiftFailOrSuccess=true;
		}
	}
	
	
	
	public static void sendSuccess() {
		// When payIndex matches none of the codes 0 to 16, msg stays null when it reaches
		// MyHit.hint.
		String msg = null;
		
		// Any nonzero getAB() value sets MyZhongGaoScreen.jifeiSuccess.
		if(GMain.payInter.getAB()!=0){
			MyZhongGaoScreen.jifeiSuccess=true;
		}

		switch(payIndex){
		case PP_DIAMOND1:
			msg="获得勾玉X20";
			// Each case grants its items and adds its spend amount; for example PP_DIAMOND2 adds 5
			// and PP_DIAMOND3 adds 20.
			MyGift.addDiamond20();
			MyData.gameData.addSpendRMBs(2);
			break;
		case PP_DIAMOND2:
			msg="获得勾玉X65";
			MyGift.addDiamond65();
			MyData.gameData.addSpendRMBs(5);
			break;
		case PP_DIAMOND3:
			msg="获得勾玉X300";
			MyGift.addDiamond300();
			MyData.gameData.addSpendRMBs(20);
			break;
		case PP_CZLB:
			MyGift.addCZLB();
			// msg is taken from MyGift.hintText after addCZLB runs, not from a literal.
			msg=MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
				if(MyGift.isNotNew){
					MyPropScreen.isStartLB=false;
					MyGift.ss();
				}
			}
			MyCoverScreen.isCanback=false;
			MyCoverScreen.isShowCZLB=false;
			
			break;
		case PP_HHLB:
			MyGift.addHHLB();
			msg=MyGift.hintText;
			MyData.gameData.addSpendRMBs(30);
			break;
		case PP_TYLB:
			msg="获得护盾X1,勾玉X15,金币X1500";
			MyData.gameData.addSpendRMBs(1);
			MyGift.addTYLB();
			// After this package is bought, its function-bar actor and button are removed and the
			// flag is saved at once with writeRecord.
			MyFunctionBar.actor_xiangyaolb.remove();
			MyFunctionBar.button_xiangyaolb.remove();
			MyData.gameData.setGetTYLB(true);
			GRecord.writeRecord(0, MyData.gameData);
			break;
		case PP_XYLB:
			MyData.gameData.addSpendRMBs(15);
			MyGift.addXYLB();
			msg=MyGift.hintText;
			break;
		case PP_SCFHLB:
			MyData.gameData.addSpendRMBs(1);
			// Revive packages count a revive, free MyRank.revive and then call MyRevive.revive to
			// resume play.
			MyData.gameData.addReviveNum();
			msg="获得护盾X1,终极冲刺X1,立即复活";
			MyGift.addSCFHLB();
			MyRank.revive.free();
			MyRevive.revive();
			break;
		case PP_YDFHLB:
			MyData.gameData.addSpendRMBs(2);
			MyData.gameData.addReviveNum();
			msg="获得终极冲刺X1,生命接力X1,勾玉X10,立即复活";
			MyRank.revive.free();
			MyGift.addYDFHLB();
			MyRevive.revive();
			break;
		case PP_FHLB:
			MyData.gameData.addSpendRMBs(8);
			MyData.gameData.addReviveNum();
			msg="获得护盾X2,生命接力X1,终极冲刺X1,勾玉X50,立即复活";
			MyRank.revive.free();
			MyGift.addJGLB();
			MyRevive.revive();
			break;
		case PP_GGLB:
			MyData.gameData.addSpendRMBs(20);
			msg="获得勾玉X200,金币X5000,护盾X5,终极冲刺X5,开局冲刺X10";
			MyGift.addGGLB();
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_VIPSILVER:
			MyData.gameData.addSpendRMBs(10);
			msg="限时15天,每日领取勾玉X58,金币X588,精魄X2";
			MyGift.addVIPSilver();
			// buyVIPSilver runs before refreshLabel, so the labels show the new membership.
			MyCornucopiaScreen.buyVIPSilver();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_VIPGOLD:
			MyData.gameData.addSpendRMBs(30);
			msg="限时30天,每日领取勾玉X100,金币X1888,精魄X5";
			MyGift.addVIPGold();
			MyCornucopiaScreen.buyVIPGold();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_HUOLILB:
			msg="获得150勾玉,2888金币,生命接力x2,终极冲刺x5";
			MyData.gameData.addSpendRMBs(14);
			MyGift.addHUOLILB();
			// The record is saved here and again after the switch.
			GRecord.writeRecord(0, MyData.gameData);
			
			// The isCZorHH and giftType handling here repeats the failure path, except that case 1
			// checks isNotNew and calls ss() instead of sf().
			switch(GameSpecial.isCZorHH){
			case 1:
				if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
					if(MyGift.isNotNew){
						MyPropScreen.isStartLB=false;
						MyGift.ss();
					}
				}
				MyCoverScreen.isCanback=false;
				MyCoverScreen.isShowCZLB=false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if(!GameSpecial.isCRJJ){
				if(GameSpecial.giftType<0){
					GameSpecial.giftType=2;
				}
			}
			break;
		case PP_CHANGWANLB:
			msg="获得250勾玉,5888金币,开局冲刺x10,护盾x5,终极冲刺x5";
			MyData.gameData.addSpendRMBs(21);
			MyGift.addCHANGWANLB();
			GRecord.writeRecord(0, MyData.gameData);
			
			switch(GameSpecial.isCZorHH){
			case 1:
				if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
					if(MyGift.isNotNew){
						MyPropScreen.isStartLB=false;
						MyGift.ss();
					}
				}
				MyCoverScreen.isCanback=false;
				MyCoverScreen.isShowCZLB=false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if(!GameSpecial.isCRJJ){
				if(GameSpecial.giftType<0){
					GameSpecial.giftType=2;
				}
			}
			break;
		case PP_ZHIZUNLB:
			MyData.gameData.addSpendRMBs(28);
			MyGift.addZHIZUNLB();
			msg=MyGift.hintText;
			GRecord.writeRecord(0, MyData.gameData);
			
			switch(GameSpecial.isCZorHH){
			case 1:
				if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
					if(MyGift.isNotNew){
						MyPropScreen.isStartLB=false;
						MyGift.ss();
					}
				}
				MyCoverScreen.isCanback=false;
				MyCoverScreen.isShowCZLB=false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if(!GameSpecial.isCRJJ){
				if(GameSpecial.giftType<0){
					GameSpecial.giftType=2;
				}
			}
			break;
		case PP_JSDLB:
			MyGift.addJSDLB();
			msg=MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			if(MyIndiana.isIndiana||MyPropScreen.isStartLB){
				if(MyGift.isNotNew){
					MyPropScreen.isStartLB=false;
					MyGift.ss();
				}
			}
			MyCoverScreen.isCanback=false;
			MyCoverScreen.isShowCZLB=false;
			break;
		}
		
		// For every package the moon turntable count goes up by 1 before the final save, hint and
		// sound.
		MyData.gameData.addMoonTurntable(1);
		GRecord.writeRecord(0, MyData.gameData);
		MyHit.hint(msg, Color.WHITE, 25);
		GSound.playSound(14);
		// Clearing buyFirst lets a later failure get its one resend again.
		buyFirst=0;
		
		GameSpecial.isShowNewLB=false;
		GameSpecial.isCZorHH=0;
		GameSpecial.isCRJJ=false;
		
		// A lucky gift purchase is reported to both the lucky-draw screen and the settlement
		// screen.
		if(MyLuckyDrawScreen.isLuckGift){
			MyLuckyDrawScreen.isLuckGift=false;
			MyLuckyDrawScreen.isLuckGiftBuySuccess=true;
			MySettlementScreen.isLuckGiftSuccess=true;
		}
		
		if(MyLuckyDrawScreen.isGuoGuanGift){
			MyLuckyDrawScreen.isGuoGuanGift=false;
			MyLuckyDrawScreen.isGuoGuanGiftFailOrSuccess=true;
			MySettlementScreen.isLuckGiftSuccess=true;
		}
		
		// MyGift.free() is the last step, after every branch has read MyGift.hintText and
		// isNotNew.
		MyGift.free();
	}

	/**
	 * Called from send when payInter.getValue() is 4. It grants the same items and spend amounts
	 * as sendSuccess but shows no hint, plays no sound, adds no turntable count and does not
	 * revive the player.
	 */
	public static void sendItem() {
		switch(payIndex){
		case PP_DIAMOND1:
			MyGift.addDiamond20();
			MyData.gameData.addSpendRMBs(2);
			break;
		case PP_DIAMOND2:
			MyGift.addDiamond65();
			MyData.gameData.addSpendRMBs(5);
			break;
		case PP_DIAMOND3:
			MyGift.addDiamond300();
			MyData.gameData.addSpendRMBs(20);
			break;
		case PP_CZLB:
			MyGift.addCZLB();
			MyData.gameData.addSpendRMBs(25);
			break;
		case PP_HHLB:
			MyGift.addHHLB();
			MyData.gameData.addSpendRMBs(30);
			break;
		case PP_TYLB:
			MyData.gameData.addSpendRMBs(1);
			MyGift.addTYLB();
			MyData.gameData.setGetTYLB(true);
			break;
		case PP_XYLB:
			MyData.gameData.addSpendRMBs(15);
			MyGift.addXYLB();
			break;
		case PP_SCFHLB:
			MyData.gameData.addSpendRMBs(1);
			MyData.gameData.addReviveNum();
			MyGift.addSCFHLB();
			break;
		case PP_YDFHLB:
			MyData.gameData.addSpendRMBs(2);
			MyData.gameData.addReviveNum();
			MyGift.addYDFHLB();
			break;
		case PP_FHLB:
			MyData.gameData.addSpendRMBs(8);
			MyData.gameData.addReviveNum();
			MyGift.addJGLB();
			break;
		case PP_GGLB:
			MyData.gameData.addSpendRMBs(20);
			MyGift.addGGLB();
			break;
		case PP_VIPSILVER:
			MyData.gameData.addSpendRMBs(10);
			MyGift.addVIPSilver();
			break;
		case PP_VIPGOLD:
			MyData.gameData.addSpendRMBs(30);
			MyGift.addVIPGold();
			break;
		case PP_HUOLILB:
			MyData.gameData.addSpendRMBs(14);
			MyGift.addHUOLILB();
			break;
		case PP_CHANGWANLB:
			MyData.gameData.addSpendRMBs(21);
			MyGift.addCHANGWANLB();
			break;
		case PP_ZHIZUNLB:
			MyData.gameData.addSpendRMBs(28);
			MyGift.addZHIZUNLB();
			break;
		case PP_JSDLB:
			MyGift.addJSDLB();
			MyData.gameData.addSpendRMBs(25);
			break;
		}
	}
}
