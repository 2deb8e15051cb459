package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * A delay of a random length between minTime and maxTime seconds. The length is drawn anew
 * each time the action starts over, so inside a repeat every round waits a different time.
 */
public class MyDelayAction extends Action {

    private float minTime;
    private float maxTime;
    private float duration;
    private float time;

    /**
     * @param type    the kind of delay; every caller passes 3, a random length, the only kind there is
     * @param minTime shortest delay in seconds
     * @param maxTime longest delay in seconds
     */
    public static MyDelayAction delay(int type, float minTime, float maxTime) {
        MyDelayAction action = new MyDelayAction();
        action.minTime = minTime;
        action.maxTime = maxTime;
        action.restart();
        return action;
    }

    @Override
    public boolean act(float delta) {
        time += delta;
        return time >= duration;
    }

    @Override
    public void restart() {
        time = 0;
        duration = MathUtils.random(minTime, maxTime);
    }
}
