/*
 * Startup loading screen. init loads two UI atlases and the game data, builds a black full-screen
 * backdrop with an image, a percentage label and a rotating tip, puts them on the top layer, and
 * registers the gift timer service. Each run call advances the asset manager and shows its
 * progress. Once progress reaches 100, run frees the backdrop, fetches the map objects atlas, sets
 * up UI and in-game particles, and switches to MyCoverScreen. The public static gift fields are
 * driven by the giftPop service that updateGift registers on GStage.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.message.MySwitch;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 启动加载界面
 */
public class MyZhongGaoScreen extends GScreen {
	private Label label_load;
	private Label label_progressNum;
	private GClipGroup clip_progress;
	private GGroupEx group_zhonggao;
	/**
	 * Last value read from GAssetsManager.getProgress(), on the 0 to 100 scale that run compares
	 * against.
	 */
	private float progressNum = 0;
	
	/**
	 * Width in pixels of the visible strip of label_load; run resets it to 1 whenever it exceeds
	 * the label's width.
	 */
	private int progressNum1 = 1;
	/**
	 * While true, the giftPop service counts giftTime down, and it sets this back to false when
	 * the countdown ends.
	 */
	public static boolean jifeiSuccess;
	public static float giftTime;// 计费点弹出显示时间
	/**
	 * Value that giftTime is restored to after each countdown.
	 */
	public static float giftTimeDelta;
	
	/**
	 * Set to true by action01 three seconds after init.
	 */
	private boolean canturn;
	/**
	 * Copy of MyZP.loadTime in seconds, taken in init.
	 */
	private float loadTime;
	
