/*
 * Checks Mainaaaa after a full Robolectric setup: the objects it puts in static fields, how its
 * static handler dispatches messages, and its dialer, media-scan and channel helpers. Work posted
 * to the main looper runs only when idle() drains it. Each test that goes through payInter or the
 * handler therefore calls idle() before it asserts.
 */
package com.selrelio.hlw3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.sg.game.unity.SGUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Mainaaaa's start, its handler and its Android helpers, with the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainaaaaTest {

    private Mainaaaa main;

    @Before
    public void start() {
        // Each test builds its own activity, and setup() is what fills GMain.payInter,
        // Mainaaaa.unity and Mainaaaa.sdkInterface, which the tests read.
        main = Robolectric.buildActivity(Mainaaaa.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper. Without it, posted messages stay
        // pending and the assertions would see none of their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startBuildsTheSdkBridgeAndTakesTheChannelFromTheSdk() {
        assertSame(GMain.class, main.getApplicationListener().getClass());
        assertSame(AndroidPay.class, GMain.payInter.getClass());
        assertSame(SGUnity.class, Mainaaaa.unity.getClass());
        assertSame(SDKMessage.class, Mainaaaa.sdkInterface.getClass());
        assertEquals("2.5.0", GMain.version);
        // The stand-in's channel is huawei, with a more-games page and the game's own exit prompt.
        assertTrue(GameSpecial.isHuaWei);
        assertFalse(GameSpecial.isParent || GameSpecial.isOppo || GameSpecial.isVIVO || GameSpecial.isTencent);
        assertTrue(GameSpecial.isMoreGame);
        assertFalse(GameSpecial.isExit);
    }

    @Test
    public void handlerMessage0PaysTheCodeInObjAndUnknownMessagesDoNothing() {
        // The spy replaces Mainaaaa.unity after setup, so it logs only calls made from here on.
        SdkSpy sdk = SdkSpy.install();
        GMain.payInter.send(9);
        Mainaaaa.handler.sendEmptyMessage(3);
        idle();
        // Both messages are queued before idle(). Exactly one logged call, pay 9, shows that
        // message 3 reached no SDK method and did not finish the activity.
        assertEquals(asList("pay 9"), sdk.calls);
        assertFalse(main.isFinishing());
    }

    @Test
    public void callOpensTheDialerWithTheNumber() {
        GMain.payInter.call("4000000000");
        idle();
        // The dial request is only handled once the looper is idled, and that handling leaves this
        // intent behind.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void refreshPngAnnouncesTheShotToTheGalleryAndSaysSo() {
        Mainaaaa.refreshPNG("/sdcard/shot.png");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Takes the newest broadcast, the one refreshPNG sent just above.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), scan.getData());
        assertEquals("截图成功，已保存在手机相册中。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getChannelReadsTheChannelFileOfTheAssets() {
        assertEquals("huawei", Mainaaaa.getChannel());
    }
}
