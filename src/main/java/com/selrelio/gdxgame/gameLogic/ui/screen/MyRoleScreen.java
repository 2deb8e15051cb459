/*
 * Builds the role screen as one group on the map layer with a background, a menu bar and the role
 * dialog, and routes button touches in that group to dialogs or other screens. Navigation history
 * lives in the shared static MyUITools.list_screen. init pushes MyRole onto it unless it is
 * already the last entry, and a back exit pops one entry, slides the dialog up and hands the new
 * last entry to MyUITools.goBack. Both exits look up children by the names set in init, so init
 * must run first.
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
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyRoleScreen extends GScreen implements MyScreen {

	private Group group;
	
	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}
	@Override
	public void exitAction(boolean isBack) {
		// A back exit runs at most once per init, because backNum is reset in init and raised
		// below; forward exits (isBack false) always run.
		if (backNum < 1||isBack == false) {
			// The pop happens before the slide, so the action below sees the previous screen as
			// the last entry; for example, [MyShop, MyRole] becomes [MyShop] and goes back to
			// MyShop.
			MyUITools.list_screen
					.remove(MyUITools.list_screen.size() - 1);
			exitAction(null, new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyRoleScreen.this, 
							MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
					
				}
			});
			if (isBack) {
				backNum++;
			}
		}
	}
	
	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		
		initBackGround();
		initMenuBar();
		initDialog();
		group.addListener(new MyInputListener());
		
		GStage.addToLayer(GLayer.map, group);
		
		
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyRole;
		for(int i = 0; i < MyUITools.list_screen.size();i++){
			System.out.println(MyUITools.list_screen.get(i)+"===aaaaa");
		}
		// Checking the last entry keeps a re-entry from pushing a duplicate; get(size - 1) expects
		// the list to already hold at least one entry.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		
		// Runs the teach step only when isPlayGame holds and isRoleUp does not.
		if (MyData.teach.isPlayGame() && !MyData.teach.isRoleUp()) {
			MyData.teach.teach(580, 420);
		}
		
		if (GMain.payInter.getAB()==3&&!MyZhongGaoScreen.jifeiSuccess) {
			GameSpecial.isCZorHH=1;
			GameSpecial.isShowNewLB=true;
			GStage.addToLayer(GLayer.most, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
		}

		if (GMain.payInter.getAB()!=0&&MyUITools.isNoAandAD()) {
			MyUITools.showInterstitialAd(null);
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
		
		MyRoleDiaog myRoleDialog = (MyRoleDiaog) MyDialogFactory.getInstance().getDialog(16);
		myRoleDialog.setName("roleDialog");
		group.addActor(myRoleDialog);
		
	}

	@Override
	public void initMenuBar() {
		MyMenuBar myMenuBar = new MyMenuBar() {
		};
		myMenuBar.setName("menuBar");
		group.addActor(myMenuBar);
	}

	public void exitAction(final GScreen nextGScreen, GSimpleAction action) {
		// The dialog slides 480 units up over 0.3 s with pow5In easing, and the sequence runs the
		// action only after the slide ends, so the screen switch waits for it; a null action
		// becomes a plain switch to nextGScreen.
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
		group.findActor("roleDialog").addAction(Actions.sequence(moveByAction, action));
		MyMenuBar menuBar = (MyMenuBar) group.findActor("menuBar");
		menuBar.exitAction();
	}

	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			
			// Only pointer 0 is claimed, so scene2d delivers touchUp for the first finger alone.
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
		
			if (butName.contains("skill")) { // 点击技能图标，弹出技能介绍；
				// The skill id is the text after the first five characters, so a target named
				// skill12 opens info for skill 12; any name containing skill must be that prefix
				// followed by digits only, or parseInt throws.
				MySkillInfoDialog.setSkillID(Integer.parseInt(butName.substring(5, butName.length())));
				MySkillInfoDialog myDialog = (MySkillInfoDialog) MyDialogFactory.getInstance().getDialog(22);
				group.addActor(myDialog);
				GSound.playSound(63);
				
			} else {
				System.out.println(butName);
				if (butName.equals("back")) {//返回按钮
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
				}else if(butName.equals("upgrade")){//升级按钮
					// Upgrade is ignored while isTryClothe is set. Otherwise it opens dialog 9
					// only while the role's stored level is below its levelMax, shows the
					// max-level hint at the maximum, and plays sound 63 either way.
					if (MyRoleDiaog.isTryClothe) {
						return;
					}
					if (MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] != MyCharacter.roleData
							.get(MyRoleDiaog.roleID).getLevelMax()) {
						group.addActor(MyDialogFactory.getInstance().getDialog(9));
					}else{
						MyHit.hint("您已升至最高等级", Color.WHITE, 25);
					}
					GSound.playSound(63);
				}else if(butName.equals("advance")){//升阶按钮
					if (MyRoleDiaog.isTryClothe) {
						return;
					}
					group.addActor(MyDialogFactory.getInstance().getDialog(19));
					GSound.playSound(63);
				}else if(butName.equals("mission")){//任务按钮
					exitAction( new MyTaskScreen(), null);
				}

			}
		}
		
	}
}
