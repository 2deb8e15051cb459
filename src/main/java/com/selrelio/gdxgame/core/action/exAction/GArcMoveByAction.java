/*
 * Fixes the circle when the action begins, from the actor's start position and the centre offset,
 * and then only sweeps the angle: each frame places the actor on that circle at the start angle
 * plus the interpolated share of the whole turn. The actor is not snapped anywhere at the end; it
 * stops wherever the last percent puts it.
 */
package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Turns the actor around a centre given relative to its starting position, by an angle in
 * degrees plus a number of whole turns (positive angles turn from +x towards +y).
 */
public class GArcMoveByAction extends TemporalAction {

    private float centerOffsetX;
    private float centerOffsetY;
    private float degrees;
    private int turns;
    private float centerX;
    private float centerY;
    private float radius;
    private float startAngle;

    public static GArcMoveByAction arcMoveBy(float centerOffsetX, float centerOffsetY, float degrees, float duration,
            int turns, Interpolation interpolation) {
        GArcMoveByAction action = new GArcMoveByAction();
        action.centerOffsetX = centerOffsetX;
        action.centerOffsetY = centerOffsetY;
        action.degrees = degrees;
        action.turns = turns;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    protected void begin() {
        centerX = target.getX() + centerOffsetX;
        centerY = target.getY() + centerOffsetY;
        radius = (float) Math.sqrt(centerOffsetX * centerOffsetX + centerOffsetY * centerOffsetY);
        // The actor lies at minus the offset from the centre. For example, offset (10, 0) gives
        // radius 10 and start angle atan2(0, -10) = PI, so at percent 0 the position is centreX -
        // 10, the start x.
        startAngle = MathUtils.atan2(-centerOffsetY, -centerOffsetX);
    }

    @Override
    protected void update(float percent) {
        // The whole sweep is degrees plus 360 for each turn; degrees 90 with turns 1 sweeps 450
        // degrees.
        float angle = startAngle + (degrees + 360f * turns) * MathUtils.degreesToRadians * percent;
        target.setPosition(centerX + radius * MathUtils.cos(angle), centerY + radius * MathUtils.sin(angle));
    }
}