	@Override
	public void init() {
		
		// 加载ui图集
		GAssetsManager.loadImageAllAtlas("notice");
		GAssetsManager.loadImageAllAtlas("lucKDraw");
		
		// This must run before the next line, which overwrites MyZP.loadTime; here it still holds
		// milliseconds, so 2000 gives giftTime = giftTimeDelta = 2 + 10 = 12 seconds.
		giftTime = giftTimeDelta = MyZP.loadTime / 1000.0f + 10;
		// Converts MyZP.loadTime from milliseconds to seconds, adds MyZP.loadMinTime, and stores
		// the result in both MyZP.loadTime and loadTime; with 2000 and a minimum of 3, both become
		// 5.
		loadTime = MyZP.loadTime = MyZP.loadTime / 1000.0f + MyZP.loadMinTime;
		// Resets the back-press counter that exitAction checks.
		backNum = 0;

		group_zhonggao = new GGroupEx();
		MyImage image_zhonggao = new MyImage(587, 424, 240, 4, Touchable.disabled);
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(new Color(Color.BLACK));
		
		// After a 3 second delay the simple action sets canturn and returns true, which ends it;
		// it only runs while group_zhonggao is being acted on by the stage.
		final SequenceAction action01 = Actions.sequence(Actions.delay(3), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canturn = true;
				return true;
			}
		}));
		
		label_load = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_load.setPosition(424 - label_load.getWidth() / 2, 420);
		
		label_progressNum = new Label("" + progressNum, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_progressNum.setPosition(20, 440);
		
		clip_progress = new GClipGroup();
		// Starts the clip one pixel wide and 20 pixels taller than label_load, so only a thin
		// strip of the label shows until run changes the width.
		clip_progress.setClip(label_load.getX(), label_load.getY(), 1, label_load.getHeight() + 20);
		clip_progress.addActor(label_load);
		group_zhonggao.addAction(action01);
		group_zhonggao.addActor(sprite);
		group_zhonggao.addActor(image_zhonggao);
		group_zhonggao.addActor(label_progressNum);
		group_zhonggao.addActor(MyloadingScreen.tips());
		GStage.addToLayer(GLayer.top, group_zhonggao);
		
		loadAssets();
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyZhongGao;
		MyUITools.screenLastID = MyUITools.ScreenID.MyZhongGao;
		
		// Registers the giftPop update service; updateGift is static, so it touches only the
		// static gift fields.
		updateGift();
	}
	
	@Override
	public void run() {

		GAssetsManager.update();
		progressNum = GAssetsManager.getProgress();
		// A negative progress is treated as finished, which forces the switch below on this frame.
		if (progressNum < 0) {
			progressNum = 100;
		}
		label_progressNum.setText("加载中" + (int) progressNum + "%");
		
		if (progressNum1 > label_load.getWidth()) {
			progressNum1 = 1;
		}

		// The clip height is fixed at 30 here, unlike the height plus 20 used in init.
		clip_progress.setClip(label_load.getX(), label_load.getY(), progressNum1, 30);
		
		// Counts the shared MyZP.loadTime down by the frame delta, in the seconds unit that init
		// converted it to.
		MyZP.loadTime -= GStage.getDelta();
		// 加载完成，切换到封面界面
		if (progressNum >= 100) {
			// The backdrop group is freed before the next screen is set.
			group_zhonggao.free();
			
			// 获取地图物件图集
			MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
			
			// 加载UI通用特效粒子
			MyParticleTools.initUIparticle();
			// 加载游戏中通用特效粒子
			MyParticleTools.initGAMEparticle();
			
			setScreen(new MyCoverScreen());
		}
	}
	private void loadAssets() {
	
		MyAssets.loadAnimation(PAK_ASSETS.ANIMATION_NAME);
		MyAssets.loadGameData();
		MyAssets.loadGameAssets();
		
		// Tencent builds set the TYLB get flag in the game data to true.
		if (GameSpecial.isTencent) {
			MyData.gameData.setGetTYLB(true);
		}
		
		// Sets the first 30 entries of both the rank and inferno open arrays to 1, so both arrays
		// must hold at least 30 entries. It also sets seven teach flags to true and sets isParent
		// and MySwitch.isYiFen.
		if (GameSpecial.isBANHAO) {// 版号
			GameSpecial.isParent = true;
			for (int i = 0; i < 30; i++) {
				MyData.gameData.getRankOpen()[i] = 1;
				MyData.gameData.getInfernoOpen()[i] = 1;
			}
			MyData.teach.setPlayGame(true);
			MyData.teach.setRoleUp(true);
			MyData.teach.setPlaySecondRank(true);
			MyData.teach.setMainQuest(true);
			MyData.teach.setPet(true);
			MyData.teach.setXunbao(true);
			MyData.teach.setShop(true);
			MySwitch.isYiFen = 1;
		}
	}
	
	@Override
	public void exitAction(boolean isYes) {
		// Only counts confirmed back presses: the first yes raises backNum to 1, a no is ignored,
		// and later yes presses return with no further action.
		if (backNum < 1 || !isYes) {
			if (isYes) {
				backNum++;
			}
			return;
		}
	}
	/**
	 * Removes and empties the backdrop group, clears every stage layer, and then calls
	 * GameSpecial.initCloudNew.
	 */
	public void dispose() {
		group_zhonggao.remove();
		group_zhonggao.clear();
		GStage.clearAllLayers();
		
		GameSpecial.initCloudNew();
	}
	
	/**
	 * Registers a service under the key giftPop. While jifeiSuccess is true, it subtracts each
	 * frame's delta from giftTime; at zero or below it clears jifeiSuccess and reloads giftTime
	 * from giftTimeDelta, so with 12 seconds the flag stays set for about 12 seconds. It returns
	 * false on every call.
	 */
	private static void updateGift() {
		GStage.registerUpdateService("giftPop", new GStage.GUpdateService() {
			public boolean update(float delta) {
				if (jifeiSuccess) {
					giftTime -= delta;
					if (giftTime <= 0) {
						jifeiSuccess = false;
						giftTime = giftTimeDelta;
					}
				}
				return false;
			}
		});
	}
}
