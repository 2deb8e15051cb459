/*
 * Pause overlay added to the ui layer under the name "gamePause". init pauses play through
 * MyFail.setPause and builds the continue and menu panel. Depending on payInter's AB value and the
 * ad flags, it may add a gift panel and show a banner, and it then calls payInter.pause. Continue
 * removes the panel and starts daojishi, a static countdown overlay on the top layer. After 3
 * seconds the countdown sets playStatus to ST_RUN, resumes all actors and removes the "gamePause"
 * actor by name. Menu opens a confirm dialog: yes records the run with MyGameOver.gameOverRecord
 * and hands off to the subclass's toMean, and no restores the saved face and rebuilds the pause
 * panel.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 游戏暂停界面
 */
public abstract class MyGamePause extends MyGroup {
    /**
     * Saved by ifGoMean so that cancelling the dialog restores the face that was active before it.
     */
    private MyConstant.MyInterface previousFace;
    private GGroupEx pauseEx, ifGoMeanEx;
    /**
     * Static because daojishi is static and is also called from GiftAdRank without an instance.
     * Each call replaces the reference.
     */
    private static GGroupEx daojishiEx;

    /**
     * 倒计时
     */
    public static void daojishi() {
        daojishiEx = new GGroupEx();
        GShapeSprite activityBg = new GShapeSprite();
        activityBg.createRectangle(true, 0, 0, 848, 480);
        activityBg.setColor(new Color(0, 0, 0, 0.5f));
        daojishiEx.addActor(activityBg);

        // The particle sits at 424, 240, the centre of the 848 by 480 backdrop.
        final GParticleSprite particle = MyParticleTools.getGAp(24).create(424, 240, daojishiEx);

        GStage.addToLayer(GLayer.top, daojishiEx);
        // The simple action runs once after the 3-second delay, and returning true ends it.
        SequenceAction ac0 = Actions.sequence(Actions.delay(3), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
                MyUItools.setALLRun();
                particle.free();
                daojishiEx.remove();
                daojishiEx.clear();
                // Finds this pause group by the name init gives it, so resuming also removes the
                // pause overlay.
                GStage.getLayer(GLayer.ui).removeActor(GStage.getLayer(GLayer.ui).findActor("gamePause"));
                return true;
            }
        }));
        daojishiEx.addAction(ac0);
    }

    /**
     * 弹出是否返回主菜单对话框
     */
    private void ifGoMean() {
        previousFace = MyGamePlayData.face;
        // face marks that the return-to-menu dialog is showing.
        MyGamePlayData.face = MyConstant.MyInterface.RenturnMainmenu;
        ifGoMeanEx = new GGroupEx();
        GShapeSprite blackAlphaSprite = new GShapeSprite();
        blackAlphaSprite.createRectangle(true, 0, 0, 848, 480);
        blackAlphaSprite.setColor(new Color(0, 0, 0, 0.5f));

        MyImage diabloImage = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);
        MyImage signLabelImage = new MyImage(MyAssetsTools.getRegion(450), 424, 110, 4);

        Label gotoMenuLabel = new Label("是否返回主菜单?", new Label.LabelStyle(MyAssets.font, Color.BLACK));
        gotoMenuLabel.setFontScale(1.2f);
        gotoMenuLabel.setWrap(true);
        // A label wider than 200 is narrowed to 335 before centring, then widened to 355 after
        // positioning. With width 335, x is 424 minus 167.5, which is 256.5.
        if (gotoMenuLabel.getWidth() > 200) {
            gotoMenuLabel.setWidth(335);
        }
        gotoMenuLabel.setPosition(424 - gotoMenuLabel.getWidth() / 2, 205);
        gotoMenuLabel.setWidth(355);

        MyImgButton cancelBt = new MyImgButton(65, 325, 340, "no", 4);
        MyImgButton confirmBt = new MyImgButton(64, 540, 340, "yes", 4);

        confirmBt.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                // Resumes actors, records and resets the run, clears the banner only in ad mode,
                // then lets the subclass leave for the menu.
                MyUItools.setALLRun();
                MyGameOver.gameOverRecord();
                if (GMain.payInter.isAD()) {
                    GMain.payInter.clearBanner();
                }
                toMean();
            }
        });

        cancelBt.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                ifGoMeanEx.remove();
                MyGamePlayData.face = previousFace;

                // The earlier pauseEx was removed when menu was pressed, so a fresh panel is
                // built.
                initUI();
            }
        });

        ifGoMeanEx.addActor(blackAlphaSprite);
        ifGoMeanEx.addActor(diabloImage);
        ifGoMeanEx.addActor(signLabelImage);
        ifGoMeanEx.addActor(gotoMenuLabel);
        ifGoMeanEx.addActor(confirmBt);
        ifGoMeanEx.addActor(cancelBt);

        addActor(ifGoMeanEx);
    }

    private void initUI() {

        pauseEx = new GGroupEx();
        GShapeSprite blackAlphaSprite = new GShapeSprite();
        blackAlphaSprite.createRectangle(true, 0, 0, 848, 480);
        blackAlphaSprite.setColor(0, 0, 0, 0.5f);

        MyImage diabloImg = new MyImage(MyAssetsTools.getRegion(448), 424, 237,
                4);
        MyImage signImg = new MyImage(MyAssetsTools.getRegion(465), 424, 92,
                4);

        MyImgButton goOnBt = new MyImgButton(MyAssetsTools.getRegion(73), 424, 265, "go",
                4);
        MyImgButton gotoMenuBt = new MyImgButton(MyAssetsTools.getRegion(74), 424, 335,
                "menu", 4);

        pauseEx.addActor(blackAlphaSprite);
        pauseEx.addActor(diabloImg);
        pauseEx.addActor(signImg);
        pauseEx.addActor(goOnBt);
        pauseEx.addActor(gotoMenuBt);

        addActor(pauseEx);

        goOnBt.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                pauseEx.remove();
                // The banner is cleared under the same conditions that init uses to show it: ad
                // mode or an AB value of 0, with kbz1 off.
                daojishi();
                if ((GMain.payInter.isAD() || GMain.payInter.getAB() == 0) && !GameSpecial.kbz1) {
                    GMain.payInter.clearBanner();
                }
            }
        });

        gotoMenuBt.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                pauseEx.remove();
                ifGoMean();
            }
        });
    }

    /**
     * Called after the run is recorded. The subclass decides how to reach the main menu.
     */
    public abstract void toMean();

    @Override
    public void init() {
        setName("gamePause");
        // If a pause is already active, init returns without building a second overlay, though the
        // name is still set.
        if (MyFail.isPause) {
            return;
        }
        // Shows a video ad with empty callbacks, so its outcome does not affect the pause.
        if (MyZP.ishaveZP) {
            MyUITools.showViodelAd(new ShowAdCallBack() {

                @Override
                public void success() {

                }

                @Override
                public void fail() {

                }

                @Override
                public void cancel() {

                }
            }, 0);
        }

        MyFail.setPause();
        initUI();
        GStage.addToLayer(GLayer.ui, this);
        // ishidePause is consumed once. It skips the gift panel, the banner and payInter.pause for
        // this pause and then clears itself.
        if (MyRank.ishidePause) {
            MyRank.ishidePause = false;
            return;
        }
        // With a nonzero AB value, the gift panel appears only if the isNoAandAD check fails and
        // jifeiSuccess is false, and the banner only in ad mode. With AB 0, the banner shows
        // whenever kbz1 is off.
        if (GMain.payInter.getAB() != 0) {
            if (!MyUITools.isNoAandAD()) {
                if (!(GMain.payInter.getAB() == 0) && !MyZhongGaoScreen.jifeiSuccess) {
                    GameSpecial.isCZorHH = GameSpecial.CZLB;
                    GameSpecial.isShowNewLB = true;
                    MyGift myGift = MyGift.getInstance();
                    addActor(myGift.getGift(MyGift.gift.jsdlb));
                }
            }
            if (GMain.payInter.isAD() && !GameSpecial.kbz1) {
                GMain.payInter.showBanner(0);
            }
        } else {
            if (!GameSpecial.kbz1)
                GMain.payInter.showBanner(0);
        }
        GMain.payInter.pause();
    }

    @Override
    public void exit() {

    }
}
