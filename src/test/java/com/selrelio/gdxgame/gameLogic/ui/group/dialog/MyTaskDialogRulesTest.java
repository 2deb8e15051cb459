/*
 * Checks MyTaskDialog's done and target rules directly against the shared MyData state, without
 * driving any screen. Before each test the app is booted under Robolectric and the records are
 * loaded. Each test then sets the counters or rank arrays it needs. The daily test goes through
 * count(), which maps a slot number to the counter the game raises for that task.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.gdxgame.gameLogic.data.game.MyDailyTask;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMainQuest;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyDailyData;
import com.selrelio.hlw3.Mainaaaa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When a task counts as done, which is when its claim button appears. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskDialogRulesTest {

    @Before
    public void loadRecords() {
        // The activity is set up before loadGameData, and both steps run again before every test.
        Robolectric.buildActivity(Mainaaaa.class).setup();
        MyData.loadGameData();
    }

    @Test
    public void eachDailyTaskIsDoneExactlyAtTheTargetItShows() {
        for (int slot = 0; slot < 10; slot++) {
            // Cleared for each slot, so counts added for an earlier slot cannot push a later one
            // past its target.
            MyData.dailyData.clearData();
            int target = MyDailyTask.targetNum[slot];
            // This tests the edge: with a target of 5, four counts must leave the task open and
            // the fifth must complete it.
            count(slot, target - 1);
            assertFalse("slot " + slot, MyTaskDialog.isDone1(slot));
            count(slot, 1);
            assertTrue("slot " + slot, MyTaskDialog.isDone1(slot));
            assertEquals("slot " + slot, target, MyTaskDialog.getTargetNum1(slot));
        }
    }

    @Test
    public void endlessRunsAddUpAndAreKept() {
        MyData.dailyData.clearData();
        MyData.dailyData.addEndlessNum(1);
        MyData.dailyData.addEndlessNum(1);
        // This test never calls writeRecord, so reading 2 back from record slot 2 shows that
        // addEndlessNum saves the daily record itself.
        MyDailyData read = new MyDailyData(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, new int[50]);
        GRecord.readRecord(2, read);
        assertEquals(2, read.getEndlessNum());
    }

    @Test
    public void mainQuestsCountClearedLevels() {
        // Levels 1 to 3 cleared (with stars), level 4 open but not yet cleared.
        for (int i = 0; i < 4; i++) {
            // Ranks 0 to 3 are open, and only ranks 0 to 2 have stars.
            MyData.gameData.getRankOpen()[i] = 1;
            MyData.gameData.getRankStar()[i] = i < 3 ? 1 : 0;
        }
        assertEquals(3, MyTaskDialog.getTargetNum(MyMainQuest.Type.Type0));
        assertTrue(MyTaskDialog.isDone(0, MyMainQuest.Type.Type0, 3));
        assertFalse(MyTaskDialog.isDone(0, MyMainQuest.Type.Type0, 4));
        // Type4 gives 4, one more than Type0, so it also counts rank 4, which is open without
        // stars.
        assertEquals(4, MyTaskDialog.getTargetNum(MyMainQuest.Type.Type4));
        assertTrue(MyTaskDialog.isDone(0, MyMainQuest.Type.Type4, 4));
        assertFalse(MyTaskDialog.isDone(0, MyMainQuest.Type.Type4, 5));
    }

    /** What the game counts for daily slot when the player does its task n times. */
    private static void count(int slot, int n) {
        MyDailyData daily = MyData.dailyData;
        // Slots 0 to 8 each have their own counter; slot 9 falls to the default case, the endless
        // runs.
        switch (slot) {
            case 0: daily.addNormalNum(n); break;
            case 1: daily.addLandingNum(n); break;
            case 2: daily.addInfernoNum(n); break;
            case 3: daily.addRoleUpgradeNum(n); break;
            case 4: daily.addNewPetNum(n); break;
            case 5: daily.addTreasureNum(n); break;
            case 6: daily.addMountUpgradeNum(n); break;
            case 7: daily.addDiamondUseNum(n); break;
            case 8: daily.addGoldUseNum(n); break;
            default: daily.addEndlessNum(n); break;
        }
    }
}
