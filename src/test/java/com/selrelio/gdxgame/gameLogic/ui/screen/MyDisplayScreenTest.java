package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static com.selrelio.gdxgame.PhoneSteps.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools.ScreenID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The mode hub and the menu bar from the cover: each bar button opens its screen and back returns
 * along the back-stack (MyUITools.list_screen), the task screen cutting the stack back to where it
 * was opened; the phone's back key on the hub leaves once, however often it is pressed, and so
 * does the back button followed by the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDisplayScreenTest {

    @Test
    public void menuBarOpensScreensAndBackWalksTheStack() throws Exception {
        Phone.play(phone -> {
            returningPlayer(phone, 1);
            open(phone, "normal", MyDisplayScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay);
            assertEquals(0, MyDisplayScreen.screenID);

            open(phone, "mission", MyTaskScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyTask);
            open(phone, "back", MyDisplayScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay);

            open(phone, "gold", MyShopScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyShop);
            assertEquals(1, MyShopDialog.positionID);
            open(phone, "back", MyDisplayScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay);

            // The back button, then the back key during the exit slide: one step back.
            open(phone, "gold", MyShopScreen.class);
            tap(phone, "back");
            phone.key(Input.Keys.BACK);
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
            phone.frames(45);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay);

            open(phone, "startgame", MyNormalMapScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap);
            open(phone, "mission", MyTaskScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap, ScreenID.MyTask);
            open(phone, "back", MyNormalMapScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap);
            open(phone, "back", MyDisplayScreen.class);
            assertStack(phone, ScreenID.MyCover, ScreenID.Mydisplay);

            // The back key twice in a row on the hub: one step back, to the cover.
            phone.key(Input.Keys.BACK);
            phone.frames(2);
            phone.key(Input.Keys.BACK);
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 300);
            phone.frames(45);
            assertStack(phone, ScreenID.MyCover);

            open(phone, "normal", MyDisplayScreen.class);
            tap(phone, "back");
            phone.key(Input.Keys.BACK);
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 300);
            phone.frames(45);
            assertStack(phone, ScreenID.MyCover);
        });
    }

    /** The back-stack the screens leave (MyUITools.list_screen). */
    private static void assertStack(Phone phone, ScreenID... stack) throws Exception {
        assertEquals(Arrays.asList(stack), phone.on(() -> new ArrayList<>(MyUITools.list_screen)));
    }
}
