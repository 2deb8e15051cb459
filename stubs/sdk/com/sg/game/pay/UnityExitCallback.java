package com.sg.game.pay;

/**
 * Stand-in for the maker's SDK interface of the same name: the answer to SGUnity.exitGame,
 * exit() to leave the game or cancel() to stay. Only the members the app calls.
 */
public interface UnityExitCallback {
    void exit();

    void cancel();
}
