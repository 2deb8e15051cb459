/*
 * Builds and runs the game's cover menu. It shows a background, four animated characters, a column
 * of mode buttons and a drop-down menu, all under one root Group. A single listener on that root
 * dispatches clicks by actor name. init also handles the new-day bookkeeping (sign-in dialog,
 * membership-card countdowns, daily counters) and saves the record. Picking a mode sets static
 * fields in MyGamePlayData and calls the private exitAction, which animates everything out and
 * switches screen when the title's move finishes. The key button opens a text input that redeems
 * codes through GSecretUtil.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.code.GSecretUtil;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.ChongZhi;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.ShuJiaFont;
import com.selrelio.gdxgame.gameLogic.ui.group.Turntable;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPromptDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description:游戏封面
 */
public class MyCoverScreen extends GScreen implements MyScreen {
	/**
	 * group is the root added to the map layer and carries the only input listener. group_menu
	 * holds the drop-down items and is scaled to open or close them. group_spine holds the
	 * character actors.
	 */
	private Group group, group_menu, group_spine;
	private MyImgButton button_menu;
	/**
	 * isShowMenu starts true in init and is flipped by the "menu" click. isShowDialog is set true
	 * in init and gates the gift logic there.
	 */
	private boolean isShowMenu, isShowDialog;
	/**
	 * Mode buttons in the order normal, inferno, endless, pk. The index i sets the stagger of both
	 * entry and exit animations, 0.3 + 0.1*i seconds.
	 */
	ArrayList<MyImgButton> list_button;

	/**
	 * particle_inferno and particle_endless stay null when their mode was locked when initDialog
	 * ran, so every use of them checks for null first.
	 */
	private GParticleSprite particle_normal, particle_inferno,
			particle_endless;
	private MySignInDialog signInDialog;
	/**
	 * Static flags shared by every instance of this screen. Music is started in init only while
	 * isShowMusic is false.
	 */
	public static boolean isShowCZLB = false, isShowMusic = false;
	public static boolean isStartGameAd = false;
	public static boolean isTan = false;

	/**
	 * A full-screen 848x480 touchable rectangle shown while the code input is open, so touches
	 * don't reach the menu underneath. Every outcome of the input removes it again.
	 */
	private GShapeSprite mengban;


	/**
	 * Removes and clears the root group, then clears all stage layers, which also drops the
	 * code-input mask if it is still present.
	 */
	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/**
	 * Back-key handling. A prompt already named "promptDialog" stops a second one from stacking.
	 * The prompt needs the tutorial finished, no sign-in in progress and isCanback false; init
	 * sets isCanback true once its gift logic runs.
	 */
	@Override
	public void exitAction(boolean isKey) {
		if (!GameSpecial.isExit) {
			if (group.findActor("promptDialog") != null) {
				return;
			}
			// 显示退出弹框
			if (MyUITools.isTeachFinished && !MySignInDialog.isSignin
					&& !isCanback) {
				exitAction(null, null);
			}
		} else {
			// When GameSpecial.isExit is set, leaving is handed straight to payInter.exit() with
			// no prompt.
			GMain.payInter.exit();
		}
	}

	/**
	 * @Description:退出本场景，nextGScreen为将要跳转的场景
	 * @param nextGScreen
	 */
	private void exitAction(GScreen nextGScreen) {
		// Reverses the entry animation: button i slides 250 right and shrinks to 0 over 0.3 +
		// 0.1*i seconds, so pk (i = 3) takes 0.6 s, the same as the other exit moves.
		for (int i = 0; i < list_button.size(); i++) {
			MyImgButton temp = list_button.get(i);
			temp.addAction(Actions.moveBy(250, 0, 0.3f + 0.1f * i,
					Interpolation.swingIn));
			temp.addAction(Actions.scaleTo(0, 0, 0.3f + 0.1f * i,
					Interpolation.swingIn));
		}
		// "back" is always added by initDialog. "moreGame" only exists when isMoreGame is set, so
		// it is looked up only under that flag.
		group.findActor("back").addAction(
				Actions.moveBy(0, -480, 0.6f, Interpolation.pow5In));
		if(GameSpecial.isMoreGame){
			group.findActor("moreGame").addAction(
					Actions.moveBy(0, -480, 0.6f, Interpolation.pow5In));
		}
		button_menu.addAction(Actions.moveBy(0, -480, 0.6f, Interpolation.pow5In));
		group_menu.addAction(Actions.moveBy(0, -480, 0.6f, Interpolation.pow5In));
		group_spine.addAction(Actions.moveBy(600, 0, 0.6f,Interpolation.swingIn));
		group_spine.addAction(Actions.scaleTo(0, 0, 0.6f,Interpolation.swingIn));
		// The screen change is chained after the title's 0.6 s drop, so it fires only once the
		// other exit animations have about finished.
		MoveByAction mba = Actions.moveBy(0, -480, 0.6f, Interpolation.pow5In);
		GSimpleAction openAction = new GSimpleAction() {

			// Returning true ends the action after one step, so setScreen runs exactly once.
			@Override
			public boolean act(float delta) {
				setScreen(nextGScreen);
				return true;
			}
		};
		group.findActor("title").addAction(
				Actions.sequence(mba, openAction));
	}

