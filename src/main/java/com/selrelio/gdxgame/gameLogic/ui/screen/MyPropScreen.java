/*
 * Shows the prop screen. A root group on the map layer holds a background, the prop dialog from
 * MyDialogFactory and a menu bar, and one listener routes taps by actor name. Most buttons switch
 * screen at once with setScreen; only back uses the slide-out exit, which pops
 * MyUITools.list_screen and goes back. The start button sets general play mode and reaches the
 * loading screen by one of three paths: directly, after an interstitial ad, or through the jsdlb
 * gift, where isStartLB lets the gift's close buttons continue to loading.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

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
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPropDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyPropScreen extends GScreen implements MyScreen {

	private Group group;

	/**
	 * Set to true when start shows the gift instead of an ad. While true, giftCancel and giftX
	 * also lead to the loading screen. Being static, it keeps its value across instances.
	 */
	public static boolean isStartLB;
	/**
	 * The one exit to MyloadingScreen shared by every start path, so ads, gifts and the direct
	 * path all end the same way.
	 */
	private void toRank() {
		setScreen(new MyloadingScreen());
	}

	@Override
	public void dispose() {
		// Detaches and empties the root, then clears all stage layers through GStage.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	public void exitAction(final GScreen nextGScreen,
			GSimpleAction gSimpleAction) {

		// Slides the dialog 480 units up over 0.3 seconds. The given or default action runs only
		// after the slide ends.
		MoveByAction moveBy = Actions.moveBy(0, 480, 0.3F, Interpolation.pow5In);

		// The default action switches to nextGScreen. A supplied action replaces it, and
		// nextGScreen is then unused.
		GSimpleAction action = gSimpleAction == null ? new GSimpleAction() {

			@Override
			public boolean act(float delta) {
				setScreen(nextGScreen);
				return true;
			}
		} : gSimpleAction;

		SequenceAction sequenceAction = Actions.sequence(moveBy, action);
		// Depends on the names "propDialog" and "menuBar" set during init. The menu bar's exit
		// runs alongside the slide.
		group.findActor("propDialog").addAction(sequenceAction);
		((MyMenuBar) group.findActor("menuBar")).exitAction();
	}

	@Override
	public void exitAction(boolean isBackPressed) {
		// Only the first back press after init gets through, because init resets backNum and the
		// code below raises it. Non-back calls always pass.
		if (backNum < 1 || !isBackPressed) {

		// Removes this screen's ID first, so the delayed goBack reads the entry below it as its
		// target.
		MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			exitAction(null, new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyPropScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
					return true;
				}
				
			});
		
		if (isBackPressed) {
			backNum+=1;
		}
		
		}

	}

	@Override
	public void init() {
		// Reset so that one back-press exit is allowed per showing.
		backNum=0;
		
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		// The dialog is added before the menu bar, so the menu bar draws on top of it.
		initDialog();
		initMenuBar();

		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyProp;
		// Avoids pushing MyProp twice in a row. Reading the last entry needs a non-empty list.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size()-1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	@Override
	public void initBackGround() {

		MyImage bg = new MyImage(578, 0, 0, 0, Touchable.disabled);
		group.addActor(bg);
	}

	@Override
	public void initDialog() {
		MyPropDialog dialog = (MyPropDialog) MyDialogFactory.getInstance()
				.getDialog(15);
		dialog.setName("propDialog");
		group.addActor(dialog);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void run() {

	}

	class MyInputListener extends InputListener {

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only pointer 0 is accepted, so touchUp arrives only for the first finger.
			return (pointer == 0);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			String name = event.getTarget().getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			if (name.equals("power")) {
				MyShopDialog.positionID = 3;
				// Here buttons switch at once without the slide. positionID is set before the shop
				// screen is built: 3 for power, 1 for gold, 2 for diamond, 0 for shop.
				setScreen(new MyShopScreen());
			} else if (name.equals("gold")) {
				MyShopDialog.positionID = 1;
				setScreen(new MyShopScreen());
			} else if (name.equals("diamond")) {
				MyShopDialog.positionID = 2;
				setScreen(new MyShopScreen());
			} else if (name.equals("mission")) {
				setScreen(new MyTaskScreen());
			} else if (name.equals("treasure")) {
				GSound.playSound(63);
				setScreen(new MyTreasureScreen());
			} else if (name.equals("role")) {
				GSound.playSound(63);
				setScreen(new MyRoleScreen());
			} else if (name.equals("mount")) {
				GSound.playSound(63);
				setScreen(new MyMountScreen());
			} else if (name.equals("pet")) {
				GSound.playSound(63);
				setScreen(new MyPetScreen());
			} else if (name.equals("shop")) {
				GSound.playSound(63);
				MyShopDialog.positionID = 0;
				setScreen(new MyShopScreen());
			} else if (name.equals("start")) {
				GSound.playSound(15);

				// Play mode is set before any branch, so every path to the loading screen starts a
				// general game.
				MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
				// Goes straight to loading when getAB() is 0, GameSpecial.isNoSdk is set, or
				// GameSpecial.inGame is false.
				if (GMain.payInter.getAB() == 0 || GameSpecial.isNoSdk||!GameSpecial.inGame ) {
					toRank();
				} else {
					if (MyUITools.isNoAandAD()) {
						// Success, fail and cancel all lead to loading, so the game starts however
						// the ad ends.
						MyUITools.showInterstitialAd(new ShowAdCallBack() {
							
							@Override
							public void success() {
								toRank();
							}
							
							@Override
							public void fail() {
								toRank();
							}
							
							@Override
							public void cancel() {
								toRank();
							}
						});
						// Returns before super.touchUp, unlike every other branch.
						return;
					} else {
						// Marks that the gift stands between the player and the game, so closing
						// it with giftCancel or giftX still starts the game.
						isStartLB=true;
						MyGift myGift=new MyGift() {
							
							@Override
							public void sendSuccess() {
								toRank();
							}
							
							@Override
							public void sendFail() {
								toRank();
							}
						};
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						// The gift is added to this screen's root, so taps inside it reach this
						// listener, and dispose removes it with the root.
						group.addActor(myGift.getGift(MyGift.gift.jsdlb));
						
					}

				}
			} else if (name.equals("back")) {
				exitAction(true);
			}else if (name.equals("giftCancel")||name.equals("giftX")) {
				// Without the flag, these close buttons do nothing here.
				if (isStartLB) {
					toRank();
				}
				
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
