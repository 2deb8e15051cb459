package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.exitStatus;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.reread;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.shows;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.tap;
import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.type;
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
            // A player who has played the first run (otherwise normal starts the tutorial run).
            phone.run(() -> MyData.teach.setPlayGame(true));
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 2000);
            tap(phone, "signGet");
            phone.frames(60);

            // Gates: inferno opens after 3 cleared levels (4 open), endless after 5 (6 open).
            phone.run(() -> openLevels(3));
            tap(phone, "inferno");
            tap(phone, "endless");
            tap(phone, "pk");
            phone.frames(2);
            assertTrue(phone.on(() -> shows(phone, "闯关模式解锁第3关后解锁")));
            assertTrue(phone.on(() -> shows(phone, "闯关模式解锁第5关后解锁")));
            assertTrue(phone.on(() -> shows(phone, "暂未开启")));
            phone.frames(40); // a button rests 0.6 s after each touch
            phone.run(() -> openLevels(4));
            tap(phone, "inferno");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 120);
            assertEquals(1, MyDisplayScreen.screenID);
            assertEquals(MyConstant.ModeType.inferno, MyGamePlayData.modeType);
            phone.frames(40);
            tap(phone, "get"); // the new-year red packet shown on the hub until taken
            phone.frames(30);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 120);
            phone.run(() -> openLevels(5));
            tap(phone, "endless");
            phone.frames(30);
            assertTrue(phone.on(() -> phone.screen() instanceof MyCoverScreen));
            phone.run(() -> openLevels(6));
            tap(phone, "endless");
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 120);
            assertEquals(2, MyDisplayScreen.screenID);
            phone.frames(40);
            tap(phone, "back");
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 120);
            phone.frames(40);
            tap(phone, "giftX"); // from the third visit on, the cover offers a gift pack first
            phone.frames(30);

            tap(phone, "help");
            phone.frames(20);
            assertTrue(phone.on(() -> shows(phone, "跳跃: 点击跳跃按钮人物跳跃")));
            tap(phone, "about");
            assertTrue(phone.on(() -> shows(phone, "游戏类型: 跑酷类")
                    && !shows(phone, "跳跃: 点击跳跃按钮人物跳跃")));
            tap(phone, "cancel");
            phone.frames(30);
            assertFalse(phone.on(() -> shows(phone, "游戏类型")));

            // Settings: sound effects off (music stays on), kept in the record when it closes.
            tap(phone, "set");
            phone.frames(20);
            tap(phone, "sound");
            tap(phone, "sure");
            phone.frames(30);
            phone.run(() -> reread(0, MyData.gameData));
            assertFalse(MyData.gameData.isSound());
            assertTrue(MyData.gameData.isMusic() && MyData.gameData.isShowButton());

            // Activation: a typed code is refused and grants nothing; cancelling just closes.
            long gold = MyData.gameData.getGold();
            type(phone, "key", "VIP888");
            phone.frames(2);
            assertTrue(phone.on(() -> shows(phone, "激活码不正确")));
            assertEquals(0, phone.on(MyCoverScreenTest::overlays).intValue());
            phone.frames(40);
            type(phone, "key", null);
            assertEquals(0, phone.on(MyCoverScreenTest::overlays).intValue());
            phone.run(() -> reread(0, MyData.gameData));
            assertEquals(gold, MyData.gameData.getGold());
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
            assertTrue(phone.on(() -> shows(phone, "是否退出游戏?")));
            tap(phone, "promptno");
            phone.frames(30);
            assertFalse(phone.on(() -> shows(phone, "是否退出游戏?")));
            tap(phone, "back");
            phone.frames(20);
            assertEquals(0, exitStatus(() -> {
                tap(phone, "promptyes");
                return null;
            }));
            tap(phone, "promptno");
            phone.frames(30);

            // A channel whose SDK has its own exit page: back hands over to it, and its exit
            // closes the activity and ends the program.
            GameSpecial.isExit = true;
            assertEquals(0, exitStatus(() -> {
                tap(phone, "back");
                phone.run(() -> shadowOf(Looper.getMainLooper()).idle());
                return null;
            }));
            assertTrue(phone.on(() -> phone.activity().isFinishing()));
            GameSpecial.isExit = false;
        });
    }

    /** Opens the first n normal levels, as clearing n - 1 of them does. */
    private static void openLevels(int n) {
        for (int i = 0; i < n; i++) {
            MyData.gameData.getRankOpen()[i] = 1;
        }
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
