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
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Pets (hub "pet"): the gold draw (3000 gold) hands out the first pet of its pool not owned yet,
 * the diamond draw (50 diamonds) the same from its pool; both share a limit of 10 draws a day.
 * While ads are on the gold draw is a video until three were watched, and a free video draw lies
 * over the diamond draw until it was watched (then a 3-hour wait): every video fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPetScreenTest {

    @Test
    public void petsAreDrawnWithGoldAndDiamondsWithinTheDailyLimit() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "pet", MyPetScreen.class);

            assertFalse("the gold draw is a video at first", shown(phone, "goldPet"));
            tap(phone, "goldAd");
            tap(phone, "diamondPet");
            phone.frames(10);
            assertEquals("failed videos give no pet", 0, MyData.gameData.getPetSize());
            assertEquals(40, MyData.gameData.getDiamond());

            // Three videos watched today and the free draw's wait running, as a record has them.
            phone.run(() -> {
                MyData.adRecord.setAdPet(3);
                MyData.petADtime = 3600;
            });
            open(phone, "back", MyDisplayScreen.class);
            open(phone, "pet", MyPetScreen.class);

            draw(phone, "goldPet");
            draw(phone, "goldPet");
            assertEquals(Arrays.asList(0, 5), MyData.gameData.getPetHave());
            assertEquals(1500, MyData.gameData.getGold());
            assertEquals(Arrays.asList(0, 5), saved(phone, 0, MyData.gameData).getPetHave());
            assertEquals(2, saved(phone, 0, MyData.gameData).getPetSize());
            tap(phone, "goldPet");
            assertTrue(shows(phone, "金币不足"));
            assertEquals(2, MyData.gameData.getPetSize());
            tap(phone, "cancel");

            tap(phone, "diamondPet");
            assertTrue(shows(phone, "勾玉不足"));
            tap(phone, "cancel");
            phone.run(() -> MyData.gameData.addDiamond(460));
            draw(phone, "diamondPet");
            assertEquals(Arrays.asList(0, 5, 27), MyData.gameData.getPetHave());
            assertEquals(450, MyData.gameData.getDiamond());
            assertEquals(3, MyData.gameData.getPetTimes());

            phone.run(() -> MyData.gameData.setPetTimes((byte) 9));
            draw(phone, "diamondPet");
            assertTrue(shows(phone, "每日限抽（10/10）次"));
            tap(phone, "diamondPet");
            assertTrue(shows(phone, "已超限次"));
            assertEquals("no draw past 10 a day", 400, MyData.gameData.getDiamond());
            assertEquals(4, MyData.gameData.getPetSize());

            tap(phone, "petPosition27");
            assertEquals(27, MyData.gameData.getPetSelectId());
            tap(phone, "petPosition27");
            assertEquals(-1, MyData.gameData.getPetSelectId());
        });
    }

    /** One draw: the egg shakes, the pet is shown, "sure" closes the reveal. */
    private static void draw(Phone phone, String button) throws Exception {
        int pets = MyData.gameData.getPetSize();
        tap(phone, button);
        assertEquals(pets + 1, MyData.gameData.getPetSize());
        phone.until(() -> phone.find("sure") != null, 120);
        tap(phone, "sure");
    }
}
