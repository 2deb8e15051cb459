package com.selrelio.hlw3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selrelio.gdxgame.GMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mainaaaa's handler and its dialer, as AndroidPay reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MainaaaaTest {

    private Mainaaaa main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(Mainaaaa.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handlerMessage0PaysTheCodeInObjAndUnknownMessagesDoNothing() {
        SdkSpy sdk = SdkSpy.install();
        GMain.payInter.send(9);
        Mainaaaa.handler.sendEmptyMessage(3);
        idle();
        assertEquals(asList("pay 9"), sdk.calls);
        assertFalse(main.isFinishing());
    }

    @Test
    public void callOpensTheDialerWithTheNumber() {
        GMain.payInter.call("4000000000");
        idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }
}
