package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData.AchievementType;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The task screen from the hub: a main quest is claimed once done and only in order, a daily task
 * once a day, an achievement once; the ad-doubled claim, whose ad fails here, grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskScreenTest {

    @Test
    public void doneTasksAreClaimedOnce() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1); // the cover counts today's login
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "mission", MyTaskScreen.class);
            phone.frames(45); // claim buttons fade in after a second

            // Main quests: the first is not done until level 1 is cleared.
            assertTrue(shows(phone, "未完成"));
            assertFalse(shown(phone, "get0"));
            phone.run(() -> MyData.gameData.getRankOpen()[1] = 1); // level 1 cleared in a run
            long gold = MyData.gameData.getGold();
            tap(phone, "shadow1");
            phone.frames(5);
            showTab(phone, 0);
            tap(phone, "get0");
            assertTrue(shows(phone, "恭喜您获得金币X500"));
            // The next quest (level 3) is not done, so nothing more is claimable in order.
            assertFalse(shown(phone, "get1"));
            assertEquals(1, saved(phone, 0, MyData.gameData).getMainQusetFinishNum());
            assertEquals(gold + 500, saved(phone, 0, MyData.gameData).getGold());

            // Daily: today's login; once claimed, no claim button is left for it.
            showTab(phone, 1);
            tap(phone, "get1");
            phone.frames(8);
            assertTrue(shows(phone, "已领取"));
            assertFalse(shown(phone, "get1"));
            assertEquals(gold + 700, saved(phone, 0, MyData.gameData).getGold());
            assertEquals(2, saved(phone, 2, MyData.dailyData).getDailyGet()[1]);

            // The ad-doubled claim of two normal levels cleared today: the ad fails, nothing is
            // granted, and the claim is spent, its button gone.
            phone.run(() -> MyData.dailyData.addNormalNum(2));
            tap(phone, "shadow0");
            phone.frames(5);
            showTab(phone, 1);
            tap(phone, "Ad0");
            phone.frames(30);
            assertEquals(gold + 700, saved(phone, 0, MyData.gameData).getGold());
            assertEquals(2, saved(phone, 2, MyData.dailyData).getDailyGet()[0]);
            assertFalse(shows(phone, "恭喜您获得金币X1000"));
            assertFalse(shown(phone, "Ad0"));

            // Achievements: 100 jade gained in runs.
            phone.run(() -> MyData.achieventData.saveAchievementData(AchievementType.GetDiamond, 100));
            showTab(phone, 2);
            tap(phone, "get15");
            assertEquals(gold + 1200, saved(phone, 0, MyData.gameData).getGold());
            assertEquals(2, saved(phone, 1, MyData.achieventData).getAchievementGet()[15]);
            assertFalse(shown(phone, "get15"));

            open(phone, "back", MyDisplayScreen.class);
            assertTrue(shown(phone, "mission"));
        });
    }

    /** Shows task tab i (0 main quests, 1 daily, 2 achievements) and waits for its buttons. */
    private static void showTab(Phone phone, int i) throws Exception {
        tap(phone, "shadow" + i);
        phone.frames(90);
    }
}
