/*
 * An abstract pop-up for the two gift types in gt, which supply the asset names for its picture,
 * description and ad button. The constructor builds a masked panel with a random looping role
 * animation, adds the buttons and scales the panel in from zero. The ad button plays a rewarded
 * video. On success the pop-up frees itself, calls the subclass's getLibao and grants double
 * rewards. On failure or cancel it shows a 5-second hint and stays open. The two other buttons
 * grant single rewards, free the pop-up and call the subclass's libaoX.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public abstract class FreeGift extends GGroupEx {
    /**
     * Shared by every FreeGift. It holds the latest ad-cancel hint so that a new hint frees the
     * previous one.
     */
    public static GGroupEx aDCancel;
    private Group group = new Group();

    public FreeGift(gt giftType) {

        group.setOrigin(424, 240);
        // initCenter runs first, so the buttons added afterwards draw above the panel art.
        initCenter(giftType);
        switch (giftType) {
            case mflb:
            case xylb:
                initButtonC(giftType);
                break;
        }
        addActor(group);
        // Scales about the centre origin (424, 240) set above, from 0 to 1 over 0.3 seconds with a
        // swing-out overshoot.
        group.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
    }

    public static void freeAdCancel() {
        // The null check covers the case where no ad has failed yet. The field is not reset after
        // free.
        if (aDCancel != null) {
            aDCancel.free();
        }
    }

    /**
     * Frees any earlier hint and adds a new mask and panel to the most layer. They go away on a
     * tap on the mask or after 5 seconds, whichever comes first.
     */
    public static void hintADCancel() {
        freeAdCancel();
        aDCancel = new GGroupEx();
        final MyImage image_panel = new MyImage(
                MyAssetsTools.getRegion(294), 362, 155,
                4);

        final GShapeSprite mask = new GShapeSprite();
        mask.createRectangle(true, 0, 0, 848, 480);
        mask.setColor(MyGamePlayData.mengBanColor);


        mask.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Returning true is what lets this listener receive touchUp. It also stops taps
                // from reaching anything beneath the mask.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                image_panel.remove(); //移除
                mask.remove();
                image_panel.clear();
                mask.clear();
            }
        });
        // Both removal paths remove only the mask and panel. The aDCancel group itself stays until
        // the next freeAdCancel frees it.
        image_panel.addAction(Actions.sequence(Actions.delay(5f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {   //5秒后自动消失
                mask.remove();
                image_panel.remove();
                return true;
            }
        })));
        aDCancel.addActor(mask);
        aDCancel.addActor(image_panel);

        GStage.addToLayer(GLayer.most, aDCancel);
    }

    /**
     * @Description: 领取实物
     * @param multiple
     */
    public void addReward(int multiple, gt giftType) {
        switch (giftType) {
            case mflb:
                MyData.gameData.setGetHDLB(true);
                MyData.gameData.addGold(multiple * 888);
                MyData.gameData.addDiamond(multiple * 20);
                MyData.gameData.addItemRelays(multiple * 1);
                MyData.gameData.addItemShield(multiple * 1);
                MyHit.hint(
                        "获得钻石X" + multiple * 20 + ",金币X" + multiple * 888
                                + ",护盾X" + multiple * 1 + ",生命接力X"
                                + multiple * 1, Color.WHITE, 25);
                break;

            case xylb:
                MyData.gameData.addGold(multiple * 100);
                MyData.gameData.addItemDeathFly(multiple * 1);
                MyData.gameData.addItemOpenFly(multiple * 1);
                MyData.gameData.addItemShield(multiple * 1);
                MyHit.hint("获得金币X" + multiple * 100 + ",护盾X" + multiple * 1
                        + ",开局冲刺X" + multiple * 1 + ",终极冲刺X" + multiple * 1,
                        Color.WHITE, 25);
                break;
        }

    }

    public abstract void getLibao();

    /**
     * @Description: 领取奖励按钮
     */
    public void initButtonC(final gt giftType) {

        // btn2 is the watch-ad button, and its image comes from the gift type's buttonName.
        MyImgButton btn2 = new MyImgButton(MyAssetsTools.getRegion(giftType.getButtonName()), 555, 400, "", 4);
        group.addActor(btn2);
        MyImgButton btn3 = new MyImgButton(
                MyAssetsTools.getRegion(261), 690, 64, "", 4);
        MyImgButton btn4 = new MyImgButton(
                MyAssetsTools.getRegion(302), 555, 435, "", 5);
        // btn4 and btn3 behave the same way: single reward, free, then libaoX.
        btn4.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                FreeGift.this.addReward(1, giftType);
                FreeGift.this.free();
                FreeGift.this.libaoX();
            }
        });
        group.addActor(btn3);
        // btn4 keeps its listener but is added only when priceBlur is 0. btn3 is always shown.
        if (GameSpecial.priceBlur == 0) {//价格不模糊时才显示此按钮
            group.addActor(btn4);
        }
        btn3.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                FreeGift.this.addReward(1, giftType);
                FreeGift.this.free();
                FreeGift.this.libaoX();
            }
        });
        btn2.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                final int button) {
                // All three outcomes go through lookAd, and fail and cancel are handled the same
                // way.
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        FreeGift.this.lookAd(giftType, true);
                    }

                    @Override
                    public void fail() {
                        FreeGift.this.lookAd(giftType, false);
                    }

                    @Override
                    public void cancel() {
                        FreeGift.this.lookAd(giftType, false);
                    }
                }, 3);
            }
        });
    }

    //礼包消失
    public abstract void libaoX();

    /**
     * @param giftType
     * @Description: 发放礼包
     */
    public void lookAd(gt giftType, boolean issuccess) {
        // Any open hint is freed first, so a success also clears a hint left by an earlier failed
        // try.
        freeAdCancel();
        if (issuccess) {
            // The pop-up is freed before getLibao and the double reward run.
            free();
            getLibao();
            addReward(2, giftType);
        } else {
            hintADCancel();
        }

    }

    /**
     * @param giftType
     * @Description: 初始化中心
     */
    public void initCenter(gt giftType) {

        // The mask goes directly on this group rather than the scaled one, so it covers the screen
        // at once while only the panel scales in.
        GShapeSprite mask = new GShapeSprite();
        mask.createRectangle(true, 0, 0, 848, 480);
        mask.setColor(MyGamePlayData.mengBanColor);

        MyImage image_panel = new MyImage(
                MyAssetsTools.getRegion(448), 424, 210, //背景框
                4);
        MyImage image_person = new MyImage(
                MyAssetsTools.getRegion(giftType.getPanelName()), 430, 180, 4);//人物背景


        // A random entry of roleInset supplies the spine animation, which loops under the name
        // "animation".
        SpineActor role_ssm = new SpineActor(MyUITools.roleInset[GTools.getRandom(0, MyUITools.roleInset.length - 1)]);

        role_ssm.setPosition(640, 245);
        role_ssm.setAnimation(0, "animation", true);


        MyImage image_miaosu = new MyImage(MyAssetsTools.getRegion(giftType.getDescrible()),
                630, 328, 4); //描述


        addActor(mask); //遮罩层
        group.addActor(image_panel);

        group.addActor(image_person);
        group.addActor(role_ssm);
        group.addActor(image_miaosu);

    }

    /**
     * Each gift type holds a display name and three asset names for the panel picture, description
     * and button. mflb and xylb share the same description and button assets.
     */
    public enum gt {
        mflb("免费礼包", "guanggao7.png", "guanggao10.png", "guanggao3.png"), //福利
        xylb("幸运礼包", "public012.png", "guanggao10.png", "guanggao3.png");//幸运
        private String gName;//注明此礼包名称
        private String panelName;//用以显示的坐子
        private String Describle;//描述物品
        private String buttonName;//按钮

        gt(String gName, String panelName,
           String describle, String buttonName) {
            this.gName = gName;
            this.panelName = panelName;
            Describle = describle;
            this.buttonName = buttonName;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getDescrible() {
            return Describle;
        }

        public String getPanelName() {
            return panelName;
        }

        public String getgName() {
            return gName;
        }
    }
}
