package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Flies the actor straight to a target actor at a fixed speed (an item pulled to the role by the
 * magnet) and ends when it gets there: the actor's centre reaches the target's centre, so the two
 * overlap (a coin pulled to the role is then eaten by the role's hit box). Target and actor may
 * sit in different groups: the target's centre is taken over into the actor's parent space.
 */
public class MyTrackAction extends Action {

    private final Vector2 point = new Vector2();
    private Actor target;
    private float speed;
    private boolean isFollow;
    private boolean started;

    /**
     * @param target   the actor to fly to
     * @param speed    pixels per second
     * @param isFollow true: head for where the target is now, every frame (it may move);
     *                 false: head for where it was when the action started
     */
    public static MyTrackAction absorb(Actor target, int speed, boolean isFollow) {
        MyTrackAction action = new MyTrackAction();
        action.target = target;
        action.speed = speed;
        action.isFollow = isFollow;
        return action;
    }

    @Override
    public boolean act(float delta) {
        Actor actor = getActor();
        if (actor == null || target == null) {
            return true;
        }
        if (!started || isFollow) {
            targetPoint(actor, target, point);
            started = true;
        }
        float dx = point.x - (actor.getX() + actor.getWidth() / 2);
        float dy = point.y - (actor.getY() + actor.getHeight() / 2);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float step = speed * delta;
        if (distance <= step) {
            actor.moveBy(dx, dy);
            return true;
        }
        actor.moveBy(dx / distance * step, dy / distance * step);
        return false;
    }

    @Override
    public void restart() {
        started = false;
    }

    /** The target's centre in the space of the actor's parent. */
    static Vector2 targetPoint(Actor actor, Actor target, Vector2 out) {
        out.set(target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
        Group targetParent = target.getParent();
        Group actorParent = actor.getParent();
        if (targetParent != null && actorParent != null && targetParent != actorParent) {
            targetParent.localToStageCoordinates(out);
            actorParent.stageToLocalCoordinates(out);
        }
        return out;
    }
}
