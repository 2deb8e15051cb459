package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A dialog that builds its content group (called from its init()).
 */
public interface MyDialog {
    Group getGroup();
}
