package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop (menu bar "gold"): 15 diamonds buy 5000 gold, 130 diamonds 50000 gold, 20 diamonds 10
 * stamina; 20, 65 and 300 diamonds are paid for (pay codes 0, 1, 2), which the SDK stand-in
 * refuses unless a test sets it paid. With ads on, a first visit makes the player tap the shop's
 * video (it fails). The purchase confirmation MySureDialog (A/B layout 0 only) sends the pay code
 * of its pack.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopScreenTest {

    @Test
    public void shopSellsForDiamondsAndForMoneyOnlyWhenPaid() throws Exception {
        SGUnity.testAdFailed = true; // this test takes the failed side of every video
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            phone.run(() -> MyData.teach.setShop(false)); // the shop's guide not seen yet
            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "gold", MyShopScreen.class);

            tap(phone, "2");
            assertEquals("the first visit lets only the video be tapped", 40, MyData.gameData.getDiamond());
            phone.tap(152, 410);
            phone.frames(10);
            assertEquals(7500, MyData.gameData.getGold());
            assertTrue(saved(phone, 3, MyData.teach).isShop());

            tap(phone, "2");
            assertEquals(25, MyData.gameData.getDiamond());
            assertEquals(12500, saved(phone, 0, MyData.gameData).getGold());
            tap(phone, "3");
            assertTrue(shows(phone, "勾玉不足"));
            assertEquals(12500, MyData.gameData.getGold());
            tap(phone, "cancel");
            tap(phone, "4");
            phone.frames(5);
            assertEquals(0, GMessage.payIndex);
            assertTrue(shows(phone, "购买失败"));
            assertEquals("refused by the store: nothing", 25, MyData.gameData.getDiamond());
            assertEquals(25, saved(phone, 0, MyData.gameData).getDiamond());

            SGUnity.testPaid = true;
            tap(phone, "4");
            for (int page = 1; page <= 3; page++) {
                tap(phone, "right");
            }
            tap(phone, "5");
            tap(phone, "6");
            phone.frames(5);
            SGUnity.testPaid = false;
            assertEquals(25 + 20 + 65 + 300, MyData.gameData.getDiamond());
            assertEquals(2 + 5 + 20, MyData.gameData.getSpendRMB());
            assertEquals(410, saved(phone, 0, MyData.gameData).getDiamond());

            tap(phone, "7");
            assertEquals(390, MyData.gameData.getDiamond());
            assertEquals(20, saved(phone, 0, MyData.gameData).getPower());

            confirmation(phone);
        });
    }

    /** MySureDialog's yes sends its pack's pay code; no closes it and sends nothing. */
    private static void confirmation(Phone phone) throws Exception {
        int[] payCode = {3, 4, 0, 1, 2, 11, 12};
        for (int lbid = 0; lbid < payCode.length; lbid++) {
            openConfirmation(phone, lbid);
            tap(phone, "promptyes");
            phone.frames(25);
            assertEquals("pack " + lbid, payCode[lbid], GMessage.payIndex);
            assertNull(phone.on(() -> phone.find("promptyes")));
        }
        openConfirmation(phone, 2);
        assertTrue(shows(phone, "是否花费2元购买勾玉20？"));
        tap(phone, "promptno");
        phone.frames(25);
        assertEquals(-1, GMessage.payIndex);
        assertNull(phone.on(() -> phone.find("promptyes")));
    }

    private static void openConfirmation(Phone phone, int lbid) throws Exception {
        phone.run(() -> {
            GMessage.payIndex = -1;
            MySureDialog.lbid = lbid;
            GStage.addToLayer(GLayer.top, new MySureDialog());
        });
        phone.frames(20);
    }
}
