/*
 * Drives one returning player through the hub's offers in order, checking each grant both in
 * memory and in the saved record. The red packet and the video buttons need no payment. The trial
 * pack is tried first while payment is refused, then bought after SGUnity.testPaid is set. The
 * static testPaid flag and GMessage.payIndex carry the payment state from step to step, and buy()
 * depends on testPaid being true.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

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
import com.selrelio.gdxgame.gameLogic.data.record.MyAdRecord;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMountScreen;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the hub offers: the new-year red packet (50 diamonds, 1000 gold, a shield, once), the free
 * video bonuses (the SDK stand-in's videos count as watched: 50 diamonds, 2000 gold, 10 stamina,
 * each counted and saved) and the paid packs: the trial pack (pay code 5: a shield,
 * 15 diamonds, 1500 gold, then gone) and the three packs of codes 13, 14 and 15. The SDK stand-in
 * refuses payment unless a test sets it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftTest {

    @Test
    public void hubPacketVideosAndPacksGiveOnlyWhatIsTakenWatchedOrPaid() throws Exception {
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            phone.run(() -> MyData.gameData.setGetHDLB(false)); // the red packet not taken yet
            open(phone, "normal", MyDisplayScreen.class);
            tap(phone, "get");
            // The packet adds 50 diamonds, 1000 gold and a shield, so the player starts from 40
            // diamonds, 7500 gold and no shield.
            assertEquals(90, MyData.gameData.getDiamond());
            assertEquals(8500, MyData.gameData.getGold());
            assertEquals(1, MyData.gameData.getItem_shield());
            phone.frames(30);
            open(phone, "mount", MyMountScreen.class);
            // The round trip through the mount screen checks that the packet button stays gone
            // when the hub is shown again, not only right after the tap.
            open(phone, "back", MyDisplayScreen.class);
            assertFalse("the packet is taken once", shown(phone, "get"));

            tap(phone, "adDiam");
            tap(phone, "adGold");
            tap(phone, "adPower");
            phone.frames(10);
            // These are read from the saved record: 140 is 90 plus 50, 10500 is 8500 plus 2000,
            // and stamina 20 is 10 plus the video's 10.
            assertEquals(140, saved(phone, 0, MyData.gameData).getDiamond());
            assertEquals(10500, saved(phone, 0, MyData.gameData).getGold());
            assertEquals(20, saved(phone, 0, MyData.gameData).getPower());
            MyAdRecord kept = saved(phone, 4, MyData.adRecord);
            // Slot 4 holds the ad counts, and one count per video makes the sum 3.
            assertEquals(3, kept.getAdDiam() + kept.getAdGold() + kept.getAdPower());

            tap(phone, "tiyanlb");
            phone.frames(20);
            tap(phone, "giftBuytylb");
            phone.frames(5);
            // payIndex shows that the request went out with the trial pack's code, even though the
            // payment was refused.
            assertEquals(GMessage.PP_TYLB, GMessage.payIndex);
            assertTrue(shows(phone, "购买失败"));
            assertEquals(140, MyData.gameData.getDiamond());
            assertFalse(MyData.gameData.isGetTYLB());
            tap(phone, "giftX");
            phone.frames(20);

            SGUnity.testPaid = true;
            tap(phone, "tiyanlb");
            phone.frames(20);
            tap(phone, "giftBuytylb");
            phone.frames(30);
            // 155 is 140 plus 15, 12000 is 10500 plus 1500, and the shield count goes from 1 to 2.
            assertEquals(155, MyData.gameData.getDiamond());
            assertEquals(12000, MyData.gameData.getGold());
            assertEquals(2, MyData.gameData.getItem_shield());
            assertTrue(saved(phone, 0, MyData.gameData).isGetTYLB());
            assertFalse("the trial pack is sold once", shown(phone, "tiyanlb"));

            buy(phone, "huolilb", "giftBuyhllb", GMessage.PP_HUOLILB);
            // The totals run on from 155 diamonds: the packs add 150, 250 and then 400, ending at
            // 955.
            assertEquals(155 + 150, MyData.gameData.getDiamond());
            assertEquals(12000 + 2888, MyData.gameData.getGold());
            buy(phone, "changwanlb", "giftBuycwlb", GMessage.PP_CHANGWANLB);
            assertEquals(305 + 250, MyData.gameData.getDiamond());
            buy(phone, "zhizunlb", "giftBuyzzlb", GMessage.PP_ZHIZUNLB);
            // The flag is static, so it is cleared right after the last purchase; otherwise it
            // would leave payment granted for whatever runs next.
            SGUnity.testPaid = false;
            assertEquals(555 + 400, MyData.gameData.getDiamond());
            assertTrue("the top pack holds role 3", saved(phone, 0, MyData.gameData).getRolePurchased()[3]);
            assertEquals(955, saved(phone, 0, MyData.gameData).getDiamond());
        });
    }

    /**
     * Opens a pack from its hub icon and taps its buy button. It then checks that the payment
     * request carried payCode and that the button is gone, which needs SGUnity.testPaid to be
     * true.
     */
    private static void buy(Phone phone, String pack, String button, int payCode) throws Exception {
        tap(phone, pack);
        phone.frames(20);
        tap(phone, button);
        phone.frames(30);
        assertEquals(payCode, GMessage.payIndex);
        assertFalse("a bought pack closes", shown(phone, button));
    }
}
