package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The input listener the game's buttons extend with their own touchDown/touchUp.
 */
public class MyInputListener extends InputListener {
}
