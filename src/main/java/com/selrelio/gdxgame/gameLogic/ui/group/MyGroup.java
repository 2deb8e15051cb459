package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base of the game's panels and dialogs. The constructor builds the content through init(), so
 * a panel is ready as soon as it is made with new and can be added at once.
 */
public abstract class MyGroup extends Group {

    public MyGroup me;

    public MyGroup() {
        init();
    }

    /** Builds the content; called once from the constructor. */
    public abstract void init();

    /** Releases what init took; called by free(). */
    public abstract void exit();

    /** Per-frame logic, called from act after the children acted. */
    public void run(float delta) {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        run(delta);
    }

    /** Removes the panel from its parent and releases it. */
    public void free() {
        remove();
        exit();
    }
}
