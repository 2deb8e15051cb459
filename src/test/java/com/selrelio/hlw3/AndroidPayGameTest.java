package com.selrelio.hlw3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * The billing bridge as the game uses it from the start: the SDK's settings read at the start,
 * the replay of a lost order at the cover, and an order the SDK stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPayGameTest {

    @Test
    public void lostOrderIsGrantedAtTheCoverAndAnUnpaidOrderGrantsNothing() throws Exception {
        // An order the SDK took payment for but the game never granted: the SDK keeps it here.
        final SharedPreferences lost = RuntimeEnvironment.getApplication()
                .getSharedPreferences("lost_order", Context.MODE_PRIVATE);
        lost.edit().putString("order-1", String.valueOf(GMessage.PP_DIAMOND1)).commit();
        Phone.play(phone -> {
            final long diamonds = phone.on(() -> MyData.gameData.getDiamond());
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 900);
            phone.on(() -> {
                // The start read the stand-in's settings (videoRate 20, layout 2).
                assertEquals(20, GameSpecial.videoRate, 0);
                assertEquals(2, GameSpecial.price);
                assertEquals(diamonds + 20, MyData.gameData.getDiamond());
                assertTrue(lost.getAll().isEmpty());
                assertArrayEquals(bytes(MyData.gameData), Gdx.files.local("record/0.dat").readBytes());
                return null;
            });

            phone.run(() -> GMessage.send(GMessage.PP_DIAMOND2));
            phone.until(() -> shows(phone.stage().getRoot(), "购买失败"), 30);
            phone.on(() -> {
                assertEquals(diamonds + 20, MyData.gameData.getDiamond());
                assertArrayEquals(bytes(MyData.gameData), Gdx.files.local("record/0.dat").readBytes());
                return null;
            });
        });
    }

    private static byte[] bytes(MyGameData record) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static boolean shows(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && text.contentEquals(((Label) actor).getText())
                    || actor instanceof Group && shows((Group) actor, text)) {
                return true;
            }
        }
        return false;
    }
}
