package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Flies the actor to a target actor along a curve (coins thrown out of a broken obstacle). The
 * actor sets off in a random direction at the given speed and keeps turning towards the target;
 * within {@code range} pixels of it, it heads straight in. It ends on the target's centre.
 */
public class MyCurveTracerAction extends Action {

    private final Vector2 point = new Vector2();
    private Actor target;
    private float speed;
    private float turn;
    private float range;
    private float velocityX;
    private float velocityY;
    private boolean started;

    /**
     * @param target the actor to fly to
     * @param speed  pixels per second
     * @param turn   how fast the heading turns towards the target (1/s: the part of the gap
     *               between the current and the wanted velocity closed per second)
     * @param range  distance from the target below which the flight is straight
     */
    public static MyCurveTracerAction absorb(Actor target, int speed, int turn, int range) {
        MyCurveTracerAction action = new MyCurveTracerAction();
        action.target = target;
        action.speed = speed;
        action.turn = turn;
        action.range = range;
        return action;
    }

    @Override
    public boolean act(float delta) {
        Actor actor = getActor();
        if (actor == null || target == null) {
            return true;
        }
        if (!started) {
            float angle = MathUtils.random(MathUtils.PI2);
            velocityX = MathUtils.cos(angle) * speed;
            velocityY = MathUtils.sin(angle) * speed;
            started = true;
        }
        MyTrackAction.targetPoint(actor, target, point);
        float dx = point.x - actor.getX(Align.center);
        float dy = point.y - actor.getY(Align.center);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance <= speed * delta) {
            actor.setPosition(point.x, point.y, Align.center);
            return true;
        }
        float wantX = dx / distance * speed;
        float wantY = dy / distance * speed;
        if (distance <= range) {
            velocityX = wantX;
            velocityY = wantY;
        } else {
            float k = Math.min(1, turn * delta);
            velocityX += (wantX - velocityX) * k;
            velocityY += (wantY - velocityY) * k;
        }
        actor.moveBy(velocityX * delta, velocityY * delta);
        return false;
    }

    @Override
    public void restart() {
        started = false;
    }
}
