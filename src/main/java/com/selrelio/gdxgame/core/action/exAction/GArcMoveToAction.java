package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along an arc around a centre point, from where it stands to (x, y), the short
 * way round. When the two points lie at different distances from the centre, the radius changes
 * evenly on the way.
 */
public class GArcMoveToAction extends TemporalAction {

    private float endX;
    private float endY;
    private float centerX;
    private float centerY;
    private float startAngle;
    private float sweep;
    private float startRadius;
    private float endRadius;

    public static GArcMoveToAction arcMoveTo(float x, float y, float centerX, float centerY, float duration,
            Interpolation interpolation) {
        GArcMoveToAction action = new GArcMoveToAction();
        action.endX = x;
        action.endY = y;
        action.centerX = centerX;
        action.centerY = centerY;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    protected void begin() {
        float dx = target.getX() - centerX;
        float dy = target.getY() - centerY;
        startRadius = (float) Math.sqrt(dx * dx + dy * dy);
        startAngle = MathUtils.atan2(dy, dx);
        float ex = endX - centerX;
        float ey = endY - centerY;
        endRadius = (float) Math.sqrt(ex * ex + ey * ey);
        sweep = MathUtils.atan2(ey, ex) - startAngle;
        if (sweep > MathUtils.PI) {
            sweep -= MathUtils.PI2;
        } else if (sweep < -MathUtils.PI) {
            sweep += MathUtils.PI2;
        }
    }

    @Override
    protected void update(float percent) {
        if (percent >= 1) {
            target.setPosition(endX, endY);
            return;
        }
        float angle = startAngle + sweep * percent;
        float radius = startRadius + (endRadius - startRadius) * percent;
        target.setPosition(centerX + radius * MathUtils.cos(angle), centerY + radius * MathUtils.sin(angle));
    }
}
