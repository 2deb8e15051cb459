package com.selrelio.gdxgame.gameLogic.playScene;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.runUntil;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoSettlementScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inferno mode from the cover: its map keeps the first star chest shut below 30 stars; rank 3
 * is played with the role, mount and pet its task fixes, in attack mode with its one-time hit
 * tutorial; short of three stars, the settlement sells the next star for diamonds (188 for the
 * second), saves it and counts the rank as cleared, so the next rank opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfernoModeTest {

    private static final int[] STAR_PRICE = {88, 188, 288};

    @Test
    public void rank3IsPlayedWithItsTaskAndItsMissingStarIsBought() throws Exception {
        Phone.play(phone -> {
            returningPlayer(phone, 4);
            // inferno ranks 1 and 2 cleared with 3 stars each; 200 diamonds
            phone.run(() -> {
                MyData.gameData.getInfernoOpen()[1] = 1;
                MyData.gameData.getInfernoOpen()[2] = 1;
                MyData.gameData.getInfernoStar()[0] = 3;
                MyData.gameData.getInfernoStar()[1] = 3;
                MyData.gameData.addDiamond(200 - (int) MyData.gameData.getDiamond());
            });
            open(phone, "inferno", MyDisplayScreen.class);
            open(phone, "startgame", MyInfernoMapScreen.class);

            // 6 stars: the 30-star chest shows its role but gives nothing
            tap(phone, "bx0");
            phone.until(() -> phone.find("Sure") != null, 60);
            phone.frames(60);
            tap(phone, "Sure");
            phone.frames(30);
            assertFalse(phone.on(() -> MyData.gameData.getRolePurchased()[1]));
            assertFalse(phone.on(() -> MyData.gameData.getInfernoBXopen()[0]));

            tap(phone, "inferno2");
            phone.until(() -> phone.screen() instanceof MyGamePrepareScreen, 300);
            assertEquals(3, (int) phone.on(() -> MyGamePlayData.infernoRankID));
            // the task's choice, not the player's: no role, mount or pet buttons
            assertFalse(shown(phone, "role"));
            phone.frames(30);
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyRank, 600);
            MyData.InfernoTask task = phone.on(() -> MyData.infernoTaskTaskData.get(3));
            assertEquals(task.getRoleID(), (int) phone.on(() -> MyGamePlayData.role_playId));
            assertEquals(task.getMountID(), (int) phone.on(() -> MyGamePlayData.mount_playId));
            assertEquals(task.getPetID(), (int) phone.on(() -> MyGamePlayData.pet_playId));
            assertTrue(task.getRoleID() != phone.on(() -> MyData.gameData.getRoleSelectId()));
            assertEquals(MyConstant.PlayMode.AttackMode, phone.on(() -> MyGamePlayData.playMode));

            // the attack tutorial holds the run until the hit area (bottom left) is pressed
            runUntil(phone, () -> MyFail.isPause, 600);
            phone.frames(30);
            assertTrue(phone.on(() -> MyFail.isPause));
            phone.tap(67, 415);
            phone.frames(5);
            assertFalse(phone.on(() -> MyFail.isPause));
            runUntil(phone, () -> !(phone.screen() instanceof MyRank), 3000);

            assertTrue(phone.on(() -> phone.screen() instanceof MyInfernoSettlementScreen));
            int stars = phone.on(() -> MyGamePlayData.finishNum);
            assertTrue(stars < 3);
            phone.frames(30);
            tap(phone, "settlePass");
            phone.frames(30);
            assertEquals(200 - STAR_PRICE[stars], (long) phone.on(() -> MyData.gameData.getDiamond()));
            MyGameData record = saved(phone, 0, MyData.gameData);
            assertEquals(stars + 1, record.getInfernoStar()[2]);
            assertEquals(200 - STAR_PRICE[stars], record.getDiamond());
            assertTrue(phone.on(() -> MyGamePlayData.isRankOver));

            tap(phone, "continue");
            phone.until(() -> phone.screen() instanceof MyInfernoMapScreen, 300);
            assertEquals(1, (int) phone.on(() -> MyData.gameData.getInfernoOpen()[3]));
            assertEquals(stars + 1, (int) phone.on(() -> MyData.gameData.getInfernoStar()[2]));
        });
    }
}
