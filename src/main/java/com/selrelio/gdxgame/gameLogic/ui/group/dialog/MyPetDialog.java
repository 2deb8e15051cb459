/*
 * Builds the pet dialog: a panel that slides in from above and lists the owned pets in a clipped
 * strip that scrolls sideways. It also handles picking the active pet and getting new pets by
 * gold, diamonds or watched ads. init creates group and effect, then getGroup, which calls initPet
 * to read the owned ids from MyData.gameData, sort them and lay out one slot per pet. A single
 * MyInputListener on the dialog routes taps by the target actor's name. Every way of getting a pet
 * takes the first unowned id from a pool array, saves it, shakes an egg and sets isShowCg; a
 * polling action then scales the reveal popup in. Tapping "sure" removes the popup and calls
 * initPet again, which is the only place list_pet and the strip are refreshed.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPetComparator;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A MyGroup used as a dialog; it has no content until init runs, and the fields below are shared
 * between the layout methods and the touch listener.
 */
public class MyPetDialog extends MyGroup implements MyDialog {
    /**
     * Root container for all dialog content; it is the node that slides in, and touchUp searches
     * it with findActor for pet slots and the "mengban" overlay.
     */
    private Group group;
    /**
     * Strip of pet slots inside clip_pet; its x is moved by the drag listener attached in initPet.
     */
    private Group group_pet;
    private MyImgButton button_bag;
    /**
     * Stays null until the first initPet, so initPet uses it to tell a first build from a rebuild.
     */
    private GClipGroup clip_pet;
    /**
     * Selected pet id copied from MyData.gameData when initPet runs; -1 means no pet is selected
     * and hides the markers.
     */
    private int selectID;
    /**
     * X of the selection markers; it is only set when a listed pet matches selectID, so otherwise
     * it keeps its previous value (0 at first).
     */
    private float selectX;
    private MyImage image_circle;
    private MyImage image_select;
    /**
     * Owned pets as of the last initPet; getPetID checks ownership against this list, not against
     * MyData directly.
     */
    private List<MyPet> list_pet;
    private GGroupEx adDiam;//广告钻石
    /**
     * Daily draw counter label, written in getGroup and rewritten after each paid draw.
     */
    Label liangyuan1;
    /**
     * Particle layer; it must exist before getGroup, which passes it to every particle create
     * call.
     */
    private GEffectGroup effect;
    /**
     * Reveal popup of the most recent draw; each draw replaces it and "sure" removes it.
     */
    private Group group_petBuy;
    /**
     * Static, so it is shared by every MyInputListener instance; once set it makes the next
     * touchUp ignore pet slot taps.
     */
    static boolean isDragged;
    /**
     * Icon region for each stat row, indexed by j in the same order as the switch in initPet.
     */
    private static int[] images = {444, 445, 415, 416, 417, 418, 419};
    /**
     * Pool of pet ids for gold draws and gold ads; getPetID returns the first unowned id in array
     * order, so this order is the order pets are handed out. threeToFour below plays the same role
     * for diamond draws.
     */
    public final int[] oneToThree = {
            0, 5, 11,
            7, 22, 17,
            20, 4, 21,
            19, 2, 6,
            15, 9, 16,
            12, 1, 10,
            8, 14, 13,
            18, 3, 23
    };
    //砖石扭蛋
    public final int[] threeToFour = {
            27, 33, 26,
            29, 24, 31,
            30, 25, 32,
            28, 35, 34,
    };
    /**
     * False while an egg is shaking; the reveal popup's polling action waits for it to become true
     * before scaling in.
     */
    private boolean isShowCg;

    private void initGroup() {

    }

