/*
 * Runs a timed treasure-grab mini game on the UI layer: a hand sprite travels a fixed loop of
 * screen points, and a tap plays a catch animation whose end position is scored against three
 * nested target rectangles to drain the chest's health bar. Once health reaches zero, touch
 * switches to dragging, which opens the chest and grants a random reward; running out of time or
 * catches ends the round instead. Spine animation listeners drive the flow: completion of the
 * hand's track-1 catch scores the hit, and completion of its track-3 finish ends the round. Each
 * ending goes either straight to duobaojieshu or, when GameSpecial.autoPop is set and
 * MyZhongGaoScreen.jifeiSuccess is not, through a gift popup whose giftID records the cause. A
 * first-run tutorial pauses the timer at the great and perfect zones and swaps in its own touch
 * actors.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import java.text.DecimalFormat;

public class MyIndiana extends GGroupEx {
	
	public static boolean isIndiana;//是否开启了夺宝活动
	
	/**
	 * Target rectangles in the order x, y, width, height as passed to isHit; the perfect box
	 * (345..425, 155..225) lies inside the great box (292..485, 130..243), so check must test
	 * perfect first.
	 */
	private int [] peffcetXY = new int[]{345,155,80,70};
	private int [] greatXY = new int[]{292,130,193,113};
	private int [] goodXY = new int[]{200,110,397,250};
	
	private final int ST_PEFFECET = 0;
	private final int ST_GREAT = 1;
	private final int ST_GOOD = 2;
	private final int ST_FAIL = 3;
	
	/** 血条 */
	private MyImage par;
	/**
	 * Starts equal to parHp; the ratio parHp/parHpMAX picks the chest's damage stage and the
	 * health bar's clip width.
	 */
	private float parHpMAX;//满血血量
	private float parHp;
	private float time = 20;//时间
	private GNumSprite timeGNumSprite;
	/**
	 * Remaining misses-or-partial hits before the round ends; refershShouGroup draws one icon per
	 * remaining catch.
	 */
	private int catchTimes = 5;
	private SpineActor zhuabx,hand,light;
	/**
	 * Guards addRightImg so a second tap during a catch animation is ignored; only resetAction
	 * clears it again.
	 */
	private boolean isCatch;//抓宝箱
	/**
	 * Route points visited in order by the hand, each reached in 0.5 s; 34 entries, so one full
	 * loop takes 17 s plus the 1 s return to fristXY.
	 */
	private final int [][] move = new int[][]{
			{533,230},
			{653,360},
			{433,63},
			{243,359},
			{569,365},
			{286,237},
			{598,241},
			{283,360},
			{325,77},
			{428,381},
			{554,176},
			{225,330},
			{309,98},
			{390,381},
			{517,180},
			{166,393},
			{664,294},
			{355,398},
			{337,104},
			{391,106},
			{260,405},
			{164,129},
			{647,237},
			{317,389},
			{557,112},
			{253,237},
			{291,320},
			{363,156},
			{323,416},
			{281,161},
			{232,389},
			{361,328},
			{232,389},
			{449,115},
	};
	
	/**
	 * Start and end point of every route loop, placed near the right edge of the 848-wide play
	 * area.
	 */
	private final int [] fristXY = new int[]{803,239};
	private Action handMoveAction;
	
	/**
	 * Set by checkTYPE when health is gone; it stops the timer and turns touch handling from
	 * tapping into dragging.
	 */
	private boolean canGetBX;
	private SpineActor finger;
	
	
	/**
	 * Static so the finish animation starts only once per round; the constructor resets it.
	 */
	public static boolean isGetIndianaBX;
	private boolean isMoveToGreatPlace;//是否已经移动到最佳位置
	private boolean isMoveToPerfectPlace;//是否已经移动到完美位置
	private boolean isfinishTs;//是否结束提示
	
	
	/**新手教学*/
	private boolean isTeach;
	/**
	 * False only during the tutorial; it decides between the wait hint and addTouch in init, and
	 * forces the route to start at index 0.
	 */
	private boolean isCanTouch;
	private GGroupEx groupExStepUI;
	private GGroupEx groupTouch;
	private MyImage wait;
	
	/**暂停时间*/
	private boolean isPause;
	private int giftID;//0:抓到宝箱  1:时间结束  2:次数用完
	
	private GGroupEx shouGroup;
	/**
	 * initTeach must run before init because init and changeMoveArray read isCanTouch. Example for
	 * the health: rank 3 gives max(100, 75) = 100, rank 10 gives max(100, 180) = 180.
	 */
	public MyIndiana() {
		isIndiana = true;
		initTeach();
		parHpMAX = Math.max(100, MyGamePlayData.generalModeRankID*15+30);
		parHp = parHpMAX;
		isGetIndianaBX = false;
		init();
		addListener(new MyInputListener());
	}
	
	/**根据抓取位置扣除血量并显示评价*/
	private void catchFinish(int type){
		MyImage rewardImg = null;
		switch (type) {
		case ST_PEFFECET:
			rewardImg = new MyImage(562, hand.getX()+150, hand.getY(), 4);
			parHp -= MyData.playerAbility.getSnatchPercent();
			GSound.playSound(8);
			break;
		case ST_GREAT:
			rewardImg = new MyImage(561, hand.getX()+150, hand.getY(), 4);
			parHp -= MyData.playerAbility.getSnatchPercent()*2/3;
			GSound.playSound(16);
			break;
		case ST_GOOD:
			rewardImg = new MyImage(563, hand.getX()+150, hand.getY(), 4);
			parHp -= MyData.playerAbility.getSnatchPercent()/2;
			GSound.playSound(28);
			break;
		case ST_FAIL:
			zhuabx.addAnimation(1, "miss", false, 0);
			
			break;

		default:
			break;
		}
		// The rating image lingers 1 s, then swings off the play area toward (1148, -200) while
		// fading over 0.6 s.
		DelayAction delay = Actions.delay(1);
		if(rewardImg!=null){
			rewardImg.setOrigin(rewardImg.getWidth()/2, rewardImg.getHeight()/2);
			rewardImg.addAction(Actions.sequence(
					delay,
					Actions.parallel(
							Actions.moveTo(1148, -200, 0.5f,Interpolation.swingIn),
							Actions.alpha(0, 0.6f)
							)
					));
			addActor(rewardImg);
		}
		// Runs before the catch count so a hit that empties the health switches to drag mode
		// without spending a catch or restarting the hand route.
		checkTYPE();
		if(!canGetBX){
			catchTimes--;
			// With no catches left the round ends directly, or through the gift popup tagged
			// giftID 2, which also pauses the timer.
			if(catchTimes<=0&&!canGetBX){
				if(!GameSpecial.autoPop||MyZhongGaoScreen.jifeiSuccess){
					duobaojieshu();
				}else {
					isPause = true;
					giftID = 2;
					popGift();
				}
			}
			refershShouGroup();
			resetAction();
		}
	}
	
	/**
	 * Maps the remaining health ratio onto chest stages: above 0.6 part1, above 0.3 part2, above 0
	 * part3, else part4. Example: 45 of 180 is 0.25, so part3.
	 */
	private void checkTYPE(){
		if(parHp/parHpMAX>0.6f){
			zhuabx.addAnimation(2, "part1", true,0f);
		}else if(parHp/parHpMAX>0.3f&&parHp/parHpMAX<=0.6f){
			zhuabx.addAnimation(2, "part2", true,0f);
		}else if(parHp/parHpMAX>0f&&parHp/parHpMAX<=0.3f){
			zhuabx.addAnimation(2, "part3", true,0f);
		}
		else{
			zhuabx.addAnimation(2, "part4", true,0f);
			// At zero health the moving hand is parked and hidden, and a finger prompt at the same
			// point invites the drag that calls addgetBXAction.
			hand.clearActions();
			hand.setPosition(422, 222);
			hand.setAnimation(2, "catch", true);
			hand.setVisible(false);
			finger = new SpineActor("finger");
			finger.setAnimation(0, State.animation.name(), true);
			finger.setPosition(422, 222);
			this.addActor(finger);
			canGetBX = true;
		}
	}
	
	private AnimationState.AnimationStateAdapter zhuabxelAdapter = new AnimationState.AnimationStateAdapter(){
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			// Track 1 on the chest carries only the "miss" reaction here, so its end returns the
			// chest to its looping move.
			if(entry.getTrackIndex() == 1){
				zhuabx.setAnimation(0, "move", true);
			}
		}
	};
	
	private AnimationState.AnimationStateAdapter handAdapter = new AnimationState.AnimationStateAdapter(){
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			// Track 1 is the catch animation; the hand position at its end is what check scores.
			if(entry.getTrackIndex() == 1){
				hand.setAnimation(0, "normal", true);
				catchFinish(check());
				// A tutorial step paused the timer and showed an overlay. Once its catch resolves,
				// the overlay and glow are removed and the timer runs again unless the round has ended.
				if(isMoveToGreatPlace||isMoveToPerfectPlace){
					groupTouch.removeActor(groupExStepUI);
					light.setVisible(false);
					if(catchTimes>0)isPause = false;
				}
			}
			// Track 3 is the slowed "finish" started by addgetBXAction; its end closes the round
			// with a reward, or defers that to the gift popup.
			if(entry.getTrackIndex()==3){
				
				if(!GameSpecial.autoPop||MyZhongGaoScreen.jifeiSuccess){
					duobaojieshu();
					GSound.playSound(13);
					addRewardUI(getReward());
				}else {

					isPause = true;
					popGift();
					giftID = 0;
				}
				
				MyData.achieventData.addTreasurePlunderedNum(1);
				
			}
		}
		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			// Whenever a hand animation fires an event named "catch", the chest gets its part5
			// overlay on track 2.
			if(event.getData().getName().equals("catch")){
				zhuabx.addAnimation(2, "part5", true,0f);
			}
		}
	};

	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Clips the bar mask to a width proportional to remaining health, floored at zero; for
		// example 45 of 180 shows a quarter of par's width.
		if(par!=null)par.setClipArea(MyAssetsTools.getRegion(567).getRegionX(), MyAssetsTools.getRegion(567).getRegionY()-par.getHeight(), Math.max(0, parHp)/parHpMAX*par.getWidth(), par.getHeight());
		// The timer stops while the chest is open for dragging or while a tutorial step or gift
		// popup has paused it.
		if(timeGNumSprite!=null&&!canGetBX&&!isPause){
			time -= delta;
			// Two-decimal format, so 20 s counts down as "19.98", "19.97" and so on.
			DecimalFormat df = new DecimalFormat("0.00");
			String timeStr = df.format(time);
			timeGNumSprite.setNum(timeStr+"");
			if(time<=0){
				
				// Time-out ends the round directly or through the gift popup tagged giftID 1;
				// pausing keeps it from firing again each frame.
				if(!GameSpecial.autoPop||MyZhongGaoScreen.jifeiSuccess){
					duobaojieshu();
				}else {
					isPause = true;
					giftID = 1;
					popGift();
				}
			
			}
		}
		// Hint checks run every frame once the hand exists, since the hand's position changes
		// continuously.
		if(hand!=null){
			addTS();
		}
	}
	
	private void addRightImg(){
		if(!isCatch){
			isCatch = true;
			hand.setAnimation(1, "catch",false);
		}
	}
	
	//0:完美  1：优秀  2：良好 3：无
	private int check(){
		
		// Returns the first zone containing the hand, so a point in the perfect box counts as
		// perfect even though the great and good boxes contain it too.
		if(isHit(peffcetXY[0],peffcetXY[1],peffcetXY[2],peffcetXY[3])){
			return ST_PEFFECET;
		}else if(isHit(greatXY[0],greatXY[1],greatXY[2],greatXY[3])){
			return ST_GREAT;
		}else if(isHit(goodXY[0],goodXY[1],goodXY[2],goodXY[3])){
			return ST_GOOD;
		}
		else
			return ST_FAIL;
		
	}
	
	private boolean isHit(float x,float y ,float width,float height){
		// The hand is treated as a 1×1 box at its position and tested against the zone with
		// GTools.hit.
		if(GTools.hit(hand.getX(), hand.getY(), 1, 1, x, y, width, height)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Clears the active flag, lets the rest of the UI run again, frees this group and marks the
	 * tutorial as done so later rounds skip it.
	 */
	private void duobaojieshu(){
		isIndiana = false;
		MyGamePlayData.isIndianaOver = true;
		MyUItools.setALLRun();
		free();
		MyData.gameData.setIndianaTeach(true);
	}
	
	private void duobaojieshuBuyLibaoSuccess(){
		isIndiana = false;
		MyGamePlayData.isIndianaOver = true;
		MyUItools.setALLRun();
		free();
		MyData.gameData.setIndianaTeach(true);
	}
	
	private void duobaojieshuBuyLibaoFail(){
		isIndiana = false;
		MyGamePlayData.isIndianaOver = true;
		MyUItools.setALLRun();
		free();
		MyData.gameData.setIndianaTeach(true);
	}
	
	//活动
	private void duobaoAction(){
		// Repeats forever with the same rotation; only resetAction builds a new one with a fresh
		// start point.
		handMoveAction = Actions.repeat(-1, getMoveAction());
		hand.addAction(handMoveAction);
	}
	
	private Action getMoveAction(){
		int px[][] = changeMoveArray();
		Array<Action> action = new Array<Action>();
		// An instant jump to fristXY restarts each loop from the same corner before walking the
		// route.
		action.add(Actions.moveTo(fristXY[0], fristXY[1]));
		for (int i = 0; i < px.length; i++) {
			action.add(getMoveStep(px[i]));
		}
		action.add(Actions.moveTo(fristXY[0], fristXY[1],1));
		return Actions.sequence(action.toArray(Action.class));
	}
	
	private Action getMoveStep(int []ps){
		return Actions.moveTo(ps[0], ps[1], 0.5f);
	}
	
	/**
	 * Rotates the route to a random start; for example index 3 yields entries 3..33 followed by
	 * 0..2. In the tutorial the start is always 0.
	 */
	private int [][] changeMoveArray(){//从随机位置轮转路线
		int id = GTools.getRandom(0, move.length-1);
		if(!isCanTouch){
			id = 0;
		}
		Array<int[]> px = new Array<int[]>();
		for (int i = id; i < move.length; i++) {
			px.add(move[i]);
		}
		for (int i = 0; i < id; i++) {
			px.add(move[i]);
		}
		int [][]moves = new int[px.size][2];
		for (int i = 0; i < moves.length; i++) {
			moves[i] = px.get(i);
		}
		return moves;
	}
	
	private void resetAction(){
		hand.clearActions();
		// The 0.4 s delay lets the hand rest after a catch before isCatch clears and movement
		// resumes, so taps during that pause are still ignored.
		handMoveAction = Actions.sequence(
				Actions.delay(0.4f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						isCatch = false;
						return true;
					}	
				}),Actions.repeat(-1, getMoveAction()));
		hand.addAction(handMoveAction);
	}
	
	/**弹出礼包*/
	private void popGift(){
		// Three outcomes: end immediately via sendGiftOver, show the jsdlb gift with GameSpecial
		// flags set, or show the xylb gift; both gifts end the round on success or failure alike.
		if(!MyUITools.isNoAandBestirAd()){
			if(MyUITools.isNoAandAD()){
				sendGiftOver();
			}else{
				GameSpecial.isCZorHH = 1;
				GameSpecial.isShowNewLB = true;
				addActor(new MyGift() {
					@Override
					public void sendSuccess() {
						sendGiftOver();
					}
					@Override
					public void sendFail() {
						sendGiftOver();
					}
				}.getGift(MyGift.gift.jsdlb));
			}
		}else{
			addActor(new MyGift() {
				@Override
				public void sendSuccess() {
					sendGiftOver();
				}
				@Override
				public void sendFail() {
					sendGiftOver();
				}
			}.getGift(MyGift.gift.xylb));
		}
	}
	
	/**礼包关闭后结束夺宝*/
	private void sendGiftOver(){
		// Only giftID 0, the opened chest, still grants its reward after the popup; time-out and
		// no-catches cases just end.
		switch (giftID) {
		case 0:
			duobaojieshuBuyLibaoFail();
			addRewardUI(getReward());
			break;
		case 1:
			duobaojieshuBuyLibaoFail();
			break;
		case 2:
			duobaojieshuBuyLibaoFail();
			break;

		default:
			break;
		}
	}
	
	
	private void addgetBXAction(){
		if(!isGetIndianaBX){
			// The finger prompt is freed and the hand reappears at the chest to play "finish" on
			// track 3.
			finger.free();
			finger = null;
			hand.setVisible(true);
			isGetIndianaBX = true;
			hand.setPosition(420, 200);
			hand.setAnimation(3, "finish", false);
			// Half time scale makes the finish play at half speed before track 3 completes.
			hand.setTimeScale(0.5f);
		}
	}
	
	//随机奖励
	private MyLuck getReward(){
		// Ids 3, 9 and 88 are the only ones addRewardUI handles.
		return MyLuck.getLuck(new int []{3,9,88});//金币，勾玉，精魄
	}
	
	private void initTeach(){
		// The tutorial runs until duobaojieshu records it as done.
		isTeach = !MyData.gameData.isIndianaTeach();
		if(!isTeach)isCanTouch = true;
		else isCanTouch = false;
	}

	//新手提示 
	AnimationState.AnimationStateAdapter XHTipsAdapter = new AnimationState.AnimationStateAdapter(){
		// Clearing isfinishTs lets addTS show the hint again; in the tutorial a looping light
		// fires this at every loop end, and the light stays visible.
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			isfinishTs = false;
			if(!isTeach){
				light.setVisible(false);
			}
		}
	};
	
	private void initTS(){
		light = new SpineActor("XHTips");
		light.addStateListener(XHTipsAdapter);
		light.setDefaultMix(0f);
		light.setAnimation(0, "animation", false);
		// Centred on the perfect box: (345 + 40, 155 + 35) = (385, 190).
		light.setPosition(peffcetXY[0]+peffcetXY[2]/2, peffcetXY[1]+peffcetXY[3]/2);
		
		light.setVisible(false);
		groupTouch.addActor(light);
	}
	
	private void addTS(){
		//观看提示
		if(isfinishTs)return;
		if(!isTeach){
			// Outside the tutorial the glow appears when the hand crosses the perfect box, but not
			// once the chest is open.
			if(check()==0&&!canGetBX){
				isfinishTs = true;
				light.setVisible(true);
				light.setAnimation(0, "animation", false);
			}
		}else {
			addStep2();
			addStep3();
		}

	}
	
	//第二步
	private void addStep2(){
		// Step 2 triggers once, when the hand is in the great box but outside the perfect one; it
		// freezes the hand and the timer until the player taps.
		if(check() == 1&&!isMoveToGreatPlace){
			isMoveToGreatPlace = true;
			isPause = true;
			hand.clearActions();
			isfinishTs = true;
			light.setVisible(true);
			light.setAnimation(0, "animation", true);
			light.setPosition(hand.getX(), hand.getY());
			wait.setVisible(false);
			addStepUI(570);
			addTouchStep2();
		}
	}
	
	//第三步
	private void addStep3(){
		// Step 3 does the same for the perfect box and installs the touch actor that stays for the
		// rest of the tutorial round.
		if(check() == 0&&!isMoveToPerfectPlace){
			isMoveToPerfectPlace = true;
			isPause = true;
			hand.clearActions();
			isfinishTs = true;
			light.setVisible(true);
			light.setAnimation(0, "animation", true);
			light.setPosition(hand.getX(), hand.getY());
			wait.setVisible(false);
			addStepUI(568);
			addTouchStep3();
		}
	}
	
	
	
	/**
	 * Builds a half-transparent black cover over the 848×480 area with a pulsing hint image and
	 * two wiggling hand icons, inserted at index 0 so it sits beneath the hand and touch actors in
	 * groupTouch.
	 */
	private void addStepUI(int str){
		groupExStepUI = new GGroupEx();
		GShapeSprite initShapeSprite = new GShapeSprite();
		initShapeSprite.createRectangle(true, 0, 0, 848, 480);
		initShapeSprite.setColor(0f, 0f, 0f, 0.5f);
		MyImage hintLee = new MyImage(str, 330, 90,4);
		hintLee.setOrigin(hintLee.getWidth()/2, hintLee.getHeight()/2);
		hintLee.addAction(getAction());
		MyImage hand1 = new MyImage(569, 125, 280,4);
		hand1.setOrigin(hand1.getWidth()/2, hand1.getHeight()/2);
		hand1.setRotation(30);
		hand1.addAction(gethand1Actio());
		MyImage hand2 = new MyImage(569, 695, 280,4);
		hand2.setOrigin(hand2.getWidth()/2, hand2.getHeight()/2);
		hand2.setRotation(-30);
		hand2.addAction(gethand2Actio());
		groupExStepUI.addActor(initShapeSprite);
		groupExStepUI.addActor(hintLee);
		groupExStepUI.addActor(hand1);
		groupExStepUI.addActor(hand2);
		groupTouch.addActorAt(0, groupExStepUI);
	}
	
	private Action getAction(){
		return Actions.repeat(-1,Actions.sequence(
				Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.alpha(1, 0.5f)),
				Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f),Actions.alpha(0.8f, 0.5f))));
	}
	private Action gethand1Actio(){
		return Actions.repeat(-1,Actions.sequence(
				Actions.moveBy(-15, 20, 0.4f, Interpolation.sineOut),Actions.moveBy(15, -20, 0.4f, Interpolation.sineIn)));
	}
	private Action gethand2Actio(){
		return Actions.repeat(-1,Actions.sequence(
				Actions.moveBy(15, 20, 0.4f, Interpolation.sineOut),Actions.moveBy(-15, -20, 0.4f, Interpolation.sineIn)));
	}
	
	//非教学阶段的触摸区域
	private void addTouch(){
		// Full-screen invisible actor that takes all input outside the tutorial; the two images
		// only mark the tap areas.
		MyImage leftTouch = new MyImage(558, 0, 340, 0);
		MyImage rightTouch = new MyImage(558, 710, 340, 0);
		Actor touchActor = new Actor();
		touchActor.setBounds(0, 0, 848, 480);
		touchActor.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch so touchDragged and touchUp are delivered to
				// this listener.
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if(canGetBX){
					addgetBXAction();
				}

			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(!canGetBX){
					if(!isCatch){
						// Stopping the route freezes the hand where the tap happened, because
						// check reads the hand's position only when the catch animation ends.
						hand.clearActions();
						}
					addRightImg();
				}
				
			}
		});
		
		groupTouch.addActor(leftTouch);
		groupTouch.addActor(rightTouch);
		groupTouch.addActor(touchActor);
	}
	
	private void addTouchStep2(){
		MyImage leftTouch = new MyImage(558, 0, 340, 0);
		MyImage rightTouch = new MyImage(558, 710, 340, 0);
		Actor touchActor = new Actor();
		touchActor.setBounds(0, 0, 848, 480);
		touchActor.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				// The hand was already stopped by addStep2, so the catch scores the great-zone
				// position; the actor removes itself after one tap.
				if(!canGetBX){
					addRightImg();
				}
				// The wait hint returns until step 3 appears.
				wait.setVisible(true);
				touchActor.remove();
			}
		});
		
		leftTouch.setOrigin(leftTouch.getWidth()/2, leftTouch.getHeight()/2);
		rightTouch.setOrigin(rightTouch.getWidth()/2, rightTouch.getHeight()/2);
		// The markers pop in from 0.1 scale, then pulse between 1 and 1.1 forever.
		leftTouch.setScale(0.1f);
		rightTouch.setScale(0.1f);
		RepeatAction xzLeftAction = Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.sineOut),
				Actions.scaleTo(1f, 1f, 0.4f, Interpolation.sineIn)
				));
		RepeatAction xzRightAction = Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.sineOut),
				Actions.scaleTo(1f, 1f, 0.4f, Interpolation.sineIn)
				));
		leftTouch.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut),xzLeftAction));
		rightTouch.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut),xzRightAction));
		
		groupTouch.addActor(leftTouch);
		groupTouch.addActor(rightTouch);
		groupTouch.addActor(touchActor);
	}
	
	private void addTouchStep3(){
		Actor touchActor = new Actor();
		touchActor.setBounds(0, 0, 848, 480);
		touchActor.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if(canGetBX){
					addgetBXAction();
				}

			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				// Unlike addTouch, this handler leaves the route running, so later catches in the
				// tutorial score wherever the hand ends up.
				if(!canGetBX){

					addRightImg();
				}
				
				// Each tap adds a new pulsing image at the screen centre; nothing here removes
				// them before the group is freed.
				MyImage gold = new MyImage(572, 424, 100,4);
				gold.setOrigin(gold.getWidth()/2, gold.getHeight()/2);
				gold.addAction(getAction());
				addActor(gold);
				
			}
		});
		
		groupTouch.addActor(touchActor);
	}
	
	
	
	
	public void init(){
		
		// Counts a started round for achievements; addTreasurePlunderedNum counts only opened
		// chests.
		MyData.achieventData.addTreasureStartTimes(1);
		
		/**底层血条素材*/
		MyImage di = new MyImage(564,220,2,0);
		/**血条素材*/
		MyImage xuetiao = new MyImage(566,250,20,0);
		/**血条素材遮罩*/
		par = new MyImage(567,250,12,0);
		
		/**右侧血条底层素材*/
		MyImage parBackground = new MyImage(565,573,2,0);
		// Shows the remaining time with digits cut from region 557, starting at the initial 20.
		timeGNumSprite = new GNumSprite(MyAssetsTools.getRegion(557), ""+time, ".", 0, 4);
		/**静止图片*/
		MyImage fix = new MyImage(556,30,85,0);
		
		timeGNumSprite.setPosition(fix.getX()+50, fix.getY()+fix.getHeight()/2);
		
		MyImage hintLee = new MyImage(559, 424, 425,4);
		
		
		zhuabx = new SpineActor("baoxiang");
		zhuabx.setPosition(424, 240);
		zhuabx.setAnimation(0, "move", true);
		zhuabx.addStateListener(zhuabxelAdapter);
		
		hand = new SpineActor("hand"){
			@Override
			public void act(float delta) {
				super.act(delta);
			}
		};
		// Starts the route before the hand is added to the stage; the actions simply run once it
		// acts.
		duobaoAction();
		hand.setAnimation(0, "normal", true);
		hand.addStateListener(handAdapter);
		
		// The group adds itself to the UI layer during construction, so creating an instance shows
		// the game immediately.
		GStage.addToLayer(GLayer.ui,this);
		
		addActor(zhuabx);
		addActor(xuetiao);
		addActor(par);
		addActor(parBackground);
		addActor(di);
		addActor(fix);
		addActor(timeGNumSprite);
		addActor(hintLee);
		
		shouGroup = new GGroupEx();
		this.addActor(shouGroup);
		
		groupTouch = new GGroupEx();
		this.addActor(groupTouch);
		// The hand, hint light, overlays and touch actors all share groupTouch, so addStepUI's
		// index 0 places the overlay behind them.
		groupTouch.addActor(hand);
		refershShouGroup();
		initTS();
		// In the tutorial no general touch actor is added; taps only work through the step 2 and
		// step 3 actors.
		if(!isCanTouch){
			wait = new MyImage(571,424,85,4);
			wait.setOrigin(wait.getWidth()/2, wait.getHeight()/2);
			wait.setColor(1, 1, 1, 0.8f);
			wait.addAction(getAction());
			groupTouch.addActor(wait);
		}else{
			addTouch();
		}
	}
	
	private void refershShouGroup(){
		if(shouGroup.getChildren()!=null)
			shouGroup.clearChildren();
		// One icon per remaining catch, 52 px apart from x = 317; five catches sit at 317, 369,
		// 421, 473 and 525.
		for (int i = 0; i < catchTimes; i++) {
			MyImage xs = new MyImage(560, 317+i*52, 425,4);
			shouGroup.addActor(xs);
		}
	}
	
	private void addRewardUI(MyLuck luck){
		MyImage rewardImg = null;
		// Each reward credits a fixed amount: 1000 gold for id 3, 38 diamonds for 9, 2 role
		// fragments for 88.
		switch (luck.getId()) {
		case 3:
			rewardImg = new MyImage(467, 424, 150,4);
			MyData.gameData.addGold(1000);
			GSound.playSound(14);
			MyHit.hint("获得金币X1000", Color.WHITE, 75);	
			break;
		case 9:
			rewardImg = new MyImage(470, 424, 150,4);
			MyData.gameData.addDiamond(38);
			GSound.playSound(14);
			MyHit.hint("获得勾玉X38", Color.WHITE, 75);
			break;
		case 88:
			rewardImg = new MyImage(473, 424, 150,4);
			MyData.gameData.addRoleFrag(2);
			GSound.playSound(14);
			MyHit.hint("获得精魄X2", Color.WHITE, 75);
			break;
		default:

			break;
		}
		rewardImg.setOrigin(rewardImg.getWidth()/2, rewardImg.getHeight()/2);
		// Fits the icon within 55 px; a 110×80 image gets min(0.5, 0.6875) = 0.5.
		float scale = Math.min(55/rewardImg.getWidth(),55f/rewardImg.getHeight());
		MoveToAction moveActon = Actions.moveTo(730, 30,0.3f,Interpolation.pow3Out);
		Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyParticleTools.getGAp(59).create(730, 28, MyRankMap.group_particle1_stop);
				return true;
			}
		});
		ScaleToAction scaleToAction = Actions.scaleTo(scale, scale, 0.3f,Interpolation.sine);
		rewardImg.addAction(Actions.sequence(
				Actions.delay(0.7f),
				Actions.parallel(
					Actions.sequence(
						moveActon,end
					)
					,scaleToAction)));
		// Added to MyRank.rankUI rather than this group, so the flight still plays after
		// duobaojieshu frees the mini game.
		MyRank.rankUI.addActor(rewardImg);
		
	}
	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			return true;
		};
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor buttonActor = event.getTarget();
			// Only named actors, such as the gift's close buttons, are handled; unnamed targets
			// return early.
			if(buttonActor.getName()==null){
				return ;
			}
			if(pointer >1){
				return ;
			}
			// Closing the gift without buying ends the round by giftID, granting the chest reward
			// only for case 0.
			if( buttonActor.getName().equals("giftCancel")||buttonActor.getName().equals("giftX")){
				switch (giftID) {
				case 0:
					GSound.playSound(13);
					duobaojieshu();
					addRewardUI(getReward());
					break;
				case 1:
					duobaojieshu();
					break;
				case 2:
					duobaojieshu();
					break;

				default:
					break;
				}
			}
		
		}
	}
}
