/*
 * Builds the shop screen as a group on the map layer with a background, a menu bar and the shop
 * dialog, and handles its back and mission buttons. It shares the MyUITools.list_screen history
 * with the other screens. init pushes MyShop unless it is already the last entry, and a back exit
 * trims the list to the entries before MyShop, slides the dialog up and returns to the new last
 * entry.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyShopScreen extends GScreen implements MyScreen {

	private Group group;
	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}
	@Override
	public void exitAction(boolean isBack) {
		// Back runs only once per init through backNum; forward exits always run.
		if (backNum <1||isBack == false) {

			// a is the index just before the first MyShop entry, and the loop removes every index
			// above a, from the end down. For example, [MyNoramlMap, MyRole, MyShop] gives a = 1,
			// removes index 2 and goes back to MyRole. If MyShop appears twice, everything from
			// its first occurrence on is dropped; the loop expects MyShop to be in the list, which
			// init ensures.
			int a=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyShop)-1;
			int size=MyUITools.list_screen.size();
			while (--size>a) {
				System.out.println(size+"--");
				MyUITools.list_screen.remove(size);
			}
			exitAction(null, new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyShopScreen.this,
							MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			});
		if (isBack) {
			backNum++;
			}

		}
	}
	public void exitAction(final GScreen nextGScreen, GSimpleAction action) {
		// Slides the shop dialog 480 units up over 0.3 s and then runs the action, where a null
		// action switches to nextGScreen; the menu bar starts its own exit at once rather than
		// after the slide.
		MoveByAction moveByAction = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
		if (action == null) {
			action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextGScreen);
					return true;
				}
			};
		}
		group.findActor("shopDialog").addAction(Actions.sequence(moveByAction, action));
		MyMenuBar menuBar = (MyMenuBar) group.findActor("menuBar");
		menuBar.exitAction();
	}
	
	@Override
	public void init() {
		backNum=0;
		group = new Group();
		
		initBackGround();
		initMenuBar();
		initDialog();
		group.addListener(new MyInputListener());
		
		GStage.addToLayer(GLayer.map, group);
		
		
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyShop;
		
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		
	
		if (MyUITools.isNoAandAD())
		MyUITools.showInterstitialAd(null);
	}

	@Override
	public void run() {
		
	}
	
	@Override
	public void initBackGround() {
		MyImage image = new MyImage(578, 0, 0, 0, Touchable.disabled);
		group.addActor(image);
	
	}
	@Override
	public void initDialog() {
		MyShopDialog myShopDialog = (MyShopDialog) MyDialogFactory.getInstance().getDialog(8);
		myShopDialog.setName("shopDialog");
		group.addActor(myShopDialog);
	}
	@Override
	public void initMenuBar() {
		MyMenuBar myMenuBar = new MyMenuBar() {
		};
		myMenuBar.setName("menuBar");
		group.addActor(myMenuBar);
	}

	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			
			// Only pointer 0 is claimed, so only the first finger reaches touchUp.
			if (pointer == 0) {
				
				return true;
			}
			return false;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			String butName = event.getTarget().getName();
			if(butName == null||pointer > 1){return;}
			System.out.println(butName);
		if (butName.equals("back")) {
				exitAction(true);
				
			}else if(butName.equals("mission")){//任务按钮
				
				exitAction(new MyTaskScreen(), null);
			}
		}
		
	}
		
}
