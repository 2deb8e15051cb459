/*
 * A small pop-up with one button that plays a rewarded video ad. When the ad succeeds, the pop-up
 * removes itself, sets the start-fly length to 200, triggers a rush item and shows its title. If
 * the ad fails or is cancelled, the pop-up simply stays. If nobody taps, the group frees itself
 * after 3 seconds through a delayed action queued at the end of init.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class AD_kjcc extends GGroupEx {

    public AD_kjcc() {
        init();    //初始化
    }

    /**
     * @Description: 初始化
     */
    public void init() {
        MyImgButton ad = new MyImgButton(19, 580, 210, "", 4);
        ad.standOut(1.1f);
        ad.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // clear() drops the group's children, listeners and pending actions,
                        // including the 3-second free, before the rewards are granted.
                        AD_kjcc.this.clear();
                        AD_kjcc.this.remove();
                        MyData.playerAbility.setOpenFlyLength(200);  //第n米开始飞
                        MyRank.gameItem.eatItem_rush(3);
                        MyRank.rankUI.addItemTitle(9);
                    }

                    @Override
                    public void fail() {
                    }

                    @Override
                    public void cancel() {
                    }
                }, 3);
            }
        });
        addActor(ad);

        GSimpleAction disappear = new GSimpleAction() {  //3秒后自动消失
            @Override
            public boolean act(float delta) {
                AD_kjcc.this.free();
                return true;
            }
        };

        // The delay has to come first in the sequence. The free action returns true, so it runs
        // once and finishes.
        addAction(Actions.sequence(Actions.delay(3f), disappear));
    }
}
