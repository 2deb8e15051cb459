package com.selrelio.gdxgame.gameLogic.ui.screen;

import static com.selrelio.gdxgame.gameLogic.ui.MenuSteps.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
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
 * was opened; the phone's back key on the hub leaves once, however often it is pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDisplayScreenTest {

    @Test
    public void menuBarOpensScreensAndBackWalksTheStack() throws Exception {
        Phone.play(phone -> {
            // A player past the first run and the guides (which point at one button only).
            phone.run(() -> MyData.teach = new MyTeachGroup(true, true, true, true, true, true, true));
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 2000);
            tap(phone, "signGet");
            phone.frames(60);
            tap(phone, "normal");
            arrive(phone, MyDisplayScreen.class, ScreenID.MyCover, ScreenID.Mydisplay);
            assertEquals(0, MyDisplayScreen.screenID);
            tap(phone, "get"); // the new-year red packet on the hub
            phone.frames(30);

            tap(phone, "mission");
            arrive(phone, MyTaskScreen.class, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyTask);
            tap(phone, "back");
            arrive(phone, MyDisplayScreen.class, ScreenID.MyCover, ScreenID.Mydisplay);

            tap(phone, "gold");
            arrive(phone, MyShopScreen.class, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyShop);
            assertEquals(1, MyShopDialog.positionID);
            tap(phone, "back");
            arrive(phone, MyDisplayScreen.class, ScreenID.MyCover, ScreenID.Mydisplay);

            tap(phone, "startgame");
            arrive(phone, MyNormalMapScreen.class, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap);
            tap(phone, "mission");
            arrive(phone, MyTaskScreen.class,
                    ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap, ScreenID.MyTask);
            tap(phone, "back");
            arrive(phone, MyNormalMapScreen.class, ScreenID.MyCover, ScreenID.Mydisplay, ScreenID.MyNoramlMap);
            tap(phone, "back");
            arrive(phone, MyDisplayScreen.class, ScreenID.MyCover, ScreenID.Mydisplay);

            // The back key twice in a row on the hub: one step back, to the cover.
            phone.key(Input.Keys.BACK);
            phone.frames(2);
            phone.key(Input.Keys.BACK);
            arrive(phone, MyCoverScreen.class, ScreenID.MyCover);
        });
    }

    /** Waits for screen, lets its entrance play, and checks the back-stack it leaves. */
    private static void arrive(Phone phone, Class<?> screen, ScreenID... stack) throws Exception {
        phone.until(() -> screen.isInstance(phone.screen()), 180);
        phone.frames(45);
        assertEquals(Arrays.asList(stack), phone.on(() -> new ArrayList<>(MyUITools.list_screen)));
    }
}
