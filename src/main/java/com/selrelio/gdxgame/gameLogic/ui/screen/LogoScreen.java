/*
 * Shows a start-up image and, from the 100th frame on, replaces itself with MyZhongGaoScreen. init
 * puts the image on the UI layer and takes time already spent off MyZP.loadMinTime. run keeps
 * subtracting each frame's delta and starts the unzip once, on frame 10. dispose frees the
 * texture, then loads the font and UI particles that later screens use.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.Util;

/**
 * 启动页面
 */
public class LogoScreen extends GScreen {
    int index;
    Texture texture;
    TextureRegion region;

    @Override
    public void init() {

        texture = new Texture(Gdx.files.internal("zhonggao.jpg"));
        region = new TextureRegion(texture);
        region.flip(false, true);
        GStage.addToLayer(GLayer.ui, new MyImage(region, 424, 240, 4));
        GameSpecial.initCloudNew();
        // These two steps leave tempTime as the absolute gap in milliseconds between its old value
        // and now; a gap of 1500 ms takes 1.5 seconds off loadMinTime.
        MyZP.tempTime -= System.currentTimeMillis();
        MyZP.tempTime = Math.abs(MyZP.tempTime);
        MyZP.loadMinTime -= MyZP.tempTime / 1000f;
    }

    @Override
    public void run() {
        MyZP.loadMinTime -= GStage.getDelta();
        index++;
        // Equality, not >=, so the unzip runs on exactly one frame.
        if (index == 10) {
            Util.unzipToLocal(GMain.version);
        }
        if (index >= 100) {
            setScreen(new MyZhongGaoScreen());
        }

    }

    @Override
    public void exitAction(boolean back) {

    }

    @Override
    public void dispose() {
        super.dispose();
        texture.dispose();
        MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
        MyParticleTools.initUIparticle();
    }

}
