/*
 * Builds the result screen shown after an inferno run and handles its buttons. init stacks a
 * background, a score panel with earned stars, the continue and upgrade buttons, and, when fewer
 * than three stars were earned, a paid pass overlay; it then saves achievement progress. One
 * listener on the root group dispatches every click by the target actor's name. Buying the pass
 * updates the saved rank data, raises isRankOver and ispassShow, and calls initPanel again, so the
 * panel is rebuilt with an extra star and a reward. The reward chosen in initGift is only granted
 * when the player leaves through continue or upgrade.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
import static com.selrelio.gdxgame.core.assets.MyAssetsTools.getRegion;
import static com.selrelio.gdxgame.core.tools.MyUItools.setALLRun;
import static com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData.AchievementType.RunLength;
import static com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData.AchievementType.SingleScore;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.Random;

public class MyInfernoSettlementScreen extends GScreen implements MyScreen {
	/**
	 * group is the root added to the map layer; group_panel is kept so initPanel can rebuild it in
	 * place; group_pass is the optional purchase overlay.
	 */
	private Group group, group_panel, group_pass;
	/**
	 * Stays null unless initGift ran, which is how the leave handlers know whether to grant a
	 * reward.
	 */
	private MyReward.reward rewardType;
	/**
	 * diamondNum and nextLev are set by initPassPanel and read again when the purchase is
	 * confirmed.
	 */
	private int starNum, diamondNum, nextLev, rewardNum;
	private GEffectGroup effect, effect1;
	/**
	 * Becomes true after a successful purchase and adds one star on the next panel rebuild.
	 */
	private boolean ispassShow;

	@Override
	public void init() {
		// backNum counts back presses for exitAction and starts at zero for each screen.
		backNum = 0;
		effect = new GEffectGroup();
		effect1 = new GEffectGroup();
		group = new Group();
		initBackGround();
		initPanel();
		initButton();
		// effect1 is added after the buttons so its star and button particles draw above them.
		group.addActor(effect1);
		// The pass overlay is built after initPanel because it depends on the starNum that
		// initPanel computes.
		initPassPanel();
		GStage.addToLayer(GLayer.map, group);

		// The run length and score are saved as achievement progress, and that achievement data is
		// written to record slot 1.
		MyData.achieventData.saveAchievementData(RunLength, MyGamePlayData.distance);
		MyData.achieventData.saveAchievementData(SingleScore, MySettlementData.getScore());
		GRecord.writeRecord(1, MyData.achieventData);
	}

	// 初始化背景
	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(559, 0, 0, 0, disabled);
		group.addActor(image_background);
	}

	// 初始化面板
	private void initPanel() {
		// When the panel is rebuilt after a purchase, the old panel is detached and emptied and
		// then filled again, instead of adding a second panel.
		if (group_panel != null) {
			group_panel.remove();
			group_panel.clear();
		} else
			group_panel = new Group();
		// A finished rank uses region 503 for the panel background and an unfinished one uses 514.
		MyImage image_panelBackground = new MyImage(getRegion(MyGamePlayData.isRankOver ? 503 : 514), 424, 190, 4);// 面板底
		MyImage image_title1 = new MyImage(getRegion(487), 413, 190, 4);
		GNumSprite num_score = new GNumSprite(getRegion(401), MySettlementData.getScore(), "", -2, 0);// 分数
		num_score.setPosition(344, 185);
		GNumSprite num_gold = new GNumSprite(getRegion(401), MySettlementData.getGold(), "", -2, 0);// 金币
		num_gold.setPosition(549, 185);
		MyImage image_line = new MyImage(getRegion(491), 436, 210, 4);// 星星底
		if (MyGamePlayData.isRankOver) {
			MyParticleTools.getUIp(54).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
			// This action returns false, so it never finishes and spawns a particle at a random
			// point in 30..818 by 30..450 on every tenth frame.
			group_panel.addAction(new GSimpleAction() {
				private int i;

				public boolean act(float delta) {
					i++;
					if (i % 10 == 0) {
						MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450),
								effect);
					}
					return false;
				}
			});
		}

		group_panel.addActor(effect);
		group_panel.addActor(image_panelBackground);
		if (MyGamePlayData.isRankOver) {
			// A finished rank shows a reward slot; otherwise region 499 fills the same spot at
			// 424,265.
			initGift();// 初始化礼包
		} else {
			MyImage image = new MyImage(getRegion(499), 424, 265, 4);
			group_panel.addActor(image);
		}
		group_panel.addActor(image_title1);
		group_panel.addActor(num_score);
		group_panel.addActor(num_gold);
		group_panel.addActor(image_line);

		// 初始化星星
		starNum = MyGamePlayData.finishNum;
		// Example: finishNum 1 with a bought pass gives starNum 2, so the left and middle stars
		// are drawn.
		if (ispassShow)
			starNum += 1;
		for (int i = 0; i < starNum; i++) {
			// Only indices 0 to 2 draw a star, so any starNum above 3 still shows three.
			switch (i) {
			case 0:
				MyImage image_starLeft = new MyImage(getRegion(511), 320, 136, 4);// 左星
				MyParticleTools.getUIp(25).create(image_starLeft.getX(), image_starLeft.getY(), effect1);
				group_panel.addActor(image_starLeft);

				break;
			case 1:
				MyImage image_starMiddle = new MyImage(getRegion(512), 415, 138, 4);// 中间
				MyParticleTools.getUIp(25).create(image_starMiddle.getX(), image_starMiddle.getY(), effect1);
				group_panel.addActor(image_starMiddle);

				break;
			case 2:
				MyImage image_starRight = new MyImage(getRegion(513), 505, 140, 4);// 右星
				MyParticleTools.getUIp(25).create(image_starRight.getX(), image_starRight.getY(), effect1);
				group_panel.addActor(image_starRight);

				break;
			default:
				break;
			}

		}
		// The saved star count only rises. infernoRankID is used minus one as the array index, so
		// rank IDs start at 1.
		if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum) {
			MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum;
		}
		// Index 1 places the panel just above the background at index 0 and below the buttons and
		// the overlay.
		group.addActorAt(1, group_panel);
	}

	// 设置大小
	private float getScaleNum(int luckType) {
		float scaleNum = 1;
		// 银
		if (luckType >= 0 && luckType <= 1)
			scaleNum = 0.7f;
		// 金
		if (luckType >= 2 && luckType <= 5)
			scaleNum = 0.8f;
		// 铜
		if (luckType >= 10 && luckType <= 39)
			scaleNum = 0.7f;
		// 金币
		if (luckType == 150)
			scaleNum = 0.6f;

		return scaleNum;

	}

	// 通关
	private void initPassPanel() {
		// The overlay appears only while some stars are missing and no pass has been bought on
		// this screen.
		if (starNum < 3 && !ispassShow) {
			group_pass = new Group();
			group_pass.setName("groupPass");// 设置名字
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			group_pass.addActor(mengban);

			MyImage image_scroll = new MyImage(getRegion(495), 424, 240, 4);
			group_pass.addActor(image_scroll);
			// 购买
			MyImgButton button_buy = new MyImgButton(getRegion(88), 300, 280, "settlePass", 4);
			// 取消
			MyImgButton button_cancel = new MyImgButton(getRegion(87), 550, 280, "settleCanel", 4);
			group_pass.addActor(button_buy);
			group_pass.addActor(button_cancel);

			// 等级与对应钻石

			switch (starNum) {
			case 0:
				diamondNum = 88;
				nextLev = 496;
				break;
			case 1:
				diamondNum = 188;
				nextLev = 497;
				break;
			case 2:
				diamondNum = 288;
				nextLev = 498;
				break;
			default:
				break;
			}
			GNumSprite num_dimond = new GNumSprite(getRegion(406), diamondNum, "x", -4, 4);
			num_dimond.setOrigin(4);
			num_dimond.setScale(0.8f);
			num_dimond.setPosition(386, 185);
			group_pass.addActor(num_dimond);// 钻石数量

			// 下一等级
			MyImage image_lev = new MyImage(getRegion(nextLev), 464, 188, 4);
			group_pass.addActor(image_lev);
			// The same price is drawn a second time next to the buy button at 290,277.
			GNumSprite num_diamond1 = new GNumSprite(getRegion(406), diamondNum, "x", -4, 4);
			num_diamond1.setOrigin(4);
			num_diamond1.setScale(0.8f);
			num_diamond1.setPosition(290, 277);
			group_pass.addActor(num_diamond1);
			group.addActor(group_pass);
		}
	}

	// 初始化礼包
	private void initGift() {
		MyData.InfernoTask infernoTask = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
		// nextInt(2) yields 0 or 1, so the reward comes from one of the task's two options with
		// even odds.
		int dropID = new Random().nextInt(2);
		switch (dropID) {
		case 0:// 随机道具一
			rewardType = infernoTask.getRewardType1();
			rewardNum = infernoTask.getRewardNum1();
			break;
		case 1:// 随机道具2
			rewardType = infernoTask.getRewardType2();
			rewardNum = infernoTask.getRewardNum2();
			break;
		default:
			break;
		}
		MyImage image_frame = new MyImage(getRegion(522), 424, 270, 4);// 道具框
		MyImage image = new MyImage(getRegion(rewardType.getImageName() + ".png"), 424, 265, 4);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(getScaleNum(rewardType.getID()));// 设置大小
		// The count text is prefixed with "x", for example "x3" when rewardNum is 3.
		GNumSprite num_magic = new GNumSprite(getRegion(406), "x" + rewardNum, "x", -4, 4);
		num_magic.setPosition(424, 305);
		group_panel.addActor(image_frame);
		group_panel.addActor(image);
		group_panel.addActor(num_magic);

	}

	// 初始化按钮
	private void initButton() {

		Group group_button = new Group();

		setALLRun();
		// 继续
		MyImgButton button_continue = new MyImgButton(getRegion(57), 270, 405, "continue", 4);

		group_button.addActor(button_continue);
		// 强化
		MyImgButton button_stronger = new MyImgButton(getRegion(56), 580, 405, "stronger", 4);
		MyParticleTools.getUIp(53).create(button_stronger.getX(), button_stronger.getY(), effect1);
		group_button.addActor(button_stronger);

		// The single listener on group receives clicks from all child buttons and overlay buttons
		// through event bubbling.
		group.addListener(new MyInputListener());
		group.addActor(group_button);

	}

	// 输入监听
	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 claims the touch, and in libGDX touchUp is delivered only for touches
			// whose touchDown returned true.
			if (pointer == 0)
				return true;
			else
				return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();// 获取目标(哪个按钮)
			String index = tempActor.getName();// 获取名字
			// Actors without a name, such as panel images, are ignored.
			if (index != null && pointer <= 1) {
				System.out.println(index);
				if (index.equals("continue")) {
					GSound.playSound(63);
					// rewardType is set only when initGift ran, so an unfinished rank without a
					// bought pass grants nothing.
					if (rewardType != null)
						MyReward.addReward(rewardType, rewardNum);
					MyGameOver.gameOverRecord();
					setScreen(new MyInfernoMapScreen());
				} else if (index.equals("stronger")) {
					GSound.playSound(63);
					if (rewardType != null)
						MyReward.addReward(rewardType, rewardNum);
					MyGameOver.gameOverRecord();
					setScreen(new MyRoleScreen());

				} else if (index.equals("settlePass")) {
					// If the balance is too low, a hint is shown and the overlay closes, with
					// nothing deducted.
					if (MyData.gameData.getDiamond() >= diamondNum) {
						MyData.gameData.addDiamonds(-diamondNum);
						GSound.playSound(66);
						MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID - 1] = 1;// 设置解锁
						// Stores starNum + 1 only if that is higher; example: 1 star bought up
						// saves 2.
						if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum + 1) {
							MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum + 1;// 保存星级

						}
						// gameData is written to record slot 0 before the panel rebuild.
						GRecord.writeRecord(0, MyData.gameData);
						group_pass.remove();
						group_pass.clear();
						// Setting isRankOver makes the rebuilt panel use the finished background
						// and show a reward, and it also counts for the daily tally in dispose.
						MyGamePlayData.isRankOver = true;// 设置专门显示礼包
						ispassShow = true;
						initPanel();
					} else {
						MyHit.hint("勾玉不足", Color.WHITE, 25);
						group_pass.remove();
						group_pass.clear();
					}
				} else if (index.equals("settleCanel")) {
					GSound.playSound(64);
					group_pass.remove();
					group_pass.clear();
				}
				// Trims the screen history to end at the MyInferno entry. If indexOf returns -1,
				// the loop removes every entry.
				int test = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyInferno);
				for (int i = MyUITools.list_screen.size() - 1; i > test; i--) {
					MyUITools.list_screen.remove(i);
				}

			}

		}

	}

	// 执行
	@Override
	public void run() {

	}

	// 处理资源
	@Override
	public void dispose() {
		// Runs of finished ranks, including passes bought here, add one to the daily inferno
		// count.
		if (MyGamePlayData.isRankOver)
			MyData.dailyData.addInfernoNum(1);
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	// 初始化弹窗
	@Override
	public void initDialog() {

	}

	// 初始化菜单条
	@Override
	public void initMenuBar() {

	}

	// 返回退出
	@Override
	public void exitAction(boolean isBack) {
		// backNum goes up to at most 1 on a back press, and nothing else happens here.
		if (backNum < 1 && isBack) {
			backNum += 1;
		}

	}
}
