package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.playmodes.PlayModeSteps.closeGift;
import static com.selrelio.gdxgame.playmodes.PlayModeSteps.hinted;
import static com.selrelio.gdxgame.playmodes.PlayModeSteps.returningPlayer;
import static com.selrelio.gdxgame.playmodes.PlayModeSteps.savedGameData;
import static com.selrelio.gdxgame.playmodes.PlayModeSteps.shown;
import static com.selrelio.gdxgame.playmodes.PlayModeSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What it takes to enter the play modes: inferno opens once 3 normal ranks are cleared and
 * endless once 5 are; the star gate before rank 11 of the normal map asks 5 diamonds for each of
 * the 28 stars still missing and refuses when the diamonds are short; a level costs one stamina
 * and is refused without it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeEntryTest {

    @Test
    public void modesRanksAndLevelsOpenOnlyWhenEarned() throws Exception {
        Phone.play(phone -> {
            // ranks 1..3 open: ranks 1 and 2 cleared
            returningPlayer(phone, 3);
            phone.until(() -> phone.find("endless").getActions().size == 0, 300);
            tap(phone, "inferno");
            phone.frames(5);
            assertTrue(hinted(phone, "闯关模式解锁第3关后解锁"));
            tap(phone, "endless");
            phone.frames(5);
            assertTrue(hinted(phone, "闯关模式解锁第5关后解锁"));
            phone.frames(60);
            assertTrue(phone.on(() -> phone.screen() instanceof MyCoverScreen));

            // rank 3 cleared: inferno opens, endless does not yet
            phone.run(() -> MyData.gameData.getRankOpen()[3] = 1);
            tap(phone, "endless");
            phone.frames(5);
            assertTrue(hinted(phone, "闯关模式解锁第5关后解锁"));
            tap(phone, "inferno");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
            assertEquals(1, MyDisplayScreen.screenID);
            phone.frames(30);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyCoverScreen && phone.find("endless").getActions().size == 0, 300);
            closeGift(phone);

            // rank 5 cleared: endless opens
            phone.run(() -> {
                MyData.gameData.getRankOpen()[4] = 1;
                MyData.gameData.getRankOpen()[5] = 1;
            });
            tap(phone, "endless");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
            assertEquals(2, MyDisplayScreen.screenID);
            phone.frames(30);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyCoverScreen && phone.find("endless").getActions().size == 0, 300);
            closeGift(phone);

            // ranks 1..10 cleared with 2 stars each: 20 of the 28 stars, 8 missing, 40 diamonds
            phone.run(() -> {
                for (int i = 0; i < 11; i++) {
                    MyData.gameData.getRankOpen()[i] = 1;
                }
                for (int i = 0; i < 10; i++) {
                    MyData.gameData.getRankStar()[i] = 2;
                }
                MyData.gameData.addDiamond(39 - (int) MyData.gameData.getDiamond());
            });
            tap(phone, "normal");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
            phone.frames(30);
            tap(phone, "startgame");
            phone.until(() -> phone.screen() instanceof MyNormalMapScreen, 300);
            phone.frames(30);
            // rank 11 is open, but its button lies under the gate
            assertTrue(shown(phone, "actor10"));
            tap(phone, "actor10");
            phone.until(() -> phone.find("promptyes") != null, 60);
            phone.frames(30);
            tap(phone, "promptyes");
            phone.frames(5);
            assertTrue(hinted(phone, "勾玉不足"));
            assertEquals(0, (int) phone.on(() -> MyData.gameData.getBigRankOpen()[1]));
            assertEquals(39, (long) phone.on(() -> MyData.gameData.getDiamond()));
            phone.frames(30);
            // the diamond shop pops up after the refusal; closed
            tap(phone, "cancel");
            phone.frames(30);

            phone.run(() -> MyData.gameData.addDiamond(6));
            tap(phone, "actor10");
            phone.until(() -> phone.find("promptyes") != null, 60);
            phone.frames(30);
            tap(phone, "promptyes");
            phone.frames(30);
            assertEquals(5, (long) phone.on(() -> MyData.gameData.getDiamond()));
            assertEquals(1, savedGameData(phone).getBigRankOpen()[1]);
            assertEquals(0, savedGameData(phone).getBigRankOpen()[2]);
            assertFalse(shown(phone, "actor10"));

            // a level costs one stamina, and without it the start is refused
            tap(phone, "rank10");
            phone.until(() -> phone.screen() instanceof MyGamePrepareScreen, 300);
            assertEquals(11, (int) phone.on(() -> MyGamePlayData.generalModeRankID));
            phone.run(() -> MyData.gameData.setPower(0L));
            phone.frames(30);
            tap(phone, "start");
            phone.frames(5);
            assertTrue(hinted(phone, "体力不足"));
            // a pressed button takes no touch for 0.6 s
            phone.frames(60);
            assertTrue(phone.on(() -> phone.screen() instanceof MyGamePrepareScreen));
            phone.run(() -> MyData.gameData.setPower(1L));
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyloadingScreen, 60);
            assertEquals(0, savedGameData(phone).getPower());
        });
    }
}
