/*
 * Shows a modal prize-wheel popup and runs one spin at a time. Building it reads saved counters
 * from MyData.gameData, then adds a dimming overlay and a scaled-in group holding the wheel,
 * pointer, spin, purchase and close controls. A spin picks its target sector up front in start();
 * act() then speeds the pointer up each frame until it passes a threshold, after which an eased
 * rotation lands on that sector and a callback grants the prize and updates the free and paid spin
 * counters. The shared canRestart flag blocks both a new spin and closing while the pointer is
 * moving.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;

public class Turntable extends Group {
	/**
	 * 摇奖组 列表
	 */
	private Group LotteryGroup;
	private MyImage image_pointer, image_pointer_black;
	/**
	 * Target angle of the current spin: the chosen sector times 45, one of eight 45-degree
	 * sectors.
	 */
	private float degree;
	private int ball_nums = 0;
	/**
	 * Pointer speed in degrees per second; start() resets it to 30 and runCicle raises it by acc
	 * per second.
	 */
	private float speed = 40;
	/**
	 * True only while the pointer is accelerating freely; canRestart below stays false from
	 * start() until the prize callback runs.
	 */
	private boolean isStart;
	private boolean canRestart = true;
	MyImgButton button_gold;
	MyImgButton button_gold_free;
	Array<MyImage> ball_arr = new Array<MyImage>();
	/**
	 * Change applied to ball_nums for each sector, indexed by degree / 45.
	 */
	private byte[] ballNums = new byte[] { 0, 1, -3, 2, 0, 3, -1, -2 };
	/**
	 * Maps the result of getRandom to a sector: results 0 to 3 give sectors 2, 3, 4 and 6, and
	 * result 7 gives sector 7.
	 */
	private int[] index = { 2, 3, 4, 6, 5, 1, 0, 7 };
	private float acc = 300;
	GNumSprite lotteryTime;
	int getAwardID;
	private Label infoLabel;
	String showInfo;
	/**
	 * Seconds since the last winner banner; starting at 9 makes the first banner appear about one
	 * second after opening.
	 */
	private float time = 9;

	public Turntable() {
		init();
	}

	/**
	 * description: 退出界面
	 */
	private void exitGroup() {
		// Closing is ignored while a spin is running.
		if (canRestart) {
			LotteryGroup.addAction(Actions.alpha(0.1f, 0.3f));
			Action a = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					LotteryGroup.remove();
					mengban.remove();
					mengban.clear();
					Turntable.this.remove();
					Turntable.this.clear();
					return true;

				}
			});
			// The 0.3 s delay matches the fade, so the actors are removed only after the fade
			// ends; mengban is a child of this group, not LotteryGroup, so it is removed on its
			// own.
			this.addAction(Actions.sequence(Actions.delay(0.3f), a));
		}

	}

	/**
	 * description:得到随机数的图标
	 */
	private int getRandom() {

		int returnNum = 0;
		// Normal mode picks one of four results with equal chance; the special mode always yields
		// 7, which index maps to sector 7.
		if (!GameSpecial.isFShowTurntable) {
			switch (MathUtils.random(1, 4)) {
			case 1:

				break;
			case 2:
				returnNum = 1;
				break;
			case 3:
				returnNum = 2;
				break;
			case 4:
				returnNum = 3;
				break;

			default:
				break;
			}
		} else {
			returnNum = 7;

		}

		return returnNum;
	}

	private void initLottery() {
		// In the special mode the free-spin counter is reset to 0, so the spin in this popup is
		// free.
		MyData.gameData.setDailyShowTurntable(1);
		if (GameSpecial.isFShowTurntable) {
			MyData.gameData.setMoonFreeTurntable(0);
		}
		LotteryGroup = new Group();
		mengban = new GShapeSprite();
		// The overlay covers the whole 848 by 480 area behind the popup.
		mengban.createRectangle(true, 0f, 0f, 848f, 480f);
		mengban.setColor(MyGamePlayData.mengBanColor);
		addActor(mengban);
		MyImgButton buy_button = new MyImgButton(351, 140, 90, "", 4);
		buy_button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The upload is offered only once, and only after the player has spent something.
				if (!MyData.gameData.isUpdataJCHD()) {
					if (MyData.gameData.getSpendRMB() <= 0) {
						MyHit.hint("消费一次即可获得填写机会！", new Color(1, 1, 1, 1), 25);
					} else {
						GMain.payInter.updataPlayer();
					}
				} else {
					MyHit.hint("已上传", new Color(1, 1, 1, 1), 25);
				}
			}
		});
		LotteryGroup.addActor(buy_button);
		MyImage image_biaozhun = new MyImage(353, 206, 18, 0);
		LotteryGroup.addActor(image_biaozhun);
		MyImage image_anniu = new MyImage(346, 236, 88, 0);
		LotteryGroup.addActor(image_anniu);
		if (!GameSpecial.isFShowTurntable) {
			image_pointer_black = new MyImage(343, 265, 117, 0);
		} else {
			image_pointer_black = new MyImage(344, 265, 117, 0);
		}
		LotteryGroup.addActor(image_pointer_black);
		image_pointer = new MyImage(349, 424, 262, 4);
		// The pointer rotates about its horizontal centre at height 105.
		image_pointer.setOrigin(image_pointer.getWidth() / 2, 105);
		LotteryGroup.addActor(image_pointer);
		button_gold = new MyImgButton(348, 336, 182, "redPacket", 0);
		button_gold_free = new MyImgButton(347, 336, 182, "redPacket", 0);
		LotteryGroup.addActor(button_gold);
		LotteryGroup.addActor(button_gold_free);
		// A non-zero counter means the free spin has been used, so only the paid button stays
		// visible.
		if (MyData.gameData.getMoonFreeTurntable() != 0) {
			button_gold_free.setVisible(false);
		}
		// An invisible actor over the button bounds takes the taps, whichever of the two
		// overlapping buttons is showing.
		Actor lotterybutton = new Actor();
		lotterybutton.setBounds(button_gold.getX(), button_gold.getY(), button_gold.getWidth(),
				button_gold.getHeight());
		LotteryGroup.addActor(lotterybutton);
		lotterybutton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (canRestart) {
					// After the free spin, a spin needs at least one paid spin in
					// getMoonTurntable; otherwise only a hint is shown.
					if (MyData.gameData.getMoonFreeTurntable() != 0) {
						if (MyData.gameData.getMoonTurntable() < 1) {
							GSound.playSound(63);
							MyHit.hint("消费任意一次即可获得一次抽奖机会！", new Color(1, 1, 1, 1), 25);
						} else {
							start();
							GRecord.writeRecord(0, MyData.gameData);
						}
					} else {
						start();
						GRecord.writeRecord(0, MyData.gameData);
					}

				}
			}
		});

		lotteryTime = new GNumSprite(MyAssetsTools.getRegion(350), MyData.gameData.getMoonTurntable(), "", 0, 4);
		lotteryTime.setPosition(395, 288);
		// The paid-spin count is shown only once the free spin is used.
		if (MyData.gameData.getMoonFreeTurntable() == 0) {
			lotteryTime.setVisible(false);
		}
		LotteryGroup.addActor(lotteryTime);
		MyImgButton cloce_button = new MyImgButton(357, 779, 29, "cancel", 0);
		cloce_button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				exitGroup();
			}
		});

		// The special mode gets no close button; it closes itself from showResultOfF.
		if (!GameSpecial.isFShowTurntable) {
			LotteryGroup.addActor(cloce_button);
		}
		addActor(LotteryGroup);
		// Scaling from 0 to 1 about (424, 240), the centre of the 848 by 480 area, makes the popup
		// grow out of the middle.
		LotteryGroup.setScale(0);
		LotteryGroup.setOrigin(424, 240);
		LotteryGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
	}

	private void runCicle(float delta) {
		if (isStart) {
			// Starting at 30 with acc 300, speed passes 1200 after about (1200 - 30) / 300 = 3.9 s
			// of spinning.
			if (speed > 1200) {
				if (!GameSpecial.isFShowTurntable) {
					showResult(delta);
				} else {
					showResultOfF(delta);
				}
				return;
			}
			speed += acc * delta;
			image_pointer.rotateBy(speed * delta);
		}
	}

	private void showResult(float delta) {
		// Reducing the angle below 360 keeps the target of rotateTo ahead of it, so the pointer
		// keeps turning forward instead of unwinding.
		image_pointer.setRotation(image_pointer.getRotation() % 360);
		SequenceAction s = Actions.sequence();
		s.addAction(Actions.rotateTo(degree + 360 * 2 + 23, 3, Interpolation.exp5Out));
		// Cleared here so runCicle stops calling this method on later frames and queues only one
		// landing sequence.
		isStart = false;
		s.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// For sector 2, ballNums[2] is -3, so ball_nums drops by 3 but not below 0.
				ball_nums = Math.max(0, ball_nums + ballNums[(int) (degree / 45)]);
				// Every spin after the free one spends a paid spin; the free counter is raised on
				// every spin, so the next spin is paid.
				if (MyData.gameData.getMoonFreeTurntable() != 0) {
					MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);
				}
				MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);
				// The award id equals the sector number, so each case matches the prize drawn on
				// that sector.
				switch (getAwardID) {
				case 2:
					showInfo = "恭喜获得1000金币~";
					MyData.gameData.addGolds(1000);
					break;
				case 3:
					showInfo = "恭喜获得20勾玉~";
					MyData.gameData.addDiamonds(20);
					break;
				case 4:
					showInfo = "恭喜获得10生命接力~";
					MyData.gameData.addItemRelays(10);
					break;
				case 6:
					showInfo = "恭喜获得1000金币~";
					MyData.gameData.addGolds(1000);
					break;

				default:
					break;
				}
				MyHit.hint(showInfo, new Color(1, 1, 1, 1), 25);
				if (ballNums[(int) (degree / 45)] < 0) {
					if (ball_nums >= 0) {
					}
				}
				return true;
			}
		}));
		image_pointer.addAction(s);
	}

	private void showResultOfF(float delta) {
		image_pointer.setRotation(image_pointer.getRotation() % 360);
		SequenceAction s = Actions.sequence();
		// For sector 7 the target is 315 + 1080 + 23 = 1418 degrees, reached over 15 s.
		s.addAction(Actions.rotateTo(degree + 360 * 3 + 23, 15, Interpolation.exp5Out));
		isStart = false;
		s.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				if (MyData.gameData.getMoonFreeTurntable() != 0) {
					MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);
				}
				MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);
				// This exit is not skipped because canRestart was set true just above.
				exitGroup();
				GameSpecial.isCZorHH = 1;
				GameSpecial.isShowNewLB = true;
				Group lb = MyGift.getInstance().getGift(MyGift.gift.jsdlb);
				GStage.addToLayer(GLayer.sprite, lb);
				return true;
			}
		}));
		image_pointer.addAction(s);
	}

	private void showUserLuck() {
		if (infoLabel != null) {
			infoLabel.remove();
		}
		// Replaces any previous banner with a new one showing a random four-digit number.
		infoLabel = new Label("恭喜玩家：*********" + MathUtils.random(1000, 9999) + "中奖!",
				new Label.LabelStyle(MyAssets.font, Color.YELLOW));
		infoLabel.setPosition(424 - infoLabel.getWidth() / 2 + 15, 80);
		infoLabel.setOrigin(infoLabel.getWidth() / 2, infoLabel.getHeight() / 2);
		infoLabel.setFontScaleY(0.1f);
		infoLabel.addAction(Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float yy = 0.1f;

			@Override
			public boolean run(float delta, Actor actor) {
				yy += delta;
				infoLabel.setFontScaleY(yy);
				// The vertical scale grows from 0.1 to 1 in about 0.9 s, then the banner holds for
				// 1 s and fades out over 1 s.
				return yy >= 1f;
			}
		}), Actions.delay(1f), Actions.alpha(0f, 1f)));
		LotteryGroup.addActor(infoLabel);
	}

	private void start() {
		canRestart = false;
		isStart = true;
		// Speed restarts below the threshold so runCicle goes back to accelerating.
		speed = 30;

		int nine = getRandom();
		int nineTimes = index[nine];
		// For example, a result of 1 gives sector index[1] = 3, an angle of 135 and award id 3.
		degree = nineTimes * 45;
		getAwardID = nineTimes;
	}

	GShapeSprite mengban;

	@Override
	public void act(float delta) {
		super.act(delta);
		runCicle(delta);
		// A banner is shown about every 10 seconds while the popup is open.
		if (time > 10) {
			showUserLuck();
			time = 0;
		} else {
			time += delta;
		}
	}

	public void init() {
		// The ball count is read before the UI is built; spins then change it in showResult.
		ball_nums = MyData.gameData.getBossEndLessBallNum();
		initLottery();
	}

}
