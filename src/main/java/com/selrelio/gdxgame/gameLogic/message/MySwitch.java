package com.selrelio.gdxgame.gameLogic.message;

/**
 * Channel switches read from the SDK at start.
 */
public class MySwitch {
    /** 1 = one-cent pricing (SGUnity.getSmall()): MyGift shows 0.01 and its one-cent title. */
    public static int isYiFen;
}
