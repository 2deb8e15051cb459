package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.middle;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.reread;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.shows;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData.AchievementType;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;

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
        Phone.play(phone -> {
            phone.run(() -> MyData.teach = new MyTeachGroup(true, true, true, true, true, true, true));
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 2000);
            tap(phone, "signGet"); // the cover counted today's login
            phone.frames(60);
            tap(phone, "normal");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 180);
            phone.frames(45);
            tap(phone, "get"); // the new-year red packet on the hub
            phone.frames(30);
            tap(phone, "mission");
            phone.until(() -> phone.screen() instanceof MyTaskScreen, 180);
            phone.frames(90); // claim buttons fade in after a second

            // Main quests: the first is not done until level 1 is cleared.
            assertTrue(phone.on(() -> shows(phone, "未完成")));
            assertNull(phone.on(() -> phone.find("get0")));
            phone.run(() -> MyData.gameData.getRankOpen()[1] = 1); // level 1 cleared in a run
            long gold = MyData.gameData.getGold();
            tap(phone, "shadow1");
            phone.frames(5);
            showTab(phone, 0);
            tap(phone, "get0");
            phone.frames(2);
            assertTrue(phone.on(() -> shows(phone, "恭喜您获得金币X500")));
            // The next quest (level 3) is not done, so nothing more is claimable in order.
            assertNull(phone.on(() -> phone.find("get1")));
            phone.run(() -> reread(0, MyData.gameData));
            assertEquals(1, MyData.gameData.getMainQusetFinishNum());
            assertEquals(gold + 500, MyData.gameData.getGold());

            // Daily: today's login, claimed with a double tap; the second finds it claimed.
            showTab(phone, 1);
            Vector2 get1 = phone.on(() -> middle(phone, "get1"));
            phone.tap(get1.x, get1.y);
            phone.frames(2);
            phone.tap(get1.x, get1.y);
            phone.frames(10);
            assertTrue(phone.on(() -> shows(phone, "已领取")));
            phone.run(() -> {
                reread(0, MyData.gameData);
                reread(2, MyData.dailyData);
            });
            assertEquals(gold + 700, MyData.gameData.getGold());
            assertEquals(2, MyData.dailyData.getDailyGet()[1]);

            // The ad-doubled claim of two normal levels cleared today: the ad fails, nothing is
            // granted, and the claim is spent.
            phone.run(() -> MyData.dailyData.addNormalNum(2));
            tap(phone, "shadow0");
            phone.frames(5);
            showTab(phone, 1);
            tap(phone, "Ad0");
            phone.frames(30);
            phone.run(() -> {
                reread(0, MyData.gameData);
                reread(2, MyData.dailyData);
            });
            assertEquals(gold + 700, MyData.gameData.getGold());
            assertEquals(2, MyData.dailyData.getDailyGet()[0]);
            assertFalse(phone.on(() -> shows(phone, "恭喜您获得金币X1000")));

            // Achievements: 100 jade gained (50 from the red packet, 50 picked up in runs).
            phone.run(() -> MyData.achieventData.saveAchievementData(AchievementType.GetDiamond, 50));
            showTab(phone, 2);
            tap(phone, "get15");
            phone.frames(2);
            phone.run(() -> {
                reread(0, MyData.gameData);
                reread(1, MyData.achieventData);
            });
            assertEquals(gold + 1200, MyData.gameData.getGold());
            assertEquals(2, MyData.achieventData.getAchievementGet()[15]);
            assertNull(phone.on(() -> phone.find("get15")));

            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 180);
            assertNotNull(phone.on(() -> phone.find("mission")));
        });
    }

    /** Shows task tab i (0 main quests, 1 daily, 2 achievements) and waits for its buttons. */
    private static void showTab(Phone phone, int i) throws Exception {
        tap(phone, "shadow" + i);
        phone.frames(90);
    }
}
