package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that can be paused and freed. It draws without a transform of its own, so its
 * children are drawn (and test their visibility) at screen positions that already include this
 * group's offset; its scale and rotation are not applied.
 */
public class GGroupEx extends Group {

    private boolean pause;

    public GGroupEx() {
        setTransform(false);
    }

    public boolean isPause() {
        return pause;
    }

    /** A paused group neither acts itself nor lets its children act; it still draws. */
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    @Override
    public void act(float delta) {
        if (!pause) {
            super.act(delta);
        }
    }

    /** Drops its children, actions and listeners and takes it off its parent. */
    public void free() {
        clear();
        remove();
    }
}
