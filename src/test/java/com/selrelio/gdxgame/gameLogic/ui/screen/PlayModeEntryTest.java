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
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What it takes to enter a normal level (the mode gates are in MyCoverScreenTest): the star gate
 * before rank 11 of the normal map asks 5 diamonds for each of the 28 stars still missing and
 * refuses when the diamonds are short; the gate before rank 21, with its 58 stars reached, takes
 * none; a level costs one stamina and is refused without it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeEntryTest {

    @Test
    public void ranksAndLevelsOpenOnlyWhenEarned() throws Exception {
        Phone.play(phone -> {
            // ranks 1..10 cleared with 2 stars each: 20 of the 28 stars, 8 missing, 40 diamonds
            returningPlayer(phone, 11);
            phone.run(() -> {
                for (int i = 0; i < 10; i++) {
                    MyData.gameData.getRankStar()[i] = 2;
                }
                MyData.gameData.addDiamond(39 - (int) MyData.gameData.getDiamond());
            });
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "startgame", MyNormalMapScreen.class);
            // rank 11 is open, but its button lies under the gate
            assertTrue(shown(phone, "actor10"));
            confirmGate(phone, "actor10");
            assertTrue(shows(phone, "勾玉不足"));
            assertEquals(0, (int) phone.on(() -> MyData.gameData.getBigRankOpen()[1]));
            assertEquals(39, (long) phone.on(() -> MyData.gameData.getDiamond()));
            phone.frames(30);
            // the diamond shop pops up after the refusal; closed
            tap(phone, "cancel");
            phone.frames(30);

            phone.run(() -> MyData.gameData.addDiamond(6));
            confirmGate(phone, "actor10");
            phone.frames(30);
            assertEquals(5, (long) phone.on(() -> MyData.gameData.getDiamond()));
            assertEquals(1, saved(phone, 0, MyData.gameData).getBigRankOpen()[1]);
            assertEquals(0, saved(phone, 0, MyData.gameData).getBigRankOpen()[2]);
            assertFalse(shown(phone, "actor10"));

            // ranks 1..20 with 3 stars each: 60, more than the 58 of the gate before rank 21,
            // which then opens for nothing
            phone.run(() -> {
                MyData.gameData.getRankOpen()[20] = 1;
                for (int i = 0; i < 20; i++) {
                    MyData.gameData.getRankStar()[i] = 3;
                }
            });
            open(phone, "back", MyDisplayScreen.class);
            open(phone, "startgame", MyNormalMapScreen.class);
            confirmGate(phone, "actor20");
            phone.frames(30);
            assertEquals(5, (long) phone.on(() -> MyData.gameData.getDiamond()));
            assertEquals(1, saved(phone, 0, MyData.gameData).getBigRankOpen()[2]);

            // a level costs one stamina, and without it the start is refused
            open(phone, "rank20", MyGamePrepareScreen.class);
            assertEquals(21, (int) phone.on(() -> MyGamePlayData.generalModeRankID));
            phone.run(() -> MyData.gameData.setPower(0L));
            tap(phone, "start");
            assertTrue(shows(phone, "体力不足"));
            phone.frames(60);
            assertTrue(phone.on(() -> phone.screen() instanceof MyGamePrepareScreen));
            phone.run(() -> MyData.gameData.setPower(1L));
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyloadingScreen, 60);
            assertEquals(0, saved(phone, 0, MyData.gameData).getPower());
        });
    }

    /** Taps the star gate named gate and confirms its unlock panel. */
    private static void confirmGate(Phone phone, String gate) throws Exception {
        tap(phone, gate);
        phone.until(() -> phone.find("promptyes") != null, 60);
        phone.frames(30);
        tap(phone, "promptyes");
    }
}
