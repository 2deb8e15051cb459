/*
 * Builds a pre-run preparation dialog: a scrolling shop of five items, today's ranking and best
 * score, the selected role with an optional mount and pet, navigation buttons and a start button.
 * init creates the root group and slides it in, and getGroup then assembles every part in a fixed
 * order. addStartButton must run before addOpenWish, because it creates the group the chosen wish
 * is drawn into. Touches bubble up to MyInputListener, which dispatches on the touched actor's
 * name, mostly to spend gold or show an ad and then update the shared game data. act rewrites the
 * four stock labels every frame, so counts follow purchases without a rebuild.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyOpenWish;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Also implements MyDialog, so init and exit are the entry and exit hooks, and getGroup builds the
 * visible content.
 */
public class MyPropDialog extends MyGroup implements MyDialog {
    /**
     * Root container for all dialog content; init creates it, and it is the actor that slides in.
     */
    private Group group;
    /**
     * Region ids of the five shop item icons, one per row; index i lines up with propsPrice[i],
     * propsDesc[i] and the button names "button"+(i+2) and "buttonAd"+(i+2).
     */
    private static int[] props = new int[]{219, 220, 217, 216, 218};
    /**
     * Gold price per row, shown by the price sprites. The touch handler repeats the same numbers
     * literally (400, 3000, 200, 800, 500), so a change here must also be made in the matching
     * case.
     */
    private static int[] propsPrice = new int[]{400, 3000, 200, 800, 500};
    private static String[] propsDesc = new String[]{"神圣之光带来好运", "失败后生命接力继续向前", "开局极速飞行400米", "保护主角,吸收一次伤害", "失败后靠毅力飞行一段距离"};
    private Label label_addition;
    private MyImage image_addIcon;
    private MyOpenWish.WishData wishChall;
    /**
     * Each of these five is null and is only copied into labels by the static block; the live
     * label objects are held in labels.
     */
    private static Label label_prop1;
    private static Label label_prop2;
    private static Label label_prop3;
    private static Label label_prop4;
    private static Label label_prop5;
    /**
     * Stock-count labels shared by all instances. Slot 0 is never filled, because the first row
     * has no stock count; slots 1 to 4 are created by initPanel and read by act.
     */
    private static Label[] labels;
    private Group group_openWish;
    /**
     * Last id drawn by getOpenWishID, stored before it is returned.
     */
    private byte wishChallId;
    /**
     * Particle container that is rebuilt with each panel; purchase effects are spawned into it.
     */
    private GEffectGroup effect;
    private int ranking;  // 今日排名
    private int score;  // 个人最高成绩值
    /**
     * Clipping viewport around the scrollable item list; it is replaced each time initPanel runs.
     */
    GClipGroup clip_prop;

    static {
        MyPropDialog.label_prop1 = null;
        MyPropDialog.label_prop2 = null;
        MyPropDialog.label_prop3 = null;
        MyPropDialog.label_prop4 = null;
        MyPropDialog.label_prop5 = null;
        // All five entries are null at this point; initPanel later fills indexes 1 to 4 in place.
        MyPropDialog.labels = new Label[]{MyPropDialog.label_prop1, MyPropDialog.label_prop2, MyPropDialog.label_prop3, MyPropDialog.label_prop4, MyPropDialog.label_prop5};
    }

