/*
 * Builds the treasure screen: one root group holds a background, the menu bar, two image panels
 * that slide in with particles, and two buttons that fade in, and it is placed on the map layer. A
 * single listener on the root group acts on touch-up by the touched actor's name. The two draw
 * buttons either play a rewarded video while a per-draw ad counter is under its limit, or spend 30
 * or 270 diamonds. They then set the static MyTreausureDisplay flags, add a display and save
 * records. Leaving slides the panels out and fades the buttons before a final action changes
 * screen. init must run first because it creates group and resets backNum.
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
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTreausureDisplay;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyTreasureScreen extends GScreen implements MyScreen {

	private Group group;

	/**
	 * Both buttons are named "treasure" and "rareTreasure", the exact strings the touch listener
	 * matches. Their textures come from getButtonIndex1/getButtonIndex10, so the image shows which
	 * path a tap will take.
	 */
	private void initButton(){
		Group group_button = new Group();
		group_button.setName("buttonGroup");

		MyImage button_treasure = new MyImage(MyAssetsTools.getRegion(getButtonIndex1()),
				227 , 437, "treasure", 4, Touchable.enabled);
		button_treasure.standOut(1.1f);

		MyImage button_treasure_1 = new MyImage(MyAssetsTools.getRegion(getButtonIndex10()),
				604 , 437, "rareTreasure" , 4, Touchable.enabled);
		button_treasure_1.standOut(1.1f);

		group_button.addActor(button_treasure);
		group_button.addActor(button_treasure_1);

		// Alpha is forced to 0 before the alpha action is added, so the 0.3s action fades from
		// invisible to opaque instead of starting at full alpha.
		button_treasure_1.setColor(1, 1, 1, 0);
		button_treasure.setColor(1, 1, 1, 0);

		button_treasure.addAction(Actions.alpha(1, 0.3f, Interpolation.pow5In));
		button_treasure_1.addAction(Actions.alpha(1, 0.3f, Interpolation.pow5In));

		group.addActor(group_button);
	}

	/**
	 * The images start off screen at x -270 and 1145 and move by +500 and -500, ending at 230 and
	 * 645. Their names are the ones exitAction looks up with findActor.
	 */
	private void initPanel(){

		Group panel = new Group();
		GEffectGroup particleGroup = new GEffectGroup();
		
		MyImage image_treasure = new MyImage(MyAssetsTools.getRegion(537), -270, 240, 4);
		image_treasure.setName("imagetreasure");

		MyImage image_rareTreasure = new MyImage(MyAssetsTools.getRegion(538), 1145, 256, 4);
		image_rareTreasure.setName("imagerareTreasure");

		panel.addActor(image_treasure);
		panel.addActor(image_rareTreasure);

		image_treasure.addAction(Actions.moveBy(500, 0, 0.3f,Interpolation.bounceOut ));

		// getX/getY are read before the move action has acted, so each effect starts where its
		// image starts. It gets the same moveBy, so it travels with the image.
		MyParticleTools.getUIp(58)
				.create(image_treasure.getX(), image_treasure.getY(), particleGroup).addAction(
				Actions.moveBy(500, 0, 0.3f,Interpolation.bounceOut ));

		image_rareTreasure.addAction(Actions.moveBy(-500, 0, 0.3f,Interpolation.bounceOut ));

		MyParticleTools.getUIp(60)
				.create(image_rareTreasure.getX(), image_rareTreasure.getY(), particleGroup).addAction(
				Actions.moveBy(-500, 0, 0.3f,Interpolation.bounceOut ));

		panel.addActor(particleGroup);

		group.addActor(panel);
	}

	@Override
	public void dispose() {
		// The group is removed from the stage and emptied, and then all stage layers are cleared.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/**
	 * Slides each image back by the reverse 500 and fades the button group over 0.3s. The end
	 * action runs only after that fade. When it is null, a default action switches to nextGScreen.
	 * The named actors must exist, so init has to have run.
	 */
	public void exitAction(final GScreen nextGScreen, GSimpleAction exitEndGSimpleAction) {

		// 页面退场逻辑
		AlphaAction action_1 = Actions.alpha(0, 0.3f, Interpolation.pow5In);

		if(exitEndGSimpleAction == null){
			exitEndGSimpleAction = new GSimpleAction(){
				@Override
				public boolean act(float delta) {
					setScreen(nextGScreen);
					return true;
				}
			};
		}

		group.findActor("imagetreasure").addAction(Actions.moveBy(-500, 0, 0.3f,Interpolation.pow5In ));
		group.findActor("imagerareTreasure").addAction(Actions.moveBy(500, 0, 0.3f,Interpolation.pow5In ));

		// Sequencing the end action after the fade makes the screen change wait until the buttons
		// are invisible.
		group.findActor("buttonGroup").addAction(Actions.sequence(action_1, exitEndGSimpleAction));

		((MyMenuBar)group.findActor("menuBar")).exitAction();

	}

	/**
	 * backNum blocks a second back exit after the first has begun, so repeated back presses pop
	 * list_screen only once. Calls with isBack false skip this guard. The top entry is popped
	 * first, and the stack must still hold the previous screen below it.
	 */
	@Override
	public void exitAction(boolean isBack) {
		if(backNum >= 1 && isBack){
			return;
		}
		MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);

		// The previous screen's index is read inside act, after the pop, so goBack receives the
		// entry below this screen.
		exitAction(null, new GSimpleAction(){

			@Override
			public boolean act(float delta) {
				MyUITools.goBack(MyTreasureScreen.this, 
						MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
				return true;
			}
		});

		if(isBack){
			backNum ++;
		}
	}
	
	/**
	 * Returns 90 until the treasure tutorial is done. After that it returns 21 when the ad path
	 * applies (isNoAandBestirAd true and fewer than 3 ad draws) and 66 otherwise. For example, 2
	 * ad draws give 21 and 3 give 66, matching the listener's own test.
	 */
	public int getButtonIndex1(){
		if(MyData.teach.isXunbao()){
			return !MyUITools.isNoAandBestirAd() || MyData.adRecord.getAdLuckDraw1() 
					>= 3 ? 66 : 21;
		}
		return 90; //免费 第一次免费
	}
	
	/**
	 * Follows the same pattern with a limit of 1: 21 while the rare ad draw is unused and the ad
	 * check passes, otherwise 67.
	 */
	public int getButtonIndex10(){
		return !MyUITools.isNoAandBestirAd() || MyData.adRecord.getAdLuckDraw10() 
				>= 1 ? 67 : 21;
	}

	@Override
	public void init() {

		// Resetting backNum lets each fresh entry perform one back exit.
		backNum = 0;
		group = new Group();
		// The background is added first so it draws beneath the menu bar, panels and buttons.
		initBackGround();
		initMenuBar();
		initPanel();
		initButton();

		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.MyTreasure;

		int size = MyUITools.list_screen.size();

		// This screen's ID is pushed only if it is not already on top, so re-entering does not
		// duplicate it. The list must be non-empty here.
		if(MyUITools.list_screen.get(size - 1) != MyUITools.screenCurrentID){
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}

		// On a first visit the tutorial points near the treasure button's position of 227,437.
		if(!MyData.teach.isXunbao()){//第一次进入寻宝界面
			MyData.teach.teach(229, 440);
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(578, 0, 0, 0, Touchable.disabled);
		group.addActor(image_background);
	}

	@Override
	public void initDialog() {

	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar(){};
		// exitAction finds the menu bar by this name and calls its exitAction.
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void run() {

	}

	/**
	 * touchDown accepts only pointer 0, so touchUp is delivered only for the first finger.
	 */
	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {

			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Unnamed actors such as the background and panels are ignored.
			if(name == null || pointer > 1){
				return;
			}
			System.out.println(name);
			if (name.equals("treasure")) {//普通寻宝
				GSound.playSound(63);
					// The ad path is used only after the tutorial is done, when the ad check
					// passes and fewer than 3 ad draws have been used.
					if(MyData.teach.isXunbao() && MyUITools.isNoAandBestirAd() 
							&& MyData.adRecord.getAdLuckDraw1() < 3){
						MyUITools.showViodelAd(new ShowAdCallBack() {
							
							@Override
							public void success() {
								// The counter is incremented before the texture is refreshed, so
								// after the third ad getButtonIndex1 already returns 66. Width and
								// height are reset to the new region's size.
								MyData.adRecord.setAdLuckDraw1(MyData.adRecord.getAdLuckDraw1() + 1);
								MyTreausureDisplay.isRare = false;
								MyTreausureDisplay.isOneOrTen = true;
								MyTreausureDisplay xunbaoDisplay = new MyTreausureDisplay();
								group.addActor(xunbaoDisplay);
								GRecord.writeRecord(0, MyData.gameData);
								GRecord.writeRecord(3, MyData.teach);
								MyImage image = (MyImage) tempActor;
								image.setTextureRegion(MyAssetsTools.getRegion(getButtonIndex1()));
								image.setWidth(MyAssetsTools.getRegion(getButtonIndex1()).getRegionWidth());
								image.setHeight(MyAssetsTools.getRegion(getButtonIndex1()).getRegionHeight());
							}
							
							@Override
							public void fail() {}
							
							@Override
							public void cancel() {}
						}, 0);
					}else{
					// The first draw, before the tutorial is done, is free. Otherwise it needs at
					// least 30 diamonds, so 45 leaves 15.
					if(((MyData.gameData.getDiamond() >= 30 ? true : false) || !MyData.teach.isXunbao())){//打开
						if(MyData.teach.isXunbao()){
							MyData.gameData.addDiamonds(-30);
						}else{
							// First-time branch: the tutorial is marked done and saved, the free
							// texture (90) is swapped for the current one, and the tutorial
							// overlay is removed.
							MyImage image = (MyImage) tempActor;
							MyData.teach.setXunbao(true);
							GRecord.writeRecord(3, MyData.teach);
							image.setTextureRegion(MyAssetsTools.getRegion(getButtonIndex1()));
							image.setWidth(MyAssetsTools.getRegion(getButtonIndex1()).getRegionWidth());
							image.setHeight(MyAssetsTools.getRegion(getButtonIndex1()).getRegionHeight());
							MyData.teach.removeTeach();
						}

						// These static flags live on MyTreausureDisplay and are set just before
						// each display is created: normal draws use isRare false and isOneOrTen
						// true.
						MyTreausureDisplay.isRare = false;
						MyTreausureDisplay.isOneOrTen = true;
						MyTreausureDisplay xunbaoDisplay = new MyTreausureDisplay();
						group.addActor(xunbaoDisplay);
						// Record 0 stores gameData and record 3 stores the tutorial state, saved
						// after the spend or flag change.
						GRecord.writeRecord(0, MyData.gameData);
						GRecord.writeRecord(3, MyData.teach);
					}else{
						MyHit.hint("\u52fe\u7389\u4e0d\u8db3", Color.WHITE, 75);
						MyUITools.lockOfDiam();
					}
					}
			}else if(name.equals("rareTreasure")){//稀世寻宝

				GSound.playSound(63);
				// The rare ad path allows one ad draw while the counter is below 1.
				if(MyUITools.isNoAandBestirAd() && MyData.adRecord.getAdLuckDraw10() 
						< 1){
					MyUITools.showViodelAd(new ShowAdCallBack() {
						
						@Override
						public void success() {
							MyData.adRecord.setAdLuckDraw10(MyData.adRecord.getAdLuckDraw10() + 1);
							MyTreausureDisplay.isRare = true;
							MyTreausureDisplay.isOneOrTen = false;
							MyTreausureDisplay xunbaoDisplay = new MyTreausureDisplay();
							group.addActor(xunbaoDisplay);
							GRecord.writeRecord(0, MyData.gameData);
							MyImage image = (MyImage) tempActor;
							image.setTextureRegion(MyAssetsTools.getRegion(getButtonIndex10()));
							image.setWidth(MyAssetsTools.getRegion(getButtonIndex10()).getRegionWidth());
							image.setHeight(MyAssetsTools.getRegion(getButtonIndex10()).getRegionHeight());
						}
						
						@Override
						public void fail() {}
						
						@Override
						public void cancel() {}
					}, 0);
				}else{
					// A rare draw needs 270 diamonds, so 300 leaves 30. Short balances show a hint
					// and call lockOfDiam instead.
					boolean diamOfEnoug = MyData.gameData.getDiamond() >= 270 ? true : false;
					if(diamOfEnoug){//打开
						MyData.gameData.addDiamonds(-270);
						MyTreausureDisplay.isRare = true;
						MyTreausureDisplay.isOneOrTen = false;
						MyTreausureDisplay xunbaoDisplay = new MyTreausureDisplay();
						group.addActor(xunbaoDisplay);
						GRecord.writeRecord(0, MyData.gameData);
					}else{
						MyHit.hint("\u52fe\u7389\u4e0d\u8db3", Color.WHITE, 75);
						MyUITools.lockOfDiam();
					}
				}
			}else if(name.equals("back")){//返回
				// Passing true holds the on-screen button by the backNum guard like the back key.
				exitAction(true);
			}else if(name.equals("mission")){//任务
				setScreen(new MyTaskScreen());
			}else if(name.equals("gold")){//金币
				// The static positionID is set before the shop screen is created: 1 for gold, 2
				// for diamond and 3 for power.
				MyShopDialog.positionID = 1;
				setScreen(new MyShopScreen());
			}else if(name.equals("diamond")){//钻石
				MyShopDialog.positionID = 2;
				setScreen(new MyShopScreen());
			}else if(name.equals("power")){//体力
				MyShopDialog.positionID = 3;
				setScreen(new MyShopScreen());
			}
		}
	}
}
