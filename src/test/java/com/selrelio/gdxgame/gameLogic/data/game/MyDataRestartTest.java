package com.selrelio.gdxgame.gameLogic.data.game;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyRoleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The record across a restart: what a setting, the hub's red packet, the day's login, the one-time
 * video advance and a run changed is what the next start loads, after the player left in the
 * middle of a run.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataRestartTest {

    @Test
    public void theNextStartLoadsWhatThePlayerLeft() throws Exception {
        long[] left = new long[5]; // gold, jade, shields, power, logins today
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            phone.run(() -> MyData.gameData.setGetHDLB(false)); // the red packet not taken yet
            tap(phone, "set");
            phone.frames(20);
            tap(phone, "music");
            tap(phone, "sure");
            phone.frames(30);
            open(phone, "normal", MyDisplayScreen.class);
            tap(phone, "get"); // the new-year red packet: 50 jade, 1000 gold, a shield
            phone.frames(30);
            open(phone, "character", MyRoleScreen.class);
            tap(phone, "advance");
            phone.frames(30);
            tap(phone, "adadvance"); // the video is watched: role 0 advances for free, once
            phone.frames(10);
            assertEquals(1, MyData.gameData.getRoleAdvance()[0]);
            tap(phone, "cancel");
            phone.frames(30);
            open(phone, "back", MyDisplayScreen.class);

            // A run of level 1, left in its middle.
            open(phone, "startgame", MyNormalMapScreen.class);
            open(phone, "rank0", MyGamePrepareScreen.class);
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyRank, 600);
            phone.frames(60);
            phone.run(() -> {
                left[0] = MyData.gameData.getGold();
                left[1] = MyData.gameData.getDiamond();
                left[2] = MyData.gameData.getItem_shield();
                left[3] = MyData.gameData.getPower();
                left[4] = MyData.dailyData.getLandingNum();
            });
        });
        assertEquals(9, left[3]);

        // The next start reads the records the program left at its end.
        MyData.loadGameData();
        assertEquals(left[0], MyData.gameData.getGold());
        assertEquals(left[1], MyData.gameData.getDiamond());
        assertEquals(left[2], MyData.gameData.getItem_shield());
        assertEquals(left[3], MyData.gameData.getPower());
        assertEquals(left[4], MyData.dailyData.getLandingNum());
        assertTrue(MyData.gameData.isGetHDLB());
        assertTrue("the video advance is not offered again", MyData.adRecord.getAdAdvance()[0]);
        assertFalse(MyData.gameData.isMusic());
        assertTrue(MyData.gameData.isSound());
    }
}
