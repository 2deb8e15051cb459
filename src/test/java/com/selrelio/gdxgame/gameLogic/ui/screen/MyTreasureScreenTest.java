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
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The treasure hunt (pet screen's bag): the first single draw is free; then, with ads on, three
 * single draws and one ten-draw a day are videos (they fail here); past those a single draw costs
 * 30 diamonds and a ten-draw 270, and a ten-draw holds a pet not owned yet. Rewards are drawn by
 * weight from luck.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTreasureScreenTest {

    /** The single draw's candidates (MyTreausureDisplay); none of them gives diamonds. */
    private static final int[] SINGLE = {0, 1, 2, 3, 4, 5, 10, 13, 16, 19, 52, 58, 64, 70};

    @Test
    public void treasureIsDrawnOnceFreeThenForVideosOrDiamonds() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            phone.run(() -> MyData.teach.setXunbao(false)); // the treasure hunt's guide not seen yet
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "pet", MyPetScreen.class);
            open(phone, "treasure", MyTreasureScreen.class);

            tap(phone, "treasure");
            reveal(phone);
            assertEquals("the first draw is free", 40, MyData.gameData.getDiamond());
            assertTrue(saved(phone, 3, MyData.teach).isXunbao());
            closePanel(phone);

            tap(phone, "treasure");
            tap(phone, "rareTreasure");
            phone.frames(10);
            assertFalse("failed videos draw nothing", shown(phone, "againOne"));

            // The day's videos used up, as the ad record then holds them.
            phone.run(() -> {
                MyData.adRecord.setAdLuckDraw1(3);
                MyData.adRecord.setAdLuckDraw10(1);
            });
            tap(phone, "treasure");
            assertEquals(10, MyData.gameData.getDiamond());
            reveal(phone);
            tap(phone, "againOne");
            tap(phone, "againTen");
            assertTrue(shows(phone, "勾玉不足"));
            assertEquals(10, MyData.gameData.getDiamond());
            closePanel(phone);
            tap(phone, "rareTreasure");
            assertEquals(10, MyData.gameData.getDiamond());
            tap(phone, "cancel");

            phone.run(() -> MyData.gameData.addDiamond(590));
            int pets = MyData.gameData.getPetHave().size();
            tap(phone, "rareTreasure");
            reveal(phone);
            long left = MyData.gameData.getDiamond();
            assertTrue("270 paid, at most 10 x 20 won: " + left, left >= 330 && left <= 530);
            assertEquals("a ten-draw holds a new pet", pets + 1, MyData.gameData.getPetHave().size());
            tap(phone, "againOne");
            reveal(phone);
            assertEquals(left - 30, MyData.gameData.getDiamond());
            assertEquals(left - 30, saved(phone, 0, MyData.gameData).getDiamond());

            Map<Integer, Integer> drawn = phone.on(() -> {
                Map<Integer, Integer> counts = new HashMap<>();
                for (int i = 0; i < 8500; i++) {
                    counts.merge(MyLuck.getLuck(SINGLE).getId(), 1, Integer::sum);
                }
                return counts;
            });
            assertEquals("only the candidates are drawn", SINGLE.length, drawn.size());
            int total = 0;
            for (int id : SINGLE) {
                total += MyLuck.luckData.get(id).getRp();
            }
            for (int id : SINGLE) {
                double expected = 8500.0 * MyLuck.luckData.get(id).getRp() / total;
                int n = drawn.get(id);
                assertTrue("luck " + id + " drawn " + n + " times, by weight " + expected,
                        n > expected / 2 && n < expected * 1.5);
            }
        });
    }

    /** Waits for the box to open and the result panel's buttons to show. */
    private static void reveal(Phone phone) throws Exception {
        phone.until(() -> phone.find("againOne") != null, 120);
        phone.frames(20);
    }

    private static void closePanel(Phone phone) throws Exception {
        tap(phone, "cancel");
        phone.until(() -> phone.find("againOne") == null, 30);
    }
}
