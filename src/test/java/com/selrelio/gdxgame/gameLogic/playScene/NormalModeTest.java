package com.selrelio.gdxgame.gameLogic.playScene;

import static com.selrelio.gdxgame.PhoneSteps.giftShown;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTeach;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Normal mode from the start of a fresh install: the cover's tutorial pointer leads into rank 1
 * without spending stamina, the tutorial run is played through its steps to the end of the rank,
 * and the settlement writes the stars and the opened rank 2 to the record before the player goes
 * on to the level map.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalModeTest {

    @Test
    public void newPlayerClearsTheTutorialRankAndKeepsItsStars() throws Exception {
        Phone.play(phone -> {
            phone.until(() -> phone.screen() instanceof MyCoverScreen && phone.find("normal").getActions().size == 0, 1200);
            long stamina = phone.on(() -> MyData.gameData.getPower());
            // the tutorial's overlay leaves one hole, over the normal-mode button
            phone.tap(696, 68);
            phone.until(() -> phone.screen() instanceof MyRank, 600);
            assertEquals(1, (int) phone.on(() -> MyGamePlayData.generalModeRankID));

            // Each tutorial step pauses the run until its area is touched: the slide area
            // (bottom left) first, then the jump area (bottom right). The treasure toad's gift
            // is closed with its X.
            int steps = 0;
            for (int frame = 0; frame < 3000 && !phone.on(() -> phone.screen() instanceof MySettlementScreen); frame += 5) {
                if (phone.on(() -> MyFail.isPause && phone.find("gamePause") == null)) {
                    phone.frames(5);
                    if (phone.on(() -> giftShown(phone))) {
                        phone.tap(690, 64);
                    } else if (phone.on(() -> MyFail.isPause)) {
                        boolean jump = phone.on(() -> MyTeach.isShowJump);
                        phone.tap(jump ? 760 : 85, 425);
                        steps++;
                    }
                }
                phone.frames(5);
            }
            assertTrue(phone.on(() -> phone.screen() instanceof MySettlementScreen));
            assertEquals(4, steps);
            assertTrue(phone.on(() -> MyGamePlayData.isRankOver));
            assertEquals(stamina, (long) phone.on(() -> MyData.gameData.getPower()));

            // the stars and the next rank are saved as the settlement opens
            MyGameData record = saved(phone, 0, MyData.gameData);
            assertEquals(3, record.getRankStar()[0]);
            assertEquals(1, record.getRankOpen()[1]);
            assertEquals(0, record.getRankOpen()[2]);

            // one gift per star, or one with the ad offer; then the gift pack, closed
            phone.until(() -> phone.find("getGift") != null, 300);
            tap(phone, "getGift");
            phone.until(() -> phone.find("giftX") != null, 120);
            phone.frames(60);
            tap(phone, "giftX");
            phone.frames(30);

            int runGold = phone.on(() -> MySettlementData.getGold());
            long gold = phone.on(() -> MyData.gameData.getGold());
            // the tutorial points at "stronger", which leads to the map after rank 1
            tap(phone, "stronger");
            phone.until(() -> phone.screen() instanceof MyNormalMapScreen, 300);
            assertEquals(gold + runGold, (long) phone.on(() -> MyData.gameData.getGold()));
            assertTrue(shown(phone, "rank1"));
            assertFalse(shown(phone, "rank2"));
            assertTrue(saved(phone, 3, MyData.teach).isPlayGame());
        });
    }
}