    /**
     * Rebuilds the pet strip from scratch. Slot i sits at x = 350 + i * 180, so the third pet (i =
     * 2) is at 710. Each slot holds a background, name, optional level badge, stars, nonzero stat
     * rows and a picture, and the selection markers are added last.
     */
    private void initPet() {
        // On a rebuild, the strip is detached and cleared, which drops its old children and its
        // old move listener so the listener is not stacked twice.
        if (clip_pet != null) {
            group_pet.remove();
            group_pet.clear();
        } else {
            clip_pet = new GClipGroup();
            group_pet = new Group();
        }
        // Removes the previous bag button so it is not added twice; it is created again at the end
        // only when getAB is nonzero.
        if (button_bag != null) {
            group.removeActor(button_bag);
        }
        selectID = MyData.gameData.getPetSelectId();
        list_pet = new ArrayList<>();
        // The owned count also sets the scroll length given to the move listener further down.
        int size = MyData.gameData.getPetHave().size();
        System.out.println(size);
        for (int i = 0; i < size; i++) {
            list_pet.add(MyPet.petData.get(MyData.gameData.getPetHave().get(i)));
        }
        // Display order comes from the comparator; the slot position follows the sorted index i,
        // not the pet id.
        Collections.sort(list_pet, new MyPetComparator());
        for (int i = 0; i < list_pet.size(); i++) {

            MyPet pet = list_pet.get(i);//获得宠物类
            TextureRegion region = MyAssetsTools.getRegion(440);
            // The name carries the pet id after the 11-character "petPosition" prefix; touchUp
            // parses it back with substring(11), e.g. "petPosition27" gives "27".
            MyImage background = new MyImage(region, 350 + i * 180, 285, 4);//宠物的底图
            background.setName("petPosition" + pet.getId());
            System.out.println(background.getName());
            // Makes the slot itself the event target, so touchUp can read its name.
            background.setTouchable(Touchable.enabled);
            TextureRegion petname = MyAssetsTools.getRegion(MyUITools.petName[getPetNum(pet.getName())]);
            // With a level, the name moves 14 units left so the level badge placed to its right
            // fits.
            int netnum = pet.getLv() != 0 ? 336 : 350;
            MyImage pet_name = new MyImage(petname, netnum + i * 180, 144, 4);
            TextureRegion petIn = MyAssetsTools.getRegion(MyUITools.petInset[getPetNum(pet.getName())]);
            MyImage linetu = new MyImage(petIn, 350 + i * 180, 256, 4);
            group_pet.addActor(background);
            group_pet.addActor(pet_name);
            if (pet.getLv() != 0) {
                // petLevel is indexed by lv - 1, so level 1 uses the first entry; level 0 draws no
                // badge.
                TextureRegion lvregion = MyAssetsTools.getRegion(MyUITools.petLevel[pet.getLv() - 1]);
                MyImage lvimg = new MyImage(lvregion, pet_name.getX() + pet_name.getWidth() / 2 + 14, 142, 4);
                group_pet.addActor(lvimg);
            }

            int star = pet.getStar();
            for (int j = 0; j < star; j++) {
                TextureRegion reg = MyAssetsTools.getRegion(441);
                // Centres the stars on the picture: the first is shifted left by half the total
                // spread. With 3 stars of width w, they sit at cx - w, cx and cx + w.
                float x = linetu.getX() - MyAssetsTools.getRegion(441).getRegionWidth() * (star - 1) * 0.5f + MyAssetsTools.getRegion(441).getRegionWidth() * j;
                MyImage xingxing = new MyImage(reg, x, 334, 4);
                group_pet.addActor(xingxing);
            }
            String[] strs;
            int addsize = 0;
            // Walks the seven stats, and j picks the matching icon in images.
            for (int j = 0; j < 7; j++) {
                String str = "";
                switch (j) {
                    case 0://磁铁时间
                        str += pet.getMagnetTime();
                        break;
                    case 1://飞行金币倍数
                        // Shown as a percentage, e.g. 1.5 becomes "150.0", which the split below
                        // trims to "150".
                        str += pet.getFlyCionMultiple() * 100;
                        break;
                    case 2://能量时间
                        str += pet.getPowerTime();
                        break;
                    case 3://扶梯时间
                        str += pet.getEscalatorTime();
                        break;
                    case 4://冲刺时间
                        str += pet.getRushTime();
                        break;
                    case 5://加分百分比
                        // The cast drops any fraction of the percentage before it is shown.
                        str += (int) pet.getScorePercent();
                        break;
                    case 6://加金币百分比
                        str += (int) pet.getCoinPercent();
                        break;
                }
                // A double becomes text like "5.0"; a ".0" ending is cut off, while "2.5" stays as
                // it is.
                strs = str.split("\\.");
                if (strs.length == 2 && strs[1].equals("0")) {//如果第二位为0则不显示
                    str = strs[0];
                }

                // Zero stats are skipped, and addsize grows only for shown rows, so rows stack
                // without gaps: the first shown row is at y 357, the next at 374.
                if (!str.equals("0")) {//值为0的时候不显示
                    addsize += 1;

                    TextureRegion region1 = MyAssetsTools.getRegion(images[j]);
                    MyImage img1 = new MyImage(region1, 350 + i * 180, 340 + addsize * 17, 4);
                    TextureRegion numicon = MyAssetsTools.getRegion(411);
                    str = str + "";
                    GNumSprite num1 = new GNumSprite(numicon, str, ".", -2, 4);
                    num1.setPosition(375 + i * 180, 340 + addsize * 17);
                    group_pet.addActor(img1);
                    group_pet.addActor(num1);
                }

            }
            group_pet.addActor(linetu);
            // The selected pet's slot gets the highlighted background, and the markers go 56 units
            // right of its x, the same offset touchUp uses.
            if (pet.getId() == selectID) {
                selectX = background.getX() + 56;
                background.setTextureRegion(MyAssetsTools.getRegion(439));
            }
        }
        //选中
        TextureRegion region1 = MyAssetsTools.getRegion(442);
        // Both markers are always created and only hidden when no pet is selected, so touchUp can
        // move and show them later.
        image_circle = new MyImage(region1, selectX, 182, 4);
        TextureRegion region3 = MyAssetsTools.getRegion(443);
        image_select = new MyImage(region3, selectX, 182, 4);
        image_circle.setVisible(selectID != -1);
        image_select.setVisible(selectID != -1);
        group_pet.addActor(image_circle);
        group_pet.addActor(image_select);
        clip_pet.setClip(250, 110, 548, 340);
        // The scroll length is size * 180 + 15; for 4 pets that is 735.
        group_pet.addListener(MyUItools.getMoveListener(group_pet, size * 180 + 15, 550, 5, true));
        clip_pet.addActor(group_pet);
        group.addActor(clip_pet);
        if (GMain.payInter.getAB() != 0) {
            TextureRegion regionb = MyAssetsTools.getRegion(207);
            button_bag = new MyImgButton(regionb, 815, 145, "treasure", 4);
            group.addActor(button_bag);
        }
    }

