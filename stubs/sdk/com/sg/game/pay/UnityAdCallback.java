package com.sg.game.pay;

/**
 * Stand-in for the maker's SDK interface of the same name: what became of an ad SGUnity.showAd
 * was asked for. Only the members the app calls.
 */
public interface UnityAdCallback {
    void click();

    void close();

    void completed();

    void failed(String msg);
}
