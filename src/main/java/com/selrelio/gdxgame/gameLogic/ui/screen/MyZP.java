/*
 * Shows a lottery wheel overlay on the top layer: a dimming 848x480 rectangle, wheel images, a
 * pointer and a start button. It appears only when ishaveZP is true and payInter.getAB() is
 * nonzero. One tap spins the pointer, and when the rotation ends the overlay is cleared. It then
 * shows either a gift pack or an interstitial ad. Closing the gift can add a one-time confirm
 * dialog whose pay button sends a message code chosen from GameSpecial state.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog1;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 *  转盘
 */
public class MyZP extends MyGroup {

	/**
	 * Of these statics, only dialTime is read in this file; it scales both the spin angle and its
	 * duration.
	 */
	public static float loadTime=0, loadMinTime = 10f;
	private Group LotteryGroup;
	public static boolean ishaveZP = false;
	public static long tempTime=0;
	public static boolean startgame=true;
	public static int dialTime;

	/**
	 * Once set, isTurn is never cleared here, so each instance spins at most once.
	 */
	private boolean isTurn;
	
	@Override
	public void init() {
		// On this early return LotteryGroup stays unassigned and nothing is added to the stage.
		if (!ishaveZP||GMain.payInter.getAB()==0) {
			return;
		}
		LotteryGroup = new Group();

		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, 848, 480);
		bg.setColor(MyGamePlayData.mengBanColor);

		// 转盘背景
		MyImage image_RotaTable = new MyImage(353, 206, 18, 0);
		
		// 周围数字
		MyImage image_RotaTable_1 = new MyImage(346, 236, 88, 0);
		MyImage image_RotaTable_2 = new MyImage(344, 265, 117, 0);
		
		// 指针
		final MyImage image_pointer = new MyImage(349, 424, 262, 4);
		// The origin is at half the width and y 105, so the pointer rotates about that point
		// instead of its corner.
		image_pointer.setOrigin(image_pointer.getWidth() / 2, 105);

		// 开始按钮
		MyImgButton button = new MyImgButton(347, 336, 182, "", 0);
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(63);
				// Returning true is what makes touchUp reach this listener; the sound plays on
				// press.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if (!isTurn) {
					isTurn = true;
					image_pointer.addAction(showR());
				}
			}
		});
		LotteryGroup.addActor(bg);
		LotteryGroup.addActor(image_RotaTable);
		LotteryGroup.addActor(image_RotaTable_1);
		LotteryGroup.addActor(image_RotaTable_2);
		LotteryGroup.addActor(image_pointer);
		LotteryGroup.addActor(button);
		GStage.addToLayer(GLayer.most, LotteryGroup);
	}

	@Override
	public void exit() {
		
	}

	/**
	 * Rotates to dialTime/1000*7*360 + 7177.5 degrees over dialTime/1000+3 seconds, slowing with
	 * pow3Out. For example, dialTime 1000 gives 9697.5 degrees over 4 seconds, and dialTime 0
	 * gives 7177.5 degrees over 3 seconds.
	 */
	private Action showR() {
	return 	Actions.sequence(
				Actions.rotateTo((dialTime/1000f)*7f*360 + 	7177.5f,
						dialTime/1000f+3, Interpolation.pow3Out),

				new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						// Clearing the children removes the wheel, pointer, button and dim
						// rectangle before the follow-up content is added.
						LotteryGroup.clearChildren();
						if (!MyUITools.isNoAandAD()) {
							GameSpecial.isCZorHH = 1;
							GameSpecial.isShowNewLB = true;
							LotteryGroup.addActor(MyGift.getInstance().getGift(
									MyGift.gift.jsdlb));
							// The listener sits on LotteryGroup, so it receives touch-ups from the
							// named actors inside the gift.
							LotteryGroup.addListener(new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x,
										float y, int pointer, int button) {
									return pointer == 0;
								}
								

								@Override
								public void touchUp(InputEvent event, float x,
										float y, int pointer, int button) {
									String name = event.getTarget().getName();
									if (name == null || pointer > 1) {
										return;
									}
									System.out.println(name);
									if (name.equals("giftCancel")
											|| name.equals("giftX")) {
										// addCRJJ sets and saves the CRJJ flag, so this dialog is
										// added at most once across sessions.
										if (!MyData.gameData.isCRJJ()) {
											LotteryGroup.addActor(addCRJJ());
										}
									}
								}
							});
						} else {
							MyUITools.showInterstitialAd(null);
						}

						return true;
					}
				});
	}
	
	/**
	 * The CRJJ flag is set and record 0 is written as soon as the dialog is built, not when pay is
	 * pressed.
	 */
	private MyGroup addCRJJ() {
		MySureDialog1 crjjDialog = new MySureDialog1() {

			@Override
			public void toRank() {

			}

			@Override
			public void toPay() {
				GameSpecial.isCRJJ = true;
				if (GameSpecial.isAddLB && GMain.payInter.getAB() != 0) {
					// giftType 0, 1 and 2 send 13, 14 and 15; any other value sends nothing.
					// Without isAddLB or with getAB() at 0, message 3 is sent instead.
					switch (GameSpecial.giftType) {
					case 0:
						GMessage.send(13);
						break;
					case 1:
						GMessage.send(14);
						break;
					case 2:
						GMessage.send(15);
						break;
					}
				} else {
					GMessage.send(3);
				}
			}
		};
		MyData.gameData.setCRJJ(true);
		GRecord.writeRecord(0, MyData.gameData);
		return crjjDialog;
	}
}