    /**
     * Rebuilds the whole item list: row backgrounds, icons and descriptions, then count badges,
     * then prices with buy or ad buttons, all inside a clipped, draggable group. It is called from
     * getGroup, and again after each successful ad reward so the button kinds are recomputed.
     */
    private void initPanel() {
        Label label;
        MyImgButton button_shop;
        MyImage image_bg1;
        // The old viewport is detached and emptied first, so a rebuild replaces the previous list
        // instead of stacking a second copy on top of it.
        if (clip_prop != null) {
            clip_prop.remove();
            clip_prop.clear();
        }
        Group group_shopItem = new Group();
        effect = new GEffectGroup();
        clip_prop = new GClipGroup();
        // 商品
        for (int i = 0; i < 5; i++) {
            // Rows are 80 units apart, starting at y 162, so i = 0..4 gives y 162, 242, 322, 402
            // and 482.
            image_bg1 = new MyImage(MyAssetsTools.getRegion(214), 200, i * 80 + 162, 4);
            image_bg1.setTouchable(Touchable.enabled);
            MyImage image_icon = new MyImage(MyAssetsTools.getRegion(props[i]), 99, image_bg1.getY() - 5, 4);
            group_shopItem.addActor(image_bg1);
            group_shopItem.addActor(image_icon);
            label = new Label(propsDesc[i], new Label.LabelStyle(MyAssets.font, Color.MAROON));
            label.setFontScale(0.7f);
            label.setPosition(140, image_bg1.getY() + 7);
            group_shopItem.addActor(label);
        }
        // 数量背景
        for (int i = 1; i < 5; i++) {
            // Badge y is (i-1)*80+214; for i = 1 that is 214, which is 28 below row 1's background
            // at 242.
            image_bg1 = new MyImage(MyAssetsTools.getRegion(215), 71, (i - 1) * 80 + 214, 4);
            int itemCount = 0;
            switch (i) {
                case 1: {
                    itemCount = MyData.gameData.getItem_relay();
                    break;
                }
                case 2: {
                    itemCount = MyData.gameData.getItem_openfly();
                    break;
                }
                case 3: {
                    itemCount = MyData.gameData.getItem_shield();
                    break;
                }
                case 4: {
                    itemCount = MyData.gameData.getItem_deathFly();
                    break;
                }
            }
            // The label is written into the shared static array, so act keeps updating the labels
            // of the most recently built panel.
            MyPropDialog.labels[i] = new Label(itemCount + "", new Label.LabelStyle(MyAssets.font, Color.WHITE));
            MyPropDialog.labels[i].setName("num" + i);
            MyPropDialog.labels[i].setFontScale(0.7f);
            // Moves the label back from the badge position by half of the badge's size scaled by
            // 0.7, matching the 0.7 font scale.
            MyPropDialog.labels[i].setPosition(image_bg1.getX() - (image_bg1.getWidth() * 0.7f / 2), image_bg1.getY() - (image_bg1.getHeight() * 0.7f / 2));
            group_shopItem.addActor(image_bg1);
            group_shopItem.addActor(MyPropDialog.labels[i]);
        }
        // 价格背景
        for (int i = 0; i < 5; i++) {
            image_bg1 = new MyImage(MyAssetsTools.getRegion(213), 182, i * 80 + 158, 4);
            // Shows the price as a sprite-based number built from region 410, rather than as a
            // Label.
            GNumSprite goldNum = new GNumSprite(MyAssetsTools.getRegion(410), MyPropDialog.propsPrice[i], "", -3, 4);
            goldNum.setPosition(image_bg1.getX() + 8, image_bg1.getY());
            group_shopItem.addActor(image_bg1);
            group_shopItem.addActor(goldNum);
            // A gold-price button is used unless isNoAandBestirAd() is true and this row has fewer
            // than 3 ad views recorded. Example: adItem[2] = 1 shows "buttonAd4"; once it reaches
            // 3, the row shows "button4" instead.
            if (!MyUITools.isNoAandBestirAd() || MyData.adRecord.getAdItem()[i] >= 3) {
                // The name "button"+(i+2) is the key that MyInputListener switches on, so row 0
                // becomes "button2" and row 4 becomes "button6".
                button_shop = new MyImgButton(MyAssetsTools.getRegion(42), 285, i * 80 + 150, ("button" + (i + 2)), 4);
                MyParticleTools.getUIp(19).create(button_shop.getX(), button_shop.getY(), effect);
            } else {
                // Ad buttons carry the "buttonAd" prefix with the same i+2 numbering, so the touch
                // handler can tell them apart from gold purchases.
                button_shop = new MyImgButton(MyAssetsTools.getRegion(21), 226, i * 80 + 120, ("buttonAd" + (i + 2)), 0);
                button_shop.setOrigin(button_shop.getWidth() / 2, button_shop.getHeight() / 2);
                button_shop.standOut2(0.65f, 0.75f);
                button_shop.setScale(0.7f);
            }
            group_shopItem.addActor(button_shop);

            MyParticleTools.getUIp(17).create(99, image_bg1.getY() - 5, effect);
            // Adding the same effect group again moves it to the end of the child list without
            // creating a duplicate, since scene2d first detaches an actor from its current parent.
            group_shopItem.addActor(effect);
        }

        // This final add leaves the particles last in draw order, so they render above every row.
        group_shopItem.addActor(effect);
        // Five rows of 80 units give a height of 400, the same value passed here, while the
        // visible window is 290.
        group_shopItem.addListener(MyUItools.getMoveListener(group_shopItem, 400, 290, 5, false));
        clip_prop.addActor(group_shopItem);
        // Only the 290 by 290 area starting at (55, 115) is drawn, which is what makes the longer
        // list scroll inside the dialog.
        clip_prop.setClip(55, 115, 290, 290);
        group.addActor(clip_prop);
    }

