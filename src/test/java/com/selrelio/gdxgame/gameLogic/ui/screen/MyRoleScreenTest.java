/*
 * Runs one simulated-phone session over the role screen with every video set to fail, in four
 * steps that must keep their order: role 2 is bought, levelled to 80, advanced, and then its wings
 * and skill info are checked. State carries across the steps through MyData.gameData. The 40
 * diamonds left by buying pay the first diamond levels, and the level 80 reached while levelling
 * makes role 2's wings free later. The helpers open or close a dialog, check through the actor
 * tree that the right dialog is up, and wait for it to leave before the next tap.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static com.selrelio.gdxgame.PhoneSteps.tapWithin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyAdvanceDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleUpgradeDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Roles (hub "character"): buying with diamonds, using, levelling up with gold then diamonds,
 * advancing with gold and role fragments, trying wings, the skill info. The SDK stand-in has ads
 * on (ad360=1) and every ad fails, so the ad-only offers grant nothing. Role 2 costs 300
 * diamonds, levels go to 80, an advance from stage 0 takes 10 fragments and 5000 gold (a.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MyRoleScreenTest {

    private static final int ROLE = 2;

    @Test
    public void rolesAreBoughtUsedLevelledAndAdvancedFromTheHub() throws Exception {
        // The static flag is set before the session so every video offer below takes its failure
        // path.
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "character", MyRoleScreen.class);

            buying(phone);
            levellingUp(phone);
            advancing(phone);
            wingsAndSkills(phone);
        });
    }

    /** 300 diamonds buy role 2; 40 are refused with the offer of a video (which fails). */
    private static void buying(Phone phone) throws Exception {
        tapHead(phone, 1);
        assertTrue("role 1 is offered for a video only", shown(phone, "kan"));
        tap(phone, "kan");
        phone.frames(10);
        assertFalse(MyData.gameData.getRolePurchased()[1]);

        tapHead(phone, ROLE);
        tap(phone, "buy");
        assertEquals(40, MyData.gameData.getDiamond());
        assertFalse(MyData.gameData.getRolePurchased()[ROLE]);
        assertTrue(shows(phone, "勾玉不足"));
        tap(phone, "promptyes");
        phone.frames(10);
        assertEquals("the offer's video failed: no diamonds", 40, MyData.gameData.getDiamond());
        tap(phone, "cancel");
        phone.frames(5);
        assertFalse(shown(phone, "promptyes"));

        // 40 + 300 = 340; the 300-diamond price leaves the 40 checked next.
        phone.run(() -> MyData.gameData.addDiamond(300));
        tap(phone, "buy");
        assertEquals(40, MyData.gameData.getDiamond());
        assertTrue(saved(phone, 0, MyData.gameData).getRolePurchased()[ROLE]);
        assertEquals(40, saved(phone, 0, MyData.gameData).getDiamond());
        phone.frames(40);
        tap(phone, "Sure");
        tap(phone, "use");
        assertEquals(ROLE, saved(phone, 0, MyData.gameData).getRoleSelectId());
    }

    /** 100 gold a level below 26, 2500 from 26, 20 diamonds from 61; a video every fifth; 80 at most. */
    private static void levellingUp(Phone phone) throws Exception {
        openUpgrade(phone);
        // Levels 1 to 5 cost 100 times the current level: 100 + 200 + 300 + 400 = 1000, leaving
        // 6500 of 7500.
        for (int level = 1; level < 5; level++) {
            tap(phone, "upbygold");
        }
        assertEquals(5, MyData.gameData.getRoleLev()[ROLE]);
        assertEquals(7500 - 100 - 200 - 300 - 400, MyData.gameData.getGold());
        assertEquals(5, saved(phone, 0, MyData.gameData).getRoleLev()[ROLE]);
        assertFalse("level 5 goes up by a video only", shown(phone, "upbygold"));
        tap(phone, "upbygoldAd");
        phone.frames(10);
        assertEquals(5, MyData.gameData.getRoleLev()[ROLE]);

        // From 26 a level costs 2500: 6500 - 2500 = 4000, one more leaves 1500, and the third tap
        // is refused.
        levelFrom(phone, 26);
        tap(phone, "upbygold");
        assertEquals(27, MyData.gameData.getRoleLev()[ROLE]);
        assertEquals(6500 - 2500, MyData.gameData.getGold());
        tap(phone, "upbygold");
        tap(phone, "upbygold");
        assertEquals("2500 gold buy one level, not two", 28, MyData.gameData.getRoleLev()[ROLE]);
        assertEquals(1500, MyData.gameData.getGold());
        assertTrue(shows(phone, "金币不足"));
        tap(phone, "cancel");

        // From 61 levels cost 20 diamonds and no gold: 40 → 20 → 0, then the next tap is refused.
        levelFrom(phone, 61);
        tap(phone, "upbygold");
        assertEquals(62, MyData.gameData.getRoleLev()[ROLE]);
        assertEquals(1500, MyData.gameData.getGold());
        assertEquals(20, MyData.gameData.getDiamond());
        tap(phone, "upbygold");
        tap(phone, "upbygold");
        assertEquals(63, MyData.gameData.getRoleLev()[ROLE]);
        assertEquals(0, MyData.gameData.getDiamond());
        assertTrue(shows(phone, "勾玉不足"));
        tap(phone, "cancel");

        // 0 + 100 diamonds covers 79 to 80 and leaves 80, which the wings step below still finds
        // short of 200.
        phone.run(() -> MyData.gameData.addDiamond(100));
        levelFrom(phone, 79);
        tap(phone, "upbygold");
        assertEquals(80, MyData.gameData.getRoleLev()[ROLE]);
        phone.frames(2);
        assertFalse("no level above 80", shown(phone, "upbygold"));
        closeUpgrade(phone);
        // With the dialog closed, the upgrade button at level 80 shows the top-level message, not
        // the dialog.
        tap(phone, "upgrade");
        assertTrue(shows(phone, "您已升至最高等级"));
        assertFalse(shown(phone, "upgradeCancel"));
    }

    /** The first advance of a role is a video (it fails); then 5000 gold and 10 fragments. */
    private static void advancing(Phone phone) throws Exception {
        tap(phone, "advance");
        phone.frames(30);
        assertFalse(shown(phone, "advanceUpgrade"));
        // At first stage 0 offers only the video advance; because the video fails, the stage stays
        // 0.
        tap(phone, "adadvance");
        phone.frames(10);
        assertEquals(0, MyData.gameData.getRoleAdvance()[ROLE]);
        closeAdvance(phone);

        phone.run(() -> {
            // Marks role 2's advance video as watched, which brings up the paid advance button;
            // addGold with 1000 minus the balance sets gold to exactly 1000 (1500 - 500).
            MyData.adRecord.getAdAdvance()[ROLE] = true;
            MyData.gameData.addGold(1000 - (int) MyData.gameData.getGold());
        });
        tap(phone, "advance");
        phone.frames(30);
        tap(phone, "advanceUpgrade");
        assertEquals(0, MyData.gameData.getRoleAdvance()[ROLE]);
        assertEquals(1000, MyData.gameData.getGold());
        assertTrue(shows(phone, "金币不足"));
        tap(phone, "cancel");

        // 1000 + 5000 = 6000 passes the gold check; with no fragments yet the advance is still
        // refused and nothing is taken.
        phone.run(() -> MyData.gameData.addGold(5000));
        tap(phone, "advanceUpgrade");
        assertEquals("fragments short", 0, MyData.gameData.getRoleAdvance()[ROLE]);
        assertEquals(6000, MyData.gameData.getGold());

        phone.run(() -> MyData.gameData.addRoleFrag(12));
        // Costs 10 fragments and 5000 gold: 12 - 10 = 2 and 6000 - 5000 = 1000.
        tap(phone, "advanceUpgrade");
        assertEquals(1, MyData.gameData.getRoleAdvance()[ROLE]);
        assertEquals(1000, MyData.gameData.getGold());
        assertEquals(2, MyData.gameData.getRoleFrag());
        assertEquals(1, saved(phone, 0, MyData.gameData).getRoleAdvance()[ROLE]);
        closeAdvance(phone);

        phone.run(() -> MyData.gameData.getRoleAdvance()[ROLE] = 3);
        tap(phone, "advance");
        phone.frames(30);
        assertFalse("stage 3 is the last", shown(phone, "advanceUpgrade"));
        closeAdvance(phone);
    }

    /** Wings: a three-second try; with ads on bought by video only (it fails). Skill info. */
    private static void wingsAndSkills(Phone phone) throws Exception {
        // Trying the wings dresses role 2 at once; 240 frames outlast the three-second try.
        tap(phone, "try");
        assertTrue(MyData.gameData.getRoleDressed()[ROLE]);
        phone.frames(240);
        assertFalse("the try ends after 3 s", MyData.gameData.getRoleDressed()[ROLE]);
        assertFalse("the wings are bought by video only", shown(phone, "unclock"));
        tap(phone, "unclockAD");
        phone.frames(10);
        assertFalse(MyData.gameData.getRoleBuyDressed()[ROLE]);

        // Without ads the wings are sold through a prompt (the "unclock" button); opened here as
        // that button opens it. role 0's cost 200 diamonds; a role at its top level gets them free.
        tapHead(phone, 0);
        openWingsPrompt(phone);
        // 80 diamonds fall short of role 0's 200, so the prompt refuses and nothing is bought.
        tap(phone, "promptyes");
        assertTrue(shows(phone, "勾玉不足"));
        assertFalse(MyData.gameData.getRoleBuyDressed()[0]);
        tap(phone, "cancel");
        // Sets diamonds to exactly 200 (80 + 120) so the purchase below leaves 0.
        phone.run(() -> MyData.gameData.addDiamond(200 - (int) MyData.gameData.getDiamond()));
        openWingsPrompt(phone);
        tap(phone, "promptyes");
        assertEquals(0, MyData.gameData.getDiamond());
        assertTrue(saved(phone, 0, MyData.gameData).getRoleBuyDressed()[0]);
        // Waits until the previous prompt has left the stage, with 60 as the limit, before the
        // next head is chosen.
        phone.until(() -> phone.find("promptno") == null, 60);
        tapHead(phone, ROLE);
        openWingsPrompt(phone);
        // Role 2 is at level 80 from levellingUp, so this purchase costs nothing and diamonds stay
        // 0.
        tap(phone, "promptyes");
        assertTrue("free at level 80", MyData.gameData.getRoleBuyDressed()[ROLE]);
        assertEquals(0, MyData.gameData.getDiamond());
        phone.frames(60);
        tap(phone, "dress");
        assertTrue(MyData.gameData.getRoleDressed()[ROLE]);

        tap(phone, "skill26");
        phone.frames(30);
        assertTrue(shows(phone, MyData.roleSkillData.get(26).getInfo()));
        tap(phone, "sure");
        // After sure, 30 frames let the info close before the check that it is gone.
        phone.frames(30);
        assertFalse(shows(phone, MyData.roleSkillData.get(26).getInfo()));
    }

    private static void openWingsPrompt(Phone phone) throws Exception {
        // Adds dialog 2 from MyDialogFactory to the group two levels above the try button; the 30
        // frames after let it appear before its buttons are tapped.
        phone.run(() -> ((Group) phone.find("try").getParent().getParent())
                .addActor(MyDialogFactory.getInstance().getDialog(2)));
        phone.frames(30);
    }

    private static void openUpgrade(Phone phone) throws Exception {
        tap(phone, "upgrade");
        phone.frames(30);
        // Checks that the cancel button sits two levels under a MyRoleUpgradeDialog, so the dialog
        // really opened rather than the top-level message.
        assertTrue(phone.on(() -> phone.find("upgradeCancel").getParent().getParent() instanceof MyRoleUpgradeDialog));
    }

    private static void closeUpgrade(Phone phone) throws Exception {
        tap(phone, "upgradeCancel");
        // Waits until no upgradeCancel actor remains, with 60 as the limit, so a reopened dialog
        // is not confused with the closing one.
        phone.until(() -> phone.find("upgradeCancel") == null, 60);
    }

    /** The upgrade dialog reads the level when it opens: sets it and opens the dialog again. */
    private static void levelFrom(Phone phone, int level) throws Exception {
        closeUpgrade(phone);
        phone.run(() -> MyData.gameData.getRoleLev()[ROLE] = level);
        openUpgrade(phone);
    }

    private static void closeAdvance(Phone phone) throws Exception {
        // Looks the cancel button up first and checks that it belongs to a MyAdvanceDialog, since
        // the not-enough prompts also use a button named cancel.
        Actor close = phone.on(() -> phone.find("cancel"));
        assertTrue(phone.on(() -> close.getParent().getParent() instanceof MyAdvanceDialog));
        tap(phone, "cancel");
        // The dialog counts as closed once no actor named imageSkill is left.
        phone.until(() -> phone.find("imageSkill") == null, 60);
    }

    /** Taps role id's head in the shown part of the head strip (each head is there twice). */
    private static void tapHead(Phone phone, int id) throws Exception {
        // 90 and 450 are passed as the bounds that pick out the visible copy; 60 frames then pass
        // before the caller's next tap.
        tapWithin(phone, "headRole" + id, 90, 450);
        phone.frames(60);
    }
}
