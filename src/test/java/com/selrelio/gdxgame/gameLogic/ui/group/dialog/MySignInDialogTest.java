package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import static com.selrelio.gdxgame.PhoneSteps.lastSignIn;
import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shown;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyDailyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * A new day on the cover: the sign-in opens with the next streak day's reward, and the day is
 * reset once (daily tasks, pet draws, ad counts, the silver and gold cards count down a day).
 */
@RunWith(RobolectricTestRunner.class)
public class MySignInDialogTest {

    @Test
    public void aNewDaySignsInAndResetsTheDayOnce() throws Exception {
        long[] gold = new long[1];
        Phone.play(phone -> {
            phone.run(() -> {
                // Yesterday's record: third streak day signed in, a silver card with 3 days left
                // and a gold card on its last day, both taken today; a normal task claimed; the
                // hub's red packet taken.
                MyData.teach.setPlayGame(true);
                MyData.gameData.setGetHDLB(true);
                lastSignIn(-1);
                MyData.gameData.setLandingDays(3);
                MyData.gameData.setBuyWeek(true);
                MyData.gameData.setWeekTime(3);
                MyData.gameData.setWeekGet(true);
                MyData.gameData.setBuyMonth(true);
                MyData.gameData.setMonthTime(1);
                MyData.gameData.setMonthGet(true);
                MyData.gameData.setPetTimes((byte) 5);
                MyData.dailyData.addNormalNum(2);
                MyData.dailyData.setDailyGet(0, 2);
                MyData.adRecord.setAdDiam(2);
                GRecord.writeRecord(0, MyData.gameData);
                GRecord.writeRecord(3, MyData.teach);
                gold[0] = MyData.gameData.getGold();
            });
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 2000);
            phone.frames(30);

            // Streak day 4 (index 4) gives 2000 gold, granted as the sign-in opens.
            assertEquals(4, MySignInDialog.day);
            tap(phone, "normal"); // the mode buttons lie under the sign-in: it must be taken first
            phone.frames(60);
            assertTrue(phone.on(() -> phone.screen() instanceof MyCoverScreen));
            assertTrue(shown(phone, "signGet"));
            tap(phone, "signGet");
            assertTrue(shows(phone, "恭喜您获得金币X2000"));
            assertFalse(shown(phone, "signGet"));

            MyGameData game = saved(phone, 0, MyData.gameData);
            MyDailyData daily = saved(phone, 2, MyData.dailyData);
            Calendar today = Calendar.getInstance();
            assertEquals(today.get(Calendar.DATE), game.getFirstlandingDay());
            assertEquals(today.get(Calendar.MONTH) + 1, game.getFirstlandingMounth());
            assertEquals(4, game.getLandingDays());
            assertEquals(gold[0] + 2000, game.getGold());
            assertEquals(2, game.getWeekTime());
            assertTrue(game.isBuyWeek());
            assertFalse(game.isWeekGet());
            assertEquals(0, game.getMonthTime());
            assertFalse(game.isBuyMonth());
            assertEquals(0, game.getPetTimes());
            assertEquals(0, daily.getNormalNum());
            assertEquals(0, daily.getDailyGet()[0]);
            assertEquals(1, daily.getLandingNum());
            assertEquals(0, saved(phone, 4, MyData.adRecord).getAdDiam());

            // Back on the cover the same day: no second sign-in, no second reset.
            phone.frames(30);
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "back", MyCoverScreen.class);
            assertFalse(shown(phone, "signGet"));
            assertEquals(4, MyData.gameData.getLandingDays());
            assertEquals(2, MyData.gameData.getWeekTime());
            assertEquals(2, MyData.dailyData.getLandingNum());
        });
    }
}
