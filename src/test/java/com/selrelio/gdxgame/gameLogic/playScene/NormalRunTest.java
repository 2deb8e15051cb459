package com.selrelio.gdxgame.gameLogic.playScene;

import static com.selrelio.gdxgame.PhoneSteps.closeGift;
import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.runUntil;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A normal level that is not cleared: the pause panel holds the run and resumes it after its
 * countdown; a rush draws the coins ahead into the role; the role that dies untouched is offered
 * the paid revive, which the billing stand-in refuses, so the run falls through to a settlement
 * without stars, opened rank or gold; and a run left through the pause menu goes back to the
 * cover, its stamina spent.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalRunTest {

    @Test
    public void unclearedRunsOpenNothing() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 16);
            phone.run(() -> MyData.gameData.getBigRankOpen()[1] = 1);
            long stamina = phone.on(() -> MyData.gameData.getPower());
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "startgame", MyNormalMapScreen.class);
            startRank16(phone);

            // pause: the run stands still until the countdown after "go" has passed
            runUntil(phone, () -> MyGamePlayData.distance >= 10, 600);
            tap(phone, "pause");
            closeGift(phone);
            int distance = phone.on(() -> MyGamePlayData.distance);
            phone.frames(60);
            assertTrue(phone.on(() -> MyFail.isPause));
            assertEquals(distance, (int) phone.on(() -> MyGamePlayData.distance));
            tap(phone, "go");
            phone.until(() -> !MyFail.isPause, 240);
            phone.frames(30);
            assertTrue(phone.on(() -> MyGamePlayData.distance) > distance);

            // the rush key: the role flies, and the coins ahead are drawn into it and eaten
            int coins = phone.on(NormalRunTest::coinsEaten);
            phone.key(Input.Keys.A);
            phone.frames(120);
            assertTrue(phone.on(() -> MyGamePlayData.role.isFly));
            assertTrue(phone.on(NormalRunTest::coinsEaten) > coins + 10);

            // untouched, the role dies; the revive pack pops up and its payment is refused
            runUntil(phone, () -> phone.find("giftBuyfhlb") != null, 3000);
            assertEquals(0, (int) phone.on(() -> MyGamePlayData.hp));
            phone.frames(60);
            tap(phone, "giftBuyfhlb");
            phone.until(() -> phone.screen() instanceof MySettlementScreen, 120);
            assertFalse(phone.on(() -> MyGamePlayData.isRankOver));
            MyGameData record = saved(phone, 0, MyData.gameData);
            assertEquals(0, record.getRankStar()[15]);
            assertEquals(0, record.getRankOpen()[16]);
            assertEquals(stamina - 1, record.getPower());

            // the settlement's gift (one, with the ad offer) is skipped; no gold is banked
            phone.until(() -> phone.find("tiaoguo") != null, 300);
            phone.frames(30);
            tap(phone, "tiaoguo");
            phone.frames(30);
            long gold = phone.on(() -> MyData.gameData.getGold());
            tap(phone, "continue");
            phone.until(() -> phone.screen() instanceof MyNormalMapScreen, 300);
            assertEquals(gold, (long) phone.on(() -> MyData.gameData.getGold()));
            assertEquals(0, (int) phone.on(() -> MyData.gameData.getRankOpen()[16]));
            phone.frames(30);

            // the back key pauses; the menu asks first, and "yes" leaves for the cover
            startRank16(phone);
            runUntil(phone, () -> MyGamePlayData.distance >= 10, 600);
            phone.key(Input.Keys.ESCAPE);
            closeGift(phone);
            tap(phone, "menu");
            phone.frames(30);
            tap(phone, "no");
            phone.frames(30);
            assertTrue(shown(phone, "go"));
            tap(phone, "menu");
            phone.frames(30);
            tap(phone, "yes");
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 300);
            assertEquals(stamina - 2, saved(phone, 0, MyData.gameData).getPower());
            assertEquals(0, (int) phone.on(() -> MyData.gameData.getRankOpen()[16]));
            assertEquals(null, phone.on(() -> MyGamePlayData.playMode));
        });
    }

    private static int coinsEaten() {
        return MyRank.judgeTask.getNum(MyJudgeTask.TaskType.tongbi) + MyRank.judgeTask.getNum(MyJudgeTask.TaskType.yinbi)
                + MyRank.judgeTask.getNum(MyJudgeTask.TaskType.jinbi);
    }

    /** From the normal map (which shows the page of the last open rank) into rank 16. */
    private static void startRank16(Phone phone) throws Exception {
        open(phone, "rank15", MyGamePrepareScreen.class);
        tap(phone, "start");
        phone.until(() -> phone.screen() instanceof MyRank, 600);
        assertEquals(16, (int) phone.on(() -> MyGamePlayData.generalModeRankID));
        assertEquals(MyConstant.PlayMode.GeneralMode, phone.on(() -> MyGamePlayData.playMode));
    }
}
