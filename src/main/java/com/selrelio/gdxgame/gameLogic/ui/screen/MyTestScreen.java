/*
 * Shows the fhlb gift from the MyGift singleton on the top layer when the screen is initialised;
 * its other lifecycle methods do nothing.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;

public class MyTestScreen extends GScreen {
	
	@Override
	public void dispose() {
	}

	@Override
	public void exitAction(boolean isBack) {
		
	}

	@Override
	public void init() {
		GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.fhlb));
	}


	@Override
	public void run() {
		
	}

}