	/**
	 * Counts the entries of rankOpen equal to 1 and reports open when that count is greater than
	 * levelID. For example, three opened entries give m = 3, so levelID 3 is closed and levelID 2
	 * is open; inferno (3) needs at least four.
	 */
	private boolean isGeneralMapOpen(int levelID) {

		boolean isOpen = false;
		int[] rankOpen = MyData.gameData.getRankOpen();
		int m = 0;
		for (int i = 0; i < rankOpen.length; i++) {
			if (rankOpen[i] == 1) {
				m += 1;
			}
		}

		if (m > levelID) {
			isOpen = true;
		} else {
			isOpen = false;
		}

		return isOpen;
	}

	/**
	 * One listener on the root group handles every button. touchUp finds the clicked child through
	 * event.getTarget(), so buttons nested in group_menu are handled here too.
	 */
	class MyInputListener extends InputListener {

		/**
		 * Accepting only pointer 0 means only the first finger's touch is followed through to
		 * touchUp.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (pointer == 0) {
				return true;
			}
			return false;

		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {

			// Targets without a name are ignored.
			String name = event.getTarget().getName();
			if (name == null)
				return;
			if (pointer > 1)
				return;

			switch (name) {
			// If the tutorial has been played, the display screen opens with screenID 0. Otherwise
			// rank 1 of general mode is set up, the path cover → display → normal map → prepare is
			// queued in list_screen, and the loading screen opens directly.
			case "normal":
				// 打开普通关卡的世界地图
				MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
				MyGamePlayData.mapType = MyConstant.MapType.ground;
				if (MyData.teach.isPlayGame()) {
					MyDisplayScreen.screenID = 0;
					exitAction(new MyDisplayScreen());

				} else {
					MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
					MyGamePlayData.generalModeRankID = 1;
					MyUITools.list_screen.add(MyUITools.ScreenID.MyCover);
					MyUITools.list_screen.add(MyUITools.ScreenID.Mydisplay);
					MyUITools.list_screen.add(MyUITools.ScreenID.MyNoramlMap);
					MyUITools.list_screen.add(MyUITools.ScreenID.MyGamePrepare);
					exitAction(new MyloadingScreen());
				}

				GSound.playSound(63);
				break;
			// Locked until isGeneralMapOpen(3) is true. The click sound plays whether or not the
			// mode opens.
			case "inferno":
				// 打开终极模式的世界地图
				if (!isGeneralMapOpen(3)) {
					MyHit.hint("闯关模式解锁第3关后解锁", Color.WHITE, 25);
				} else {
					MyGamePlayData.modeType = MyConstant.ModeType.inferno;
					MyGamePlayData.mapType = MyConstant.MapType.ground;
					MyDisplayScreen.screenID = 1;
					exitAction(new MyDisplayScreen());
				}
				GSound.playSound(63);
				break;
			// Same as inferno, but gated by isGeneralMapOpen(5) and using screenID 2.
			case "endless":
				// 进入无尽模式
				if (!isGeneralMapOpen(5)) {
					MyHit.hint("闯关模式解锁第5关后解锁", Color.WHITE, 25);
				} else {
					MyGamePlayData.modeType = MyConstant.ModeType.endLess;
					MyGamePlayData.mapType = MyConstant.MapType.ground;
					MyDisplayScreen.screenID = 2;
					exitAction(new MyDisplayScreen());
				}
				GSound.playSound(63);
				break;
			case "back":
				exitAction(null, null);
				GSound.playSound(63);
				break;
			case "pk":
				GSound.playSound(63);
				MyHit.hint("暂未开启", Color.WHITE, 25);
				break;
			// Because isShowMenu starts true, the first click collapses group_menu to scale 0 and
			// turns the button 180 degrees; the next click restores both. Scaling pivots on the
			// origin set to button_menu's position in initDialog.
			case "menu":
				isShowMenu = !isShowMenu;
				if (!isShowMenu) {
					group_menu.addAction(Actions.scaleTo(0, 0, 0.2f));
					button_menu.addAction(Actions.rotateBy(180, 0.2f));
				} else {
					group_menu.addAction(Actions.scaleTo(1, 1, 0.2f));
					button_menu.addAction(Actions.rotateBy(-180, 0.2f));
				}
				GSound.playSound(63);
				break;
			case "announcement":
				group.addActor(MyDialogFactory.getInstance().getDialog(5));
				GSound.playSound(63);
				break;
			case "help":
				group.addActor(MyDialogFactory.getInstance().getDialog(0));
				GSound.playSound(63);
				break;
			case "set":
				group.addActor(MyDialogFactory.getInstance().getDialog(6));
				GSound.playSound(63);
				break;
			// The static origin is set before the factory builds dialog 23, so the dialog is
			// created with these coordinates.
			case "customer":
				MyCustomerDialog.originX = 574;
				MyCustomerDialog.originY = 440;
				group.addActor(MyDialogFactory.getInstance().getDialog(23));
				GSound.playSound(63);
				break;
			case "key":
				initKey();
				GSound.playSound(63);
				break;
				case "moreGame":
					GSound.playSound(63);
					GMain.payInter.moreGame();
					break;
			case "moreGAME":
				GMain.payInter.moreGame();
				GSound.playSound(63);
				break;
			case "reward":
				GSound.playSound(63);
				group.addActor(new ChongZhi());
				break;
			case "collectFont":
				GSound.playSound(63);
				group.addActor(new ShuJiaFont());
				break;
			case "turntable":
				GSound.playSound(63);
				group.addActor(new Turntable());
				break;
			case "openHongbao":
				GSound.playSound(63);
				break;
			}
		}
	}

	/**
	 * Shows the mask first, then opens the platform text-input dialog. Both callbacks must remove
	 * the mask, and they report through hint so the messages run on the render thread.
	 */
	private void initKey() {
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.map, mengban);
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void canceled() {
				mengban.remove();
				mengban.clear();
			}

