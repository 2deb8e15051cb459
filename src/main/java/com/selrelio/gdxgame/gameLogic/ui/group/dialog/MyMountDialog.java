/*
 * Runs the mount selection dialog: a looping strip of six head portraits, a large animated
 * preview, buy, ad-buy, use and upgrade buttons, a skill grid and a hexagonal ability chart. init
 * builds the shared static group, fills it through getGroup, slides it into view and attaches one
 * input listener that handles taps, drags and button presses. Choosing a head changes the static
 * mountID, then changeButton, initShape and initSkills rebuild the parts that depend on it. Buying
 * opens a full-screen overlay, built by showMount on the top layer, whose Sure button removes it
 * again.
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
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * A dialog group that shows and edits mount choice. Purchases, selection and records go through
 * MyData, GRecord and the MyUITools lookups.
 */
public class MyMountDialog extends MyGroup implements MyDialog {

    /**
     * Static, so the dialog listener and the overlay listener share it; touchDown resets it and
     * touchDragged sets it once the finger moves 20 px.
     */
    private static boolean isDragged;

    /**
     * Holds the six portraits in strip order; getHeadChoice and touchUp index into it by position.
     */
    private static ArrayList<MyHeadRole> list_headRole;//创建一个存放层次角色的数组

    /**
     * One portrait in the carousel. Its act() wraps it around the strip and sets its scale from
     * its x position. The listener reads that scale to find which mount is centred.
     */
    static class MyHeadRole extends MyImage {
        int id;
        boolean isRefresh;  //是否可以刷新数据


        public MyHeadRole(TextureRegion region, float x, float y, int align) {
            super(region, x, y, align);
        }

        @Override
        public void act(float delta) {

            super.act(delta);

            // A head that leaves the strip on either side jumps 605 px to the other end, so six
            // heads 100 px apart loop endlessly; e.g. x = 60 becomes 665.
            this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
            if (this.getX() < 65) {
                this.setX(this.getX() + 605);
            }
            if (this.getX() > 670) {
                this.setX(this.getX() - 605);
            }

            // Only a head inside the 220–300 band is drawn at full size, and touchDown and the
            // drag handler find the centred head by testing for scale exactly 1. Every other
            // position falls into one of the two 0.7 branches.
            if (this.getX() > 220 && this.getX() < 300) {
                this.setScale(1);
            } else if ((this.getX() > 150 && this.getX() <= 220) || this.getX() >= 300 && this.getX() < 380) {
                this.setScale(0.7f);
            } else {
                this.setScale(0.7f);
            }

            // Each branch sets the same height, so any head with x in (0, 500] sits at y = 415
            // whatever its position in the strip.
            if (this.getX() > 0 && this.getX() <= 500) {

                if (this.getX() <= 268) {
                    this.setY(415);
                } else if (this.getX() - 268 > 268) {
                    this.setY(415);
                } else {
                    this.setY(415);
                }
            }
        }

        public void setID(int i) {
            id = i;
        }

        public void setIsRefresh(boolean b) {
            isRefresh = b;
        }

        // 以拖动位置为基准，按间距排列所有头像
        public static void getHeadChoice(ArrayList<MyHeadRole> list, float touchX, float touchY, float touchX1, float touchY1, float x, float y, float horizontalSize, String choice) {


            // The head at index choice is placed at the finger's x and the rest 100 px apart on
            // either side. For example, with choice "1", touchX1 = 300 and spacing 100, head 0
            // goes to 200, head 1 to 300 and head 5 to 700, which act() then wraps to 95. The
            // second loop is fixed at six, so the list must hold at least six heads.
            for (int i = 0; i < Integer.parseInt(choice); i++) {
                list.get(i).setX(touchX1 - (Integer.parseInt(choice) - i) * horizontalSize);
            }

            for (int i = Integer.parseInt(choice); i < 6; i++) {
                list.get(i).setX((i - Integer.parseInt(choice)) * horizontalSize + touchX1);
            }
        }

