/*
 * Test screen that loads the boss3 animation set and shows its fire2RL1 animation on the top
 * layer; its other lifecycle methods are empty.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.core.animation.GSimpleAnimation;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;

public class test extends GScreen {

	@Override
	public void dispose() {

	}

	@Override
	public void exitAction(boolean isYes) {
		

	}

	@Override
	public void init() {
		// Loading has to come before the animation that reads it is created.
		GAnimationManager.load("boss3");
		GSimpleAnimation animation = new GSimpleAnimation("boss3", "fire2RL1");
		GStage.addToLayer(GLayer.top, animation);
	}

	@Override
	public void run() {

	}

}
