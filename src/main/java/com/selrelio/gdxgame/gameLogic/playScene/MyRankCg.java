/*
 * Brief transition screen. It sets face to GameCG, stops the music and loads the "mapObjects"
 * atlas into the shared MyAssets field. It lays a row of map images on the map layer and then
 * hands control to MyRank through a simple action. The remaining lifecycle methods are empty.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

public class MyRankCg extends GScreen {

    @Override
    public void dispose() {

    }

    @Override
    public void run() {

    }

    @Override
    public void exitAction(boolean isGameOver) {

    }

    @Override
    public void init() {
        MyGamePlayData.face = MyConstant.MyInterface.GameCG;
        GSound.stopMusic();
        // Stored in MyAssets so that later screens read the same atlas.
        MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
        GEffectGroup ex = new GEffectGroup();
        // 5 * 2 + 1 gives 11 images at x 0 to 800 in steps of 80, all at y 150.
        for (int i = 0; i < 5 * 2 + 1; i++) {
            MyImage mapImage0 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("083"), i * 80,
                    150, 0);
            GStage.addToLayer(GLayer.map, mapImage0);
        }

        GStage.addToLayer(GLayer.map, ex);
        // The callback replaces this screen with MyRank, and returning true ends the action.
        GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                setScreen(new MyRank());
                return true;
            }
        });
    }
}
