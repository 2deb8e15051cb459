package com.selrelio.gdxgame.gameLogic.data.game;

import static org.junit.Assert.assertEquals;

import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.hlw3.Mainaaaa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stamina while the game is closed: the record keeps the power, the seconds left to the next
 * point and the time the game was left (saveTime); the next start (loadGameData) adds a point
 * for every 600 s away, up to the cap of 10, and resumes the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataPowerTest {

    @Before
    public void start() {
        Robolectric.buildActivity(Mainaaaa.class).setup();
        MyData.loadGameData();
    }

    @Test
    public void everyTenMinutesAwayGiveAPointCountedFromTheTimeLeftAtSaving() {
        // 100 s were left at saving: 1400 s away give a point after 100 s and two more after
        // 1300 s, and the next comes 500 s later.
        leftAgo(3, 100, 1400);
        assertEquals(6, MyData.gameData.getPower());
        assertEquals(500, MyData.runTime, 2);
    }

    @Test
    public void powerComesBackUpToTheCapOnlyAndTheNextPointTakesAFullCycle() {
        leftAgo(3, 600, 3 * 3600);
        assertEquals(MyData.powerMAX, MyData.gameData.getPower());
        assertEquals(600, MyData.runTime, 0);
    }

    @Test
    public void powerAboveTheCapIsKept() {
        leftAgo(15, 600, 3 * 3600);
        assertEquals(15, MyData.gameData.getPower());
    }

    @Test
    public void aClockSetBackGivesNothing() {
        leftAgo(3, 600, -3600);
        assertEquals(3, MyData.gameData.getPower());
    }

    /**
     * The record of a game left seconds ago with power points and left seconds to the next point,
     * written as saveTime writes it, then read by the next start.
     */
    private static void leftAgo(long power, int left, long seconds) {
        MyData.gameData.setPower(power);
        MyData.gameData.setTime(left);
        MyData.gameData.setLastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - seconds * 1000)));
        GRecord.writeRecord(0, MyData.gameData);
        MyData.loadGameData();
    }
}