    /**
     * Records wishId as the active endless-mode wish in shared play data, then redraws the wish
     * banner from the matching entry in MyOpenWish.openWish.
     */
    private void initOpenWish(byte wishId) {
        MyGamePlayData.endLessWishId = (byte) wishId;
        // Clearing first means each call shows only one wish; a new draw replaces the previous
        // one.
        group_openWish.clear();
        MyImage image_let = new MyImage(MyAssetsTools.getRegion(228), 725, 435, 4);
        wishChall = MyOpenWish.openWish.get(wishId);
        if (wishChall != null) {
            label_addition = new Label(wishChall.getName(), new Label.LabelStyle(MyAssets.font, Color.BLACK));
            label_addition.setFontScale(0.7f);
            label_addition.setPosition(660, 425);
        }
        // This line reads wishChall without the null check used for the label above, so wishId
        // must be a key present in openWish.
        image_addIcon = new MyImage(MyAssetsTools.getRegion(wishChall.getImgName()), 780, 435, 4);
        // The banner actors are attached only for a real wish id; -1 means no wish is active.
        if (wishId != -1) {
            group_openWish.addActor(image_let);
            group_openWish.addActor(label_addition);
            group_openWish.addActor(image_addIcon);
        }
    }

    /**
     * Called at the end of getGroup to show a wish chosen earlier, since endLessWishId is kept in
     * shared play data across dialog openings.
     */
    private void addOpenWish() {
        if (MyGamePlayData.endLessWishId != -1) {
            initOpenWish(MyGamePlayData.endLessWishId);
        }
    }

