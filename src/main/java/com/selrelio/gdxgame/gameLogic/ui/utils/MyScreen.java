package com.selrelio.gdxgame.gameLogic.ui.utils;

/**
 * The parts a menu screen builds in its init().
 */
public interface MyScreen {
    void initBackGround();

    void initDialog();

    void initMenuBar();
}
