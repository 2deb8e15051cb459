/*
 * Builds a screen on the map layer with a background, an empty panel group and a group holding the
 * again and pass image buttons, whose touches are only printed. It never adds itself to
 * MyUITools.list_screen, and its back handling only counts presses without leaving the screen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;

public class MyTeachPassScreen extends GScreen implements MyScreen {

	private Group group;
	
	/**
	 * The local group shadows the field and holds only the two buttons, so the listener added here
	 * sees touches on them and not on the background.
	 */
	private void initButton() {
		Group group = new Group();
		MyImgButton button_again = new MyImgButton(MyAssetsTools.getRegion(57), 290, 435, "again", 4);
		MyImgButton button_pass = new MyImgButton(MyAssetsTools.getRegion(56), 555, 435, "pass", 4);
		group.addActor(button_again);
		group.addActor(button_pass);
		group.addListener(new MyInputListener());
		this.group.addActor(group);
	}

	private void initPanel() {
		Group group = new Group();
		
		
		this.group.addActor(group);
	}

		@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void exitAction(boolean isBack) {
		// A back press only raises backNum; this method does nothing else on any exit.
		if (backNum < 1||isBack == false) {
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
		
		// The panel is added between the background and the buttons, so anything later put in it
		// draws above the background and below the buttons.
		initPanel();
		
		initButton();
		
		GStage.addToLayer(GLayer.map, group);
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
		
	}

	@Override
	public void initMenuBar() {
		
	}
	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			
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
		}
		
	}


}
