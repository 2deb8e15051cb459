/*
 * Builds the task screen as a group on the map layer with a background, the task dialog and a menu
 * bar, and lets its buttons go back or open the shop. init pushes MyTask onto the shared
 * MyUITools.list_screen history unless it is already the last entry. A back exit trims that list,
 * slides the dialog up and hands the new last entry to MyUITools.goBack. The menu bar is added
 * after the dialog, so it draws above it, unlike in the role and shop screens.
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
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTaskDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyTaskScreen extends GScreen implements MyScreen {

	private Group group;
	
	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void exitAction(boolean isBack) {
		if (backNum < 1||isBack == false) {
			int a;
			
			// The cut point depends on MyTaskDialog.isGoBigMap. Normally everything from the first
			// MyTask on is dropped; with the flag set, everything after the first MyNoramlMap is
			// dropped, and the flag is cleared so the next exit is normal again. For [MyNoramlMap,
			// MyRole, MyTask], the normal case keeps [MyNoramlMap, MyRole] and goes back to
			// MyRole, while the flagged case keeps [MyNoramlMap] and goes back to the map.
			if (!MyTaskDialog.isGoBigMap) {
				a=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyTask)-1;
			}else {
				a=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyNoramlMap);
				MyTaskDialog.isGoBigMap=false;
			}
			
			
			int size = MyUITools.list_screen.size();
			while (--size>a) {
				MyUITools.list_screen.remove(size);
			}
			exitAction(null, new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyTaskScreen.this,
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
		// The dialog slides 480 units up over 0.3 s before the action runs; a null action switches
		// to nextGScreen.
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
		group.findActor("taskDialog").addAction(Actions.sequence(moveByAction, action));
		MyMenuBar menuBar = (MyMenuBar) group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		
		group.addListener(new MyInputListener());
		
		initBackGround();
		initDialog();
		
		initMenuBar();
		
		GStage.addToLayer(GLayer.map, group);
		
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyTask;
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		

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
		MyTaskDialog taskDialog = (MyTaskDialog) MyDialogFactory.getInstance().getDialog(11);
		taskDialog.setName("taskDialog");
		group.addActor(taskDialog);
	}
	
	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			
			// Only the first finger is claimed, so touchUp arrives only for pointer 0.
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
		
			if (butName.equals("back")) {
				exitAction(true);
				
			}else if (butName.equals("power")) {
				// Each currency button sets MyShopDialog.positionID before opening a new shop
				// screen: power sets 3, gold sets 1, diamond sets 2.
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);

			}else if(butName.equals("gold")){
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
				
			}else if(butName.equals("diamond")){
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
			}
				
			super.touchUp(event, x, y, pointer, button);
		}
		
	}

		
}
