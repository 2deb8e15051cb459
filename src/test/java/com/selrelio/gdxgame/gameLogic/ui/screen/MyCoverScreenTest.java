package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.PhoneSteps.closeGift;
import static com.selrelio.gdxgame.PhoneSteps.exitStatus;
import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.saved;
import static com.selrelio.gdxgame.PhoneSteps.shows;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static com.selrelio.gdxgame.PhoneSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.code.GSecretUtil;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cover screen from the program's start: the locked modes and their gates, pk, help,
 * settings, the activation code, more games, and leaving through the game's prompt and through
 * the SDK's exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoverScreenTest {

    @Test
    public void coverButtonsDoWhatTheySay() throws Exception {
        Phone.play(phone -> {
            // Gates: inferno opens after 3 cleared levels (4 open), endless after 5 (6 open).
            returningPlayer(phone, 3);
            tap(phone, "inferno");
            tap(phone, "endless");
            tap(phone, "pk");
            assertTrue(shows(phone, "闯关模式解锁第3关后解锁"));
            assertTrue(shows(phone, "闯关模式解锁第5关后解锁"));
            assertTrue(shows(phone, "暂未开启"));
            phone.run(() -> MyData.gameData.getRankOpen()[3] = 1);
            open(phone, "inferno", MyDisplayScreen.class);
            assertEquals(1, MyDisplayScreen.screenID);
            assertEquals(MyConstant.ModeType.inferno, MyGamePlayData.modeType);
            open(phone, "back", MyCoverScreen.class);
            phone.run(() -> MyData.gameData.getRankOpen()[4] = 1);
            tap(phone, "endless");
            phone.frames(30);
            assertTrue(phone.on(() -> phone.screen() instanceof MyCoverScreen));
            phone.run(() -> MyData.gameData.getRankOpen()[5] = 1);
            open(phone, "endless", MyDisplayScreen.class);
            assertEquals(2, MyDisplayScreen.screenID);
            open(phone, "back", MyCoverScreen.class);
            // From the third visit on, the cover offers a gift pack first.
            phone.until(() -> phone.find("giftX") != null, 60);
            closeGift(phone);

            tap(phone, "help");
            phone.frames(20);
            assertTrue(shows(phone, "跳跃: 点击跳跃按钮人物跳跃"));
            tap(phone, "about");
            assertTrue(shows(phone, "游戏类型: 跑酷类"));
            assertFalse(shows(phone, "跳跃: 点击跳跃按钮人物跳跃"));
            tap(phone, "cancel");
            phone.frames(30);
            assertFalse(shows(phone, "游戏类型"));

            // Settings: sound effects off (music stays on), kept in the record when it closes.
            tap(phone, "set");
            phone.frames(20);
            tap(phone, "sound");
            tap(phone, "sure");
            phone.frames(30);
            MyGameData settings = saved(phone, 0, MyData.gameData);
            assertFalse(settings.isSound());
            assertTrue(settings.isMusic() && settings.isShowButton());

            // Activation: a typed code is refused and grants nothing; cancelling just closes.
            long gold = MyData.gameData.getGold();
            type(phone, "key", "VIP888");
            phone.frames(2);
            assertTrue(shows(phone, "激活码不正确"));
            assertEquals(0, phone.on(MyCoverScreenTest::overlays).intValue());
            phone.frames(40);
            type(phone, "key", null);
            assertEquals(0, phone.on(MyCoverScreenTest::overlays).intValue());
            assertEquals(gold, saved(phone, 0, MyData.gameData).getGold());
            for (int i = 0; i < 35; i++) {
                assertFalse(GSecretUtil.isGiftGet(i));
            }

            // More games: the stand-in SDK has no page to open; the cover stays.
            tap(phone, "moreGame");
            phone.frames(10);
            assertTrue(phone.on(() -> phone.screen() instanceof MyCoverScreen));

            // Leaving: the game asks first; "no" keeps it, "yes" ends the program.
            tap(phone, "back");
            phone.frames(20);
            assertTrue(shows(phone, "是否退出游戏?"));
            tap(phone, "promptno");
            phone.frames(30);
            assertFalse(shows(phone, "是否退出游戏?"));
            tap(phone, "back");
            phone.frames(20);
            assertEquals(0, exitStatus(() -> {
                phone.tap("promptyes");
                return null;
            }));
            tap(phone, "promptno");
            phone.frames(30);

            // A channel whose SDK has its own exit page: back hands over to it, and its exit
            // closes the activity and ends the program.
            GameSpecial.isExit = true;
            assertEquals(0, exitStatus(() -> {
                phone.tap("back");
                phone.run(() -> shadowOf(Looper.getMainLooper()).idle());
                return null;
            }));
            assertTrue(phone.on(() -> phone.activity().isFinishing()));
            GameSpecial.isExit = false;
        });
    }

    /** The dimming overlays on the map layer (the activation prompt's backdrop). */
    private static Integer overlays() {
        int n = 0;
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : GStage.getLayer(GLayer.map).getChildren()) {
            if (actor instanceof GShapeSprite) {
                n++;
            }
        }
        return n;
    }
}
