package com.sg.game.pay;

/**
 * Stand-in for the maker's SDK interface of the same name: how SGUnity reports the end of its
 * start-up. Only the members the app calls.
 */
public interface UnityInitCallback {
    void success();

    void fail(String msg);
}
