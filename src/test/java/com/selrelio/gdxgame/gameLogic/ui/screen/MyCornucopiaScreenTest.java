/*
 * Drives the card screen on a simulated phone, reached from the cover through the mode hub, and
 * checks purchases and daily claims against shared static state in MyData.gameData and
 * GMessage.payIndex. Taps made while SGUnity.testPaid is false only set the pay index and buy
 * nothing. The flag is switched on for one pair of taps and off again, since it is static and
 * would let later payments succeed. The claims that follow need the bought cards, so the steps
 * cannot be reordered.
 */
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
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The weekly and monthly cards (hub "cornucopia"): pay codes 11 and 12; a bought card runs 15 or
 * 30 days and is claimed once a day: 58 diamonds, 588 gold, 2 fragments a week card, 100
 * diamonds, 1888 gold, 5 fragments a month card.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCornucopiaScreenTest {

    @Test
    public void cardsAreBoughtOnlyWhenPaidAndClaimedOnceADay() throws Exception {
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "cornucopia", MyCornucopiaScreen.class);

            tap(phone, "week");
            phone.frames(5);
            // Each tap records its pay code in GMessage.payIndex even when the payment fails.
            assertEquals(GMessage.PP_VIPSILVER, GMessage.payIndex);
            assertTrue(shows(phone, "购买失败"));
            tap(phone, "month");
            phone.frames(5);
            assertEquals(GMessage.PP_VIPGOLD, GMessage.payIndex);
            assertFalse(MyData.gameData.isBuyWeek() || MyData.gameData.isBuyMonth());
            assertFalse(shown(phone, "weekGet"));

            SGUnity.testPaid = true;
            tap(phone, "week");
            tap(phone, "month");
            phone.frames(5);
            SGUnity.testPaid = false;
            assertEquals(15, saved(phone, 0, MyData.gameData).getWeekTime());
            assertEquals(30, saved(phone, 0, MyData.gameData).getMonthTime());
            // Still the player's starting 40: a paid card costs no diamonds.
            assertEquals(40, MyData.gameData.getDiamond());

            tap(phone, "weekGet");
            // A second tap after claiming: the totals below count only one week claim.
            tap(phone, "weekGot");
            assertEquals("claimed once", 40 + 58, MyData.gameData.getDiamond());
            assertEquals(7500 + 588, MyData.gameData.getGold());
            assertEquals(2, MyData.gameData.getRoleFrag());
            assertTrue(saved(phone, 0, MyData.gameData).isWeekGet());

            tap(phone, "monthGet");
            // 98 is the total left by the week claim (40 + 58); gold likewise 7500 + 588 = 8088.
            assertEquals(98 + 100, MyData.gameData.getDiamond());
            assertEquals(8088 + 1888, MyData.gameData.getGold());
            assertEquals(7, saved(phone, 0, MyData.gameData).getRoleFrag());
            assertTrue(saved(phone, 0, MyData.gameData).isMonthGet());
        });
    }
}
