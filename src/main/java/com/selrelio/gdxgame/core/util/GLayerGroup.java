package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group of one stage layer. A paused layer still draws, but neither it nor its children act,
 * so their actions and animations stand still until it runs again.
 */
public class GLayerGroup extends Group {

    private boolean pause;

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    @Override
    public void act(float delta) {
        if (!pause) {
            super.act(delta);
        }
    }
}
