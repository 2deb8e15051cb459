/*
 * Builds the main hub screen and routes taps on it. init reads the selected role, pet and mount
 * from saved game data, then builds one scene2d group on the map layer: a background, an animated
 * character assembly, a menu bar, a function bar and a status panel. Taps on named actors lead to
 * other screens, shop sections, gift popups or rewarded-ad grants. Each screen change goes through
 * exitAction, which slides the parts down before switching, so it needs the child names "menubar",
 * "functionbar", "characterGroup" and "characterStatus" that init assigns.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyCharacterStatus;
import com.selrelio.gdxgame.gameLogic.ui.group.MyFunctionBar;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog1;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyDisplayScreen extends GScreen {
	private Group group;
	/**
	 * Static, so it is set before this screen is built and read on "startgame"; any value outside
	 * 0 to 2 starts nothing.
	 */
	public static int screenID;// 0普通地图 1地狱副本 2道具界面

	/**
	 * Holds the saved pet id divided by 6, or -1 when no pet is selected; it indexes
	 * MyUITools.petInset.
	 */
	private int petID;
	private int roleID;
	private int mountID;

	@Override
	public void init() {
		// Resetting backNum re-arms the single back press that exitAction(true) allows per screen
		// instance.
		backNum = 0;
		roleID = MyData.gameData.getRoleSelectId();
		if (MyData.gameData.getPetSelectId() == -1) {
			petID = -1;
		} else {
			// Integer division, so a saved pet id of 13 gives petID 2.
			petID = MyData.gameData.getPetSelectId() / 6;
		}
		// A new instance starts with mountID 0, so the saved mount is read here; once the field
		// holds -1 it is left unchanged for this instance.
		if (mountID != -1) {
			mountID = MyData.gameData.getMountSelectId();
		}
		group = new Group();

		// The listener sits on the outer group, so taps on any named child bubble up to it and are
		// told apart by the target's name.
		group.addListener(new MyInputListener());
		// 添加背景
		initBackGround();
		// 添加人物动画
		initCharacter();
		// 添加最下层菜单栏
		initMenuBar();
		// 下面各种功能
		initFunctionBar();
		// 人物状态框
		initCharacterStatus();
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.Mydisplay;
		// Pushes this screen onto the history only when it is not already the last entry, so
		// returning here does not add duplicates that goBack would step through.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		
		// The gift overlay goes on the top layer above the map group and is added on every init
		// until the saved flag is set.
		if(!MyData.gameData.isGetHDLB()){
			GStage.addToLayer(GLayer.top, new XinChunGift());
		}
	}

	private void initBackGround() {
		MyImage image = new MyImage(579, 0, 0, 0, Touchable.enabled);
		group.addActor(image);
	}

	/**
	 * 人物动画
	 */
	private void initCharacter() {
		// This local group shadows the field; its name is what exitAction uses to slide it away.
		Group group = new Group();
		group.setName("characterGroup");
		// Dressed roles read the table 5 entries further on, so role 2 dressed uses index 7 and
		// undressed uses index 2.
		String roleSpineName = MyUITools.roleInset[roleID
				+ (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
		SpineActor spineActor = new SpineActor(roleSpineName);
		spineActor.setPosition(424, 230);
		spineActor.setAnimation(0, "animation", true);

		// Track 1 layers the wing state over the looping base animation on track 0, matching the
		// same dressed flag used to pick the spine.
		if (!MyData.gameData.getRoleDressed()[roleID]) {
			spineActor
					.addAnimation(1, State.withoutwing.name(), true, 0);
		} else {
			spineActor.addAnimation(1, State.withwing.name(), true, 0);
		}

		// A mount id of -1 shows a still image at the mount position instead of a mount spine.
		if (mountID == -1) {
			TextureRegion reg4 = MyAssetsTools.getRegion(554);
			MyImage image = new MyImage(reg4, 270, 280, 4);
			group.addActor(image);
		} else {
			String mountSpineName = MyUITools.mountInset[mountID];
			SpineActor spine = new SpineActor(mountSpineName);
			spine.setPosition(270, 280);
			spine.setAnimation(0, "animation", true);
			group.addActor(spine);
		}
		// Added after the mount so the role draws on top of it.
		group.addActor(spineActor);

		// The pet slot appears only when GameSpecial.isBANHAO is false.
		if (!GameSpecial.isBANHAO) {
			if (petID == -1) {
				TextureRegion reg = MyAssetsTools.getRegion(555);
				MyImage image1 = new MyImage(reg, 650, 310, 4);
				group.addActor(image1);
			} else {
				TextureRegion reg4 = MyAssetsTools.getRegion(MyUITools.petInset[petID]);
				MyImage image = new MyImage(reg4, 615, 320, 4);
				// After a 0.5 s delay the pet bobs 5 units up and back over 1.4 s, pauses 0.1 s,
				// and repeats forever.
				image.addAction(Actions.sequence(Actions.delay(0.5f), Actions.repeat(RepeatAction.FOREVER,
						Actions.sequence(
								Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
								Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
								Actions.delay(0.1f)))));
				group.addActor(image);
			}
		}
		// 从下方弹入
		group.setOrigin(424, 240);
		// Starts 480 units below and bounces up over 0.6 s; exitAction later drops it the same 480
		// units in the same time.
		group.setY(group.getY() - 480);
		group.addAction(Actions.moveBy(0, 480, 0.6f, Interpolation.bounceOut));
		this.group.addActor(group);
		
		MyUITools.isTeachFinish();
		MyUItools.playRoleSound(roleID);
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// Detaches the hub group and its children, then empties every stage layer, including the
		// top-layer gift overlay.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/*** 主界面监听 **/
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true only for pointer 0 is what makes touchUp fire for that touch; other
			// fingers get no touchUp here.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The target is the deepest actor hit, so taps on unnamed actors are ignored by the
			// null check.
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			switch (name) {
			case "back":// 返回上一个界面
				exitAction(true);
				break;
			case "character":
				exitAction(new MyRoleScreen(), null);
				GSound.playSound(63);
				break;
			case "pet":
				exitAction(new MyPetScreen(), null);
				GSound.playSound(63);
				break;
			case "mount":
				exitAction(new MyMountScreen(), null);
				GSound.playSound(63);
				break;
			case "treasure":
				GSound.playSound(63);
				break;
			case "cornucopia"://聚宝盆
				exitAction(new MyCornucopiaScreen(), null);
				GSound.playSound(63);
				break;
			case "power"://体力
				// The section id is set before the shop screen is built so MyShopDialog reads it:
				// 3 for power, 1 for gold, 2 for diamond.
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
				break;
			case "gold"://金币
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
				break;
			case "diamond"://钻石
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
				break;
			case "mission":
				exitAction(new MyTaskScreen(), null);
				break;
			case "startgame":// 开始游戏按钮
				// The static screenID picks the map or prop screen; the click sound plays
				// whichever branch runs.
				switch (screenID) {
				case 0:
					exitAction(new MyNormalMapScreen(), null);
					break;
				case 1:
					exitAction(new MyInfernoMapScreen(), null);
					break;
				case 2:
					exitAction(new MyPropScreen(), null);
					break;
				default:
					break;
				}
				GSound.playSound(63);
				break;
				
			case "adPower":
				//限时体力经验包
				MyUITools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void cancel() {
					}

					@Override
					public void fail() {
					}

					@Override
					public void success() {
						MyData.gameData.addPower(10);
						MyData.adRecord.setAdPower(MyData.adRecord.getAdPower()+1);
						GRecord.writeRecord(0, MyData.gameData);
						GRecord.writeRecord(4, MyData.adRecord);
						MyHit.hint("获得体力X10", Color.WHITE, 75);
						if(MyData.adRecord.getAdPower() >= 3){
							// tempActor is captured by the callback, so the button removed is the
							// one that was tapped, even if the ad returns later.
							tempActor.remove();
							tempActor.clear();
						}
					}
				}, 0);
				GSound.playSound(63);
				
				break;
				
			case "adDiam":
				//限时钻石经验包
				MyUITools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void cancel() {
					}

					@Override
					public void fail() {
					}

					@Override
					public void success() {
						MyData.gameData.addDiamond(50);
						MyData.adRecord.setAdDiam(MyData.adRecord.getAdDiam()+1);
						GRecord.writeRecord(0, MyData.gameData);
						GRecord.writeRecord(4, MyData.adRecord);
						MyHit.hint("获得钻石X50", Color.WHITE, 75);
						if(MyData.adRecord.getAdDiam() >= 3){
							tempActor.remove();
							tempActor.clear();
						}
					}
				}, 0);
				GSound.playSound(63);
				
				break;
				
			case "adGold":
				//限时金币经验包
				MyUITools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void cancel() {
					}

					@Override
					public void fail() {
					}

					@Override
					public void success() {
						MyData.gameData.addGold(2000);
						MyData.adRecord.setAdGold(MyData.adRecord.getAdGold()+1);
						GRecord.writeRecord(0, MyData.gameData);
						GRecord.writeRecord(4, MyData.adRecord);
						MyHit.hint("获得金币X2000", Color.WHITE, 75);
						if(MyData.adRecord.getAdGold() >= 3){
							tempActor.remove();
							tempActor.clear();
						}
					}
				}, 0);
				GSound.playSound(63);
				
				break;
				
			case "freelilb":
				//限时免费体验包
				MyUITools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void cancel() {
					}

					@Override
					public void fail() {
					}

					@Override
					public void success() {
						// A one-time grant: success sets the free-pack flag, saves, and always
						// removes the button, unlike the three-view ad buttons above.
						MyData.gameData.addDiamond(50);
						MyHit.hint("获得钻石X50", Color.WHITE, 75);
						MyData.gameData.setGetFreeLB(true);
						GRecord.writeRecord(0, MyData.gameData);
						tempActor.remove();
						tempActor.clear();
					}
				}, 0);
				GSound.playSound(63);
				
				break;
				
			case "chaozhilb"://超值团购礼包
				// Gift popups are added to this screen's group without leaving it, so no exit
				// slide runs.
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.czlb));
				GSound.playSound(63);
				break;
			case "haohualb"://豪华建召礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.hhlb));
				GSound.playSound(63);
				break;
			case "tiyanlb"://体验新手礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.tylb));
				GSound.playSound(63);
				break;
			case "juesedalibao":
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.jsdlb));
				GSound.playSound(63);
				break;
			case "xiangyaolb"://象药之泉礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.jslb));
				GSound.playSound(63);
				break;
			case "huolilb"://火力猛攻礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.hllb));
				GSound.playSound(63);
				break;
			case "changwanlb"://闲暇娱乐礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.cwlb));
				GSound.playSound(63);
				break;
			case "zhizunlb"://至尊政斗礼包
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.zzlb));
				GSound.playSound(63);
				break;
			case "customer":// 左上角客服图标
				// The dialog origin is set in static fields before the factory builds dialog 23.
				MyCustomerDialog.originX = 800;
				MyCustomerDialog.originY = 306;
				group.addActor(MyDialogFactory.getInstance().getDialog(23));
				GSound.playSound(63);
				break;
			default:
				break;
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}

	/**** 返回按钮 ***/
	@Override
	public void exitAction(boolean key) {
		// key true is the back button: the first press runs and raises backNum to 1, and later
		// presses do nothing. key false always runs. Running pops this screen from the history
		// and, after the slide, goes back to the new last entry.
		if (backNum < 1 || !key) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			exitAction(null, new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyDisplayScreen.this,
							MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			});
			if (key) {
				backNum++;
			}
		}
	}
	public void exitAction(final GScreen _nextGScreen, GSimpleAction _action) {
		// The screen change is queued after this 0.6 s slide of the status panel, so the switch
		// waits until the panel is off screen.
		MoveByAction action = Actions.moveBy(0, -480, 0.6f, Interpolation.pow3In);
		GSimpleAction run = null;
		if (_action == null) {
			run = new GSimpleAction() {

				@Override
				public boolean act(float delta) {
					setScreen(_nextGScreen);
					return true;
				}
			};
		} else {
			run = _action;
		}
		// The casts and lookups rely on the names set in init; calling this before init finishes
		// would find null.
		MyMenuBar bar = (MyMenuBar) group.findActor("menubar");
		bar.exitAction();
		MyFunctionBar bar1 = (MyFunctionBar) group.findActor("functionbar");
		bar1.exitAction();
		group.findActor("characterGroup").addAction(Actions.moveBy(0, -480, 0.6f, Interpolation.pow3In));
		// Only the status panel carries the follow-up action; the character group slides in
		// parallel over the same duration.
		group.findActor("characterStatus").addAction(Actions.sequence(action, run));
	}
	/**** 底下菜单 ***/
	private void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menubar");
		group.addActor(menuBar);
	}

	/*** 人物状态 ***/
	private void initCharacterStatus() {
		MyCharacterStatus CharacterStatus = new MyCharacterStatus();
		CharacterStatus.setName("characterStatus");
		group.addActor(CharacterStatus);
	}

	/*** 功能框 **/
	private void initFunctionBar() {
		MyFunctionBar bar = new MyFunctionBar();
		bar.setName("functionbar");
		group.addActor(bar);
	}

	/*** 家园特殊处理 **/
	private float getOffx() {
		float offx = 0;
		switch (roleID) {
		case 0:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 0;
			} else {
				offx = 0;
			}
			break;
		case 1:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 10;
			} else {
				offx = 20;
			}
			break;
		case 2:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 10;
			} else {
				offx = 10;
			}
			break;
		case 3:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 0;
			} else {
				offx = 0;
			}
			break;
		case 4:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 25;
			} else {
				offx = 25;
			}
			break;
		default:
			break;
		}
		return offx;
	}

	/**
	 * Returns the vertical offset in a variable named offx, by the same role and dressed split;
	 * for example, role 1 undressed gives -30.
	 */
	private float getOffy() {
		float offx = 0;
		switch (roleID) {
		case 0:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = 0;
			} else {
				offx = -25;
			}
			break;
		case 1:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = -30;
			} else {
				offx = 0;
			}
			break;
		case 2:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = -15;
			} else {
				offx = -10;
			}
			break;
		case 3:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = -10;
			} else {
				offx = 0;
			}
			break;
		case 4:
			if (!MyData.gameData.getRoleDressed()[roleID]) {
				offx = -10;
			} else {
				offx = -20;
			}
			break;
		default:
			break;
		}
		return offx;
	}

	private Group addCRJJ() {
		// toPay sets isCRJJ, then sends message 13, 14 or 15 by giftType when isAddLB holds and
		// getAB() is nonzero, and sends 3 otherwise; a giftType outside 0 to 2 sends nothing.
		MySureDialog1 dialog = new MySureDialog1() {
			@Override
			public void toRank() {

			}

			@Override
			public void toPay() {
				GameSpecial.isCRJJ = true;
				if (GameSpecial.isAddLB && GMain.payInter.getAB() != 0) {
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

		// The CRJJ flag is saved when the dialog is built, before any button is pressed.
		MyData.gameData.setCRJJ(true);
		GRecord.writeRecord(0, MyData.gameData);
		return dialog;
	}
}
