/*
 * Builds the end-of-level settlement screen: a background, a result panel with score, gold and
 * three task rows, and a row of navigation buttons. init also saves achievements and the level's
 * best star count. Each passed task adds one star through addTask, and stars exist only when the
 * level was finished. When auto-pop is on, a delayed action opens a chain of reward popups, one
 * per star, each drawing a random reward through MyLuck; claiming one decrements giftNum and opens
 * the next. The inner MyInputListener routes touches by the touched actor's name to the next
 * screen, and dispose restores the background music.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MySettlementScreen extends GScreen implements MyScreen {

	private Group group;
	private Group group_gift;
	private Group group_button;
	private Group group_panel;
	private Group group_icon;

	/**
	 * Incremented once per passed task in addTask and forced to 0 by taskFinish when the level was
	 * not finished, so it ranges 0 to 3.
	 */
	private int starNum;//星星的个数

	private GEffectGroup effect;
	private GEffectGroup effect1;

	/**
	 * Set by initButton to the highest-indexed unpurchased role among 0..4; reset to -1 here in
	 * init and after each navigation.
	 */
	public static int buyRoleID = -1;//礼包要购买的角色ID
	public static boolean isLuckGiftSuccess;

	@Override
	public void init() {
		GMain.payInter.setGDT(1);
		GSound.initMusic("win.mp3");
		GSound.playMusic(false);
		if (!MyData.gameData.isMusic())
			GSound.pauseMusic();
		// Restarts the back-press count that exitAction raises.
		backNum = 0;
		buyRoleID = -1;//默认不购买角色
		effect = new GEffectGroup();
		effect1 = new GEffectGroup();
		group = new Group();
		group_gift = new Group();

		// initPanel must run before giftNum is read further down, because starNum is only computed
		// inside it through taskFinish.
		initBackGround();
		initPanel();
		initButton();

		// effect1 holds the particle that initButton spawns on the stronger button; effect is
		// added to the layer before group, so its particles draw beneath the panel.
		group.addActor(effect1);
		GStage.addToLayer(GLayer.map, effect);
		GStage.addToLayer(GLayer.map, group);
		// Button touches bubble up to this one listener, which chooses the action from the target
		// actor's name.
		group.addListener(new MyInputListener());

		// Run distance and this run's score go to the achievement data, which is then written to
		// record slot 1.
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, MySettlementData.getScore());
		GRecord.writeRecord(1, MyData.achieventData);

		if (!MyData.teach.isPlayGame()) {
			MyData.teach.teach(435, 400);
		}
		// One popup per star, e.g. 3 stars give three popups drawing from luckDrop0, then
		// luckDrop1, then luckDrop2; in ad mode only the last popup is shown and it carries the
		// watch-ad buttons.
		giftNum = starNum;
		if (GameSpecial.autoPop) {
			if (MyUITools.isNoAandBestirAd()) {
				giftNum = 1;
			}
			// Added last, this full-screen actor sits above the buttons and takes touches for the
			// 2 second delay; its name is null, so the shared listener ignores them.
			final Actor test = new Actor();//执行2秒后弹出礼包
			test.setBounds(0, 0, 848, 480);
			group.addActor(test);
			// Returning true from act ends the action after its single call, so the popup opens
			// once.
			group.addAction(Actions.sequence(Actions.delay(2f), new GSimpleAction() {

				@Override
				public boolean act(float delta) {
					initGift();
					test.remove();
					test.clear();
					return true;
				}
			}));

		}
		if(GMain.payInter.getAB()==3) {	
			GMain.payInter.showBanner(1);
		}
	}

	/**
	 * Maps a luck id range to a scale factor; ids outside 0..91 keep 1.
	 */
	private float getScaleNum(int luckType) {
		float scaleNum = 1;
		if (luckType >= 0 && luckType <= 9)//药丸
			scaleNum = 0.7f;
		if (luckType >= 10 && luckType <= 21)//水晶
			scaleNum = 0.8f;
		if (luckType >= 22 && luckType <= 51)//初级结晶
			scaleNum = 0.7f;
		if (luckType >= 52 && luckType <= 87)//中、高级结晶
			scaleNum = 0.5f;
		if (luckType >= 88 && luckType <= 91)//魔力
			scaleNum = 0.6f;
		return scaleNum;
	}

	private int giftNum;
	/**
	 * Reward shown in the current popup, filled in by initIcon and granted by the claim handlers.
	 */
	private MyReward.reward type;
	private int num;
	private String info;

	/**
	 * The group_button field is reused across popups; remove and clear detach it from the previous
	 * popup and drop its old buttons before the new claim button is added.
	 */
	private void initButton1() {
		if (group_button == null) {
			group_button = new Group();
		} else {
			group_button.remove();
			group_button.clear();
		}

		MyImgButton button_getGift = new MyImgButton(MyAssetsTools.getRegion(85), 424, 400, "getGift",
				4);
		// Starts transparent and fades to full alpha over 0.3 s.
		button_getGift.setColor(1, 1, 1, 0);
		button_getGift.addListener(new MyInputListener() {

			// Overrides the shared routing, so the name "getGift" never reaches the screen switch.
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				giftNum--;
				group_gift.remove();
				group_gift.clear();
				// Clears the particles already in effect; the panel's sparkle action keeps adding
				// new ones afterwards.
				effect.clearChildren();
				MyReward.addReward(type, num);
				MyHit.hint("获得" + info + "X" + num, Color.WHITE, 25);
				// If giftNum hits 0 while jifeiSuccess is true, the else branch runs, and initGift
				// then draws nothing because of its giftNum > 0 guard.
				if (giftNum == 0 && !MyZhongGaoScreen.jifeiSuccess) {//礼包领完且未计费成功时弹出礼包
					if(!MyUITools.isNoAandAD()&&GameSpecial.autoPop) {
						GameSpecial.isCZorHH=2;
						GameSpecial.isShowNewLB=true;
						GStage.addToLayer(GLayer.most, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				} else {
					initGift();
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Accepts any pointer, unlike the base listener, which accepts only pointer 0.
				return true;
			}
		});
		group_button.addActor(button_getGift);
		button_getGift.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
		group_gift.addActor(group_button);
	}

	private void initIcon() {
		if (group_icon == null) {
			group_icon = new Group();
		} else {
			group_icon.remove();
			group_icon.clear();
		}
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(522), 424, 156, 4);
		int[] luckDrop0 = { 0, 1, 2, 3 };//药丸、水晶
		int[] luckDrop1 = { 11, 14, 17, 20 };//中级结晶
		int[] luckDrop2 = { 7, 88, 89, 90, 91 };//魔力奖励
		int[] luckOne = null;
		// giftNum picks the drop table: 3 uses luckDrop0, 2 uses luckDrop1 and 1 uses luckDrop2.
		// Any other value leaves luckOne null.
		switch (giftNum) {
		case 3:
			luckOne = luckDrop0;
			break;
		case 2:
			luckOne = luckDrop1;
			break;
		case 1:
			luckOne = luckDrop2;
			break;
		}

		MyLuck luck = MyLuck.getLuck(luckOne);
		MyImage image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage() + ".png"),
				424 + getOffx1(luck.getId()), 145, 4);
		GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(406), "x" + luck.getNum(), "x", -4, 4);
		num_magic.setPosition(424, 193);

		// A centered origin keeps the icon centered on its spot while scaled.
		image_icon.setOrigin(image_icon.getWidth() / 2, image_icon.getHeight() / 2);
		// Fits the longer side to 75 px, e.g. a 150×100 image gets min(0.5, 0.75) = 0.5 and shows
		// as 75×50.
		image_icon.setScale((float) Math.min(75 / image_icon.getWidth(), 75 / image_icon.getHeight()));
		group_icon.addActor(image_frame);
		group_icon.addActor(image_icon);
		group_icon.addActor(num_magic);

		// Cached so the claim buttons grant exactly what this popup displayed.
		type = luck.getType();
		num = luck.getNum();
		info = luck.getInfo();

		group_gift.addActor(group_icon);
	}

	private void initGift() {

		if (giftNum > 0) {
			// A dim rectangle far larger than the 848×480 view, set behind the popup.
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, -568.16f, -321.6f, (848 * 3.34f), (480 * 3.34f));
			mengban.setColor(MyGamePlayData.mengBanColor);
			group_gift.addActor(mengban);
			MyImage image_base = new MyImage(MyAssetsTools.getRegion(448), 424, 212, 4);
			MyImage image_title = new MyImage(MyAssetsTools.getRegion(316), 424, 70, 4);
			SpineActor xa = new SpineActor(MyUITools.roleInset[3]);
			xa.setPosition(660, 264);
			xa.setAnimation(0, "animation", true);

			group_gift.addActor(image_base);
			group_gift.addActor(image_title);
			group_gift.addActor(xa);

			// The origin is the view center, so the scale from 0.3 to 1 with swingOut over 0.3 s
			// grows the popup from the middle.
			group_gift.setOrigin(424, 240);
			// initIcon runs before initButton1 so type, num and info are set before any claim
			// button exists; it also keeps the button drawn above the icon.
			initIcon();
			initButton1();
			GStage.addToLayer(GLayer.most, group_gift);
			group_gift.setScale(0.3f);
			group_gift.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
			// Only the final popup, and only in ad mode, gets the watch-ad and skip buttons.
			if (giftNum == 1 && MyUITools.isNoAandBestirAd()) {
				addButtonk();
			}
		}
	}	
	
	/**
	 * Adds a watch-ad button that grants double the reward on success, e.g. num 5 gives 10, and a
	 * skip button that grants the plain amount. A failed ad leaves the popup open, and a cancelled
	 * one shows a hint.
	 */
	public void addButtonk() {		
		MyImage tan = new MyImage(MyAssetsTools.getRegion(290), 555, 336, 4);
		MyImgButton button_getGift = new MyImgButton(MyAssetsTools.getRegion(297), 620, 400, "kan", 4);
		MyImgButton tiaoguo = new MyImgButton(MyAssetsTools.getRegion(302), 620, 446, "tiaoguo", 4);
		tiaoguo.addListener(new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Here giftNum is 1, so it drops to 0 and no further popup is opened.
				giftNum--;
				group_gift.remove();
				group_gift.clear();
				MyReward.addReward(type, num);
				MyHit.hint("获得" + info + "X" + num, Color.WHITE, 25);
			}

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               
                return true;
            }
        });
		
		button_getGift.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyUITools.showViodelAd(new ShowAdCallBack() {

					@Override
					public void success() {
						FreeGift.freeAdCancel();
						giftNum--;
						group_gift.remove();
						group_gift.clear();
						effect.clearChildren();
						MyReward.addReward(type, num*2);
						MyHit.hint("获得" + info + "X" + num*2, Color.WHITE, 25);
					}

					@Override
					public void fail() {
					}

					@Override
					public void cancel() {
						FreeGift.hintADCancel();
					}

				}, 0);
			}

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike the other gift buttons, this one plays the click sound on press.
                GSound.playSound(63);
                return true;
            }
        });

		group_button.addActor(button_getGift);
		// The skip button is only offered when priceBlur is 0.
		if (GameSpecial.priceBlur == 0)
			group_button.addActor(tiaoguo);
	}

	@Override
	public void initBackGround() {
		// Drawn on the bottom layer so every other layer sits above it.
		MyImage image_background = new MyImage(559, 0, 0, 0, Touchable.disabled);
		GStage.addToLayer(GLayer.bottom, image_background);
	}

	private void initPanel() {
		group_panel = new Group();
		// A finished level uses a different panel image and shifts every row 40 px up instead of
		// 30, e.g. the title sits at y 210 rather than 220.
		MyImage image_panelBackground = new MyImage(

				MyAssetsTools.getRegion(MyGamePlayData.isRankOver ? 503 : 514),

				424, 210, 4);
		// Each finished level adds one to the daily normal-run count.
		if (MyGamePlayData.isRankOver)
			MyData.dailyData.addNormalNum(1);
		MyImage image_title1 = new MyImage(MyAssetsTools.getRegion(487), 382,
				250 - (MyGamePlayData.isRankOver ? 40 : 30), 4);

		GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(401), MySettlementData.getScore(), "", -2, 0);
		num_score.setPosition(308, 241 - (MyGamePlayData.isRankOver ? 40 : 30));

		GNumSprite num_gold = new GNumSprite(MyAssetsTools.getRegion(401), MySettlementData.getGold(), "", -2, 0);
		num_gold.setPosition(512, 241 - (MyGamePlayData.isRankOver ? 40 : 30));

		MyImage image_line = new MyImage(MyAssetsTools.getRegion(491), 436,
				270 - (MyGamePlayData.isRankOver ? 40 : 30), 4);

		// For a finished level, particle 54 plays on the panel, and this action spawns particle 0
		// at a random point 30 px inside the view edges on every tenth call. Because act returns
		// false, it runs as long as the panel exists.
		if (MyGamePlayData.isRankOver) {
			MyParticleTools.getUIp(54).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
			group_panel.addAction(new GSimpleAction() {
				private int index;

				@Override
				public boolean act(float delta) {
					index++;
					if (index % 10 == 0)
						MyParticleTools.getUIp(0).create(GTools.getRandom(30, 848 - 30), GTools.getRandom(30, 480 - 30),
								effect);
					return false;
				}

			});
		}

		group_panel.addActor(image_panelBackground);
		group_panel.addActor(image_title1);
		group_panel.addActor(num_score);
		group_panel.addActor(num_gold);
		group_panel.addActor(image_line);

		// Must come before the star loop, since each passed task row raises starNum.
		taskFinish();

		// Stars are drawn by position, e.g. starNum 2 shows the left and middle stars; the delayed
		// actions return true at once and do nothing else.
		for (int i = 0; i < starNum; i++) {
			switch (i) {
			case 0:
				MyImage image_starLeft = new MyImage(MyAssetsTools.getRegion(511), 327, 156, 4);
				group_panel.addActor(image_starLeft);
				break;
			case 1:
				MyImage image_starMiddle = new MyImage(MyAssetsTools.getRegion(512), 420, 159, 4);
				group_panel.addActor(image_starMiddle);
				group_panel.addAction(Actions.sequence(Actions.delay(0.5f),
						new GSimpleAction() {

							@Override
							public boolean act(float delta) {
								return true;
							}

						}));
				break;
			case 2:
				MyImage image_starRight = new MyImage(MyAssetsTools.getRegion(513), 516, 160, 4);
				group_panel.addActor(image_starRight);
				group_panel.addAction(Actions.sequence(Actions.delay(1f),
						new GSimpleAction() {

							@Override
							public boolean act(float delta) {
								return true;
							}

						}));
				break;
			}
		}

		group.addActor(group_panel);
	}

	/**
	 * Adds the three task rows, then stores the star count. The distance goal is length − 10, and
	 * the score goal adds 12 points per goal meter, e.g. length 510 and score 1000 give 500 m and
	 * 1000 + 500×12 = 7000 points.
	 */
	private void taskFinish() {
		System.out.println(MyGamePlayData.generalModeRankID + "=================");
		addTask(0, "到达终点", "米", MyRank.generalModeTask.getLength() -10, MySettlementData.isGourdLegendTask1finish());
		addTask(1, "分数达到", "分", MyRank.generalModeTask.getScore() + (MyRank.generalModeTask.getLength() - 10) * 12,
				MySettlementData.isGourdLegendTask2finish());
		addTask(2, MyRank.generalModeTask.getType().getInfo(),
				MyRank.generalModeTask.getType().getCompany(), MyRank.generalModeTask.getTarget(),
				MySettlementData.isGourdLegendTask3finish());
		// An unfinished level earns no stars, even when its tasks passed.
		if (!MyGamePlayData.isRankOver)
			starNum = 0;
		// Rank ids are 1-based, so the star array is indexed by id − 1; a lower or equal count is
		// neither stored nor written.
		if (MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] < starNum) {//只保存最高纪录
			MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] = starNum;
			GRecord.writeRecord(0, MyData.gameData);
		}
	}

	/**
	 * Row y is id×30 plus a base minus the 40/30 shift, e.g. row 2 of a finished level puts its
	 * icon at 60 + 290 − 40 = 310. The number follows the label's width and the unit follows the
	 * number's image width.
	 */
	private void addTask(int id, String name1, String name2, int num, boolean ispass) {
		MyImage image_goal = new MyImage(MyAssetsTools.getRegion(488), 310, id * 30 + 290 - (MyGamePlayData.isRankOver ? 40 : 30),
				4);
		Label label_goal = new Label(name1, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_goal.setFontScale(0.8f);
		label_goal.setPosition(330, id * 30 + 280 - (MyGamePlayData.isRankOver ? 40 : 30));

		GNumSprite num_goal = new GNumSprite(MyAssetsTools.getRegion(410), num, "", -2, 0);
		num_goal.setPosition(label_goal.getX() + label_goal.getWidth() - 5, id * 30 + 282 - (MyGamePlayData.isRankOver ? 40 : 30));

		Label labe2 = new Label(name2, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));

		labe2.setFontScale(0.8f);
		labe2.setPosition(num_goal.getX() + num_goal.getNumImageWidth() + 5, id * 30 + 280 - (MyGamePlayData.isRankOver ? 40 : 30));

		MyImage image_pass = new MyImage(MyAssetsTools.getRegion(ispass ? 510 : 509), 515,
				id * 30 + 290 - (MyGamePlayData.isRankOver ? 40 : 30), 4);
		group_panel.addActor(image_goal);
		group_panel.addActor(label_goal);
		// A target of 1 or less is shown without its number.
		if (num > 1)
			group_panel.addActor(num_goal);
		group_panel.addActor(labe2);
		group_panel.addActor(image_pass);

		if (ispass)
			starNum++;
	}

	private void initButton() {
		// A local Group, separate from the popup's group_button field.
		Group group_button = new Group();
		boolean isBuyRole = false;
		MyUItools.setALLRun();//角色SPINE 动画
		// Scans roles from 4 down to 0 and shows only the first unpurchased one found, with a
		// stage, six heart frames, two filled hearts, its animation and a "1/max" level; the break
		// stops after that role.
		for (int i = 4; i >= 0; i--) {
			if (MyData.gameData.getRolePurchased()[i] == false) {
				MyImage image_stage = new MyImage(MyAssetsTools.getRegion(493), 200, 295, 4);
				group_button.addActor(image_stage);
				for (int j = 0; j < 6; j++) {
					MyImage image_heartFrame = new MyImage(MyAssetsTools.getRegion(163), j * 38 + 125, 383, 4);
					group_button.addActor(image_heartFrame);
				}
				for (int j = 0; j < 2; j++) {
					MyImage image_heart = new MyImage(MyAssetsTools.getRegion(164), j * 38 + 125, 383, 4);
					group_button.addActor(image_heart);
				}
				SpineActor spine_role = new SpineActor(MyUITools.roleInset[i]);
				spine_role.setAnimation(0, "animation", true);
				spine_role.setPosition(170, 230);
				spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
				group_button.addActor(spine_role);
				GNumSprite num_level = new GNumSprite(MyAssetsTools.getRegion(405),"1/"+MyCharacter.roleData.get(i).getLevelMax(), "/",
						-2, 0);
				num_level.setPosition(200, 350);
				group_button.addActor(num_level);
				isBuyRole = false;
				MySettlementScreen.buyRoleID = i;//礼包购买角色ID
				break;
			}
		}

		// The x positions depend on isBuyRole, and the button names here are the keys
		// MyInputListener routes on.
		MyImgButton button_continue = new MyImgButton(MyAssetsTools.getRegion(57), isBuyRole ? 430 : 200, 400,
				"continue", 4);
		group_button.addActor(button_continue);

		if (!isBuyRole) {
			MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(56), 430, 400, "stronger", 4);
			MyParticleTools.getUIp(53).create(button_stronger.getX(), button_stronger.getY(), effect1);
			group_button.addActor(button_stronger);
		}

		else {
			MyImgButton button_buyRole = new MyImgButton(MyAssetsTools.getRegion(84), 200, 400, "buyRole", 4);
			group_button.addActor(button_buyRole);
		}
		MyImgButton button_restart = new MyImgButton(MyAssetsTools.getRegion(58), 650, 400, "restart", 4);
		group_button.addActor(button_restart);
		group.addActor(group_button);
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		// The first finished level marks the play tutorial as done; both tutorial flags are
		// written to record slot 3.
		if (!MyData.teach.isPlayGame()) {
			if (MyGamePlayData.isRankOver) {
				MyData.teach.setPlayGame(true);
				GRecord.writeRecord(3, MyData.teach);
			}
		}
		if (MyData.teach.isRoleUp())
			if (!MyData.teach.isPlaySecondRank()) {
				MyData.teach.setPlaySecondRank(true);
				GRecord.writeRecord(3, MyData.teach);
			}
		// Clears every layer, the banner shown in init included, and switches music back to
		// looping bg.ogg.
		GStage.clearAllLayers();
		MyGameOver.gameOverRecord();
		GSound.initMusic("bg.ogg");
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic())
			GSound.pauseMusic();
		GMain.payInter.clearBanner();
	}

	/**
	 * Horizontal nudge for the gift icon by luck id range, e.g. id 60 gives +5 and id 15 gives −1;
	 * ids outside 0..91 give 0.
	 */
	private float getOffx1(int luckType) {
		float offx = 0;
		if (luckType >= 0 && luckType <= 9)//药丸
			offx = 0;
		if (luckType >= 10 && luckType <= 21)//水晶
			offx = -1;
		if (luckType >= 22 && luckType <= 51)//初级结晶
			offx = -5;
		if (luckType >= 52 && luckType <= 87)//中、高级结晶
			offx = 5;
		if (luckType >= 88 && luckType <= 91)//魔力
			offx = 0;
		return offx;
	}

	private float getOffx(int id) {
		float offx = 0;
		switch (id) {
		case 0:
			offx = 0;
			break;
		case 1:
			offx = -30;
			break;
		case 2:
			offx = 0;
			break;
		case 3:
			offx = 0;
			break;
		case 4:
			offx = 0;
			break;
		}
		return offx;
	}

	private float getOffy(int id) {
		float offy = 0;
		switch (id) {
		case 0:
			offy = 0;
			break;
		case 1:
			offy = -20;
			break;
		case 2:
			offy = 0;
			break;
		case 3:
			offy = 0;
			break;
		case 4:
			offy = 0;
			break;
		}
		return offy;
	}

	/**
	 * touchDown accepts only pointer 0, so only the first finger gets touchUp. touchUp routes by
	 * the target's name, sets MyLuckyDrawScreen.backID and switches screens. Past rank 1, AB 0
	 * goes straight to the target screen, while AB 3 without jifeiSuccess goes to the lucky draw
	 * unless isNoSdk.
	 */
	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null && pointer <= 1) {
				System.out.println(index);
				if (index.equals("continue")) {
					GSound.playSound(63);
					MyLuckyDrawScreen.backID = 1;
					if (MyGamePlayData.generalModeRankID > 1) {

						if (GMain.payInter.getAB() == 0)
							setScreen(new MyNormalMapScreen());//进入普通地图
						else if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
							if (GameSpecial.isNoSdk)
								setScreen(new MyNormalMapScreen());//进入普通地图
							else
								setScreen(new MyLuckyDrawScreen());//继续进入抽奖
						} else//否则进入普通地图
							setScreen(new MyNormalMapScreen());//进入普通地图
					} else
						setScreen(new MyNormalMapScreen());//进入普通地图
					buyRoleID = -1;
				} else if (index.equals("stronger")) {
					GSound.playSound(63);
					// On rank 1 the stronger button leads to the normal map, not the role screen.
					MyLuckyDrawScreen.backID = 3;
					if (MyGamePlayData.generalModeRankID > 1) {

						if (GMain.payInter.getAB() == 0)
							setScreen(new MyRoleScreen());//进入角色界面
						else if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
							if (GameSpecial.isNoSdk)
								setScreen(new MyRoleScreen());//进入角色界面
							else
								setScreen(new MyLuckyDrawScreen());//继续进入抽奖
						} else//否则走正常逻辑
							setScreen(new MyRoleScreen());//进入角色界面
					} else
						setScreen(new MyNormalMapScreen());//进入普通地图
					buyRoleID = -1;
				} else if (index.equals("restart")) {
					GSound.playSound(63);
					MyLuckyDrawScreen.backID = 2;
					// With no power left, a hint is shown and backID becomes 1 with no restart
					// flag; either way the screen still changes.
					if (MyData.gameData.getPower() < 1) {
						MyHit.hint("体力不足", Color.WHITE, 25);
						MyLuckyDrawScreen.backID = 1;
					} else {
						MyData.gameData.addPowers(-1);
						MyGamePlayData.isReBegin = true;
					}
					if (MyGamePlayData.generalModeRankID > 1) {

						if (GMain.payInter.getAB() == 0)
							setScreen(new MyNormalMapScreen());//重新开始
						else if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
							if (GameSpecial.isNoSdk)
								setScreen(new MyNormalMapScreen());//进入普通地图
							else
								setScreen(new MyLuckyDrawScreen());//继续进入抽奖
						} else//否则走正常逻辑
							setScreen(new MyNormalMapScreen());//进入普通地图
					} else
						setScreen(new MyNormalMapScreen());//进入普通地图
					buyRoleID = -1;
				} else if (index.equals("buyRole")) {
					GSound.playSound(63);
					MyLuckyDrawScreen.backID = 0;
					if (MyGamePlayData.generalModeRankID > 1) {

						if (GMain.payInter.getAB() == 0)
							setScreen(new MyRoleScreen());//购买角色
						else if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
							MyLuckyDrawScreen.backID = 1;
							if (GameSpecial.isNoSdk)
								setScreen(new MyRoleScreen());//进入角色界面
							else
								setScreen(new MyLuckyDrawScreen());//继续进入抽奖
						} else//否则走正常逻辑
							setScreen(new MyRoleScreen());//进入角色界面
					} else
						setScreen(new MyRoleScreen());//进入角色界面
				}
				// Runs after any named touch, including unmatched names, and drops every screen
				// entry after MyNoramlMap, e.g. size 5 with it at index 1 removes 4, 3 and 2; if
				// it is absent, indexOf gives −1 and all entries go.
				int test = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyNoramlMap);
				for (int i = MyUITools.list_screen.size() - 1; i > test; i--) {
					System.out.println(i + "--");
					MyUITools.list_screen.remove(i);
				}
			}
		}
	}

	@Override
	public void exitAction(boolean isBack) {
		// Counts back presses but stops at 1.
		if (backNum < 1) {
			if (isBack)
				backNum++;
		}
	}

	@Override
	public void initMenuBar() {

	}

	@Override
	public void initDialog() {

	}

}
