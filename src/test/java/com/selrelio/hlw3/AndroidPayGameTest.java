package com.selrelio.hlw3;

import static com.selrelio.gdxgame.PhoneSteps.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The billing bridge as the game uses it from the start: the SDK's settings read at the start and
 * the replay of a lost order at the cover (an order the SDK stand-in answers unpaid is in
 * MyShopScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPayGameTest {

    @Test
    public void lostOrderIsGrantedAtTheCover() throws Exception {
        // An order the SDK took payment for but the game never granted: the SDK keeps it here.
        final SharedPreferences lost = RuntimeEnvironment.getApplication()
                .getSharedPreferences("lost_order", Context.MODE_PRIVATE);
        lost.edit().putString("order-1", String.valueOf(GMessage.PP_DIAMOND1)).commit();
        Phone.play(phone -> {
            final long diamonds = phone.on(() -> MyData.gameData.getDiamond());
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 900);
            // The start read the stand-in's settings (videoRate 20, layout 2).
            assertEquals(20, GameSpecial.videoRate, 0);
            assertEquals(2, GameSpecial.price);
            assertEquals(diamonds + 20, (long) phone.on(() -> MyData.gameData.getDiamond()));
            assertEquals(diamonds + 20, saved(phone, 0, MyData.gameData).getDiamond());
            assertTrue(phone.on(() -> lost.getAll().isEmpty()));
        });
    }
}