    /**
     * Returns true only when every id from 30 to 35 is in list_pet, so it must run after initPet.
     */
    private boolean isHaveADpet() {
        return getPetID(new int[]{30, 31, 32, 33, 34, 35}) == -1;
    }

    /**
     * Rebuilds the ad reward corner: a countdown while MyData.petADtime is above 0, otherwise the
     * watch-ad button. adDiam must already exist, so addADdiam has to run first.
     */
    private void refreshADdiam() {
        if (adDiam != null) {
            adDiam.clearChildren();
        }
        MyImage imgDiam = new MyImage(MyAssetsTools.getRegion(298), 166, 380, 4);
        MyImage imgDiamAD = new MyImage(MyAssetsTools.getRegion(296), 235, 292, 2);
        MyImage imgFree = new MyImage(MyAssetsTools.getRegion(295), 114, 450, 4);

        final GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(301), "0", ":", 0, 4);
        numSprite.setPosition(210, 450);
        // The countdown copies petADtime once into t, subtracts the frame delta every frame and
        // only updates the display; MyData.petADtime itself is not changed here.
        numSprite.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.run(new Runnable() {
            double t = MyData.petADtime;

            @Override
            public void run() {
                t -= GStage.getDelta();
                numSprite.setNum(secondToTime((long) t));
            }
        })));
        MyImgButton diam = new MyImgButton(MyAssetsTools.getRegion(299), 160, 420, "diam", 4);
        diam.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // After a completed ad it grants an ad pet, restarts the wait at 3600 * 3 = 10800
                // seconds (shown as 3:0:0) and rebuilds this corner so the countdown shows.
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        FreeGift.freeAdCancel();
                        getAdPet();
                        MyData.petADtime = 3600 * 3;
                        refreshADdiam();


                    }

                    @Override
                    public void fail() {
                    }

                    @Override
                    public void cancel() {
                        FreeGift.hintADCancel();
                    }
                }, 0);
            }

        });
        if (MyData.petADtime > 0) {
            adDiam.addActor(imgFree);
            adDiam.addActor(numSprite);
        } else {
            adDiam.addActor(diam);
            adDiam.addActor(imgDiam);
            adDiam.addActor(imgDiamAD);
        }


    }

    /**
     * Splits whole seconds into hours, minutes and seconds with no zero padding: 3725 gives 1,
     * then 125 % ... 125 / 60 = 2 and 125 % 60 = 5, so "1:2:5".
     */
    private String secondToTime(long second) {
        long h = second / 3600;
        long m_t = second % 3600;
        long m = m_t / 60;
        long s = m_t % 60;
        return h + ":" + m + ":" + s;
    }

    /**
     * Creates the ad reward container and adds it on top of the current content; it must run
     * before refreshADdiam.
     */
    public void addADdiam() {
        adDiam = new GGroupEx();
        group.addActor(adDiam);
    }

    @Override
    public void exit() {


    }

    /**
     * Grants the first unowned pet among ids 30 to 35. The id is not checked for -1 here; init
     * only shows the ad button while at least one of those ids is unowned.
     */
    public void getAdPet() {
        int getPetid = getPetID(new int[]{30, 31, 32,
                33, 34, 35});
        MyHit.hint("恭喜获得新宠物", new Color(Color.WHITE), 25);
        // Daily task and achievement counters move forward before the reveal plays.
        MyData.dailyData.addNewPetNum(1);//每日任务获得新宠物累计数量
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);//成就
        GRecord.writeRecord(1, MyData.achieventData);
        // The full-screen 848x480 overlay is named "mengban" so the "sure" handler can find and
        // remove it.
        group_petBuy = new Group();
        GShapeSprite gmengban1 = new GShapeSprite();
        gmengban1.createRectangle(true, 0, 0, 848, 480);
        gmengban1.setName("mengban");
        gmengban1.setColor(MyGamePlayData.mengBanColor);
        group.addActor(gmengban1);
        // The egg turns +10, then five -20/+20 swings, then -10 back to level: 12 steps of 0.05 s,
        // about 0.6 s. Only then is isShowCg set and the egg removed.
        MyImage egg = new MyImage(MyAssetsTools.getRegion(438), 424, 240, 4);
        group.addActor(egg);
        egg.setOrigin(egg.getWidth() / 2, egg.getHeight() / 2);
        isShowCg = false;
        egg.addAction(Actions.sequence(Actions.rotateBy(10, 0.05f),
                Actions.repeat(5, Actions.sequence(Actions.rotateBy(-20, 0.05f), Actions.rotateBy(20, 0.05f))),
                Actions.rotateBy(-10, 0.05f),
                new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        isShowCg = true;
                        egg.remove();
                        egg.clear();
                        return true;
                    }
                }));
        MyPet pet = MyPet.petData.get(getPetid);
        // Ownership is saved (record 0 holds gameData) before the reveal plays, but list_pet does
        // not change until initPet runs on "sure".
        MyData.gameData.getPetHave().add(pet.getId());
        MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
        GRecord.writeRecord(0, MyData.gameData);
        int petnum = getPetNum(pet.getName());
        MyImage petTu = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petnum]), 455, 240, 4);
        Label.LabelStyle ttl2 = new Label.LabelStyle(MyAssets.font, Color.WHITE);
        Label petName = new Label(MyUITools.petNames[petnum], ttl2);
        petName.setFontScale(1.5f);
        // Centres the name on x 424 and places it 180 units below the pet picture.
        petName.setPosition(424 - petName.getWidth() / 2, petTu.getY() - 180);
        MyImgButton button_select = new MyImgButton(MyAssetsTools.getRegion(50), 440, 385, "sure", 4);
        button_select.setVisible(false);
        GParticleSprite GPS = MyParticleTools.getUIp(23).create(petTu.getX(), petTu.getY(), effect);
        group_petBuy.addActor(GPS);
        group_petBuy.addActor(petTu);
        group_petBuy.addActor(petName);
        group_petBuy.addActor(button_select);
        int star = pet.getStar();
        for (int j = 0; j < star; j++) {
            TextureRegion reg = MyAssetsTools.getRegion(441);
            float x = petName.getX() + petName.getWidth() / 2 + 10 - MyAssetsTools.getRegion(441).getRegionWidth() * (star - 1) * 0.5f + MyAssetsTools.getRegion(441).getRegionWidth() * j;
            MyImage xingxing = new MyImage(reg, x, 125, 4);
            group_petBuy.addActor(xingxing);
        }
        // The popup starts at scale 0 around the screen centre (424, 240), so nothing shows until
        // it grows.
        group_petBuy.setOrigin(424, 240);
        group_petBuy.setScale(0);
        // Returning false keeps this action running every frame until the egg sets isShowCg. It
        // then adds a 0.5 s scale to full size, after which the confirm button appears and a sound
        // plays.
        group_petBuy.addAction(new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                if (isShowCg == false) {
                    return false;
                }
                group_petBuy.addAction(Actions.sequence(Actions.scaleBy(1, 1, 0.5f), new GSimpleAction() {

                    @Override
                    public boolean act(float delta) {
                        button_select.setVisible(true);
                        GSound.playSound(65);
                        return true;
                    }
                }));
                return true;
            }
        });
        group.addActor(group_petBuy);
    }

    /**
     * Same reveal as getAdPet but drawn from oneToThree; when every id in that pool is owned, it
     * only shows a hint and changes nothing.
     */
    public void getAdPetGold() {
        int getPetid = getPetID(oneToThree);
        if (getPetid != -1) {
            MyHit.hint("恭喜获得新宠物", new Color(Color.WHITE), 25);
            MyData.dailyData.addNewPetNum(1);//每日任务获得新宠物累计数量
            MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);//成就
            GRecord.writeRecord(1, MyData.achieventData);
            group_petBuy = new Group();
            GShapeSprite gmengban1 = new GShapeSprite();
            gmengban1.createRectangle(true, 0, 0, 848, 480);
            gmengban1.setName("mengban");
            gmengban1.setColor(MyGamePlayData.mengBanColor);
            group.addActor(gmengban1);
            MyImage egg = new MyImage(MyAssetsTools.getRegion(438), 424, 240, 4);
            group.addActor(egg);
            egg.setOrigin(egg.getWidth() / 2, egg.getHeight() / 2);
            isShowCg = false;
            egg.addAction(Actions.sequence(Actions.rotateBy(10, 0.05f),
                    Actions.repeat(5, Actions.sequence(Actions.rotateBy(-20, 0.05f), Actions.rotateBy(20, 0.05f))),
                    Actions.rotateBy(-10, 0.05f),
                    new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            isShowCg = true;
                            egg.remove();
                            egg.clear();
                            return true;
                        }
                    }));
            MyPet pet = MyPet.petData.get(getPetid);
            MyData.gameData.getPetHave().add(pet.getId());
            MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
            GRecord.writeRecord(0, MyData.gameData);
            int petnum = getPetNum(pet.getName());
            MyImage petTu = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petnum]), 455, 240, 4);
            Label.LabelStyle ttl2 = new Label.LabelStyle(MyAssets.font, Color.WHITE);
            Label petName = new Label(MyUITools.petNames[petnum], ttl2);
            petName.setFontScale(1.5f);
            petName.setPosition(424 - petName.getWidth() / 2, petTu.getY() - 180);
            MyImgButton button_select = new MyImgButton(MyAssetsTools.getRegion(50), 440, 385, "sure", 4);
            button_select.setVisible(false);
            GParticleSprite GPS = MyParticleTools.getUIp(23).create(petTu.getX(), petTu.getY(), effect);
            group_petBuy.addActor(GPS);
            group_petBuy.addActor(petTu);
            group_petBuy.addActor(petName);
            group_petBuy.addActor(button_select);
            int star = pet.getStar();
            for (int j = 0; j < star; j++) {
                TextureRegion reg = MyAssetsTools.getRegion(441);
                float x = petName.getX() + petName.getWidth() / 2 + 10 - MyAssetsTools.getRegion(441).getRegionWidth() * (star - 1) * 0.5f + MyAssetsTools.getRegion(441).getRegionWidth() * j;
                MyImage xingxing = new MyImage(reg, x, 125, 4);
                group_petBuy.addActor(xingxing);
            }
            group_petBuy.setOrigin(424, 240);
            group_petBuy.setScale(0);
            group_petBuy.addAction(new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    if (isShowCg == false) {
                        return false;
                    }
                    group_petBuy.addAction(Actions.sequence(Actions.scaleBy(1, 1, 0.5f), new GSimpleAction() {

                        @Override
                        public boolean act(float delta) {
                            button_select.setVisible(true);
                            GSound.playSound(65);
                            return true;
                        }
                    }));
                    return true;
                }
            });
            group.addActor(group_petBuy);
        } else {
            MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 25);
        }
    }

    /**
     * Builds the static parts of the dialog. Draw order follows add order: backgrounds, the pet
     * strip (via initPet), title, counter label, buttons, and the particles on top. group and
     * effect must already exist.
     */
    @Override
    public Group getGroup() {
        MyImage petBackground = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);
        MyImage ditu = new MyImage(MyAssetsTools.getRegion(413), 424, 82, 4);
        MyImage title = new MyImage(MyAssetsTools.getRegion(414), 145, 285, 4);
        final MyImgButton goldPet = new MyImgButton(MyAssetsTools.getRegion(54), 160, 255,
                "goldPet", 4);
        MyImgButton button_diamond = new MyImgButton(MyAssetsTools.getRegion(55), 160, 420,
                "diamondPet", 4);
        final MyImgButton button_goldAd = new MyImgButton(MyAssetsTools.getRegion(21), 160, 255,
                "goldAd", 4);
        // Each completed ad raises the ad counter. At 3 or more the ad button is replaced by the
        // normal gold button, and the gold-pool pet is granted on every success, including the
        // third.
        button_goldAd.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        MyData.teach.removeTeach();
                        MyData.adRecord.setAdPet(MyData.adRecord.getAdPet() + 1);
                        if (MyData.adRecord.getAdPet() >= 3) {
                            button_goldAd.remove();
                            button_goldAd.clear();
                            group.addActor(goldPet);
                        }
                        getAdPetGold();
                    }

                    @Override
                    public void fail() {
                    }

                    @Override
                    public void cancel() {
                        FreeGift.hintADCancel();
                    }
                }, 0);
            }

        });
        Label.LabelStyle ttl = new Label.LabelStyle(MyAssets.font, new Color(new Color(Color.WHITE)));
        // Shows today's draw count out of a limit of 10, the same limit touchUp enforces.
        liangyuan1 = new Label("每日限抽（" + (int) MyData.gameData.getPetTimes() + "/10）次", ttl);
        liangyuan1.setPosition(60, 70);
        group.addActor(petBackground);
        group.addActor(ditu);
        initPet();
        group.addActor(title);
        group.addActor(liangyuan1);
        group.addActor(button_diamond);
        // The ad button and the gold button share position (160, 255), and only one of them is
        // added; ad mode shows the ad button until 3 ads have been watched.
        if (!MyUITools.isNoAandBestirAd() || MyData.adRecord.getAdPet() >= 3) {

            group.addActor(goldPet);
        } else {
            group.addActor(button_goldAd);
        }
        // The particle positions come from goldPet, which works for either button because both sit
        // at the same spot.
        MyParticleTools.getUIp(21).create(goldPet.getX(), goldPet.getY() + 40, effect);
        MyParticleTools.getUIp(22).create(button_diamond.getX() - 10, button_diamond.getY() - 110, effect);
        group.addActor(effect);
        return group;

    }


    /**
     * Returns the first id in the array that is not in list_pet, or -1 when all are owned. For
     * example, with pool {30, 31, 32} and pets 30 and 32 owned, it returns 31. The result depends
     * on when initPet last ran.
     */
    public int getPetID(int[] str) {
        for (int i = 0; i < str.length; i++) {
            boolean flag = false;
            for (int j = 0; j < list_pet.size(); j++) {
                if (str[i] == list_pet.get(j).getId()) {
                    flag = true;
                    break;
                }

            }
            if (flag == false) {
                return str[i];
            }

        }
        return -1;
    }


    /**
     * Maps a pet's internal name to its index in the MyUITools name and picture arrays; an unknown
     * name falls back to 0, the same as "mifeng".
     */
    public static int getPetNum(String petName) {

        switch (petName) {
            case "mifeng":
                return 0;
            case "chuanshanjia":
                return 1;
            case "ciwei":
                return 2;
            case "maotouying":
                return 3;
            case "jiuselu":
                return 4;
            case "jiuweihu":
                return 5;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void init() {
        // These two fields are created before getGroup because getGroup adds actors to group and
        // passes effect to the particle calls.
        group = new Group();
        effect = new GEffectGroup();
        initGroup();
        this.addActor(getGroup());
        // Events from child actors bubble up to this listener, so one listener handles pet slots
        // and the named buttons ("goldPet", "diamondPet", "sure").
        this.addListener(new MyInputListener());
        // The dialog sits 480 units higher while group moves down 480 over 0.3 s, so the content
        // slides in from above to its normal place.
        setY(480);
        group.addAction(Actions.moveBy(0, -480, 0.3f,Interpolation.pow5Out));
        // The ad reward corner is added only in ad mode and only while some pet among ids 30 to 35
        // is still unowned.
        if (MyUITools.isNoAandBestirAd() && !isHaveADpet()) {
            addADdiam();
            refreshADdiam();
        }
    }

    /**
     * Touch handling used in two ways: directly on the dialog, and as the base for the ad buttons'
     * anonymous listeners, which replace touchDown and touchUp.
     */
    class MyInputListener extends InputListener {
        float x0, y0, x1, y1;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer starts a gesture; returning false for others means they get
            // no touchUp from this listener.
            if (pointer == 0) {
                isDragged = false;
                x0 = x;
                y0 = y;
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
            x1 = x;
            y1 = y;
            // Moving more than 20 units on either axis since touch-down turns the gesture into a
            // drag.
            if (Math.abs(x1 - x0) > 20 || Math.abs(y1 - y0) > 20) {
                isDragged = true;
            }

        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // The target is the deepest actor hit, and its name decides the action.
            Actor actor = event.getTarget();
            String name = actor.getName();
            // Unnamed actors are ignored, as are pointers above 1.
            if (name == null || pointer > 1) {
                return;
            }
            if (name.contains("petPosition") && !isDragged) {
                // Tapping the pet that is already selected clears the selection: markers hidden,
                // background restored and the saved id set to -1.
                if (name.substring(11, name.length()).equals(MyData.gameData.getPetSelectId() + "")) {
                    image_circle.setVisible(false);
                    image_select.setVisible(false);
                    // findActor searches nested children, so it reaches slots inside clip_pet and
                    // group_pet.
                    MyImage background = (MyImage) group.findActor("petPosition" + MyData.gameData.getPetSelectId());
                    background.setTextureRegion(MyAssetsTools.getRegion(440));
                    MyData.gameData.setPetSelectId(-1);
                    GSound.playSound(64);
                    return;
                }
                // Resets the previous slot's background; the lookup finds nothing when no pet was
                // selected (id -1).
                MyImage background = (MyImage) group.findActor("petPosition" + MyData.gameData.getPetSelectId());
                if (background != null) {
                    background.setTextureRegion(MyAssetsTools.getRegion(440));
                }
                MyImage background2 = (MyImage) actor;
                background2.setTextureRegion(MyAssetsTools.getRegion(439));
                image_circle.setVisible(true);
                image_select.setVisible(true);

                // The same 56-unit offset as initPet, so the markers line up with the chosen slot.
                image_circle.setPosition(actor.getX() + 56, 182);
                image_select.setPosition(actor.getX() + 56, 182);
                // The new selection is parsed from the slot name and saved to MyData.gameData.
                MyData.gameData.setPetSelectId(Integer.parseInt(name.substring(11, name.length())));
                GSound.playSound(63);
                // Tutorial handling: it ends the hint if the main quest flag is set, points to the
                // next step when not in ad mode, and otherwise ends it, sets the main quest flag
                // and saves record 3.
                if (MyData.teach.isMainQuest()) {
                    MyData.teach.removeTeach();
                } else if (!MyUITools.isNoAandBestirAd()) {
                    MyData.teach.teach(801, 29);
                } else {
                    MyData.teach.removeTeach();
                    MyData.teach.setMainQuest(true);
                    GRecord.writeRecord(3, MyData.teach);
                }
            }

            if (name.equals("goldPet") || name.equals("diamondPet")) {
                GSound.playSound(63);
                // The daily limit is checked before any currency, so a capped player is never
                // charged.
                if (MyData.gameData.getPetTimes() >= 10) {//达到每日次数上限
                    MyHit.hint("已超限次", new Color(Color.WHITE), 25);
                    return;
                }
                MyData.teach.removeTeach();
                int getPetid = 0;
                // effectg is 1 for gold draws, which picks egg region 437; diamond draws keep 0
                // and use 438, the same egg as the ad rewards.
                byte effectg = 0;
                if (name.equals("goldPet")) {
                    effectg = 1;
                    int[] petgo = oneToThree;

                    getPetid = getPetID(petgo);
                    // Funds are checked before pool exhaustion, so a player with too little gold
                    // sees the gold hint even if every gold pet is owned.
                    if (MyData.gameData.getGold() < 3000) {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 75);
                        MyUITools.lockOfGold();
                        return;
                    } else if (getPetid == -1) {
                        MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
                        return;
                    }
                    // Gold is only taken once both checks pass; the diamond branch below does the
                    // same with a cost of 50.
                    MyData.gameData.addGolds(-3000);
                } else {

                    int[] petgo = threeToFour;

                    getPetid = getPetID(petgo);
                    if (MyData.gameData.getDiamond() < 50) {
                        MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
                        MyUITools.lockOfDiam();
                        return;
                    }
                    if (getPetid == -1) {
                        MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
                        return;
                    }

                    MyData.gameData.addDiamonds(-50);
                }

                //cost
                MyData.gameData.setPetTimes((byte) (MyData.gameData.getPetTimes() + 1));
                // The counter rises only after payment and is stored as a byte; the label repeats
                // the text format used in getGroup.
                liangyuan1.setText("每日限抽（" + (int) MyData.gameData.getPetTimes() + "/10）次");

                //获得宠物
                GSound.playSound(14);
                MyHit.hint("恭喜获得新宠物", new Color(Color.WHITE), 25);
                MyData.dailyData.addNewPetNum(1);//每日任务获得新宠物累计数量
                MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);//成就
                GRecord.writeRecord(1, MyData.achieventData);
                group_petBuy = new Group();
                GShapeSprite gmengban1 = new GShapeSprite();
                gmengban1.createRectangle(true, 0, 0, 848, 480);
                gmengban1.setName("mengban");
                gmengban1.setColor(MyGamePlayData.mengBanColor);
                group.addActor(gmengban1);
                int texture = effectg == 0 ? 438 : 437;
                MyImage egg = new MyImage(MyAssetsTools.getRegion(texture), 424, 240, 4);
                group.addActor(egg);
                egg.setOrigin(egg.getWidth() / 2, egg.getHeight() / 2);
                isShowCg = false;
                egg.addAction(Actions.sequence(Actions.rotateBy(10, 0.05f),
                        Actions.repeat(5, Actions.sequence(Actions.rotateBy(-20, 0.05f), Actions.rotateBy(20, 0.05f))),
                        Actions.rotateBy(-10, 0.05f),
                        new GSimpleAction() {
                            @Override
                            public boolean act(float delta) {
                                isShowCg = true;
                                egg.remove();
                                egg.clear();
                                return true;
                            }
                        }));

                // The id comes from list_pet as of the last initPet; the new pet only joins that
                // list when "sure" rebuilds it.
                MyPet pet = MyPet.petData.get(getPetid);
                MyData.gameData.getPetHave().add(pet.getId());
                MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
                GRecord.writeRecord(0, MyData.gameData);
                int petnum = MyPetDialog.getPetNum(pet.getName());
                MyImage petTu = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petnum]), 455, 240, 4);
                Label.LabelStyle ttl2 = new Label.LabelStyle(MyAssets.font, Color.WHITE);
                Label petName = new Label(MyUITools.petNames[petnum], ttl2);
                petName.setFontScale(1.5f);
                petName.setPosition(424 - petName.getWidth() / 2, petTu.getY() - 180);
                MyImgButton button_select = new MyImgButton(MyAssetsTools.getRegion(50), 440, 385, "sure", 4);
                button_select.setVisible(false);
                GParticleSprite GPS = MyParticleTools.getUIp(23).create(petTu.getX(), petTu.getY(), effect);
                group_petBuy.addActor(GPS);
                group_petBuy.addActor(petTu);
                group_petBuy.addActor(petName);
                group_petBuy.addActor(button_select);
                int star = pet.getStar();
                for (int j = 0; j < star; j++) {
                    TextureRegion reg = MyAssetsTools.getRegion(441);
                    float x1 = petName.getX() + petName.getWidth() / 2 + 10 - MyAssetsTools.getRegion(441).getRegionWidth() * (star - 1) * 0.5f + MyAssetsTools.getRegion(441).getRegionWidth() * j;
                    MyImage xingxing = new MyImage(reg, x1, 125, 4);
                    group_petBuy.addActor(xingxing);
                }
                group_petBuy.setOrigin(424, 240);
                group_petBuy.setScale(0);
                group_petBuy.addAction(new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        if (isShowCg == false) {
                            return false;
                        }
                        group_petBuy.addAction(Actions.sequence(Actions.scaleBy(1, 1, 0.5f), new GSimpleAction() {

                            @Override
                            public boolean act(float delta) {
                                button_select.setVisible(true);
                                GSound.playSound(65);
                                return true;
                            }
                        }));
                        return true;
                    }
                });
                group.addActor(group_petBuy);

            } else if (name.equals("sure")) {
                GSound.playSound(63);
                group_petBuy.remove();
                group_petBuy.clear();
                group.findActor("mengban").remove();
                initPet();
                // On the second-rank tutorial stage, before the main quest, it shows the next
                // hint, sets the pet flag and saves record 3.
                if (MyData.teach.isPlaySecondRank() && !MyData.teach.isMainQuest()) {
                    MyData.teach.teach(360, 290);
                    MyData.teach.setPet(true);
                    GRecord.writeRecord(3, MyData.teach);
                }
            }
            // Clears the drag flag so the next gesture starts out as a tap.
            isDragged = false;
        }

    }
}
