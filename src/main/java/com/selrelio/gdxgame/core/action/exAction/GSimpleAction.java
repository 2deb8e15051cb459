package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An action whose step is written in place: either a subclass overriding {@link #act(float)} or
 * {@link #simpleAction(GActInterface)} with the step as a {@link GActInterface}. The action ends
 * when the step returns true.
 */
public class GSimpleAction extends Action {

    private GActInterface actInterface;

    public GSimpleAction() {
    }

    public static GSimpleAction simpleAction(GActInterface actInterface) {
        GSimpleAction action = new GSimpleAction();
        action.actInterface = actInterface;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if (actInterface == null) {
            return true;
        }
        return actInterface.run(delta, getActor());
    }

    /** One step of a simple action. */
    public interface GActInterface {
        /**
         * @param actor the actor the action runs on
         * @return true when the action is finished
         */
        boolean run(float delta, Actor actor);
    }
}
