package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sets the actor's origin (the point it scales and rotates around) at once, either to a point
 * or to an anchor of its bounds.
 */
public class GOriginAction extends Action {

    private boolean isAnchor;
    private int anchor;
    private float originX;
    private float originY;

    public static GOriginAction originAtPoint(float originX, float originY) {
        GOriginAction action = new GOriginAction();
        action.originX = originX;
        action.originY = originY;
        return action;
    }

    /**
     * Anchors as MyImage's (y down): 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right,
     * 4 centre, 5 bottom-centre; other codes leave the origin as it is.
     */
    public static GOriginAction originAtAnchor(int anchor) {
        GOriginAction action = new GOriginAction();
        action.isAnchor = true;
        action.anchor = anchor;
        return action;
    }

    @Override
    public boolean act(float delta) {
        Actor actor = getActor();
        if (!isAnchor) {
            actor.setOrigin(originX, originY);
            return true;
        }
        float w = actor.getWidth();
        float h = actor.getHeight();
        switch (anchor) {
        case 0:
            actor.setOrigin(0, 0);
            break;
        case 1:
            actor.setOrigin(0, h);
            break;
        case 2:
            actor.setOrigin(w, 0);
            break;
        case 3:
            actor.setOrigin(w, h);
            break;
        case 4:
            actor.setOrigin(w / 2, h / 2);
            break;
        case 5:
            actor.setOrigin(w / 2, h);
            break;
        default:
            break;
        }
        return true;
    }
}
