/*
 * Builds a shop panel and handles its purchases. The panel holds a clipped, scrollable strip of
 * gift cards, left and right arrows, and, when ads are on, a rewarded-video panel with a cooldown
 * timer plus a first-time tutorial overlay. init must run first: it creates the groups, then
 * getGroup fills them, and the whole panel slides down into view. Every tap lands in
 * MyInputListener.touchUp, which switches on the name of the touched actor. Buy buttons are named
 * with their gift index and the arrows "left" and "right". The static tables are indexed by gift
 * index and shared by all instances.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyShopDialog extends MyGroup implements MyDialog {

    /**
     * Tables indexed by gift index 0–8, except the first two, which are indexed by the backpic
     * (0–2) and titlepic (0–2) values that initGift computes.
     */
    private static int[] gift_backgroud_image = {519, 519, 519};
    private static int[] gift_title_image = {522, 523, 524};
    private static int[] gift_image = {0, 0, 467, 466, 470, 471, 472, 469, 468};
    /**
     * Diamond count drawn only on the index-1 card; initGift adds these sprites only when index ==
     * 1.
     */
    private static int[] diamondsNum = {0, 40, 40, 0, 0, 0, 0, 0, 0};
    /**
     * Displayed prices; the diamond branches in touchUp use matching literals, e.g. index 3 shows
     * 130 and deducts 130.
     */
    private static int[] price = {25, 30, 15, 130, 2, 5, 20, 20, 180};
    private static int[] propNum = {80, 80, 5000, 50000, 20, 65, 300, 10, 100};
    /**
     * Masks group_shop so only the cards inside the clip rectangle set in getGroup are drawn.
     */
    private GClipGroup clip_shop;
    float touchDownX, moveX, draggedX;
    private Group group, group_shop;
    /**
     * Scroll step, kept between 0 and 3 by the arrow handlers; leftAndRightPosition turns it into
     * an x offset.
     */
    private int gift_index;
    /**
     * Set in getGroup; when true the clip window shifts right and narrows to leave room for the
     * video panel.
     */
    private boolean isAD;

    private GGroupEx gGroupEx;//广告引导
    private GGroupEx videoEx;//看视频
    private GParticleSprite hand;

    /**
     * Static, so the no-argument constructor reads whatever value was last assigned to it.
     */
    public static int positionID;//打开时定位的位置

    /**
     * Chooses the starting scroll step and strip offset through getPosition.
     */
    public MyShopDialog(int positionID) {
        getPosition(positionID);
    }

    public MyShopDialog() {
        getPosition(positionID);
    }

    /**
     * Rebuilds the video panel from scratch. It runs when the shop is built, when the countdown
     * passes zero, and after a rewarded ad succeeds. Removing the old videoEx first keeps a single
     * panel and a single running countdown.
     */
    private void addLookVideo() {//视频部分
        if (videoEx != null) {
            videoEx.remove();
            videoEx.clear();
        }
        videoEx = new GGroupEx();
        group.addActor(videoEx);
        MyImage shadow = new MyImage(311, 148, 286, 4);
        videoEx.addActor(shadow);
        MyImgButton open = new MyImgButton(MyAssetsTools.getRegion(306), 152,
                410, "", 4);
        videoEx.addActor(open);
        final MyImage title = new MyImage(295, 128, 345, 4);
        final GNumSprite time = new GNumSprite(
                MyAssetsTools.getRegion(301), "0", ":", 0, 4);
        time.setPosition(153, 368);

        // Runs every frame forever. t starts as a copy of MyData.shopADtime and falls by the frame
        // delta in seconds; the shared field itself is not decremented here.
        time.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.run(new Runnable() {
            double t = MyData.shopADtime;

            @Override
            public void run() {
                t -= GStage.getDelta();
                time.setNum(secondToTime((long) (t)));
                // Rebuilding removes this actor together with its action, and the new panel's grey
                // or active state depends on MyData.shopADtime at that moment.
                if (t < 0) {//计时结束
                    addLookVideo();
                }
            }
        })));

        open.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // gGroupEx exists only when the tutorial overlay was built. The first tap
                // therefore removes the overlay, marks the shop tutorial done and saves it to
                // record slot 3.
                if (gGroupEx != null) {
                    gGroupEx.remove();
                    gGroupEx.clear();
                    MyData.teach.setShop(true);//教学结束
                    GRecord.writeRecord(3, MyData.teach);//写入教学
                }
                // On success, grants diamonds, power and gold and starts a 3600-second cooldown.
                // The rebuild then greys the button and shows the timer from 01:00:00.
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        FreeGift.freeAdCancel();
                        MyData.gameData.addDiamond(10);
                        MyData.gameData.addPower(10);
                        MyData.gameData.addGold(888);
                        MyHit.hint("获得金币X888,钻石X10,体力X10",
                                Color.WHITE, 25);
                        MyData.shopADtime = 60 * 60;
                        addLookVideo();
                    }

                    @Override
                    public void fail() {
                    }

                    @Override
                    public void cancel() {
                        FreeGift.hintADCancel();
                    }
                }, 1);
            }
        });
        // While a cooldown is pending, the timer and title are shown and the button is greyed and
        // made untouchable. With no cooldown, the button is active and shows no timer.
        if (MyData.shopADtime > 0) {
            videoEx.addActor(time);
            videoEx.addActor(title);
            open.setColor(.8f, .8f, .8f, 1);//灰色
            open.setTouchable(Touchable.disabled);
        }
        // The particle effect sits on the video button and is turned upside down.
        MyParticleTools.getUIp(52).create(152, 410, videoEx).setRotation(180);
    }

    private void initGroup() {
        group = new Group();
        group_shop = new Group();
        clip_shop = new GClipGroup();
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives sec =
     * 3725 % 3600 = 125 and hours = 1, then minute = 125 / 60 = 2 and sec = 125 % 60 = 5, so
     * "01:02:05". Hours of 100 or more print with all their digits.
     */
    private String secondToTime(long second) {
        long hours, minute, sec;
        sec = second % 3600;
        hours = second / 3600;//小时数
        minute = sec / 60;//分钟
        sec = sec % 60;//秒
        return (hours >= 10 ? "" : "0") + hours + ":"
                + (minute >= 10 ? "" : "0") + minute + ":"
                + (sec >= 10 ? "" : "0") + sec;
    }

    /**
     * Tutorial overlay for the video button. The four bare actors are touchable by default and
     * cover the 848x480 area except a 60x60 hole spanning x 122–182 and y 380–440. That hole
     * centres on the button at (152, 410), so only the button takes taps. The marker image over it
     * is set untouchable so taps reach the button beneath.
     */
    public void addADtitle() {//广告教学引导
        gGroupEx = new GGroupEx();
        MyImage img = new MyImage(580, 152, 410, 4, Touchable.disabled);
        img.setTouchable(Touchable.disabled);
        Actor actor_d = new Actor(), actor_l = new Actor(), actor_r = new Actor(), actor = new Actor();
        actor_d.setBounds(0, 0, 848, 380);
        actor_l.setBounds(0, 380, 122, 60);
        actor_r.setBounds(182, 380, 848 - 182, 60);
        actor.setBounds(0, 440, 848, 480 - 440);
        gGroupEx.addActor(img);
        gGroupEx.addActor(actor_d);
        gGroupEx.addActor(actor_l);
        gGroupEx.addActor(actor_r);
        gGroupEx.addActor(actor);
        SpineActor spine = new SpineActor(MyUITools.roleInset[2]);
        spine.setPosition(630, 150);
        gGroupEx.addActor(spine);
        MyImage hand = new MyImage(379, 754, 280, 4);
        gGroupEx.addActor(hand);
        hand.setScaleX(0.5f);
        Label.LabelStyle l_style = new Label.LabelStyle(MyAssets.font, new Color(0xff6600ff));
        Label label = new Label("点击广告得好礼，每天可领取3次", l_style);
        label.setPosition(400, 260);
        gGroupEx.addActor(label);
        group.addActor(gGroupEx);
    }

    @Override
    public void exit() {

    }

    /**
     * The names "left" and "right" are what touchUp matches to scroll the strip.
     */
    public void getButton() {
        MyImgButton left = new MyImgButton(MyAssetsTools.getRegion(515), 35, 280, "left", 4);
        MyImgButton right = new MyImgButton(MyAssetsTools.getRegion(516), 810, 280, "right", 4);
        group.addActor(left);
        group.addActor(right);
    }

    @Override
    public Group getGroup() {
        // Requires initGroup to have run, since it fills group, group_shop and clip_shop.
        isAD = MyUITools.isNoAandBestirAd();
        MyImage image = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);
        MyImage exp = new MyImage(MyAssetsTools.getRegion(518), 424, 85, 4);
        // Without ads the clip spans x 50 to 790; with ads it spans x 238 to 795. Both cover y 110
        // to 450.
        clip_shop.setClip(!isAD ? 50 : 238, 110, !isAD ? 740 : 557, 340);
        clip_shop.setPosition(0, 0);
        // Builds the seven cards for indices 2 to 8, spaced 183 px apart. Without ads, index 8
        // sits at 150 + 6 * 183 = 1248, outside the clip until the strip scrolls.
        for (int i = 2; i < 9; i++) {
            initGift((!isAD ? 150 : 333) + (i - 2) * 183, 286, i, group_shop);
        }
        clip_shop.addActor(group_shop);
        group.addActor(image);
        group.addActor(exp);
        group.addActor(clip_shop);
        if (isAD) {
            addLookVideo();
        }
        getButton();
        // The tutorial appears only when the video panel exists and the saved tutorial flag is
        // still unset.
        if (isAD && !MyData.teach.isShop()) {//如果教学界面没结束
            addADtitle();
        }
        return group;
    }

    /**
     * Maps an opening position to a scroll step and strip offset, with 0 and 1 behaving the same.
     * Other values leave both unchanged. group_shop must already exist.
     */
    public void getPosition(int positionID) {
        switch (positionID) {
            case 3:
                gift_index = 3;
                group_shop.setPosition(-552, 0);
                break;
            case 2:
                gift_index = 1;
                group_shop.setPosition(-184, 0);
                break;
            case 1:
                gift_index = 0;
                group_shop.setPosition(0, 0);
                break;
            case 0:
                gift_index = 0;
                group_shop.setPosition(0, 0);
                break;
        }
    }

    /**
     * Creates the groups before getGroup fills them. The panel sits 480 px up and its content
     * moves down 480 over 0.3 s, so it slides in from above and ends at y 0.
     */
    @Override
    public void init() {
        initGroup();
        this.addActor(getGroup());
        // Sits on the whole dialog so taps on any named child bubble up to the switch.
        this.addListener(new MyInputListener());
        setY(480);
        group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
    }

    /**
     * Adds one gift card for index to group and returns that group. backpic is 2 for indices above
     * 1. titlepic is 0 for indices 2–3, 1 for 4–6 (0 when isNoSdk) and 2 for 7–8.
     */
    public Group initGift(int x, int y, final int index, Group group) {
        int titlepic = 0;
        int backpic = index > 1 ? 2 : index;
        if (index > 1 && index < 4) {
            titlepic = 0;
        } else if (index > 3 && index < 7) {
            titlepic = 1;
            if (GameSpecial.isNoSdk) {
                titlepic = 0;
            }
        } else if (index > 6) {
            titlepic = 2;
        }
        // Overwrites static entries 4–6 so those cards show gold packs of 10000, 20000 and 30000
        // for 25, 45 and 65 diamonds. These match the isNoSdk branches in touchUp, and the change
        // persists for later instances.
        if (GameSpecial.isNoSdk) {
            gift_image[4] = 467;
            gift_image[5] = 466;
            gift_image[6] = 466;

            price[4] = 25;
            price[5] = 45;
            price[6] = 65;

            propNum[4] = 10000;
            propNum[5] = 20000;
            propNum[6] = 30000;
        }
        MyImage backinge = new MyImage(MyAssetsTools.getRegion(gift_backgroud_image[backpic]), x, y + 4, 4);
        backinge.setTouchable(Touchable.enabled);
        MyImage giftTitle = new MyImage(MyAssetsTools.getRegion(gift_title_image[titlepic]), x, y - 135, 4);
        MyImage diam = new MyImage(MyAssetsTools.getRegion(517), x, y - 110, 4);
        GNumSprite diamNum = new GNumSprite(MyAssetsTools.getRegion(403), diamondsNum[index], "", 0, 4);
        diamNum.setPosition(x + 30, y - 110);
        // Index 0 and 1 have no gift image, but pic_gift and GPropSprite are only added for index
        // > 1.
        MyImage pic_gift = new MyImage(MyAssetsTools.getRegion(gift_image[index]), x, y - 20, 4);// 各种道具
        GNumSprite GPropSprite = new GNumSprite(MyAssetsTools.getRegion(406), "X" + propNum[index], "X", -2, 4);// 道具数量
        GPropSprite.setPosition(x + 4, y + 78);
        // The button's name is its index as a string, which selects the case in touchUp.
        MyImgButton buy = new MyImgButton(MyAssetsTools.getRegion(520), x, y + 131, index + "", 4);// 购买
        GNumSprite price_ = new GNumSprite(MyAssetsTools.getRegion(402), price[index], "", -4, 4);// 价格
        price_.setPosition(x - 12, y + 119 + 12);
        // The diamond icon marks cards paid in diamonds: indices 2, 3, 7 and 8, or every card
        // under isNoSdk. Other cards get region 521 instead.
        MyImage price_diam = index == 2 || index == 3 || index == 7 || index == 8 || GameSpecial.isNoSdk
                ? new MyImage(MyAssetsTools.getRegion(136), x + 30, y + 119 + 12, 4)
                : new MyImage(MyAssetsTools.getRegion(521), x + 18, y + 119 + 12, 4);
        group.addActor(backinge);// 背景
        if (index > 1) {
            group.addActor(giftTitle);
        }
        if (index == 1) {
            group.addActor(diam);
            group.addActor(diamNum);
        }
        if (index > 1) {
            group.addActor(pic_gift);
            group.addActor(GPropSprite);
        }
        group.addActor(buy);
        MyParticleTools.getUIp(52).create(buy.getX(), buy.getY() - 5, group);
        group.addActor(price_);
        group.addActor(price_diam);
        // Makes the strip passed in draggable, with the numeric arguments forwarded to
        // getMoveListener as given.
        group.addListener(MyUItools.getMoveListener(group, 1288, 740, 5f, true));
        return group;
    }

    /**
     * Shifts the strip 186 px left per step; for example, step 2 gives x = -372.
     */
    public void leftAndRightPosition(int index) {
        group_shop.setPosition(0 - index * 186, 0);
    }

    public void setPosition(int idx) {
        getPosition(idx);
    }

    /**
     * Returning true only for pointer 0 means scene2d delivers touchUp for the first finger alone.
     */
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // Only named actors trigger anything; taps on unnamed actors return here.
            String name = event.getTarget().getName();
            if (name == null || pointer > 1) {
                return;
            }

            switch (name) {

                case "0":
                    GSound.playSound(63);// 音效

                    // These cards go through the payment path. A nonzero getAB() sends a GMessage
                    // code; otherwise a MySureDialog opens with lbid set. Cards 0, 1, 4, 5 and 6
                    // map to codes 3, 4, 0, 1 and 2 and to lbid 0, 1, 2, 3 and 4.
                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(3);
                    } else {
                        MySureDialog.lbid = 0;
                        group.addActor(new MySureDialog());
                    }

                    break;

                case "1":
                    GSound.playSound(63);// 音效

                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(4);
                    } else {
                        MySureDialog.lbid = 1;
                        group.addActor(new MySureDialog());
                    }
                    break;

                case "2":
                    GSound.playSound(63);// 音效

                    // Diamond purchase: checks the balance, deducts the price and adds the goods.
                    // When the balance is short, it shows the shortage hint and calls lockOfDiam.
                    if (MyData.gameData.getDiamond() >= 15) {
                        MyData.gameData.addDiamonds(-15);
                        MyData.gameData.addGolds(5000);
                        GRecord.writeRecord(0, MyData.gameData);
                        GSound.playSound(14);
                        MyHit.hint("成功获得金币X5000", Color.WHITE, 75);
                    } else {
                        MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                        MyUITools.lockOfDiam();
                    }
                    break;

                case "3":
                    GSound.playSound(63);// 音效

                    if (MyData.gameData.getDiamond() >= 130) {
                        MyData.gameData.addDiamonds(-130);
                        MyData.gameData.addGolds(50000);
                        GSound.playSound(14);
                        MyHit.hint("成功获得金币X50000", Color.WHITE, 75);
                    } else {
                        MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                        MyUITools.lockOfDiam();
                    }
                    break;

                case "4":
                    GSound.playSound(63);// 音效

                    // Under isNoSdk this card is a diamond purchase. return ends the handler, so
                    // the payment path below is skipped.
                    if (GameSpecial.isNoSdk) {
                        if (MyData.gameData.getDiamond() >= 25) {
                            MyData.gameData.addDiamonds(-25);
                            MyData.gameData.addGolds(10000);
                            GSound.playSound(14);
                            MyHit.hint("成功获得金币X10000", Color.WHITE, 75);
                        } else {
                            MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                            MyUITools.lockOfDiam();
                        }
                        return;
                    }

                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(0);
                    } else {
                        MySureDialog.lbid = 2;
                        group.addActor(new MySureDialog());
                    }
                    break;

                case "5":
                    GSound.playSound(63);// 音效

                    if (GameSpecial.isNoSdk) {
                        if (MyData.gameData.getDiamond() >= 45) {
                            MyData.gameData.addDiamonds(-45);
                            MyData.gameData.addGolds(20000);
                            GSound.playSound(14);
                            MyHit.hint("成功获得金币X20000", Color.WHITE, 75);
                        } else {
                            MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                            MyUITools.lockOfDiam();
                        }
                        return;
                    }

                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(1);
                    } else {
                        MySureDialog.lbid = 3;
                        group.addActor(new MySureDialog());
                    }
                    break;

                case "6":
                    GSound.playSound(63);// 音效

                    if (GameSpecial.isNoSdk) {
                        if (MyData.gameData.getDiamond() >= 65) {
                            MyData.gameData.addDiamonds(-65);
                            MyData.gameData.addGolds(30000);
                            GSound.playSound(14);
                            MyHit.hint("成功获得金币X30000", Color.WHITE, 75);
                        } else {
                            MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                            MyUITools.lockOfDiam();
                        }
                        return;
                    }

                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(2);
                    } else {
                        MySureDialog.lbid = 4;
                        group.addActor(new MySureDialog());
                    }
                    break;

                case "7":
                    GSound.playSound(63);// 音效

                    // Buys 10 power for 20 diamonds; card 8 below gives 100 power for 180.
                    if (MyData.gameData.getDiamond() >= 20) {
                        MyData.gameData.addDiamonds(-20);
                        MyData.gameData.addPowers(10);
                        GSound.playSound(14);
                        MyHit.hint("成功获得体力X10", Color.WHITE, 75);
                    } else {
                        MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                        MyUITools.lockOfDiam();
                    }
                    break;

                case "8":
                    GSound.playSound(63);// 音效

                    if (MyData.gameData.getDiamond() >= 180) {
                        MyData.gameData.addDiamonds(-180);
                        MyData.gameData.addPowers(100);
                        GSound.playSound(14);
                        MyHit.hint("成功获得体力X100", Color.WHITE, 75);
                    } else {
                        MyHit.hint("勾玉不足", Color.WHITE, 75);
                        MyUITools.lockOfDiam();
                    }
                    break;
                case "left":
                    GSound.playSound(63);// 音效
                    // Clamped at 0, so extra left taps keep the strip at its start.
                    gift_index--;
                    gift_index = Math.max(gift_index, 0);
                    leftAndRightPosition(gift_index);
                    break;
                case "right":
                    GSound.playSound(63);// 音效
                    gift_index++;
                    // Clamped at 3, so the strip scrolls at most 3 * 186 = 558 px.
                    gift_index = Math.min(3, gift_index);
                    leftAndRightPosition(gift_index);
                    break;
                default:
                    break;
            }
        }
    }

}