        /**
         * Queues the same relative move on every head. Callers pass time 0, so the whole strip
         * shifts by that amount on its next act.
         */
        public static void moveList(float v, float v1, ArrayList<MyHeadRole> list, float time) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addAction(Actions.moveBy(v, v1, time));
            }
        }

    }


    /**
     * The overlay that showMount builds for a newly bought mount; it is reused and emptied on each
     * call and when Sure is pressed.
     */
    private Group group_mount;

    /**
     * The large preview of the current mount; it fades out, gets a new skeleton, and fades back in
     * when the choice changes.
     */
    private SpineActor spine_role;//大图角色

    private MyImage button_use; //使用按钮
    private Group group_role;   //小头像
    /**
     * Handles input for both the dialog and the showMount overlay. The target actor's name decides
     * the action, and fields set in touchDown carry the drag state into touchDragged and touchUp.
     */
    class MyInputListener extends InputListener {

        /**
         * Cleared on touchDown and set again when touchUp finishes or the delayed drag action
         * runs.
         */
        boolean isCanTouch = true;
        float touchx;
        float touchy;
        float touchx1;
        float touchy1;
        /**
         * The portrait id as text, taken from name index 8, or the current mountID when the drag
         * starts on the open "test" area; getHeadChoice parses it as an index.
         */
        String tempId;
        /**
         * The centred head, found by scale 1, which stands in for the target when the touch lands
         * on the "test" area.
         */
        Actor tempActor;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Only the first pointer drives the carousel; returning false makes scene2d send no
            // drag or up events for other fingers.
            if (pointer != 0) {
                return false;
            }

            isCanTouch = false;
            touchx = x;
            touchy = y;
            isDragged = false;
            String name = event.getTarget().getName();

            if (name == null) {
                return false;
            }

            if (pointer > 1) return false;

            // Head names are "headRole" plus one digit, so index 8 is the id; ids run 0–2 because
            // heads 3–5 reuse the names of heads 0–2.
            if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2")) {
                //点击的对象名字为 headRole+id，截取中间的id
                tempId = name.substring(8, 9);
                return true;
            } else if (name.equals("test")) {
                //点击的地方不是角色的范围
                for (int i = 0; i < list_headRole.size(); i++) {
                    // A press on empty space acts like grabbing the centred head, and the drag
                    // origin becomes that head's position rather than the finger's.
                    if (list_headRole.get(i).getScaleX() == 1) {
                        tempActor = list_headRole.get(i);
                    }
                }

                tempId = "" + mountID;
                touchx = tempActor.getX();
                touchy = tempActor.getY();

                return true;
            }

            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);

            touchx1 = x;
            touchy1 = y;

            // Horizontal moves under 20 px count as a tap, so a slightly shaky tap still selects
            // instead of scrolling.
            if (Math.abs(touchx1 - touchx) < 20) {
                return;
            } else {
                isDragged = true;

            }

            Actor target = event.getTarget();
            String name = target.getName();

            if (name == null) {
                return;
            }
            if (pointer > 1) return;

            // Each move rebuilds the whole strip around the finger instead of moving it by deltas,
            // so heads stay exactly 100 px apart.
            if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2")) {

                MyHeadRole.getHeadChoice(list_headRole, touchx, touchy, touchx1, touchy1, target.getX(), target.getY(), 100, tempId);


            } else if (name.equals("test")) {

                MyHeadRole.getHeadChoice(list_headRole, touchx, touchy, touchx1, touchy1, tempActor.getX(), tempActor.getY(), 100, tempId);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            boolean isSucceed = false;
            boolean isRefresh = false;

            Actor target = event.getTarget();
            // On the open area, the centred head stands in as the target, so its name and position
            // drive the snap below.
            if ("test".equals(target.getName())) {
                target = tempActor;
            }
            String name = target.getName();
            float ranX = target.getX();
            // Slots sit at x = 85 + 100k. records is the slot to the left and offset is the
            // distance past it; e.g. ranX = 327 gives records 2 and offset 42.
            int offset = (int) Math.abs((ranX - 85) % 100);
            int records = (int) ((ranX - 85) / 100);

            if (name == null) {
                return;
            }
            if (pointer > 1) return;

            // Each purchase branch checks the balance first; on shortfall it shows a hint and
            // calls MyUITools.lockOfGold or lockOfDiam and changes nothing. On success it deducts,
            // marks the mount bought, counts the GetMount achievement, saves record slot 1 and
            // opens the overlay.
            if (name.equals("buy")) {

                GSound.playSound(63);
                MyMount mount = MyMount.mountData.get(mountID);

                if (mount.getBuyCostType() == MyReward.reward.Gold) {
                    if (MyData.gameData.getGold() - mount.getBuyCost() < 0) {
                        MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfGold();

                    } else {
                        MyData.gameData.addGolds(-mount.getBuyCost());
                        MyData.gameData.setMountPurchased(mountID, true);
                        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMount, 1);
                        GRecord.writeRecord(1, MyData.achieventData);
                        showMount(mountID);
                        isSucceed = true;
                    }
                } else if (mount.getBuyCostType() == MyReward.reward.Diamond) {
                    if (MyData.gameData.getDiamond() - mount.getBuyCost() < 0) {
                        MyHit.hint("勾玉不足", new Color(Color.WHITE), 25);
                        MyUITools.lockOfDiam();

                    } else {
                        MyData.gameData.addDiamonds(-mount.getBuyCost());
                        MyData.gameData.setMountPurchased(mountID, true);
                        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMount, 1);
                        GRecord.writeRecord(1, MyData.achieventData);
                        showMount(mountID);
                        isSucceed = true;
                    }
                } else {
                    isSucceed = true;
                }

                // Every buy outcome, including a shortfall, rebuilds the buttons, chart and skills
                // at the end of touchUp.
                isRefresh = true;

            } else if (name.equals("buyAd")) {
                GSound.playSound(63);
                // The purchase happens only in success(); the refresh at the end of touchUp runs
                // right after the ad is requested, not from the callback.
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void success() {
                        MyData.adRecord.setAdMount(true);
                        MyData.gameData.setMountPurchased(mountID, true);
                        showMount(mountID);

                    }
                }, 0);
                isSucceed = true;
                isRefresh = true;

            } else if (name.equals("use")) {
                // Picking a mount that is already selected changes nothing but still refreshes the
                // buttons.
                if (mountID != MyData.gameData.getMountSelectId()) {
                    //使用
                    GSound.playSound(63);
                    MyData.gameData.setMountSelectId(mountID);
                    GRecord.writeRecord(0, MyData.gameData);
                    isSucceed = true;
                } else {
                    isSucceed = true;
                }
                isRefresh = true;


            } else if (name.equals("mountCancel")) {
                //取消使用角色
                MyData.gameData.setMountSelectId(-1);
                // Selection id -1 means no mount is in use; getGroup maps it back to mount 0 for
                // display.
                GRecord.writeRecord(0, MyData.gameData);
                GSound.playSound(64);
                isSucceed = true;
                isRefresh = true;

            } else if (name.equals("Sure")) {
                GSound.playSound(63);
                // Sure exists only on the overlay from showMount, whose listener is another
                // MyInputListener, so this branch closes that overlay.
                group_mount.remove();
                group_mount.clear();
                isSucceed = true;
                isRefresh = true;

            } else if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2") || name.equals("test")) {

                if (isDragged) {
                    // Snaps to the nearer slot. In the example above, offset 42 is over 40, so the
                    // head moves by 3 * 100 + 85 - 327 = 58 to x = 385; ranX = 300 would give
                    // offset 15 and a move of -15 to 285.
                    if (offset <= 40) {
                        MyHeadRole.moveList(records * 100 + 85 - ranX, 0, list_headRole, 0);
                        GSound.playSound(63);

                    } else {
                        MyHeadRole.moveList((records + 1) * 100 + 85 - ranX, 0, list_headRole, 0);
                        GSound.playSound(63);
                    }
                } else {
                    // Tapping the head of the mount already shown returns early, so neither the
                    // refresh below nor the final isCanTouch reset runs.
                    if (name.substring(8, name.length()).equals("" + mountID)) {
                        return;

                    } else {
                        // A tap moves the tapped head to x = 268, inside the full-size band.
                        MyHeadRole.moveList(268 - ranX, 0, list_headRole, 0);
                        GSound.playSound(63);
                    }
                }

                isSucceed = true;

                if (isDragged) {//如果拖拽是 Action
                    // The snap above moves heads, but their scale is only set in act() after that
                    // move, so reading scale at once would find the head centred before the snap.
                    // The 0.1 s delay lets the new centre show up first.
                    SequenceAction action = Actions.sequence(Actions.delay(0.1f), new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {

                            // The centred head's name gives the new mountID; the loop stops at the
                            // first full-size head.
                            for (int i = 0; i < list_headRole.size(); i++) {
                                if (list_headRole.get(i).getScaleX() == 1) {
                                    mountID = Integer.parseInt(list_headRole.get(i).getName().substring(8, 9));
                                    System.out.println("roleID" + mountID);
                                    break;
                                }
                            }
                            System.out.println("roleid==" + mountID);
                            image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.mountName[mountID]));


                            // The preview fades out over 0.5 s; only then does o1 swap the
                            // skeleton and fade back in, so the old mount never jumps to the new
                            // art while visible.
                            AlphaAction action1 = Actions.alpha(0, 0.5f);
                            GSimpleAction o1 = new GSimpleAction() {
                                @Override
                                public boolean act(float delta) {
                                    spine_role.setSpine(MyUITools.mountInset[mountID]);
                                    spine_role.setAnimation(0, "animation", true);
                                    spine_role.addAction(Actions.alpha(1, 0.5f));

                                    return true;
                                }
                            };
                            // This branch does its own refresh and leaves isRefresh false, so the
                            // block at the end of touchUp skips it and the refresh is not repeated
                            // before the delay ends.
                            spine_role.addAction(Actions.sequence(action1, o1));
                            isCanTouch = true;
                            changeButton();

                            initShape();
                            initSkills();
                            return true;
                        }
                    });
                    addAction(action);


                } else {
                    // Without a drag the tapped head's own name picks the mount at once, so the
                    // refresh runs straight away at the end of touchUp.
                    mountID = Integer.parseInt(name.substring(8, 9));
                    System.out.println("roleid=" + mountID);
                    image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.mountName[mountID]));

                    AlphaAction action1 = Actions.alpha(0, 0.5f);
                    GSimpleAction o1 = new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            spine_role.setSpine(MyUITools.mountInset[mountID]);
                            spine_role.setAnimation(0, "animation", true);
                            spine_role.addAction(Actions.alpha(1, 0.5f));

                            return true;
                        }
                    };
                    spine_role.addAction(Actions.sequence(action1, o1));
                    isCanTouch = true;
                    isRefresh = true;
                }
            } else {
                isSucceed = true;
                isRefresh = true;
            }

            // Both flags must be set; the drag path and the same-head tap skip this rebuild.
            if (isSucceed == true && isRefresh == true) {
                changeButton();
                initShape();
                initSkills();
            }

            isCanTouch = true;
        }

    }

    /**
     * Shows either the buy controls or the use and upgrade controls for mountID, based on the
     * purchase flags. The buy, ad-buy and upgrade buttons share one position, so only one of them
     * should be visible.
     */
    public void changeButton() { //顶部按钮发生变化


        if (!MyData.gameData.getMountPurchased()[mountID]) {//没有购买
            isGetMount = false;

        } else {
            isGetMount = true;
        }

        if (!isGetMount) { //购买按钮
            // Region 135 is the icon for gold prices and 136 is used for every other cost type.
            image_costType.setTextureRegion(MyAssetsTools.getRegion(MyMount.mountData.get(mountID).getBuyCostType() != MyReward.reward.Gold ? 136 : 135));
            button_buy.setVisible(true);
            image_costType.setVisible(true);
            num_cost.setNum(MyMount.mountData.get(mountID).getBuyCost());
            num_cost.setVisible(true);
            button_use.setVisible(false);

            button_upgrade.setVisible(false);
            // Mount 0 can be bought by watching an ad when MyUITools.isNoAandBestirAd allows it,
            // and that button then replaces the normal buy button.
            if (mountID == 0 && MyUITools.isNoAandBestirAd()) {
                button_buy.setVisible(false);
                button_Adbuy.setVisible(true);
            } else {
                button_buy.setVisible(true);
                button_Adbuy.setVisible(false);
            }


        } else {
            button_Adbuy.setVisible(false);
            button_buy.setVisible(false);
            image_costType.setVisible(false);
            num_cost.setVisible(false);
            button_use.setVisible(true);
            // One owned-mount button toggles: for the mount in use it shows region 40 and is named
            // "mountCancel", otherwise region 49 and "use"; touchUp dispatches on that name.
            if (MyData.gameData.getMountSelectId() == mountID) {
                button_use.setTextureRegion(MyAssetsTools.getRegion(40));
                button_use.setName("mountCancel");
            } else {
                button_use.setTextureRegion(MyAssetsTools.getRegion(49));
                button_use.setName("use");
            }
            button_upgrade.setVisible(true);
        }

        // The glow effects follow their buttons' visibility, so they are hidden whenever the
        // button is.
        particle_buy.setVisible(button_buy.isVisible());
        particle_upgrade.setVisible(button_upgrade.isVisible());
    }

    private MyImgButton button_upgrade; //升级按钮

    private MyImgButton button_buy;//购买
    private MyImgButton button_Adbuy;
    private GNumSprite num_cost;//价格
    private MyImage image_costType;//购买类型
    private Group group_skill;   //角色技能创建
    private MyImage image_name;// 角色名称

    private GNumSprite num_lev;//角色等级
    /**
     * Reloaded from game data on each run call before being written into num_lev.
     */
    private int mountLevel;     //角色等级
    private boolean isGetMount;
    private GParticleSprite particle_buy, particle_upgrade;

    private static Group group_shape;   //角色属性
    private static Group group;
    /**
     * Portrait region ids for the six strip slots; the three ids repeat so the loop shows each
     * mount twice.
     */
    private static int[] headSmall = new int[]{132, 133, 131, 132, 133, 131}; //六个小头像
    /**
     * Chart values from initShape: slots 0–5 are vertex distances, 6 and 7 hold raw score and gold
     * values, and 8 and 9 are set to zero.
     */
    public static float[] ability = new float[10];
    /**
     * Vertex coordinates filled by initShape; the triangle loop reads them after all six are set.
     */
    private static float[][] position = new float[6 * 1][2];   //六边形点的坐标
    /**
     * Static and shared: the selected head, the chart and the skill grid all read it; touchUp sets
     * it and getGroup resets it.
     */
    public static int mountID = 0;


    /**
     * Must run before getGroup, which adds every child to group.
     */
    private void initGroup() {
        group = new Group();
        group_shape = new Group();

    }

    /**
     * Builds the name, level, use button, preview and carousel, then centres the current mount and
     * sets the buttons. It calls changeButton, so getGroup must create the buy and cost widgets
     * first.
     */
    private void initRole() {

        // The clip rectangle set below (x 130–420, y 346–496) hides heads outside the visible
        // window while act() wraps them.
        GClipGroup clipGroup = new GClipGroup();
        group_role = new Group();
        list_headRole = new ArrayList<>();
        //名称
        image_name = new MyImage(MyAssetsTools.getRegion(MyUITools.mountName[mountID]), 105, 140,
                4);
        // Moves the name 23 px right of its left edge at x = 105, using the texture's width,
        // instead of the 105 passed to the constructor.
        image_name.setX(image_name.getWidth() / 2 + 105 + 23);


        //角色等级
        MyImage image_bg = new MyImage(MyAssetsTools.getRegion(165), 350, 150, 4);
        // The text starts as "level/"; run replaces it with level and maximum on each frame.
        num_lev = new GNumSprite(MyAssetsTools.getRegion(405), MyData.gameData.getMountLev()[mountID] + "/", "/", 0, 0);
        num_lev.setPosition(image_bg.getX() + 30, image_bg.getY() - 8);

        //装备鬼主
        button_use = new MyImage(MyAssetsTools.getRegion(49), 445, 345, 4);
        button_use.setName("use");
        button_use.setTouchable(Touchable.enabled);

        //大图角色
        spine_role = new SpineActor(MyUITools.mountInset[mountID]);
        spine_role.setPosition(300, 280);
        spine_role.setAnimation(0, "animation", true);


        MyHeadRole headRole;//头像
        for (int i = 0; i < 6; i++) {

            headRole = new MyHeadRole(MyAssetsTools.getRegion(headSmall[i]), 85 + 100 * i, 395, 4);
            headRole.setID(i);

            headRole.setTouchable(Touchable.enabled);
            // Ids 0–2 repeat for heads 3–5, so each mount appears twice in the loop and the id
            // parsed from a name stays in 0–2.
            String imgName = i <= 2 ? "headRole" + i : "headRole" + (i - 3);
            headRole.setName(imgName);

            list_headRole.add(headRole);
            group_role.addActor(headRole);
        }


        group.addActor(spine_role);

        // An invisible touch area over the preview, named "test"; the listener treats presses on
        // it as grabbing the centred head, so the whole preview can be swiped.
        Actor act = new Actor();
        act.setBounds(70, 135, 400, 235);
        act.setName("test");
        act.setTouchable(Touchable.enabled);
        group.addActor(act);

        clipGroup.setClip(130, 346, 290, 150);
        clipGroup.addActor(group_role);

        group.addActor(image_name);
        group.addActor(image_bg);
        group.addActor(num_lev);
        group.addActor(button_use);
        group.addActor(clipGroup);

        // Moves the whole strip so the current mount's first head lands at x = 268, the same spot
        // a tap uses.
        MyHeadRole.moveList(268 - list_headRole.get(mountID).getX(), 0, list_headRole, 0);
        changeButton();
    }

    /**
     * Redraws the ability hexagon for mountID at its saved level. It works on the static
     * group_shape and group, so initGroup must have run first.
     */
    public static void initShape() {
        //创建属性Shape
        if (group_shape != null) {
            // The same group is detached and emptied, then added back at the end, so repeated
            // calls do not stack old charts.
            group_shape.remove();
            group_shape.clear();
        }
        int level = MyData.gameData.getMountLev()[mountID];
        //六角星的点
        for (int i = 0; i < 10; i++) {
            // Each stat is scaled to a radius where the divisor maps to the 85 px edge; e.g. a
            // magnet value of 3.5 gives 85 * (3.5 / 7) = 42.5 px. Flying coins use 100 and hunt
            // uses 450 as the divisor.
            switch (i) {
                case 0:
                    float range = MyUITools.getMountMagnet(mountID, level);

                    //属性
                    ability[i] = 85 * (range / 7);
                    break;
                case 1:
                    float range1 = MyUITools.getMountFlyCoin(mountID, level);
                    ability[i] = 85 * (range1 / 100f);

                    break;
                case 2:
                    float range2 = MyUITools.getMountBig(mountID, level);
                    ability[i] = 85 * (range2 / 7);

                    break;
                case 3:
                    float range3 = MyUITools.getMountEscalator(mountID, level);
                    ability[i] = 85 * (range3 / 7);

                    break;
                case 4:
                    float range4 = MyUITools.getMountRush(mountID, level);
                    ability[i] = 85 * (range4 / 7);

                    break;
                case 5:
                    float range5 = MyUITools.getMountHunt(mountID, level);
                    ability[i] = 85 * (range5 / 450);

                    break;
                // Slots 6 and 7 are not used by the hexagon below, which reads only the first six.
                case 6://分数
                    ability[i] = MyUITools.getScore(-1, level);
                    break;
                case 7:
                    ability[i] = MyUITools.getGold(-1, level);
                    break;
                case 8:
                    ability[i] = 0;
                    break;
                case 9:
                    ability[i] = 0;
                    break;
            }

        }

        // Places vertex i at 60° steps around (658, 206): i = 2 and 5 lie on the horizontal axis,
        // the others are offset by r/2 in x and r·√3/2 in y. E.g. r = 85 at i = 0 gives x = 615.5,
        // y ≈ 132.4.
        for (int i = 0; i < 6; i++) {
            float x = 0;
            float y = -2;
            switch (i) {
                case 0:
                    x = 653 - ability[i] / 2 + 5;
                    y = (float) (208 - ability[i] * Math.sqrt(3) / 2) + y;
                    break;
                case 1:
                    x = 653 + ability[i] / 2 + 5;
                    y = (float) (208 - ability[i] * Math.sqrt(3) / 2) + y;
                    break;
                case 2:
                    x = 653 + ability[i] + 5;
                    y = 206;
                    break;
                case 3:
                    x = 653 + ability[i] / 2 + 5;
                    y = (float) (208 + ability[i] * Math.sqrt(3) / 2) + y;
                    break;
                case 4:
                    x = 653 - ability[i] / 2 + 5;
                    y = (float) (208 + ability[i] * Math.sqrt(3) / 2) + y;
                    break;
                case 5:
                    x = 653 - ability[i] + 5;
                    y = 206;
                    break;
            }


            // Stored so the triangle loop can join neighbouring vertices.
            position[i][0] = x;
            position[i][1] = y;

            GShapeSprite point = new GShapeSprite();
            point.setColor(MyUITools.color_point);
            point.createCircle(true, x, y, 2.5f);
            group_shape.addActor(point);

        }


        //六个点之间的三角形
        for (int i = 0; i < 6; i++) {
            // Six triangles fanned from the fixed point (653, 194), each to vertex i and the next
            // one, with i = 5 joining back to vertex 0, fill the polygon.
            GShapeSprite triangle = new GShapeSprite();

            triangle.setColor(MyUITools.color_triangle);


            triangle.createTriangle(true, 653, 194,
                    position[i][0], position[i][1],
                    position[(i + 1) <= 5 ? (i + 1) : 0][0], position[(i + 1) <= 5 ? (i + 1) : 0][1]);

            group_shape.addActor(triangle);

        }

        group.addActor(group_shape);

    }

    /**
     * Builds the dialog into the static group for the current mount. initRole, initSkills and
     * initShape all read mountID, so it is set first.
     */
    @Override
    public Group getGroup() {

        // Selection -1 (none in use) falls back to mount 0 for the first view.
        mountID = MyData.gameData.getMountSelectId();
        if (mountID == -1) mountID = 0;

        MyMount mount = MyMount.mountData.get(mountID);
        //background
        MyImage image_bg = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);//中间背景

        MyImage bgButtom = new MyImage(MyAssetsTools.getRegion(162), 424, 82, 4);


        MyImage g = new MyImage(MyAssetsTools.getRegion(249), 659, 213, 4);
        g.setOrigin(g.getWidth() / 2, g.getHeight() / 2);
        g.setScale(0.7f);


        //绘制升级
        button_upgrade = new MyImgButton(MyAssetsTools.getRegion(80), 655, 420, "upgrade", 4);
        // Built from mount here; changeButton redoes the icon and price each time mountID changes.
        image_costType = new MyImage(MyAssetsTools.getRegion(mount.getBuyCostType() != MyReward.reward.Gold ? 136 : 135), 630, 370, 4);
        num_cost = new GNumSprite(MyAssetsTools.getRegion(409), MyMount.mountData.get(mountID).getBuyCost(), "", -3, 0);
        num_cost.setPosition(image_costType.getX() + 20, image_costType.getY() - num_cost.getHeight() / 2);

        // Upgrade, buy and ad-buy share x 655, y 420; changeButton makes sure only one is visible.
        button_buy = new MyImgButton(MyAssetsTools.getRegion(78), 655, 420, "buy", 4);
        button_Adbuy = new MyImgButton(MyAssetsTools.getRegion(23), 655, 420, "buyAd", 4);//看广告购买


        group.addActor(image_bg);
        group.addActor(bgButtom);

        group.addActor(button_upgrade);
        // The particle is created at the button's position in group, not inside the button, so
        // changeButton hides it separately.
        particle_upgrade = MyParticleTools.getUIp(40).create(button_upgrade.getX(), button_upgrade.getY(), group);


        group.addActor(button_buy);
        group.addActor(button_Adbuy);
        particle_buy = MyParticleTools.getUIp(40).create(button_buy.getX(), button_buy.getY(), group);

        group.addActor(image_costType);
        group.addActor(num_cost);
        group.addActor(g);


        // initRole must follow the button setup above because it ends with changeButton, which
        // uses those widgets.
        initRole();
        initSkills();
        initShape();
        return group;
    }

    /**
     * The dialog starts 480 px up and its content group slides down 480 px over 0.3 s with pow5Out
     * easing.
     */
    @Override
    public void init() {
        initGroup();
        addActor(getGroup());
        addListener(new MyInputListener());
        setY(480);
        group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
    }

    /**
     * Refreshes the level display each frame, so upgrades made elsewhere show without a rebuild.
     */
    @Override
    public void run(float dt) {
        super.run(dt);
        mountLevel = MyData.gameData.getMountLev()[mountID];
        if (num_lev != null) {
            num_lev.setNum(mountLevel + "/" + MyMount.mountData.get(mountID).getLevelMax());
        }

    }

    @Override
    public void exit() {

    }


    //展示新获得的坐骑
    public void showMount(int mountID) {
        // The overlay group is kept across purchases; a second call detaches and empties it before
        // rebuilding.
        if (group_mount == null) {
            group_mount = new Group();
        } else {
            group_mount.remove();
            group_mount.clear();
        }

        GEffectGroup group_effect = new GEffectGroup();

        // The overlay gets its own listener so its Sure button is handled in touchUp; the
        // full-screen touchable background catches touches behind it.
        group_mount.addListener(new MyInputListener());
        MyImage image_bg = new MyImage(578, 0, 0, 0, Touchable.enabled);
        group_mount.addActor(image_bg);
        group_mount.addActor(group_effect);

        MyImage image_name = new MyImage(MyUITools.mountName[mountID], 424, 50, 4);
        // Name and preview grow from scale 0 to 1 over 0.6 s with swingOut, around their centres.
        image_name.setScale(0);
        image_name.setOrigin(image_name.getWidth() / 2, image_name.getHeight() / 2);
        image_name.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
        group_mount.addActor(image_name);

        SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
        spine_mount.setAnimation(0, "animation", true);
        spine_mount.setPosition(424, 235);
        spine_mount.setScale(0);
        spine_mount.setOrigin(spine_mount.getWidth() / 2, spine_mount.getHeight() / 2);
        spine_mount.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
        group_mount.addActor(spine_mount);

        GSound.playSound(14);


        MyHit.hint("恭喜获得新坐骑", Color.WHITE, 25);

        MyImgButton button_sure = new MyImgButton(MyAssetsTools.getRegion(50), 424, 405, "Sure", 4);
        button_sure.setColor(1, 1, 1, 0);
        button_sure.addAction(Actions.alpha(1, 0.6f));
        group_mount.addActor(button_sure);

        MyParticleTools.getUIp(5).create(spine_mount.getX(), spine_mount.getY() - 20, group_effect);

        // Returning false means scene2d never ends this action, so it keeps spawning effects while
        // the overlay acts.
        group_mount.addAction(new GSimpleAction() {

            int index;

            @Override
            public boolean act(float delta) {
                index++;
                // Spawns a burst every tenth act call at a random point between x 30–818 and y
                // 30–450.
                if ((index % 10) == 0) {
                    MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450),
                            group_effect);
                }
                return false;
            }
        });

        // Added on the top layer rather than in the dialog, so it covers the whole screen.
        GStage.addToLayer(GLayer.top, group_mount);
    }

    /**
     * Rebuilds the skill grid for mountID from its level skill list, reusing group_skill as
     * initShape reuses its group.
     */
    public void initSkills() {
        int[] skills;

        if (group_skill != null) {
            group_skill.remove();
            group_skill.clear();
        } else {
            group_skill = new Group();
        }


        skills = MyMount.mountData.get(mountID).getLvSkill0();
        ArrayList<Integer> skillArr = new ArrayList<>();
        for (int i = 0; i < skills.length; i++) {
            skillArr.add(skills[i]);
        }

        MyImgButton skill;
        /**
         * 角色技能
         */

        int check = -1;
        for (int i = 0; i < skills.length; i++) {
            // Skills whose image name is "0" get no button and do not take a grid cell.
            if (!"0".equals(MyData.roleSkillData.get(skills[i]).getImgName())) {
                check++;
                int x = 0;
                // check counts shown buttons: two per row, the odd one 60 px right and each pair
                // 60 px lower. The third shown skill, check = 2, goes to x 82, y 258.
                if (check % 2 != 0) {
                    x = 60;
                }

                // The button name "skill" + id has no branch in touchUp, so a press falls to the
                // final else and just refreshes.
                skill = new MyImgButton(MyAssetsTools.getRegion(MyData.roleSkillData.get(skills[i]).getImgName() + ".png"), 82 + x, 198 + (check / 2) * 60, "skill" + skills[i], 4);
                skill.setOrigin(skill.getWidth() / 2, skill.getHeight() / 2);
                skill.setScale(0.7f);
                group_skill.addActor(skill);
            }
        }
        group.addActor(group_skill);
    }

}
