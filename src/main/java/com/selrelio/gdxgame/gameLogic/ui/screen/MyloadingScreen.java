/*
 * In-level loading screen. init lays out one of three background layouts from MyData.bgData, a
 * randomly chosen role spine playing its move loop, a percentage label and a rotating tip label,
 * all in one group on the top layer. Each run call advances the asset manager and a frame-counted
 * progress value. The screen switches to MyRank only when the asset manager reports finished and
 * that value has reached 2. The static tips method builds the tip label and is also used by
 * MyZhongGaoScreen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyPoolImage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 加载资源
 */
public class MyloadingScreen extends GScreen {
	private SpineActor spine_role;
	private Label label_load;
	private Label label_progressNum;

	private Group group;
	private int id;
	private float progressNum = 0;
	
	private int progressNum1 = 1;
	/**
	 * Element type value that marks a background image entry in the switch in init; other types
	 * are skipped.
	 */
	private static final byte BG_IMAGE = 0;	//载入背图
	
	/**
	 * Background ids to choose from; init indexes this array with GTools.getRandom(0, 2).
	 */
	private static int[] bgid = {0, 1, 2};
	

	@Override
	public void init() {
		if (GameSpecial.kbz1) {
			GMain.payInter.showBanner(0);
		}
		
		GMain.payInter.setGDT(0);
		group = new Group();
		int random = GTools.getRandom(0, 2);
		int bgid2 = bgid[random];

		MyData.BGData bgData = MyData.bgData.get(bgid2);
		
		for (int i = 0; i < bgData.bgElement.length; i++) {
			int type = bgData.bgElement[i].type;
			// loopLength is used as the horizontal step between repeated copies of one image.
			int pic_type = bgData.bgElement[i].loopLength;
			int loopNum = bgData.bgElement[i].loopNum;
			float x = bgData.bgElement[i].x;
			float y = bgData.bgElement[i].y;
			String imageName = bgData.bgElement[i].imageName;
			switch (type) {
			case BG_IMAGE:
				// Places loopNum copies, each one loopLength further left than the last: with x
				// 800, step 400 and 3 copies, they sit at 800, 400 and 0.
				for (int j = 0; j < loopNum; j++) {
					MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(imageName + ".png"), x - j * pic_type, y, 0, null, 0);
					group.addActor(image);
				}
				break;
			default:
				break;
			}
		}
		
		initSpine();
		
		// Saves the previous screen id before overwriting the current one; swapping these two
		// lines would set both to MyLoading.
		MyUITools.screenLastID = MyUITools.screenCurrentID;
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyLoading;
		loadAsset();
		GStage.addToLayer(GLayer.top, group);
	}
	
	private void loadAsset() {
	}
	
	@Override
	public void run() {
		GAssetsManager.update();
		if (label_load != null && label_progressNum != null) {
			// progressNum1 grows by 3 per frame and wraps to 1 past the label width; progressNum
			// grows by 0.018 per frame, whatever the real loading state.
			progressNum1 += 3;
			progressNum += 0.018f;
			if (progressNum1 > label_load.getWidth()) {
				progressNum1 = 1;
			}
			// The shown percent is progressNum times 50, so 1.8 after 100 frames displays 90% and
			// 2 displays 100%.
			label_progressNum.setText("加载中" + (int) (progressNum * 100 / 2) + "%");
		}
		// 加载完成，切换到关卡
		if ((GAssetsManager.isFinished()) && (progressNum >= 2)) {
			setScreen(new MyRank());
		}
	}
	
	public void initSpine() {
		// Math.random() is below 1, so id is 0 to 9, and MyUITools.roleSpine needs at least 10
		// entries.
		id = (int) (Math.random() * 10);
		spine_role = new SpineActor(MyUITools.roleSpine[id]);
		spine_role.setPosition(760, 426);
		// Putting the origin at the centre makes setScale(0.8f) shrink the spine around its
		// middle.
		spine_role.setOrigin(spine_role.getWidth() / 2, spine_role.getHeight() / 2);
		spine_role.setScale(0.8f);
		spine_role.setAnimation(0, "move", true);
		
		label_load = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_load.setPosition(424 - label_load.getWidth() / 2, 420);
		
		label_progressNum = new Label("" + progressNum, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_progressNum.setPosition(20, 440);
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(MyGamePlayData.mengBanColor);
		
		group.addActor(spine_role);
		group.addActor(label_load);
		group.addActor(label_progressNum);
		group.addActor(tips());
		
	}
	
	/**
	 * Returns a white label showing one of 14 tips picked at random, right-aligned 10 pixels from
	 * the 848-wide edge at y 440. A forever-repeating action swaps in a new random tip every 4.5
	 * seconds and realigns it by its new min width. Each call builds a new label and a new action.
	 */
	public static Label tips() {
		final String Strings[] = {"升级后的葫芦娃会更加强大！",
				"葫芦兄弟使用金刚神力后可以摧毁碰到的一切敌人！",
				"葫芦金刚自带三段跳，太牛了！",
				"蝴蝶妹妹会“魔力冲刺”，空中滑翔超帅！",
				"把一组金币全部吃完，会有额外得分！",
				"金币升级角色等级可以有效帮助过关哦！",
				"50勾玉抽宠物有可能获得稀有的五星宠物！",
				"争取全部三颗星过关才够碉堡！",
				"蝎子大王拥有一层护盾，实在是太硬了！",
				"金蛇夫人会使用如意魔法哟！",
				"角色复活时会有大量金币可获得哦！",
				"抓住偷宝箱的妖精，会有意外惊喜哟！",
				"看准时机才能成功抢夺宝物。",
		"装备秘宝使自己更加强大吧。",};
		
		final Label sLabel = new Label(Strings[GTools.getRandom(0, Strings.length - 1)], new Label.LabelStyle(MyAssets.font, new Color(1,1,1,1)));
		sLabel.setPosition(848 - sLabel.getMinWidth() - 10, 440);
		sLabel.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.delay(4.5f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				sLabel.setText(Strings[GTools.getRandom(0, Strings.length - 1)]);
				sLabel.setPosition(848 - sLabel.getMinWidth() - 10, 440);
				return true;
			}
		}))));
		return sLabel;
	}
	
	/**
	 * Removes and empties the group and clears every stage layer.
	 */
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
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
	
}
