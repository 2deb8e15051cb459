package com.selrelio.gdxgame.gameLogic.ui.utils;

import static com.selrelio.gdxgame.PhoneSteps.lastSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.hlw3.Mainaaaa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The day check behind the daily sign-in and the daily reset: the day gap across month and year
 * ends (checkDay), and the sign-in streak's cap and break (judgeWhatDay; a sign-in on the next day
 * and a second visit the same day are in MySignInDialogTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MyUIToolsDayTest {

    @Before
    public void loadRecords() {
        // The app's start gives the records their storage; the player's record is the default.
        Robolectric.buildActivity(Mainaaaa.class).setup();
        MyData.loadGameData();
    }

    @Test
    public void theNextDayIsOneDayAcrossEveryMonthEnd() {
        int[][] lastDays = {{2023, 1, 31}, {2023, 2, 28}, {2024, 2, 29}, {2023, 3, 31}, {2023, 4, 30},
                {2023, 5, 31}, {2023, 6, 30}, {2023, 7, 31}, {2023, 8, 31}, {2023, 9, 30},
                {2023, 10, 31}, {2023, 11, 30}, {2023, 12, 31}};
        for (int[] lastDay : lastDays) {
            Calendar next = new GregorianCalendar(lastDay[0], lastDay[1] - 1, lastDay[2]);
            next.add(Calendar.DATE, 1);
            assertEquals(lastDay[0] + "-" + lastDay[1] + "-" + lastDay[2], 1,
                    MyUITools.checkDay(next, lastDay[0], lastDay[1], lastDay[2]));
        }
    }

    @Test
    public void gapsCountWholeDaysAndLongAbsencesAreFar() {
        assertEquals(0, MyUITools.checkDay(new GregorianCalendar(2024, Calendar.MARCH, 5), 2024, 3, 5));
        assertEquals(2, MyUITools.checkDay(new GregorianCalendar(2024, Calendar.MARCH, 1), 2024, 2, 28));
        assertEquals(2, MyUITools.checkDay(new GregorianCalendar(2023, Calendar.MARCH, 2), 2023, 2, 28));
        assertEquals(100, MyUITools.checkDay(new GregorianCalendar(2024, Calendar.MAY, 1), 2024, 3, 31));
        assertTrue(MyUITools.checkDay(new GregorianCalendar(2024, Calendar.MARCH, 4), 2024, 3, 5) < 0);
    }

    @Test
    public void theStreakStopsGrowingAtEight() {
        lastSignIn(-1);
        MyData.gameData.setLandingDays(8);
        assertFalse(MyUITools.judgeWhatDay());
        assertEquals(8, MyData.gameData.getLandingDays());
        assertEquals(8, MyUITools.whatDay);
    }

    @Test
    public void aMissedDayStartsTheStreakAgain() {
        lastSignIn(-2);
        MyData.gameData.setLandingDays(5);
        assertFalse(MyUITools.judgeWhatDay());
        assertEquals(0, MyData.gameData.getLandingDays());
    }
}
