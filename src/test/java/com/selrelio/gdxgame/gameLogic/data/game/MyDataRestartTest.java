package com.selrelio.gdxgame.gameLogic.data.game;

import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTaskScreen;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The record across a restart: what a refused and a paid purchase, a claim, a setting and a run
 * changed is what the next start loads, after the player left in the middle of a run; and the
 * stamina spent comes back while the game is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataRestartTest {

    @Test
    public void theNextStartLoadsWhatThePlayerLeft() throws Exception {
        long[] left = new long[5]; // gold, jade, shields, power, daily login claim
        Phone.play(phone -> {
            phone.run(() -> MyData.teach = new MyTeachGroup(true, true, true, true, true, true, true));
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 2000);
            tap(phone, "signGet");
            phone.frames(60);
            tap(phone, "set");
            phone.frames(20);
            tap(phone, "music");
            tap(phone, "sure");
            phone.frames(30);
            tap(phone, "normal");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 180);
            phone.frames(45);
            tap(phone, "get"); // the new-year red packet: 50 jade, 1000 gold, a shield
            phone.frames(30);

            // The trial pack: refused by the store, then paid.
            long gold = MyData.gameData.getGold();
            long jade = MyData.gameData.getDiamond();
            tap(phone, "tiyanlb");
            phone.frames(30);
            tap(phone, "giftBuytylb");
            phone.frames(30);
            assertEquals(gold, MyData.gameData.getGold());
            assertFalse(MyData.gameData.isGetTYLB());
            SGUnity.testPaid = true;
            tap(phone, "tiyanlb");
            phone.frames(30);
            tap(phone, "giftBuytylb");
            phone.frames(30);
            SGUnity.testPaid = false;
            assertEquals(gold + 1500, MyData.gameData.getGold());
            assertEquals(jade + 15, MyData.gameData.getDiamond());

            // The daily login claim.
            tap(phone, "mission");
            phone.until(() -> phone.screen() instanceof MyTaskScreen, 180);
            phone.frames(45);
            tap(phone, "shadow1");
            phone.frames(90);
            tap(phone, "get1");
            phone.frames(10);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 180);
            phone.frames(45);

            // A run of level 1, left in its middle (the phone's home key pauses the game).
            tap(phone, "startgame");
            phone.until(() -> phone.screen() instanceof MyNormalMapScreen, 180);
            phone.frames(45);
            tap(phone, "rank0");
            phone.until(() -> phone.screen() instanceof MyGamePrepareScreen, 180);
            phone.frames(45);
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyRank, 600);
            phone.frames(60);
            phone.run(() -> {
                left[0] = MyData.gameData.getGold();
                left[1] = MyData.gameData.getDiamond();
                left[2] = MyData.gameData.getItem_shield();
                left[3] = MyData.gameData.getPower();
                left[4] = MyData.dailyData.getDailyGet()[1];
            });
        });
        assertEquals(9, left[3]);

        // The next start reads the records the program left at its end.
        MyData.loadGameData();
        assertEquals(left[0], MyData.gameData.getGold());
        assertEquals(left[1], MyData.gameData.getDiamond());
        assertEquals(left[2], MyData.gameData.getItem_shield());
        assertEquals(left[3], MyData.gameData.getPower());
        assertEquals(left[4], MyData.dailyData.getDailyGet()[1]);
        assertTrue(MyData.gameData.isGetTYLB() && MyData.gameData.isGetHDLB());
        assertFalse(MyData.gameData.isMusic());
        assertTrue(MyData.gameData.isSound());

        // Closed for half an hour instead: the point spent on the run has come back.
        MyData.gameData.setLastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 30 * 60 * 1000)));
        GRecord.writeRecord(0, MyData.gameData);
        MyData.loadGameData();
        assertEquals(MyData.powerMAX, MyData.gameData.getPower());
    }
}
