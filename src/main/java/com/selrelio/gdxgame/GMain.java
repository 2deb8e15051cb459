package com.selrelio.gdxgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.selrelio.gdxgame.core.charging.PayInterface;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.screen.LogoScreen;

/**
 * The libGDX listener that Mainaaaa hands to initializeForView: sets up the stage, loads the
 * records and shows the first screen. Screens switch through Game.setScreen (GScreen.setScreen).
 */
public class GMain extends Game {

    /** Billing and ads; set by Mainaaaa before the listener is created. */
    public static PayInterface payInter;

    /** Draws the debug outlines of sprites and animations. */
    public static boolean isDebug;

    /** The app's versionName, set by Mainaaaa; LogoScreen unpacks the update package for it. */
    public static String version;

    @Override
    public void create() {
        GStage.init(848, 480);
        // BACK reaches the stage (GScreen's back listener) instead of leaving the app.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // Reads the five record slots and starts the power countdown service.
        MyData.loadGameData();
        setScreen(new LogoScreen());
    }

    @Override
    public void render() {
        // The stage acts and draws first, then the current screen runs its frame logic.
        GStage.render();
        super.render();
    }

    @Override
    public void pause() {
        super.pause();
        // Stamps the leave time so power comes back while the game is closed.
        MyData.saveTime();
    }
}
