/*
 * Screen for the weekly and monthly offers: each offer is either bought through a dialog or
 * message, or, once bought, claimed for a one-off reward. init builds the background, menu bar,
 * sliding panel and button group inside one group, and a single listener on that group dispatches
 * every tap by the tapped actor's name. Button state is stored in actor names and regions, so
 * renaming an actor changes what the next tap does. The button group, touch areas and price labels
 * are static, so the static buyVIP methods and refreshLabel can update the current screen without
 * an instance. Every exit plays a 0.3 second slide and fade before the screen changes.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyCornucopiaScreen extends GScreen implements MyScreen {
    /**
     * Static so buyVIPSilver and buyVIPGold can reach it; initButton empties it and reuses it when
     * the screen is built again.
     */
    static Group group_button;
    /**
     * Invisible touch areas covering the left and right halves of the screen. They are created
     * only when GameSpecial.isBuyALL is set and that offer is not yet bought; otherwise they keep
     * whatever they held before.
     */
    static Actor actorWeek;
    static Actor actorMonth;
    /**
     * Created only when GameSpecial.price is 2, so either one may be null or left from an earlier
     * build.
     */
    public static Label label1, label2;
    private Group group;
    private GParticleSprite particle_week;
    private GParticleSprite particle_month;

    /**
     * Hides the price label of each offer already bought; the null checks let it be called before
     * any label was created.
     */
    public static void refreshLabel() {
        if (MyData.gameData.isBuyWeek() && label1 != null) {
            label1.setVisible(false);
        }
        if (MyData.gameData.isBuyMonth() && label2 != null) {
            label2.setVisible(false);
        }
    }

    @Override
    public void init() {
        // Resets the inherited back counter that exitAction(boolean) uses to ignore repeated back
        // presses.
        backNum = 0;
        group = new Group();
        // Order matters: actors added later are drawn on top and are hit first. The half-screen
        // touch areas from the background lie under the panel and buttons, so a tap on a button
        // reaches the button.
        initBackGround();
        initMenuBar();
        initPanel();
        initButton();
        // Listening on the parent group catches taps on all of its children; touchUp branches on
        // the name of the actor actually hit.
        group.addListener(new MyInputListener());
        GStage.addToLayer(GLayer.map, group);
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyCornucopia;
        // Pushes this screen onto the history only if it is not already on top, so re-entering it
        // adds no duplicate. The history must hold at least one entry, otherwise get(size - 1)
        // throws.
        if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
            MyUITools.list_screen.add(MyUITools.screenCurrentID);
        }
    }

    @Override
    public void run() {

    }

    @Override
    public void exitAction(boolean back) {
        // Repeated back presses during the exit animation are ignored. The back button passes
        // true, so it is held by this guard.
        if (backNum >= 1 && back) {
            return;
        }
        // The entry is removed before the animation starts, so the action below reads the screen
        // underneath as the new top.
        MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
        exitAction(null, new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                MyUITools.goBack(MyCornucopiaScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
                return true;
            }
        });
        if (back) {
            backNum++;
        }
    }

    @Override
    public void initBackGround() {
        // Added first, so it is drawn under everything else in the group.
        MyImage imageBackGround = new MyImage(578, 0, 0, 0, Touchable.disabled);
        group.addActor(imageBackGround);
        // Named "week" and "month" like the buttons, so a tap anywhere on the left half (x 0 to
        // 424) or right half (x 424 to 848) starts the same purchase as the button.
        if (GameSpecial.isBuyALL) {
            if (!MyData.gameData.isBuyWeek()) {
                actorWeek = new Actor();
                actorWeek.setBounds(0, 0, 424, 424);
                actorWeek.setTouchable(Touchable.enabled);
                actorWeek.setName("week");
                group.addActor(actorWeek);
            }

            if (!MyData.gameData.isBuyMonth()) {
                actorMonth = new Actor();
                actorMonth.setBounds(424, 0, 424, 424);
                actorMonth.setTouchable(Touchable.enabled);
                actorMonth.setName("month");
                group.addActor(actorMonth);
            }
        }
    }

    @Override
    public void initMenuBar() {
        MyMenuBar menuBar = new MyMenuBar() {
        };

        // exitAction finds the menu bar by this name.
        menuBar.setName("menuBar");
        group.addActor(menuBar);
    }

    @Override
    public void initDialog() {

    }

    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Accepting only the first pointer means the group receives touchUp only for touches
            // that began with that finger.
            if (pointer != 0) {
                return false;
            }
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // The target is the deepest actor hit, such as a button image, not the group holding
            // the listener. Actors without a name, like the panel images, are ignored.
            Actor target_Actor = event.getTarget();
            String name = target_Actor.getName();
            if (name == null) {
                return;
            }
            if (pointer > 1) {
                return;
            }
            System.out.println(name);
            switch (name) {
                // Purchase entry: when getAB() is 0 a confirmation dialog opens with lbid 6
                // (month) or 5 (week); any other value sends message 12 or 11 instead. Only the
                // week case plays a sound first.
                case "month":
                    switch (GMain.payInter.getAB()) {
                        case 0:
                            MySureDialog.lbid = 6;
                            group.addActor(new MySureDialog());
                            break;
                        default:
                            GMessage.send(12);
                            break;
                    }

                    break;
                case "week":
                    GSound.playSound(63);
                    switch (GMain.payInter.getAB()) {
                        case 0:
                            MySureDialog.lbid = 5;
                            group.addActor(new MySureDialog());
                            break;
                        default:
                            GMessage.send(11);
                            break;
                    }

                    break;
                // Claim: the button takes the claimed region and is renamed "weekGot", which no
                // case matches, so a second tap does nothing. The flag and the rewards (58, 588,
                // 2) are then saved to record slot 0.
                case "weekGet":
                    GSound.playSound(65);
                    MyImage imageWeekGet = (MyImage) target_Actor;
                    imageWeekGet.setTextureRegion(MyAssetsTools.getRegion(86));
                    imageWeekGet.setName("weekGot");
                    MyData.gameData.setWeekGet(true);
                    MyData.gameData.addDiamonds(58);
                    MyData.gameData.addGolds(588);
                    MyData.gameData.addRoleFrags(2);

                    GSound.playSound(14);
                    MyHit.hint("恭喜你成功领取勾玉*58,金币*588,精魄*2", new Color(Color.WHITE), 75);

                    GRecord.writeRecord(0, MyData.gameData);
                    break;
                // Same as the weekly claim, with larger amounts: 100, 1888 and 5.
                case "monthGet":
                    GSound.playSound(65);
                    MyImage image_monthGet = (MyImage) target_Actor;
                    image_monthGet.setTextureRegion(MyAssetsTools.getRegion(86));
                    image_monthGet.setName("monthGot");
                    MyData.gameData.setMonthGet(true);
                    MyData.gameData.addDiamonds(100);
                    MyData.gameData.addGolds(1888);
                    MyData.gameData.addRoleFrags(5);

                    GSound.playSound(14);
                    MyHit.hint("恭喜你成功领取勾玉*100,金币*1888,精魄*5", new Color(Color.WHITE), 75);

                    GRecord.writeRecord(0, MyData.gameData);
                    break;
                case "gold":
                    // Set before the transition so the shop can read which tab to open.
                    MyShopDialog.positionID = 1;
                    exitAction(new MyShopScreen(), null);
                    break;
                case "diamond":
                    MyShopDialog.positionID = 2;
                    exitAction(new MyShopScreen(), null);
                    break;
                case "power":
                    MyShopDialog.positionID = 3;
                    exitAction(new MyShopScreen(), null);
                    break;
                case "mission":
                    exitAction(new MyTaskScreen(), null);
                    break;
                case "back":
                    exitAction(true);
                    break;
            }
        }
    }

    /**
     * Builds the two offer buttons. An offer not yet bought gets a purchase button named "week" or
     * "month". A bought offer gets a button named "weekGet" or "monthGet" if its reward is
     * unclaimed, otherwise "weekGot" or "monthGot". For a purchase button the region depends on
     * the flags: getAB() 3 chooses 85 or 78 by isButtonLinqu; otherwise button 1 gives 85;
     * otherwise price 2 gives 78; otherwise 51 for week and 52 for month. Example: getAB() 0,
     * button 0, price 2 and an unbought week give region 78 named "week".
     */
    private void initButton() {
        // The static group may still sit inside an earlier screen's group, so it is detached and
        // emptied before reuse.
        if (group_button != null) {
            group_button.remove();
            group_button.clear();
        } else {
            group_button = new Group();
        }

        String text;
        MyImage imageWeek;
        MyImage imageMonth;

        if (!MyData.gameData.isBuyWeek()) {
            if (GMain.payInter.getAB() == 3) {
                imageWeek = new MyImage(MyAssetsTools.getRegion(GameSpecial.isButtonLinqu ? 85 : 78), 201, 430, "week", 4);
            } else {
                if (GameSpecial.button == 1) {
                    imageWeek = new MyImage(MyAssetsTools.getRegion(85), 201, 430, "week", 4);
                } else {
                    if (GameSpecial.price == 2) {
                        imageWeek = new MyImage(MyAssetsTools.getRegion(78), 201, 430, "week", 4);
                    } else {
                        imageWeek = new MyImage(MyAssetsTools.getRegion(51), 201, 430, "week", 4);
                    }
                }
            }
        } else {
            if (!MyData.gameData.isWeekGet()) {
                imageWeek = new MyImage(MyAssetsTools.getRegion(85), 201, 430, "weekGet", 4);
            } else {
                imageWeek = new MyImage(MyAssetsTools.getRegion(86), 201, 430, "weekGot", 4);
            }
        }

        if (!MyData.gameData.isBuyMonth()) {
            if (GMain.payInter.getAB() == 3) {
                imageMonth = new MyImage(MyAssetsTools.getRegion(GameSpecial.isButtonLinqu ? 85 : 78), 670, 430, "month", 4);
            } else {
                if (GameSpecial.button == 1) {
                    imageMonth = new MyImage(MyAssetsTools.getRegion(85), 670, 430, "month", 4);
                } else {
                    if (GameSpecial.price == 2) {
                        imageMonth = new MyImage(MyAssetsTools.getRegion(78), 670, 430, "month", 4);
                    } else {
                        imageMonth = new MyImage(MyAssetsTools.getRegion(52), 670, 430, "month", 4);
                    }
                }
            }
        } else {
            if (!MyData.gameData.isMonthGet()) {
                imageMonth = new MyImage(MyAssetsTools.getRegion(85), 670, 430, "monthGet", 4);
            } else {
                imageMonth = new MyImage(MyAssetsTools.getRegion(86), 670, 430, "monthGot", 4);
            }
        }

        // Set explicitly so taps on the images reach the group listener.
        imageWeek.setTouchable(Touchable.enabled);
        imageMonth.setTouchable(Touchable.enabled);
        group_button.addActor(imageWeek);
        group_button.addActor(imageMonth);

        // The particles are created inside group_button, so they fade in and out with the buttons.
        MyParticleTools.getUIp(40).create(imageWeek.getX(), imageWeek.getY(), group_button);
        MyParticleTools.getUIp(40).create(imageMonth.getX(), imageMonth.getY(), group_button);

        // Starts fully transparent and fades to opaque over 0.3 seconds; exitAction fades it back
        // to 0.
        group_button.setColor(1, 1, 1, 0);
        group_button.addAction(Actions.alpha(1, .3f, Interpolation.pow5In));

        group_button.setName("buttonGroup");

        // Word for the price label: getAB() 2 gives the buy word, 3 follows isButtonLinqu, and any
        // other value gives the claim word.
        if (GMain.payInter.getAB() == 2) {
            text = "购买";
        } else if (GMain.payInter.getAB() == 3) {
            text = GameSpecial.isButtonLinqu ? "领取" : "购买";
        } else {
            text = "领取";
        }

        // Labels exist only when price is 2. priceBlur 0 and 1 differ only in colour. Case 2 uses
        // short texts at other positions. Any other value repeats the long texts, in yellow only
        // when getAB() is 5. A label is added only while its offer is still unbought.
        if (GameSpecial.price == 2) {
            switch (GameSpecial.priceBlur) {
                case 0:
                    label1 = new Label("点击" + text + "立即支付10元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                    label2 = new Label("点击" + text + "立即支付24元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                    label1.setFontScale(0.8f);
                    label1.setPosition(32, 459);
                    label2.setFontScale(0.8f);
                    label2.setPosition(470, 459);
                    break;
                case 1:
                    label1 = new Label("点击" + text + "立即支付10元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
                    label2 = new Label("点击" + text + "立即支付24元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
                    label1.setFontScale(0.8f);
                    label1.setPosition(32, 459);
                    label2.setFontScale(0.8f);
                    label2.setPosition(470, 459);
                    break;
                case 2:
                    label1 = new Label("仅需10元", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                    label2 = new Label("仅需30元", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                    label1.setFontScale(0.8f);
                    label1.setPosition(50, 400);
                    label2.setFontScale(0.8f);
                    // 458 - 64 places the monthly label at y 394.
                    label2.setPosition(530, 458 - 64);
                    break;
                default:
                    if (GMain.payInter.getAB() == 5) {
                        label1 = new Label("点击" + text + "立即支付10元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
                        label2 = new Label("点击" + text + "立即支付24元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
                    } else {
                        label1 = new Label("点击" + text + "立即支付10元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                        label2 = new Label("点击" + text + "立即支付24元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
                    }
                    label1.setFontScale(0.8f);
                    label1.setPosition(32, 459);
                    label2.setFontScale(0.8f);
                    label2.setPosition(470, 459);
                    break;
            }
            if (!MyData.gameData.isBuyWeek()) {
                group_button.addActor(label1);
            }
            if (!MyData.gameData.isBuyMonth()) {
                group_button.addActor(label2);
            }
        }

        group.addActor(group_button);

        // Local variables: the fields set in initPanel, which exitAction slides away, are left
        // alone. These particles belong to the outer group, so they do not fade with the buttons.
        if (GameSpecial.hand) {
            GParticleSprite particle_week = MyParticleTools.getUIp(55).create(imageWeek.getX(), imageWeek.getY(), group);
            GParticleSprite particle_month = MyParticleTools.getUIp(55).create(imageMonth.getX(), imageMonth.getY(), group);
            particle_week.setRotation(-80);
            particle_month.setRotation(-80);
        }

    }

    /**
     * The week panel starts at x -295 and the month panel at 1115 (1920 - 805), both at y 245.
     * Each slides 500 inward over 0.3 seconds, ending at x 205 and 615.
     */
    private void initPanel() {

        Group group_AC = new Group();
        GEffectGroup effectGroup_GE = new GEffectGroup();

        MyImage imageWeek = new MyImage(MyAssetsTools.getRegion(380), 0 - 295, 550 - 305, 4);
        imageWeek.setName("imageWeek");
        MyImage imageMonth = new MyImage(MyAssetsTools.getRegion(381), 1920 - 805, 550 - 305, 4);
        imageMonth.setName("imageMonth");

        imageWeek.addAction(Actions.moveBy(500, 0, .3f, Interpolation.bounceOut));
        imageMonth.addAction(Actions.moveBy(-500, 0, .3f, Interpolation.bounceOut));

        group_AC.addActor(imageWeek);
        group_AC.addActor(imageMonth);

        // Actions run only when the stage acts, so getX still returns the starting position here.
        // The particles start at the panels and slide the same 500 to stay aligned with them.
        particle_week = MyParticleTools.getUIp(34).create(imageWeek.getX(), imageWeek.getY(), effectGroup_GE);
        particle_month = MyParticleTools.getUIp(33).create(imageMonth.getX(), imageMonth.getY(), effectGroup_GE);
        particle_week.addAction(Actions.moveBy(500, 0, .3f, Interpolation.bounceOut));
        particle_month.addAction(Actions.moveBy(-500, 0, .3f, Interpolation.bounceOut));

        // Added after the panels, so the particles draw over them.
        group_AC.addActor(effectGroup_GE);
        this.group.addActor(group_AC);
    }

    @Override
    public void dispose() {
        // Detaches and empties this screen's group before the shared layers are cleared.
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }

    /**
     * Reverses the panel slide and fades the button group over 0.3 seconds, then runs
     * simpleAction, or switches to nextGScreen when simpleAction is null. Both take the same time,
     * so the screen changes only once the slide ends. nextGScreen may be null when an action is
     * given. init must have run, because the named actors and particle fields are looked up here.
     */
    public void exitAction(GScreen nextGScreen, GSimpleAction simpleAction) {
        AlphaAction alpha = Actions.alpha(0, .3f, Interpolation.pow5In);
        GSimpleAction simpleAction_exit = simpleAction;

        if (simpleAction_exit == null) {
            simpleAction_exit = new GSimpleAction() {

                @Override
                public boolean act(float delta) {
                    setScreen(nextGScreen);
                    return true;
                }
            };
        }

        group.findActor("imageWeek").addAction(Actions.moveBy(-500, 0, .3f, Interpolation.pow5In));
        group.findActor("imageMonth").addAction(Actions.moveBy(500, 0, .3f, Interpolation.pow5In));
        particle_week.addAction(Actions.moveBy(-500, 0, .3f, Interpolation.pow5In));
        particle_month.addAction(Actions.moveBy(500, 0, .3f, Interpolation.pow5In));
        // The sequence delays the screen change until the fade has finished.
        group.findActor("buttonGroup").addAction(Actions.sequence(alpha, simpleAction_exit));
        ((MyMenuBar) group.findActor("menuBar")).exitAction();
    }

    /**
     * Turns the unbought "week" button into the claimable "weekGet" state and disables the
     * left-half touch area, so taps there no longer start a purchase. It needs the "week" button
     * in group_button; otherwise findActor returns null and the cast call fails.
     */
    public static void buyVIPSilver() {
        MyImage image;
        image = (MyImage) group_button.findActor("week");
        image.setTextureRegion(MyAssetsTools.getRegion(85));
        image.setName("weekGet");
        if (actorWeek != null) {
            actorWeek.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Same as buyVIPSilver for the monthly button and the right-half touch area.
     */
    public static void buyVIPGold() {
        MyImage image;
        image = (MyImage) group_button.findActor("month");
        image.setTextureRegion(MyAssetsTools.getRegion(85));
        image.setName("monthGet");
        if (actorMonth != null) {
            actorMonth.setTouchable(Touchable.disabled);
        }
    }
}
