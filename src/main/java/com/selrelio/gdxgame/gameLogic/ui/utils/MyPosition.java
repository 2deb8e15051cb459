package com.selrelio.gdxgame.gameLogic.ui.utils;

/**
 * A place on a map screen: its position and the id the map data gives it.
 */
public class MyPosition {
    private float x;
    private float y;
    private int id;

    public MyPosition(float x, float y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getId() {
        return id;
    }
}
