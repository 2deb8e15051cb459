/*
 * Builds and drives the mount screen. init assembles one root group (background, mount dialog,
 * menu bar), records the screen in the shared navigation list, and may add a gift pack or an
 * interstitial ad. A listener on that group routes taps by actor name: it opens skill or upgrade
 * dialogs in place, or leaves for the shop or task screens. Leaving slides the mount dialog up,
 * then runs a follow-up action that either switches to a given screen or pops the navigation list
 * and goes back.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMountDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyMountScreen extends GScreen implements MyScreen {

	private Group group;

	@Override
	public void dispose() {
		// Detaches the group and drops its children and listeners, then empties every stage layer,
		// which also removes a gift pack added to the top layer.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	public void exitAction(final GScreen nextGScreen, GSimpleAction action) {

		// The follow-up action is sequenced after this move, so the screen change waits for the
		// 0.3-second slide to finish.
		MoveByAction moveByAction = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);

		// A null action means switching straight to nextGScreen.
		if (action == null) {
			action = new GSimpleAction() {
				public boolean act(float delta) {
					MyMountScreen.this.setScreen(nextGScreen);
					return true;
				}

			};
		}
		group.findActor("mountDialog").addAction(Actions.sequence(moveByAction, action));
		((MyMenuBar) group.findActor("menuBar")).exitAction();
	}

	@Override
	public void exitAction(boolean goBack) {
		// backNum is reset only in init. So after one back exit, later back taps do nothing, and
		// the list is not popped twice during the slide.
		if (backNum >= 1 && goBack) {

		} else {
			// Pops this screen's entry first, so the follow-up action reads the new last entry as
			// the destination.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			exitAction(null, new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyMountScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			});
			if (goBack) {
				backNum++;
			}
		}
	}

	@Override
	public void init() {

		backNum = 0;

		group = new Group();
		initBackGround();
		initDialog();
		initMenuBar();

		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyMount;
		// Adds the entry only if it is not already last, so returning here does not duplicate it.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}

		// 是否显示礼包
		if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
			// These flags are set before the gift pack is added to the top layer.
			GameSpecial.isCZorHH = 1;
			GameSpecial.isShowNewLB = true;
			GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
		}
		// 展示插屏广告
		if (GMain.payInter.getAB() != 0) {
			// The ad shows only when getAB() is nonzero and isNoAandAD() is true.
			if(MyUITools.isNoAandAD()){
				MyUITools.showInterstitialAd(null);
			}
		}

	}

	@Override
	public void initBackGround() {
		// Touch is disabled, so this image is never a tap target.
		MyImage imgBack = new MyImage(578, 0, 0, 0, Touchable.disabled);
		group.addActor(imgBack);
	}

	@Override
	public void initDialog() {
		MyMountDialog dialog = (MyMountDialog) MyDialogFactory.getInstance().getDialog(20);
		// exitAction finds the dialog by this name.
		dialog.setName("mountDialog");
		group.addActor(dialog);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar bar = new MyMenuBar() {
		};
		// exitAction finds the menu bar by this name.
		bar.setName("menuBar");
		group.addActor(bar);
	}

	@Override
	public void run() {

	}

	/**
	 * The listener sits on the root group, so event.getTarget() is the tapped child actor, and its
	 * name selects the case.
	 */
	class MyInputListener extends InputListener {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 is accepted, so only the first finger receives touchUp.
			if (pointer == 0)
				return true;
			else
				return false;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			String name = event.getTarget().getName();

			// Taps on unnamed actors are ignored.
			if (name == null)
				return;
			if (pointer > 1)
				return;

			System.out.println(name);

			if (name.contains("skill")) {
				// The characters after the first five become the skill ID. For example, "skill7"
				// yields 7, which is set before dialog 22 is fetched.
				MySkillInfoDialog.setSkillID(Integer.parseInt(name.substring(5, name.length())));
				MySkillInfoDialog dialog = (MySkillInfoDialog) MyDialogFactory.getInstance().getDialog(22);
				group.addActor(dialog);
				GSound.playSound(63);
				return;
			}

			switch (name) {

			case "back":
				exitAction(true);
				break;

			case "power":
				// The static position is set before the screen switch, so the shop dialog can read
				// it.
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
				break;
			case "gold":
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
				break;
			case "diamond":
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
				break;

			case "upgrade":
				// The upgrade dialog opens only while the selected mount's level differs from its
				// maximum. For example, level 5 of max 5 shows the hint instead.
				if (MyData.gameData.getMountLev()[MyMountDialog.mountID] != MyMount.mountData.get(MyMountDialog.mountID)
						.getLevelMax()) {
					group.addActor(MyDialogFactory.getInstance().getDialog(21));// 显示坐骑升级Dialog
				} else {
					MyHit.hint("您已升至最高等级", Color.WHITE, 25);
				}
				GSound.playSound(63);
				break;

			case "mission":
				exitAction(new MyTaskScreen(), null);
				break;

			}
		}
	}
}