    /**
     * Builds the character preview: an optional mount, the selected role with a wing or no-wing
     * overlay on animation track 1, and an optional pet that bobs up and down.
     */
    private void initRole() {
        Group group1 = new Group();
        // A mount select id of -1 means no mount is equipped, so no mount actor is added.
        if (MyData.gameData.getMountSelectId() != -1) {
            SpineActor actor = new SpineActor(MyUITools.mountInset[MyData.gameData.getMountSelectId()]);
            actor.setScale(0.8f);
            actor.setPosition(480, 235);
            actor.setAnimation(0, "animation", true);
            group1.addActor(actor);

        }
        SpineActor actor = new SpineActor(MyUITools.roleInset[MyData.gameData.getRoleSelectId()]);
        // Base position (570, 250) is shifted by per-role offsets. Example: role 2 not dressed
        // gives offx 25 and offy -20, so the role is placed at (595, 230).
        actor.setPosition(getOffx() + 570, getOffy() + 250);
        actor.setScale(0.8f);
        actor.setAnimation(0, "animation", true);
        group1.addActor(actor);
        // Track 0 plays the base loop, and track 1 layers the wing state on top according to
        // whether the selected role is dressed.
        if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] == false) {
            actor.addAnimation(1, State.withoutwing.name(), true, 0);
        } else {
            actor.addAnimation(1, State.withwing.name(), true, 0);

        }
        if (MyData.gameData.getPetSelectId() != -1) {
            // Pet ids are grouped in sixes for their image. Example: pet id 7 gives 7 / 6 = 1, so
            // the icon comes from petInset[1].
            MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[MyData.gameData.getPetSelectId() / 6]), 690, 280, 4);
            // After a 0.5s delay the pet repeats forever: up 5 over 0.7s, down 5 over 0.7s, then a
            // 0.1s pause, which is a 1.5s cycle with no net drift.
            image_pet.addAction(Actions.sequence(Actions.delay(0.5f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine), Actions.moveBy(0, -5, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
            group1.addActor(image_pet);
        }
        group.addActor(group1);
    }

    /**
     * Horizontal correction for the role sprite, chosen by role index and dressed flag. Any index
     * outside 0 to 4 returns 0.
     */
    private float getOffx() {
        float offx = 0;
        //  武侠 0 魔术师 1  影刃 2 仙女 3 拳皇 4
        switch (MyData.gameData.getRoleSelectId()) {
            case 0: {
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offx = 15;
                else offx = 15;
                break;
            }
            case 1: {
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offx = 10;
                else offx = 15;
                break;
            }

            case 2: {

                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offx = 25;
                else offx = 10;
                break;
            }
            case 3: {
                if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offx = 25;
                else offx = 0;
                break;
            }
            case 4: {
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offx = 25;
                else offx = 35;
                break;
            }
        }
        return offx;
    }

    /**
     * Vertical correction to go with getOffx. Example: role 1 not dressed gives -40, and dressed
     * gives 0; an index outside 0 to 4 returns 0.
     */
    private float getOffy() {
        //  武侠 0 魔术师 1  影刃 2 仙女 3 拳皇 4
        float offy = 0;
        switch (MyData.gameData.getRoleSelectId()) {
            case 0: {
                // For role 0, not dressed breaks out with offy left at 0; dressed gets -10.
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) break;
                offy = -10;
                break;
            }
            case 1: {
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offy = -40;
                else offy = 0;
                break;
            }
            case 2: {

                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offy = -20;
                else offy = -10;
                break;
            }
            case 3: {
                // For role 3 the test is inverted: dressed keeps 0, and not dressed gets -5.
                if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) break;
                offy = -5;
                break;
            }
            case 4: {
                if (!MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) offy = -30;
                else offy = -30;
                break;
            }

        }
        return offy;
    }

    /**
     * Recreates the wish container and places the start button after it, so the start button draws
     * above any wish banner. It must run before addOpenWish or initOpenWish, because both use
     * group_openWish.
     */
    private void addStartButton() {
        if (group_openWish != null) {
            group_openWish.remove();
            group_openWish.clear();
        }
        group_openWish = new Group();
        group.addActor(group_openWish);
        MyImgButton startButton = new MyImgButton(MyAssetsTools.getRegion(43), 580, 420, "start", 4);
        group.addActor(startButton);
        // This local variable shadows the effect field, so the start button's particles stay
        // separate from the shop particles that initPanel rebuilds.
        GEffectGroup effect = new GEffectGroup();
        MyParticleTools.getUIp(8).create(startButton.getX(), startButton.getY(), effect);
        group.addActor(effect);
    }

    @Override
    public void act(float delta) {
        MyPropDialog.labels[1].setText(MyData.gameData.getItem_relay() + "");
        MyPropDialog.labels[2].setText(MyData.gameData.getItem_openfly() + "");
        MyPropDialog.labels[3].setText(MyData.gameData.getItem_shield() + "");
        MyPropDialog.labels[4].setText(MyData.gameData.getItem_deathFly() + "");
        super.act(delta);
    }

    /**
     * Picks a wish by drawing one entry from a table in which repeats act as weights. Example: id
     * 20 fills 6 of the 61 slots, while id 16 fills only 1.
     */
    private byte getOpenWishID() {  // 获取一个随机的祝福
        byte[] wishes = new byte[]{23, 23, 22, 22, 21, 21, 21, 21, 20, 20, 20, 20, 20, 20, 5, 6, 7, 8, 18, 18, 18, 18, 15, 14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 7, 6, 4, 5, 3, 3, 3, 3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 0, 16, 26, 26};
        wishChallId = (byte) wishes[GTools.getRandom(0, wishes.length - 1)];
        return wishChallId;
    }

    /**
     * Adds the navigation buttons, which are matched by name: treasure, shop, mount, role and pet.
     * The treasure button only appears when payInter.getAB() is non-zero.
     */
    private void initButton() {
        Group addButtonGroup = new Group();
        MyImgButton button_pray = new MyImgButton(MyAssetsTools.getRegion(207), 810, 225, "treasure", 4);
        MyImgButton shopButton = new MyImgButton(MyAssetsTools.getRegion(208), 810, 145, "shop", 4);
        MyImgButton button_mount = new MyImgButton(MyAssetsTools.getRegion(44), 504, 362, "mount", 4);
        MyImgButton button_role = new MyImgButton(MyAssetsTools.getRegion(45), 600, 363, "role", 4);
        MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(46), 693, 364, "pet", 4);
        if (GMain.payInter.getAB() != 0) {
            addButtonGroup.addActor(button_pray);
        }

        addButtonGroup.addActor(shopButton);
        addButtonGroup.addActor(button_mount);
        addButtonGroup.addActor(button_role);
        addButtonGroup.addActor(button_pet);

        group.addActor(addButtonGroup);
    }

    /**
     * A single listener on the dialog receives touches from every child button as they bubble up,
     * and acts on the name of the deepest touched actor.
     */
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Claiming only pointer 0 means scene2d delivers touchUp just for the first finger;
            // other pointers never reach the switch.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            final Actor tempActor = event.getTarget();
            // Background images, icons and labels have no name, so touching them returns early
            // without doing anything.
            String name = tempActor.getName();
            if (name == null) {
                return;
            }
            if (pointer > 1) {
                return;
            }
            System.out.println(name);
            // Names not listed below, such as start, shop or role, pass through this switch with
            // no action.
            switch (name) {
                case "button0": {
                    GSound.playSound(63);
                    GMessage.send(3);
                    break;
                }
                case "button1": {
                    GSound.playSound(63);
                    GMessage.send(4);
                    break;
                }

                // Buys a random wish for 400 gold. It checks the balance, deducts the gold, draws
                // an id, shows that wish in the banner and names it in the hint.
                case "button2": {
                    GSound.playSound(65);
                    boolean unEnough = MyData.gameData.getGold() < 400;
                    if (!unEnough) {
                        MyData.gameData.addGolds(-400);
                        // initOpenWish has to run before the hint, because it sets wishChall,
                        // whose name the hint displays.
                        initOpenWish(getOpenWishID());
                        // 粒子效果
                        MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                        GSound.playSound(14);
                        MyHit.hint("恭喜你成功获得" + wishChall.getName(), new Color(Color.WHITE), 25);
                    } else {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        // Runs only when gold is insufficient, alongside the "not enough gold"
                        // hint.
                        MyUITools.lockOfGold();
                    }
                    break;
                }
                // The pattern for buttons 3 to 6 is the same: if gold is at least the price,
                // deduct it, add one unit of the item, and play a particle effect and sound;
                // otherwise show the shortage hint and call lockOfGold.
                case "button3": {
                    GSound.playSound(65);
                    boolean unEnough = MyData.gameData.getGold() < 3000;
                    if (!unEnough) {
                        MyData.gameData.addGolds(-3000);
                        // The stock label updates on the next act call, so the panel is not
                        // rebuilt here.
                        MyData.gameData.addItemRelays(1);
                        MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                        GSound.playSound(14);
                        MyHit.hint("恭喜你成功购买生命接力", new Color(Color.WHITE), 25);
                    } else {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfGold();
                    }
                    break;
                }
                case "button4": {
                    GSound.playSound(65);
                    boolean unEnough = MyData.gameData.getGold() < 200;
                    if (!unEnough) {
                        MyData.gameData.addGolds(-200);
                        MyData.gameData.addItemOpenFlys(1);
                        MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                        GSound.playSound(14);
                        MyHit.hint("恭喜你成功购买开局冲刺", new Color(Color.WHITE), 25);
                    } else {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfGold();
                    }
                    break;
                }
                case "button5": {
                    GSound.playSound(65);
                    boolean unEnough = MyData.gameData.getGold() < 800;
                    if (!unEnough) {
                        MyData.gameData.addGolds(-800);
                        MyData.gameData.addItemShields(1);
                        MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                        GSound.playSound(14);
                        MyHit.hint("恭喜你成功购买护盾", new Color(Color.WHITE), 25);
                    } else {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfGold();
                    }
                    break;
                }
                case "button6": {
                    GSound.playSound(65);
                    boolean unEnough = MyData.gameData.getGold() < 500;
                    if (!unEnough) {
                        MyData.gameData.addGolds(-500);
                        MyData.gameData.addItemDeathFlys(1);
                        // 粒子效果
                        MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                        GSound.playSound(14);
                        MyHit.hint("恭喜你成功购买终极冲刺", new Color(Color.WHITE), 25);
                    } else {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfGold();
                    }
                    break;
                }

                // The ad path for row 0 (wish). The reward is granted only in success, and fail
                // and cancel leave every value unchanged.
                case "buttonAd2": {
                    GSound.playSound(65);

                    MyUITools.showViodelAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            // Counts this view in slot 0 and saves the ad record under key 4, so
                            // the limit of 3 views per row survives restarts.
                            MyData.adRecord.getAdItem()[0]++;
                            GRecord.writeRecord(4, MyData.adRecord);
                            initOpenWish(getOpenWishID());
                            // 粒子效果
                            MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                            GSound.playSound(14);
                            MyHit.hint("恭喜你成功获得" + wishChall.getName(), new Color(Color.WHITE), 25);
                            // Rebuilding lets the panel check the new ad count again; on the third
                            // view this row changes from an ad button to a gold button.
                            initPanel();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);


                    break;
                }
                // The ad path for row 1 (relay), using slot 1 of the ad count; it follows the same
                // count, save, grant and rebuild steps as buttonAd2.
                case "buttonAd3": {
                    GSound.playSound(65);

                    MyUITools.showViodelAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            MyData.adRecord.getAdItem()[1]++;
                            GRecord.writeRecord(4, MyData.adRecord);
                            MyData.gameData.addItemRelays(1);
                            MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                            GSound.playSound(14);
                            MyHit.hint("恭喜你成功购买生命接力", new Color(Color.WHITE), 25);
                            initPanel();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);


                    break;

                }
                // The ad path for row 2 (open-fly), using ad count slot 2.
                case "buttonAd4": {
                    GSound.playSound(65);
                    MyUITools.showViodelAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            MyData.adRecord.getAdItem()[2]++;
                            GRecord.writeRecord(4, MyData.adRecord);
                            MyData.gameData.addItemOpenFlys(1);
                            MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                            GSound.playSound(14);
                            MyHit.hint("恭喜你成功购买开局冲刺", new Color(Color.WHITE), 25);
                            initPanel();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);


                    break;

                }
                // The ad path for row 3 (shield), using ad count slot 3.
                case "buttonAd5": {
                    GSound.playSound(65);
                    MyUITools.showViodelAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            MyData.adRecord.getAdItem()[3]++;
                            GRecord.writeRecord(4, MyData.adRecord);
                            MyData.gameData.addItemShields(1);
                            MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                            GSound.playSound(14);
                            MyHit.hint("恭喜你成功购买护盾", new Color(Color.WHITE), 25);
                            initPanel();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);


                    break;

                }
                // The ad path for row 4 (death-fly), using ad count slot 4.
                case "buttonAd6": {
                    GSound.playSound(65);
                    MyUITools.showViodelAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            MyData.adRecord.getAdItem()[4]++;
                            GRecord.writeRecord(4, MyData.adRecord);
                            MyData.gameData.addItemDeathFlys(1);
                            // 粒子效果
                            MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
                            GSound.playSound(14);
                            MyHit.hint("恭喜你成功购买终极冲刺", new Color(Color.WHITE), 25);
                            initPanel();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);


                    break;

                }
            }
        }
    }

    @Override
    public void init() {
        me = this;
        group = new Group();
        addActor(getGroup());
        this.addListener(new MyInputListener());
        // The dialog is raised by 480 (4 * 120) while its group moves down by 480 over 0.3s, so
        // the content eases in from above and settles at an offset of zero.
        setY(4 * 120);
        group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
    }


    @Override
    public void exit() {

    }

    /**
     * Despite its name, this method builds everything: each call adds a new set of score widgets
     * and panels to group. init calls it once.
     */
    @Override
    public Group getGroup() {
        // Values are copied into fields when the dialog is built, so the numbers shown do not
        // update while it stays open.
        ranking = MyGamePlayData.endlessRanking;
        score = MyData.gameData.getMaxScore();
        MyImage image_bg = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);
        MyImage image_golde = new MyImage(MyAssetsTools.getRegion(242), 200, 265, 4);
        MyImage image_score = new MyImage(MyAssetsTools.getRegion(241), 200, 433, 4);
        MyImage di = new MyImage(MyAssetsTools.getRegion(229), 424, 82, 4);
        GNumSprite num_jinji = null;

        num_jinji = new GNumSprite(MyAssetsTools.getRegion(409), ranking, "", -4, 4);
        num_jinji.setPosition(149, 434);

        GNumSprite num_me = null;
        num_me = new GNumSprite(MyAssetsTools.getRegion(409), score, "", -4, 4);
        num_me.setPosition(279, 434);
        group.addActor(image_bg);
        group.addActor(image_golde);
        group.addActor(image_score);
        group.addActor(num_jinji);
        group.addActor(num_me);
        group.addActor(di);
        // The order matters: addStartButton creates group_openWish, which addOpenWish then fills,
        // and later parts draw above earlier ones.
        initPanel();
        initRole();
        initButton();
        addStartButton();
        addOpenWish();
        return group;
    }
}
