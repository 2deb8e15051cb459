package com.selrelio.gdxgame.gameLogic.playScene;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.runUntil;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static com.selrelio.gdxgame.PhoneSteps.tapSeeded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyRankingScreen;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Endless mode from the cover: the item screen's free wish needs a watched ad, which the ad
 * stand-in never gives, and once the three free ones are used up a random wish is bought for 400
 * gold; the run costs no stamina and takes the wish; the role that dies is refused the paid
 * revive; the settlement has no chest for so short a run, banks the best score and the gold, and
 * leads to the ranking, which returns to the item screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EndlessModeTest {

    @Test
    public void wishRunSettlementAndRanking() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 6);
            open(phone, "endless", MyDisplayScreen.class);
            open(phone, "startgame", MyPropScreen.class);

            long gold = phone.on(() -> MyData.gameData.getGold());
            tap(phone, "buttonAd2");
            phone.frames(30);
            assertEquals(-1, (int) phone.on(() -> MyGamePlayData.endLessWishId));
            assertEquals(gold, (long) phone.on(() -> MyData.gameData.getGold()));

            // three ads watched for this row (saved): the row sells the wish for gold
            open(phone, "back", MyDisplayScreen.class);
            phone.run(() -> MyData.adRecord.getAdItem()[0] = 3);
            open(phone, "startgame", MyPropScreen.class);
            // the wish is drawn when the button is released; seeded, the draw gives wish 14
            // ("分数加10%"), which keeps the run short (an opening flight would not)
            tapSeeded(phone, "button2", 10);
            phone.frames(30);
            assertEquals(14, (int) phone.on(() -> MyGamePlayData.endLessWishId));
            assertEquals(gold - 400, (long) phone.on(() -> MyData.gameData.getGold()));

            long stamina = phone.on(() -> MyData.gameData.getPower());
            phone.frames(30);
            tap(phone, "start");
            phone.until(() -> phone.screen() instanceof MyRank, 600);
            assertEquals(MyConstant.ModeType.endLess, phone.on(() -> MyGamePlayData.modeType));
            assertEquals(stamina, saved(phone, 0, MyData.gameData).getPower());
            assertNotNull(phone.on(() -> MyGamePlayData.wish));
            assertEquals(-1, (int) phone.on(() -> MyGamePlayData.endLessWishId));

            // untouched, the role dies; no items to offer, so the revive pack, whose payment fails
            runUntil(phone, () -> phone.find("giftBuyfhlb") != null, 3000);
            phone.frames(60);
            tap(phone, "giftBuyfhlb");
            phone.until(() -> phone.screen() instanceof MyEndlessSettlementScreen, 120);
            int score = phone.on(() -> MySettlementData.getScore());
            int runGold = phone.on(() -> MySettlementData.getGold());
            int distance = phone.on(() -> MyGamePlayData.distance);
            int ranking = phone.on(() -> MyGamePlayData.endlessRanking);
            assertEquals(score, (int) phone.on(() -> MyData.gameData.getMaxScore()));
            long goldBefore = phone.on(() -> MyData.gameData.getGold());

            // no chest so early; the buttons show at once
            assertTrue(shown(phone, "unluck"));
            tap(phone, "unluck");
            phone.frames(5);
            assertTrue(shows(phone, "只有跑的更远才能获得宝箱"));
            phone.frames(60);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyRankingScreen, 120);
            assertEquals(goldBefore + runGold, (long) phone.on(() -> MyData.gameData.getGold()));
            assertEquals(distance, (int) phone.on(() -> MyData.gameData.getMaxDistance()));
            assertTrue(phone.on(() -> MyGamePlayData.endlessRanking) < ranking);

            phone.until(() -> phone.find("sure") != null && phone.find("sure").getColor().a == 1, 900);
            tap(phone, "sure");
            phone.until(() -> phone.screen() instanceof MyPropScreen, 300);
        });
    }
}
