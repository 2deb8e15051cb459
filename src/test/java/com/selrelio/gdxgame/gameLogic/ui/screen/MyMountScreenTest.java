/*
 * Walks the mount screen on a simulated phone with every video set to fail: the video offer for
 * mount 0 grants nothing, and mount 1 is refused at 40 diamonds and bought at 300. Mount 1 is then
 * used, taken off and levelled to the top. The steps share one game state in MyData.gameData and
 * run in order, each starting from the balances the last one left. Levels and balances are written
 * straight into the game data, after which the upgrade dialog must be reopened to see them.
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

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mounts (hub "mount"): mount 1 costs 300 diamonds (mount.json), mount 0 is offered for a video
 * only while ads are on (the video fails); use and take off; level-up with gold (100 a level
 * below 26, 2500 from 26) up to level 60; the skill info.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMountScreenTest {

    private static final int MOUNT = 1;

    @Test
    public void mountsAreBoughtRiddenAndLevelledFromTheHub() throws Exception {
        // The static flag is set before the session starts so that the very first video already
        // fails.
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "mount", MyMountScreen.class);

            assertFalse("mount 0 is offered for a video only", shown(phone, "buy"));
            tap(phone, "buyAd");
            phone.frames(10);
            assertFalse(MyData.gameData.getMountPurchased()[0]);

            tapWithin(phone, "headRole" + MOUNT, 150, 500);
            phone.frames(60);
            tap(phone, "buy");
            assertFalse(MyData.gameData.getMountPurchased()[MOUNT]);
            assertEquals(40, MyData.gameData.getDiamond());
            assertTrue(shows(phone, "勾玉不足"));
            tap(phone, "cancel");

            // 40 + 260 = 300, exactly the price, so the purchase below leaves 0.
            phone.run(() -> MyData.gameData.addDiamond(260));
            tap(phone, "buy");
            assertEquals(0, MyData.gameData.getDiamond());
            assertTrue(saved(phone, 0, MyData.gameData).getMountPurchased()[MOUNT]);
            assertEquals(0, saved(phone, 0, MyData.gameData).getDiamond());
            phone.frames(40);
            tap(phone, "Sure");

            tap(phone, "use");
            assertEquals(MOUNT, saved(phone, 0, MyData.gameData).getMountSelectId());
            tap(phone, "mountCancel");
            // Taking the mount off stores -1 as the selected id.
            assertEquals(-1, saved(phone, 0, MyData.gameData).getMountSelectId());

            levellingUp(phone);

            tap(phone, "skill29");
            phone.frames(30);
            assertTrue(shows(phone, MyData.roleSkillData.get(29).getInfo()));
            tap(phone, "sure");
        });
    }

    private static void levellingUp(Phone phone) throws Exception {
        tap(phone, "upgrade");
        phone.frames(30);
        tap(phone, "upbygold");
        // Level 1 to 2 costs 100 gold: 7500 - 100 = 7400.
        assertEquals(2, MyData.gameData.getMountLev()[MOUNT]);
        assertEquals(7400, MyData.gameData.getGold());
        assertEquals(2, saved(phone, 0, MyData.gameData).getMountLev()[MOUNT]);

        levelFrom(phone, 26);
        tap(phone, "upbygold");
        // Third tap: 7400 - 2 × 2500 = 2400 is short of 2500, so it only shows the not-enough-gold
        // prompt.
        tap(phone, "upbygold");
        tap(phone, "upbygold");
        assertEquals("7400 gold buy two levels at 2500", 28, MyData.gameData.getMountLev()[MOUNT]);
        assertEquals(2400, MyData.gameData.getGold());
        assertTrue(shows(phone, "金币不足"));
        tap(phone, "cancel");

        // 2400 + 2500 = 4900 covers the single step from 59 to 60.
        phone.run(() -> MyData.gameData.addGold(2500));
        levelFrom(phone, 59);
        tap(phone, "upbygold");
        assertEquals(60, MyData.gameData.getMountLev()[MOUNT]);
        closeUpgrade(phone);
        // At level 60 the upgrade button shows the top-level message instead of opening the
        // dialog.
        tap(phone, "upgrade");
        assertTrue(shows(phone, "您已升至最高等级"));
        assertFalse(shown(phone, "upgradeCancel"));
    }

    private static void closeUpgrade(Phone phone) throws Exception {
        tap(phone, "upgradeCancel");
        // Waits until no actor named upgradeCancel is left, with 60 as the limit, so the next tap
        // cannot hit the closing dialog.
        phone.until(() -> phone.find("upgradeCancel") == null, 60);
    }

    /** The upgrade dialog reads the level when it opens: sets it and opens the dialog again. */
    private static void levelFrom(Phone phone, int level) throws Exception {
        closeUpgrade(phone);
        phone.run(() -> MyData.gameData.getMountLev()[MOUNT] = level);
        tap(phone, "upgrade");
        phone.frames(30);
    }
}