			@Override
			public void input(String text) {
				// checkNum turns the text into a reward index. A negative index means an invalid
				// code. A valid index already marked by isGiftGet means the code was redeemed
				// before. Both cases show a message, remove the mask and return before anything is
				// granted.
				int num = GSecretUtil.checkNum(text);
				System.out.println(num+"====grooup");
				if(num>=0){
					if(GSecretUtil.isGiftGet(num)){
						MyCoverScreen.hint("激活码已兑换",new Color(1, 1, 1, 1),25);
						mengban.remove();
						mengban.clear();
						return;
					}
				}else{
					MyCoverScreen.hint("激活码不正确",new Color(1, 1, 1, 1),25);
					mengban.remove();
					mengban.clear();
					return;
				}
			// Each case adds resources to MyData.gameData and shows the matching message. An index
			// with no case grants nothing but still reaches the marking and saving below.
			switch(num){
			case 0:
				MyData.gameData.addGold(5888);
				MyData.gameData.addItemShield(1);
				MyData.gameData.addItemDeathFly(1);
				MyData.gameData.addRoleFrag(50);
				MyCoverScreen.hint("恭喜获得5888金币、护盾X1、终极冲刺X1、精魄X50", Color.WHITE,25);
				break;
			case 1:
				MyGift.addDiamond20();
				MyCoverScreen.hint("恭喜获得勾玉X20", Color.WHITE,25);
				break;
			case 2:
				MyData.gameData.addDiamond(65);
				MyCoverScreen.hint("恭喜获得勾玉X65", Color.WHITE,25);
				break;
			case 3:
				MyData.gameData.addDiamond(180);
				MyCoverScreen.hint("恭喜获得勾玉X180", Color.WHITE,25);
				break;
			case 4:
				MyGift.addCZLB();
				MyCoverScreen.hint("恭喜获得勾玉X200,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5,并获得新角色",Color.WHITE, 25);

				break;
			case 5:
				MyGift.addHHLB();
				MyCoverScreen.hint("恭喜获得勾玉X400,精魄X100 并获得新坐骑",Color.WHITE, 25);

				break;
			case 6:
				MyGift.addTYLB();
				MyCoverScreen.hint("恭喜获得护盾X1,勾玉X15,金币X1500",Color.WHITE, 25);

				break;
			case 7:
				MyGift.addXYLB();
				MyCoverScreen.hint("恭喜获得勾玉X150,金币X6888,护盾X5,终极冲刺X5,生命接力X2,并获得新秘宝", Color.WHITE,25);
				
				break;
			case 8:
				MyData.gameData.addItemShield(1);
				MyData.gameData.addItemDeathFly(1);
				MyData.gameData.addDiamond(20);
				MyCoverScreen.hint("恭喜获得护盾X1,终极冲刺X1,勾玉20", Color.WHITE,25);

				break;
			case 9:
				MyData.gameData.addItemDeathFly(1);
				MyData.gameData.addItemRelay(1);
				MyData.gameData.addDiamond(30);
				MyCoverScreen.hint("恭喜获得终极冲刺X1,生命接力X1,勾玉X30", Color.WHITE,25);
				
				break;	
			case 10:
				MyGift.addJGLB();
				MyCoverScreen.hint("恭喜获得护盾X2,生命接力X1,终极冲刺X1,勾玉X50", Color.WHITE,25);
				
				break;		
			case 11:
				MyGift.addGGLB();
				MyCoverScreen.hint("恭喜获得勾玉X200,金币X5000,护盾X5,终极冲刺X5,开局冲刺X10", Color.WHITE,25);
				
				break;		
			case 12:
				MyData.gameData.setWeekTime(15);
				MyData.gameData.setBuyWeek(true);
				MyCoverScreen.hint("恭喜获得超值银卡", Color.WHITE,25);
				
				break;	
			case 13:
				MyData.gameData.setBuyMonth(true);
				MyData.gameData.setMonthTime(30);
				MyCoverScreen.hint("恭喜获得超值金卡", Color.WHITE,25);
				
				break;		
			case 14:
				MyData.gameData.addRoleFrag(10);
				MyCoverScreen.hint("恭喜获得精魄X10", Color.WHITE,25);
				
				break;		
			case 15:
				MyData.gameData.addRoleFrag(999);
				MyCoverScreen.hint("恭喜获得精魄X999", Color.WHITE,25);
			
				
				break;		
			case 16:
				MyData.gameData.addDiamond(10000);
				MyCoverScreen.hint("恭喜获得勾玉X10000", Color.WHITE,25);
				
				break;		
			case 17:
				// Adds 20 to indexes 0 to 29 of the array returned by getFragmentHave, so that
				// array must have at least 30 entries.
				for(int i = 0;i<30;i++){
					MyData.gameData.getFragmentHave()[i]+=20;
				}
				MyCoverScreen.hint("恭喜获得所有法宝碎片各20个", Color.WHITE,25);

				break;		
			case 18:
				MyData.gameData.addGold(9999);
				MyCoverScreen.hint("恭喜获得金币X9999", Color.WHITE,25);

				break;				
				
			case 19:
				MyData.gameData.addGold(1888);
				MyData.gameData.addItemShield(1);
				MyData.gameData.addItemDeathFly(1);
				MyCoverScreen.hint("恭喜获得金币X1888,护盾X1,终极冲刺X1", Color.WHITE,25);

				break;			
			case 20:
				MyData.gameData.addGold(2888);
				MyData.gameData.addItemShield(1);
				MyData.gameData.addItemRelay(1);
				MyCoverScreen.hint("恭喜获得金币X2888,护盾X1,生命接力X1", Color.WHITE,25);

				break;		
			case 21:
				MyData.gameData.addGold(3888);
				MyData.gameData.addItemShield(2);
				MyData.gameData.addItemDeathFly(1);
				MyCoverScreen.hint("恭喜获得金币X3888,护盾X2,终极冲刺X1", Color.WHITE,25);
		
				break;		
			case 22:
				MyData.gameData.addItemShield(20);
				MyData.gameData.addItemRelay(20);
				MyData.gameData.addItemDeathFly(20);
				MyData.gameData.addItemOpenFly(20);
				MyCoverScreen.hint("恭喜获得护盾X20,生命接力X20,终极冲刺X20,开局冲刺X20", Color.WHITE,25);
				
				break;		
			case 23:
				MyData.gameData.addDiamond(300);
				MyData.gameData.addGold(5000);
				MyCoverScreen.hint("恭喜获得勾玉X300,金币X5000", Color.WHITE,25);

				break;			
			case 24:
				MyData.gameData.addGold(999);
				MyData.gameData.addRoleFrag(100);
			MyCoverScreen.hint("恭喜获得金币X999,精魄X100", Color.WHITE,25);
				break;		
			case 25:
				MyData.gameData.addDiamond(50);
				MyData.gameData.addRoleFrag(100);
			MyCoverScreen.hint("恭喜获得勾玉X50,精魄X100", Color.WHITE,25);
				
				break;		
			case 26:
				MyData.gameData.addGold(2000);
				// Grants the lowest id from 0 to 29 not yet in getMagicHave and raises the magic
				// count by one. When all 30 are owned, only the gold is given.
				for(int i = 0;i<30;i++){
					if(!MyData.gameData.getMagicHave().contains(i)){
						MyData.gameData.getMagicHave().add(i);
						MyData.gameData.setMagicSize(MyData.gameData.getMagicSize()+1);
						break;
					}
				}
			MyCoverScreen.hint("恭喜获得2000金币,装备X1", Color.WHITE,25);
				
				break;		
			case 27:
				MyData.gameData.addDiamond(15);
				for(int i = 0;i<30;i++){
					if(!MyData.gameData.getMagicHave().contains(i)){
						MyData.gameData.getMagicHave().add(i);
						MyData.gameData.setMagicSize(MyData.gameData.getMagicSize()+1);
						break;
					}
				}
			MyCoverScreen.hint("恭喜获得5勾玉,秘宝X1", Color.WHITE,25);
			
				
				break;		
			case 28:
				MyData.gameData.addRoleFrag(50);
				MyData.gameData.addItemOpenFly(10);
				MyCoverScreen.hint("恭喜获得精魄X50,开局冲刺X10", Color.WHITE,25);
				
				break;				
				
			case 29:
				MyData.gameData.addRoleFrag(50);
				MyData.gameData.addItemRelay(5);
				MyCoverScreen.hint("恭喜获得获得精魄X50,生命接力X5", Color.WHITE,25);
				
				break;		
			case 30:
				MyData.gameData.addRoleFrag(50);
				MyData.gameData.addItemDeathFly(5);
				MyCoverScreen.hint("恭喜获得精魄X50,终极冲刺X5", Color.WHITE,25);

				break;		
			case 31:
				MyData.gameData.addRoleFrag(50);
				MyData.gameData.addItemShield(10);
				MyCoverScreen.hint("恭喜获得精魄X50,开局护盾X10", Color.WHITE,25);

				break;				
			case 32:
				MyData.gameData.addDiamond(150);
				MyData.gameData.addGold(2888);
				MyData.gameData.addItemRelay(2);
				MyData.gameData.addItemDeathFly(5);
				MyCoverScreen.hint("恭喜获得勾玉X150,开局金币X2888,生命接力x2,终极冲刺x5", Color.WHITE,25);

				break;				
			case 33:
				MyData.gameData.addDiamond(250);
				MyData.gameData.addGold(5888);
				MyData.gameData.addItemOpenFly(10);
				MyData.gameData.addItemShield(5);
				MyData.gameData.addItemDeathFly(5);
				MyCoverScreen.hint("恭喜获得勾玉X250,开局金币X5888,"
						+ "开局冲刺x10,护盾X5,终极冲刺x5", Color.WHITE,25);
				
				break;		
			case 34:
				MyData.gameData.addDiamond(400);
				MyData.gameData.addGold(8888);
				MyData.gameData.addPower(10);
				MyData.gameData.addItemDeathFly(10);
				MyData.gameData.addItemShield(10);
				MyData.gameData.addItemRelay(10);
				MyCoverScreen.hint("恭喜获得勾玉X400,开局金币X8888,体力x10,"
						+ "终极冲刺x10,护盾X10,生命接力x10", Color.WHITE,25);
				
				break;				
				
			}
			// The mask goes first, then the index is marked as redeemed so the same code is
			// refused next time, then record slot 0 is written so the rewards and the mark persist
			// together.
			mengban.remove();
			mengban.clear();
			GSecretUtil.setGiftGet(num);
			GRecord.writeRecord(0, MyData.gameData);
			}
		}, "激活码兑换", "", "请输入激活码");
	}

	/**
	 * Defers MyHit.hint with Gdx.app.postRunnable so it runs on the render thread at the start of
	 * a later frame. This is why the text-input callbacks call it instead of MyHit.hint.
	 */
	public static void hint(final String hintStr, final Color color,
			final float y) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				MyHit.hint(hintStr, color, y);
			}
		});

	}

	/**
	 * Both parameters are ignored. The static MyPromptDialog.text is set before the factory builds
	 * dialog 2, and the dialog is named "promptDialog" so the back-key handler can tell that one
	 * is already open.
	 */
	public void exitAction(GScreen nextScreen, GSimpleAction addAction) {
		if (!GameSpecial.isExit) {
			MyPromptDialog.text = "是否退出游戏?";
			MyPromptDialog myPromptDialog1 = (MyPromptDialog) MyDialogFactory
					.getInstance().getDialog(2);
			myPromptDialog1.setName("promptDialog");
			group.addActor(myPromptDialog1);
		} else {
			GMain.payInter.exit();
		}
	}

	/**
	 * Rebuilds the whole screen on every entry. The order of the init calls is also the drawing
	 * order: background, then characters, then buttons on top.
	 */
	@Override
	public void init() {
		isShowDialog = true;
		backNum = 0;
		isShowMenu = true;
		group = new Group();

		// Music is started only while isShowMusic is false, and paused again when music is
		// switched off in the saved settings.
		if (!isShowMusic) {
			GSound.initMusic("bg.ogg");
			GSound.playMusic(true);
		}
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
		initBackGround();
		initSpine();
		initDialog();

		// The new-day branch runs only after the tutorial has been played. dayLand is the day
		// count that checkDay works out between the stored first-landing date and today. The
		// stored date is then replaced by today's date.
		if (!MyUITools.judgeWhatDay() && MyData.teach.isPlayGame()) {// 新的一天签到
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int mounth = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DATE);

			int dayLand = MyUITools.checkDay(calendar,
					MyData.gameData.getFirstlandingYear(),
					MyData.gameData.getFirstlandingMounth(),
					MyData.gameData.getFirstlandingDay());

			MyData.gameData.setFirstlandingDay(day);
			MyData.gameData.setFirstlandingMounth(mounth);
			MyData.gameData.setFirstlandingYear(year);

			// MySignInDialog.day is static and must be set before the factory builds dialog 10.
			MySignInDialog.day = MyData.gameData.getLandingDays();
			if (!GameSpecial.isBANHAO) {
				signInDialog = (MySignInDialog) MyDialogFactory.getInstance()
						.getDialog(10);
				group.addActor(signInDialog);
			}

			MyData.dailyData.clearData();

			// Card countdown: remaining days minus elapsed days, clamped at 0, and reaching 0 also
			// ends ownership. For example, 30 left with dayLand 3 gives 27; with dayLand 40 it
			// gives 0 and setBuyMonth(false). The claimed-today flag is reset either way.
			if (MyData.gameData.getMonthTime() > 0) {
				int distance = MyData.gameData.getMonthTime() - dayLand;
				if (distance <= 0) {
					distance = 0;
					MyData.gameData.setBuyMonth(false);
				}
				MyData.gameData.setMonthTime(distance);
				MyData.gameData.setMonthGet(false);
			}

			if (MyData.gameData.getWeekTime() > 0) {
				int distance = MyData.gameData.getWeekTime() - dayLand;
				if (distance <= 0) {
					distance = 0;
					MyData.gameData.setBuyWeek(false);
				}
				MyData.gameData.setWeekTime(distance);
				MyData.gameData.setWeekGet(false);
			}
			if(MyData.gameData.getMoonFreeTurntable()!=0){
				MyData.gameData.setMoonFreeTurntable(0);
			}
			MyData.gameData.setPetTimes((byte)0);
			MyData.gameData.setGetFreeLB(false);
			// The game record is written here, before the adRecord counters below are reset;
			// adRecord is not saved in this method.
			GRecord.writeRecord(0, MyData.gameData);
			MyData.adRecord.setAdLuckDraw1(0);
			MyData.adRecord.setAdLuckDraw10(0);
			MyData.adRecord.setAdDiam(0);
			MyData.adRecord.setAdGold(0);
			MyData.adRecord.setAdPower(0);
		}

		// First-time players get the tutorial started at (696, 68).
		if (!MyData.teach.isPlayGame()) // 添加新手引导
			MyData.teach.teach(696, 68);
		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);
		// The navigation list is reset so it holds only the cover screen.
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyCover;
		MyUITools.screenIndex = 0;
		MyUITools.list_screen.clear();
		MyUITools.list_screen.add(MyUITools.screenCurrentID);
		for (int i = 0; i < MyUITools.list_screen.size(); i++) {
			System.out.println(MyUITools.list_screen.get(i));

		}
		MyData.dailyData.addLandingNum(1);

		// showNum is static and counts visits while getAB() is not 0. The first visit only calls
		// isGetHDLB. Later visits either return (AB 4), show an interstitial and return, or add
		// the jsdlb gift. Each return skips showNum++, isCanback and every block below.
		if (GMain.payInter.getAB() != 0) {
			if (isShowDialog) {
				if (showNum == 1) {
					MyData.gameData.isGetHDLB();
				} else if (showNum > 1) {
					if (GMain.payInter.getAB() == 4)
						return;
					if (MyUITools.isNoAandAD()) {
						MyUITools.showInterstitialAd(null);
						return;
					} else {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						group.addActor(MyGift.getInstance().getGift(
								MyGift.gift.jsdlb));
					}
				}
				showNum++;
				isCanback = true;
			}
		}

		// isTan latches on the first init, so this block runs at most once per process.
		if (!isTan) {
			isTan = true;
			if (MyUITools.isNoAandAD() && !MyData.gameData.isGetHDLB()) {
				// 转盘
				if (MyZP.ishaveZP) {
				}

			}

		}

		// Each stored preference value is parsed as a pay index and reported through
		// GMessage.sendSuccess. Parse failures are swallowed, and the key is deleted either way,
		// so each entry is handled only once.
		if (GameSpecial.isHuaWei) {
			Map<String, String> map = GMain.payInter.getSharedPreferences();
			Iterator<String> keys = map.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				System.out.println("key=====" + key);
				try {
					String value = map.get(key);
					GMessage.payIndex = Integer.valueOf(value);
					GMessage.sendSuccess();
				} catch (Exception e) {

				}

				GMain.payInter.delete(key);
			}
		}

		// The start-up interstitial is shown at most once per process, guarded by isStartGameAd.
		if (MyZP.startgame && !isStartGameAd && MyUITools.isNoAandAD()) {
			isStartGameAd = true;
			MyUITools.showInterstitialAd(null);
		}

	}

	/**
	 * Both are static, so they survive new instances of this screen.
	 */
	public static int showNum = 0;
	public static boolean isCanback;

	/**
	 * Added first, so the background sits under every other actor.
	 */
	@Override
	public void initBackGround() {
		MyImage back = new MyImage(579, 0, 0, 0, Touchable.enabled);
		group.addActor(back);
	}

	/**
	 * The mode buttons start off the right edge and slide 250 to the left; normal, for example,
	 * goes from x 945 to 695. Bottom buttons start below the screen and bounce up by 480. The exit
	 * animation undoes both moves.
	 */
	@Override
	public void initDialog() {
		group_menu = new Group();
		list_button = new ArrayList<MyImgButton>();
		GEffectGroup effectGroup = new GEffectGroup();
		MyImgButton pre_normal = new MyImgButton(
				MyAssetsTools.getRegion(200), 945, 70,
				"normal", 4);
		particle_normal = MyParticleTools.getUIp(44).create(
				pre_normal.getX(), pre_normal.getY(), effectGroup);
		// Whether a mode is locked is decided here, once. A locked mode gets a different region
		// and no particle, and unlocking only shows up when the screen is built again.
		MyImgButton pre_inferno = new MyImgButton(
				MyAssetsTools
						.getRegion(isGeneralMapOpen(3) ? 201
								: 204),
				925, 160, "inferno", 4);
		if (isGeneralMapOpen(3))
			particle_inferno = MyParticleTools.getUIp(45).create(
					pre_inferno.getX(), pre_inferno.getY(), effectGroup);
		MyImgButton pre_endless = new MyImgButton(
				MyAssetsTools
						.getRegion(isGeneralMapOpen(5) ? 202
								: 205),
				905, 250, "endless", 4);
		if (isGeneralMapOpen(5))
			particle_endless = MyParticleTools.getUIp(46).create(
					pre_endless.getX(), pre_endless.getY(), effectGroup);
		MyImgButton pre_pk = new MyImgButton(
				MyAssetsTools.getRegion(203), 879, 340,
				"pk", 4);
		list_button.add(pre_normal);
		list_button.add(pre_inferno);
		list_button.add(pre_endless);
		list_button.add(pre_pk);
		// With isBANHAO set, only the normal mode button stays visible, and even its particle is
		// hidden.
		if (GameSpecial.isBANHAO) {
			pre_inferno.setVisible(false);
			pre_endless.setVisible(false);
			pre_pk.setVisible(false);
			particle_normal.setVisible(false);
			// the locked modes have no particle effect
			if (particle_inferno != null)
				particle_inferno.setVisible(false);
			if (particle_endless != null)
				particle_endless.setVisible(false);
		}
		// Each button grows from scale 0 to 1 around its centre while sliding in, with durations
		// 0.3, 0.4, 0.5 and 0.6 s, so the buttons arrive one after another.
		for (int i = 0; i < list_button.size(); i++) {
			MyImgButton myImgButton = list_button.get(i);
			myImgButton.setOrigin(myImgButton.getWidth() / 2,
					myImgButton.getHeight() / 2);
			myImgButton.setScale(0);
			myImgButton.addAction(Actions.parallel(
					Actions.moveBy(-250, 0, 0.3f + 0.1f * i,
							Interpolation.swingOut),
					Actions.scaleTo(1, 1, 0.3f + 0.1f * i,
							Interpolation.swingOut)));
		}
		MyImgButton button_back = new MyImgButton(
				MyAssetsTools.getRegion(192), 50, -35,
				"back", 4);
		MyImgButton button_moreGame = new MyImgButton(
				MyAssetsTools.getRegion(449), 140, -35,
				"moreGAME", 4);
		// The menu button starts rotated -90 degrees; each menu click then turns it by plus or
		// minus 180.
		button_menu = new MyImgButton(
				MyAssetsTools.getRegion(194), 779, -76,
				"menu", 0);
		button_menu.setOrigin(button_menu.getWidth() / 2, button_menu.getHeight() / 2);
		button_menu.setRotation(-90);
		// The title starts at (200, -130) rotated 25 degrees. It moves to y 75 in 0.3 s, then
		// wobbles by -45, +35, -25, +15, -5, which sums to -25 and leaves it level.
		final MyImage image_title = new MyImage(581,
				200, -130, 4, Touchable.enabled);
		image_title.setName("title");
		image_title.setRotation(25);
		image_title.setOrigin(image_title.getWidth() / 2,
				image_title.getHeight() / 2);
		image_title.addAction(Actions.sequence(Actions.moveTo(200, 75, 0.3f,
				Interpolation.circleIn), new GSimpleAction() {

			@Override
			public boolean act(float delta) {
				image_title.addAction(Actions.sequence(
						Actions.rotateBy(-45, 0.1f),
						Actions.rotateBy(35, 0.1f),
						Actions.rotateBy(-25, 0.1f),
						Actions.rotateBy(15, 0.1f),
						Actions.rotateBy(-5, 0.1f)));
				return true;
			}
		}));
		// Placed relative to button_menu before either moves. Both then rise by the same 480, so
		// the offset between them holds.
		MyImage image_menuBackground = new MyImage(
				MyAssetsTools.getRegion(193),
				button_menu.getX() - 200, button_menu.getY() + 25, 4);
		MyImgButton button_help = new MyImgButton(
				MyAssetsTools.getRegion(195), 435, -50,
				"help", 4);
		MyImgButton button_secretKey = new MyImgButton(
				MyAssetsTools.getRegion(196), 505, -48,
				"key", 4);
		MyImgButton button_customer = new MyImgButton(
				MyAssetsTools.getRegion(198), 645, -50,
				"announcement", 4);
		MyImgButton button_set = new MyImgButton(
				MyAssetsTools.getRegion(199), 575, -50, "set",
				4);

		group_menu.addActor(image_menuBackground);

		group_menu.addActor(button_help);
		if (!GameSpecial.isBANHAO) {
			group_menu.addActor(button_secretKey);
		}

		group_menu.addActor(button_set);
		// Pivots the open/close scaling on the menu button, so the items collapse toward it.
		group_menu.setOrigin(button_menu.getX(), button_menu.getY());
		// 出场特效
		button_menu.addAction(Actions.moveBy(0, 480, 0.6f,
				Interpolation.bounceOut));
		button_back.addAction(Actions.moveBy(0, 480, 0.6f,
				Interpolation.bounceOut));
		button_moreGame.addAction(Actions.moveBy(0, 480, 0.6f,
				Interpolation.bounceOut));
		group_menu.addAction(Actions.moveBy(0, 480, 0.6f,
				Interpolation.bounceOut));

		// Adding order is drawing order. effectGroup comes after the mode buttons so the particles
		// draw over them, and the title and menu are added last so they sit on top.
		group.addActor(pre_normal);
		group.addActor(pre_inferno);
		group.addActor(pre_endless);
		group.addActor(effectGroup);
		if (!GameSpecial.isBANHAO) {
			group.addActor(pre_pk);
		}

		group.addActor(button_back);
		// This "moreGame" button exists only under isMoreGame, which is why exitAction checks the
		// same flag before looking it up.
		if (GameSpecial.isMoreGame) {
			MyImgButton button_moreGame1 = new MyImgButton(
					MyAssetsTools.getRegion(92), 47, -105,
					"moreGame", 4);
			button_moreGame1.addAction(Actions.moveBy(0, 480, 0.6f,
					Interpolation.bounceOut));
			group.addActor(button_moreGame1);
		}
		group.addActor(button_menu);
		group.addActor(image_title);
		group.addActor(group_menu);
		if (GMain.payInter.getAB() != 0) {
			
			MyImgButton button_shuJiaFont = new MyImgButton(
					MyAssetsTools.getRegion(528), 220, -40,
					"collectFont", 4);
			button_shuJiaFont.addAction(Actions.moveBy(0, 480, 0.6f,
					Interpolation.bounceOut));
			MyImgButton button_chongZhi = new MyImgButton(
					MyAssetsTools.getRegion(529), 310, -40,
					"reward", 4);
			if (GameSpecial.isNoSdk)
				button_chongZhi.setVisible(false);
			button_chongZhi.addAction(Actions.moveBy(0, 480, 0.6f,
					Interpolation.bounceOut));

			MyImgButton turntable = new MyImgButton(
					MyAssetsTools.getRegion(342), 140, -45,
					"turntable", 4);
			turntable.addAction(Actions.moveBy(0, 480, 0.6f,
					Interpolation.bounceOut));
		}
	}

	/**
	 * Four characters use roleInset entries 0, 2, 4 and 1. They are added as cat, clown, tang,
	 * then pig, so the pig draws on top.
	 */
	private void initSpine() {
		group_spine = new Group();
		SpineActor spine_pigM = new SpineActor(MyUITools.roleInset[0]);
		spine_pigM.setOrigin(spine_pigM.getWidth() / 2,
				spine_pigM.getHeight() / 2);
		spine_pigM.setScale(1.1f);
		spine_pigM.setPosition(240, 275);
		spine_pigM.setAnimation(0, "animation", true);

		SpineActor spine_clown = new SpineActor(MyUITools.roleInset[2]);
		spine_clown.setOrigin(spine_clown.getWidth() / 2,
				spine_clown.getHeight() / 2);
		spine_clown.setPosition(425, 125);
		spine_clown.setScale(0.8f);
		spine_clown.setAnimation(0, "animation", true);

		SpineActor spine_cat = new SpineActor(MyUITools.roleInset[4]);
		spine_cat.setOrigin(spine_cat.getWidth() / 2,
				spine_cat.getHeight() / 2);
		spine_cat.setPosition(100, 280);
		spine_cat.setRotation(20);
		spine_cat.setScale(0.8f);
		// The cat runs two looping tracks: withwing on track 1 over the base animation on track 0.
		spine_cat.addAnimation(1, State.withwing.name(), true, 0);
		spine_cat.setAnimation(0, "animation", true);

		SpineActor spine_tang = new SpineActor(MyUITools.roleInset[1]);
		spine_tang.setOrigin(spine_tang.getWidth() / 2,
				spine_tang.getHeight() / 2);
		spine_tang.setScale(0.7f);
		spine_tang.setPosition(455, 300);
		spine_tang.setRotation(-20);
		spine_tang.setAnimation(0, "animation", true);

		group_spine.addActor(spine_cat);
		group_spine.addActor(spine_clown);
		group_spine.addActor(spine_tang);
		group_spine.addActor(spine_pigM);
		// 出场动画
		group_spine.setOrigin(310, 240);
		group_spine.setScale(0);
		group_spine.setPosition(0, 500);
		SequenceAction moveToTop = Actions.sequence(Actions.moveBy(0, -520,
				0.15f, Interpolation.sineOut), Actions.moveBy(0, 20, 0.15f,
				Interpolation.sineIn));

		group_spine.addAction(Actions.parallel(moveToTop, Actions.scaleTo(1, 1,
				0.6f, Interpolation.pow2Out)));
		group.addActor(group_spine);
	}

	/**
	 * A plain holder pairing a reward type with a count.
	 */
	class Gift {
		MyReward.reward rewardType;
		int rewardNum;

		public Gift() {
		}

		public Gift(MyReward.reward rewardType, int rewardNum) {
			super();
			this.rewardType = rewardType;
			this.rewardNum = rewardNum;
		}

		public int getRewardNum() {
			return rewardNum;
		}

		public MyReward.reward getRewardType() {
			return rewardType;
		}

		public void setRewardNum(int rewardNum) {
			this.rewardNum = rewardNum;
		}

		public void setRewardType(MyReward.reward rewardType) {
			this.rewardType = rewardType;
		}

	}

	/**
	 * Called every frame. Copies each mode button's position and x-scale onto its particle, so the
	 * effects follow the entry and exit animations. This relies on the names set in initDialog.
	 */
	@Override
	public void run() {
		if (particle_endless != null) {
			particle_endless.setPosition(group.findActor("endless").getX(),
					group.findActor("endless").getY());
			particle_endless.setScale(group.findActor("endless").getScaleX());
		}
		if (particle_normal != null) {
			particle_normal.setPosition(group.findActor("normal").getX(),
					group.findActor("normal").getY());
			particle_normal.setScale(group.findActor("normal").getScaleX());
		}
		if (particle_inferno != null) {
			particle_inferno.setPosition(group.findActor("inferno").getX(),
					group.findActor("inferno").getY());
			particle_inferno.setScale(group.findActor("inferno").getScaleX());
		}
	}

	@Override
	public void initMenuBar() {

	}

}
