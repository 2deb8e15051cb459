/*
 * Applies an actor's animation script rows, each a key followed by values; only the area row is
 * acted on, and only for actors of class MyPoolSprite.
 */
package com.selrelio.gdxgame.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;

/**
 * Actor 帧动画配置解析
 *
 */
public class MyAnimationInitParser implements GAnimationManager.GAnimationScriptParser {

	@Override
	public void parse(Actor actor, String[][] script) {
		String[] paramArr;

		for (int i = 0; i < script.length; i++) {
			paramArr = script[i];

			if (paramArr == null) {
				continue;
			}

			// Area needs exactly four comma-separated integers, so "0,0,32,48" becomes {0f, 0f,
			// 32f, 48f}; a decimal throws NumberFormatException, and the exact class check skips
			// subclasses.
			if (paramArr[0].equals("area")) {
				String[] arr = GTools.splitString(paramArr[1], ",");
				if (arr.length == 4) {
					float[] iarr = new float[arr.length];
					for (int j = 0; j < arr.length; j++) {
						iarr[j] = Integer.parseInt(arr[j]);
					}

					if (actor.getClass() == MyPoolSprite.class)
						((MyPoolSprite) actor).setArea(iarr);
				}
			}
		}
	}
}
