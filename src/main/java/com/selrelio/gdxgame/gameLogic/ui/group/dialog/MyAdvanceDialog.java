/*
 * Shows the advancement screen for the role selected in MyRoleDiaog.roleID. The left panel holds
 * the dimmed role animation and one heart per advance level reached. The right panel holds the
 * next level image, the skill texts and the fragment and gold cost of the next step. init builds
 * the scaled group through getGroup, which fills both panels, and registers one listener on the
 * dialog that dispatches on the name of the touched actor. Advancing, by paying or by watching an
 * ad, raises the saved level, rebuilds both panels, refreshes MyRoleDiaog and writes the record.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyAdvanceDialog extends MyGroup implements MyDialog {
    /**
     * group is the animated container; group_left and group_right are kept across rebuilds so
     * initLeft and initRight can detach and refill them.
     */
    private Group group, group_left, group_right;
    /**
     * Fragment and gold cost of the next advance, written by initRight and checked by the upgrade
     * branch of the listener, so they match the level on screen.
     */
    private int costGold, costSone;
    /**
     * Static, so every instance shares one backdrop sprite; getGroup reshapes and retints it and
     * adds it to the dialog itself, outside the scaling group, so it does not zoom.
     */
    private static GShapeSprite mengban = new GShapeSprite();
    /**
     * Advance level of the current role as read during the last initRight; the value 3 hides the
     * upgrade controls.
     */
    private int roleAdvance;

    @Override
    public void init() {
        // group must exist before getGroup runs, because getGroup adds every image, button and
        // panel into it.
        group = new Group();
        addActor(getGroup());
        // Attached to the dialog rather than to each button: touch events bubble up from the
        // touched actor, and the listener picks its branch by that actor's name.
        addListener(new MyInputListener());
    }

    @Override
    public void exit() {

    }

    @Override
    public Group getGroup() {
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        MyImage img_bg = new MyImage(MyAssetsTools.getRegion(248), 424, 240, 4);
        MyImage img_bottom = new MyImage(MyAssetsTools.getRegion(247), 424, 63, 4);
        MyImage img_right = new MyImage(MyAssetsTools.getRegion(246), 604, 240, 4);

        MyImgButton btn_cancel = new MyImgButton(MyAssetsTools.getRegion(41), 785, 55, "cancel", 4);

        addActor(mengban);
        group.addActor(img_bg);
        group.addActor(img_bottom);
        group.addActor(img_right);
        group.addActor(btn_cancel);

        initLeft();
        initRight();

        // Pops in from nothing to full size over 0.3 s, pivoting at 424,240, the centre of the 848
        // by 480 backdrop.
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        return group;
    }

    private void initLeft() {
        // Reuses the same Group on rebuild: detach it and drop its children, then refill it and
        // add it back to group below.
        if (group_left != null) {
            group_left.remove();
            group_left.clear();
        } else {
            group_left = new Group();
        }

        SpineActor roleShow = new SpineActor(MyUITools.roleInset[MyRoleDiaog.roleID]);
        roleShow.setPosition(225, 215);

        // Tints the animation to 40 percent grey at full opacity.
        roleShow.setColor(0.4f, 0.4f, 0.4f, 1);

        group_left.addActor(roleShow);

        MyImage img_formal = new MyImage(MyAssetsTools.getRegion(175), 255, 250, 4);

        group_left.addActor(img_formal);

        MyImage heartD = new MyImage(MyAssetsTools.getRegion(176), 115, 337, 4);

        group_left.addActor(heartD);

        // The hearts are cumulative: level 2 shows regions 176, 177 and 178, and level 3 adds
        // region 180 as well.
        if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 1) {
            MyImage heartS = new MyImage(MyAssetsTools.getRegion(177), 200, 221, 4);
            group_left.addActor(heartS);
        }

        if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 2) {
            MyImage heartX = new MyImage(MyAssetsTools.getRegion(178), 325, 288, 4);
            group_left.addActor(heartX);
        }

        if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 3) {
            MyImage heartX = new MyImage(MyAssetsTools.getRegion(180), 396, 165, 4);
            group_left.addActor(heartX);
        }

        group.addActor(group_left);
    }

    private void initRight() {
        if (group_right != null) {
            group_right.remove();
            group_right.clear();
        } else {
            group_right = new Group();
        }

        int[] tempId = MyUITools.roleLev;
        // Shows the image for the next level, capped at the last one: advance 0 uses roleLev[1], 1
        // uses roleLev[2], and both 2 and 3 use roleLev[3].
        TextureRegion temp_tex = MyAssetsTools.getRegion(tempId[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] + (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 3 ? 0 : 1)]);
        MyImage levLimit = new MyImage(temp_tex, 510, 120, 4);

        temp_tex = MyAssetsTools.getRegion(MyUITools.roleName[MyRoleDiaog.roleID]);
        // Placed to the right of levLimit: its x is 510 plus half of levLimit's width, plus half
        // the width of region 114, plus a 10 pixel gap.
        MyImage roleName = new MyImage(temp_tex, 510 + levLimit.getWidth() / 2 + MyAssetsTools.getRegion(114).getRegionWidth() / 2 + 10, 120, 4);

        int skill0 = 0;
        int skill1 = 0;
        int current = 0;
        // Picks the skill table for the current advance: 0 uses getSkill1, 1 uses getSkill2, and 2
        // and 3 use getSkill3. Entries 0 and 1 feed the lower text. current, the skill whose icon
        // and text are shown, comes from entry 2, 3 or 4 for role 0 and from entry 4, 5 or 6 for
        // roles 1 to 4. Any other role id leaves all three at 0.
        switch (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID]) {
            case 0:
                skill0 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[0];
                skill1 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[1];
                switch (MyRoleDiaog.roleID) {
                    case 0:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[2];
                        break;
                    case 1:
                    case 2:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[4];
                        break;
                    case 3:
                    case 4:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[4];
                        break;
                }
                break;

            case 1:
                skill0 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[0];
                skill1 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[1];
                switch (MyRoleDiaog.roleID) {
                    case 0:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[3];
                        break;
                    case 1:
                    case 2:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[5];
                        break;
                    case 3:
                    case 4:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[5];
                        break;
                }
                break;

            case 2:
            case 3:
                skill0 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[0];
                skill1 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[1];
                switch (MyRoleDiaog.roleID) {
                    case 0:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[4];
                        break;
                    case 1:
                    case 2:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[6];
                        break;
                    case 3:
                    case 4:
                        current = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[6];
                        break;
                }
                break;
        }

        temp_tex = MyAssetsTools.getRegion(MyData.roleSkillData.get(current).getImgName() + ".png");

        MyImage img_nowSkill = new MyImage(temp_tex, 510 + 25, 225, 4);
        img_nowSkill.setName("imageSkill");

        MyImgButton btn_adv;
        // The ad button replaces the paid one only when isNoAandBestirAd holds and this role has
        // not used its ad advance yet; a successful ad sets that flag, so the next rebuild shows
        // the paid button.
        if (MyUITools.isNoAandBestirAd() && MyData.adRecord.getAdAdvance()[MyRoleDiaog.roleID] == false) {
            temp_tex = MyAssetsTools.getRegion(14);
            btn_adv = new MyImgButton(temp_tex, 628, 405, "adadvance", 4);
            btn_adv.standOut(1.1f);
        } else {
            temp_tex = MyAssetsTools.getRegion(91);
            btn_adv = new MyImgButton(temp_tex, 628, 405, "advanceUpgrade", 4);
        }

        String str = MyData.roleSkillData.get(current).getInfo();


        Label label_txt = new Label(str, new Label.LabelStyle(MyAssets.font, Color.BLACK));
        label_txt.setWrap(true);
        label_txt.setAlignment(Align.topLeft);
        // Wraps the current skill text to a 185 pixel column anchored at its top left.
        label_txt.setWidth(185);
        label_txt.setFontScale(0.9f);
        label_txt.setPosition(510 + 80, 185 + 5);


        // Puts the two skill texts from entries 0 and 1 on separate lines.
        String str_d = MyData.roleSkillData.get(skill0).getInfo() + "\r\n" + MyData.roleSkillData.get(skill1).getInfo();

        Label label_txt_d = new Label(str_d, new Label.LabelStyle(MyAssets.font, Color.BLACK));
        label_txt_d.setFontScale(0.9f);
        label_txt_d.setPosition(510 + 80, 227 + 58);

        roleAdvance = MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID];
        int array[] = MyCharacter.roleData.get(MyRoleDiaog.roleID).getAdvance();
        // getAdvance holds one fragment and gold pair per step, and the level index is capped at
        // 2. At advance 1 the cost is array[2] fragments and array[3] gold; at advance 3 it reads
        // array[4] and array[5], though those labels are hidden then.
        costSone = array[(roleAdvance <= 2 ? roleAdvance : 2) * 2];
        costGold = array[(roleAdvance <= 2 ? roleAdvance : 2) * 2 + 1];

        // Shows owned fragments over required ones, for example 12/30.
        String temp_str = MyData.gameData.getRoleFrag() + "/" + costSone;

        Label label_txt_bs = new Label(temp_str, new Label.LabelStyle(MyAssets.font, Color.BLACK));
        label_txt_bs.setFontScale(0.8f);
        label_txt_bs.setPosition(510 + 54, 58 + 295);

        temp_str = "" + costGold;

        Label txt_gold = new Label(temp_str, new Label.LabelStyle(MyAssets.font, Color.BLACK));
        txt_gold.setFontScale(0.8f);
        txt_gold.setPosition(510 + 150, 58 + 295);

        group_right.addActor(levLimit);
        group_right.addActor(roleName);
        group_right.addActor(img_nowSkill);
        group_right.addActor(label_txt);
        group_right.addActor(label_txt_d);
        // At advance 3 the button, its particle and both cost labels are left out, so no upgrade
        // can be started from this panel.
        if (roleAdvance != 3) {
            group_right.addActor(btn_adv);
            // Particle effect 40 is spawned into group_right at the button position, so the next
            // rebuild drops it together with the panel.
            MyParticleTools.getUIp(40).create(btn_adv.getX(), btn_adv.getY(), group_right);
            group_right.addActor(txt_gold);
            group_right.addActor(label_txt_bs);
        }

        group.addActor(group_right);
    }

    class MyInputListener extends InputListener {

        /**
         * One effect position for each advance level from 1 to 3, indexed by the newly reached
         * level minus one.
         */
        float position[][] = {{200, 265}, {343, 322}, {380, 185}};

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Only the first pointer is claimed; returning false means scene2d delivers no touchUp
            // for that touch.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor actor = event.getTarget();
            String name = actor.getName();

            // Unnamed actors, such as the backdrop and the plain images, are ignored.
            if (name == null) return;
            if (pointer > 1) return;
            System.out.println(event.getTarget().getName());
            if (name.equals("advanceUpgrade")) {

                // Gold is checked before fragments, so a player short of both sees only the gold
                // hint.
                boolean temp = (costGold <= MyData.gameData.getGold()) ? true : false;

                if (!temp) {
                    MyHit.hint("金币不足", new Color(Color.WHITE), 25);
                    // Each shortfall plays sound 63, calls a MyUITools helper and returns before
                    // anything is spent or saved.
                    MyUITools.lockOfGold();
                    GSound.playSound(63);
                    return;
                }

                temp = (costSone <= MyData.gameData.getRoleFrag()) ? true : false;
                if (!temp) {
                    MyHit.hint("精魄不足", new Color(Color.WHITE), 25);
                    MyUITools.lockOfDG();
                    GSound.playSound(63);
                    return;
                }

                // Level, gold and fragments change together and only below level 3; the costs are
                // the ones initRight computed for the level on screen.
                if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] < 3) {
                    MyData.gameData.addRoleAdvances(MyRoleDiaog.roleID);
                    MyData.gameData.addGolds(-costGold);
                    MyData.gameData.addRoleFrags(-costSone);
                    GSound.playSound(25);
                }

                // Rebuilding both panels recalculates the costs and the button for the new level.
                // MyRoleDiaog's static views are then refreshed and the game data is saved to
                // record 0.
                initLeft();
                initRight();
                MyRoleDiaog.initShape();
                MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
                MyRoleDiaog.initRoleStatus();
                MyRoleDiaog.initSkills();
                GRecord.writeRecord(0, MyData.gameData);

                GEffectGroup effectGroup = new GEffectGroup();

                // findActor searches the group recursively, so it finds the skill icon inside the
                // freshly rebuilt group_right.
                MyParticleTools.getUIp(31).create(group.findActor("imageSkill").getX(), group.findActor("imageSkill").getY(), effectGroup);
                group_right.addActor(effectGroup);

                // Uses the level just reached: going from 1 to 2 reads position[1], which is
                // 343,322.
                MyParticleTools.getUIp(32).create(position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][0], position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][1], effectGroup);
            } else if (name.equals("cancel")) {
                // Shrinks with swingIn over 0.3 s. A sequence starts each action only after the
                // previous one finishes, so free is called once the dialog has fully shrunk.
                ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction simpleAction = new GSimpleAction() {

                    @Override
                    public boolean act(float delta) {
                        MyAdvanceDialog.this.free();
                        // Returning true ends the action after its first call.
                        return true;
                    }
                };
                group.addAction(Actions.sequence(scale, simpleAction));
                GSound.playSound(64);
            } else if (name.equals("adadvance")) {
                MyUITools.showViodelAd(new ShowAdCallBack() {

                    @Override
                    public void success() {
                        // The ad advance costs no gold or fragments and is offered once per role.
                        // The flag is saved to record 4 before the level is raised.
                        MyData.adRecord.getAdAdvance()[MyRoleDiaog.roleID] = true;
                        GRecord.writeRecord(4, MyData.adRecord);
                        if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] < 3) {
                            MyData.gameData.addRoleAdvances(MyRoleDiaog.roleID);
                            GSound.playSound(25);
                        }

                        // Same refresh, save and effects as the paid path.
                        initLeft();
                        initRight();
                        MyRoleDiaog.initShape();
                        MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
                        MyRoleDiaog.initRoleStatus();
                        MyRoleDiaog.initSkills();
                        GRecord.writeRecord(0, MyData.gameData);

                        GEffectGroup effectGroup = new GEffectGroup();

                        MyParticleTools.getUIp(31).create(group.findActor("imageSkill").getX(), group.findActor("imageSkill").getY(), effectGroup);
                        group_right.addActor(effectGroup);

                        MyParticleTools.getUIp(32).create(position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][0], position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][1], effectGroup);
                    }

                    // fail and cancel leave both the level and the ad flag unchanged.
                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, 3);
            }
        }
    }
}
