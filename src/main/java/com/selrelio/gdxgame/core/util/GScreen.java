package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Base of every screen. The game (a {@link Game}) shows one screen at a time: {@link #show()}
 * builds it through {@link #init()} and puts the key listener on the stage, {@link #render(float)}
 * runs {@link #run()} once a frame after the stage has acted and drawn, and {@link #hide()}, called
 * when the next screen is set, takes the listener off and runs {@link #dispose()}.
 */
public abstract class GScreen implements Screen {

    /** Counts back-key presses; the screens reset it in init() and guard their back handling with it. */
    public int backNum;

    private InputListener backListener;

    /** Builds the screen. */
    public abstract void init();

    /** Runs once a frame. */
    public abstract void run();

    /**
     * Leaves the screen.
     *
     * @param isKey true when the hardware BACK key (ESCAPE on desktop) asked for it, false for an
     *              on-screen back button
     */
    public abstract void exitAction(boolean isKey);

    /**
     * Frees what the screen built; called when another screen replaces it. By default the stage's
     * layers are cleared, as every screen that frees its own actors does at its end.
     */
    @Override
    public void dispose() {
        GStage.clearAllLayers();
    }

    @Override
    public void show() {
        init();
        addBackListener();
    }

    @Override
    public void hide() {
        if (backListener != null) {
            GStage.getStage().removeListener(backListener);
            backListener = null;
        }
        dispose();
    }

    @Override
    public void render(float delta) {
        run();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
    }

    /** Replaces this screen by the given one: this one is hidden (and disposed), the next is shown. */
    public void setScreen(GScreen screen) {
        ((Game) Gdx.app.getApplicationListener()).setScreen(screen);
    }

    /**
     * Puts the key listener on the stage: the BACK key (and ESCAPE on desktop) goes to
     * {@code exitAction(true)}, every other key to {@link #gKeyDown(int)} and {@link #gKeyUp(int)}.
     */
    public void addBackListener() {
        if (backListener != null) {
            GStage.getStage().removeListener(backListener);
        }
        backListener = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (isBackKey(keycode)) {
                    exitAction(true);
                    return true;
                }
                return gKeyDown(keycode);
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (isBackKey(keycode)) {
                    return true;
                }
                return gKeyUp(keycode);
            }
        };
        GStage.getStage().addListener(backListener);
    }

    private static boolean isBackKey(int keycode) {
        return keycode == Input.Keys.BACK
                || (keycode == Input.Keys.ESCAPE && Gdx.app.getType() == Application.ApplicationType.Desktop);
    }

    /** Key pressed (any key but back); true when handled. */
    public boolean gKeyDown(int keyCode) {
        return false;
    }

    /** Key released (any key but back); true when handled. */
    public boolean gKeyUp(int keyCode) {
        return false;
    }
}
