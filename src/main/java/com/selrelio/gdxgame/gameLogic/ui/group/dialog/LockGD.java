/*
 * Builds a modal offer panel that, after a rewarded video succeeds, adds 50 diamonds or 1000 gold
 * depending on the isGold flag given to the constructor. The constructor alone assembles the
 * backdrop, the frame and two buttons. The cancel button and the ad's success callback both detach
 * and empty the group, so a closed panel keeps no children or listeners.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class LockGD extends Group{
    
    public LockGD(final boolean isGold)
    {

        // Tinted 848 by 480 rectangle at the origin, added first so it sits beneath the frame and
        // buttons, because a Group draws its children in the order they were added.
        GShapeSprite mengBan =new GShapeSprite();
        mengBan.createRectangle(true,0,0,848,480);
        mengBan.setColor(MyGamePlayData.mengBanColor);

        MyImage kuang;
        // The same flag picks both the frame art here and the reward in the ad callback, so the
        // two stay paired: false shows region 11 and pays diamonds, true shows region 20 and pays
        // gold.
        if (!isGold) {
            kuang=new MyImage(MyAssetsTools.getRegion(11),446,200,4);
        }else {
            kuang=new MyImage(MyAssetsTools.getRegion(20),446,200,4);
        }

        MyImgButton tuichu=new MyImgButton(357,685,15,"cancel",0);
        tuichu.addListener(new MyInputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The click sound plays on press, but the panel only closes on release.
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // remove detaches the panel from its parent, and clear then drops its children,
                // actions and listeners.
                LockGD.this.remove();
                LockGD.this.clear();
            }
        });

        MyImgButton qrxgm = new MyImgButton(MyAssetsTools.getRegion(306), 424, 400, "promptyes", 4);
        qrxgm.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyUITools.showViodelAd(new ShowAdCallBack() {

                    @Override
                    public void success() {
                        if (!isGold) {
                            MyData.gameData.addDiamond(50);
                            MyHit.hint("获得50勾玉！", Color.WHITE, 25);
                        }else {
                            MyData.gameData.addGold(1000);
                            MyHit.hint("获得1000金币！", Color.WHITE, 25);
                        }
                        // Closes only after the reward has been added, using the same teardown as
                        // the cancel button.
                        LockGD.this.remove();
                        LockGD.this.clear();
                    }

                    // Only success changes anything; fail and cancel are empty, so the panel stays
                    // open and the button can be pressed again.
                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, 3);
            }
        });

        addActor(mengBan);
        addActor(kuang);
        addActor(tuichu);
        addActor(qrxgm);
    }
}
