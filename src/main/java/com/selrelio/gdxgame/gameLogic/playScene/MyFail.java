package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;

/**
 * Freezes the run while an overlay (pause panel, revive offer, gift, tutorial step, treasure
 * mini-game) is up. MyUItools.setALLRun() lifts the freeze and clears isPause.
 */
public class MyFail {

	/**
	 * True while the run is frozen. MyRank.render skips the item timers while it is set, and
	 * MyGamePause opens only once per freeze.
	 */
	public static boolean isPause;

	/**
	 * Stops the layers the run lives on (map and sprite: the map, role, pet, boss, HUD and their
	 * particles). The ui, top and most layers keep acting, since the overlays that end the freeze
	 * sit there.
	 */
	public static void setPause() {
		isPause = true;
		MyUItools.setPause(new GLayer[] { GLayer.map, GLayer.sprite });
	}
}
