/*
 * Drives the billing bridge GMain.payInter after a Robolectric start of Mainaaaa. SdkSpy.install
 * records the SDK calls and ad parameters, and SdkSpy.withConfig sets what getConfig answers. Some
 * of the bridge's work is posted to the main looper, so assertions placed before and after idle()
 * show which calls reach the SDK at once and which arrive later. GameSpecial and MyZP hold static
 * settings shared by every test, so the tests reset or overwrite the ones they check.
 * submitPlayerInfo is also used by AndroidPayGameTest to fill in the player-info dialog.
 */
package com.selrelio.hlw3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * AndroidPay, the game's billing and ads bridge, as Mainaaaa sets it up: its ads and SDK pages,
 * the player-info dialog, and the rules of the SDK settings it reads (SdkSpy answers getConfig).
 * Payments are in MainaaaaTest, the lost-order replay in AndroidPayGameTest, the SDK's exit in
 * MyCoverScreenTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPayTest {

    /**
     * A fresh activity for each test; its getBlank view is the container the banner must be given.
     */
    private Mainaaaa main;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so the bridge reached through
        // GMain.payInter is the one this activity set up.
        main = Robolectric.buildActivity(Mainaaaa.class).setup().get();
    }

    @After
    public void forgetTheChannel() {
        // isParent is static, so a test that sets it to true would otherwise change getAB and the
        // layout presets for every later test in the same run.
        GameSpecial.isParent = false;
    }

    private static void idle() {
        // Runs every task queued on the main looper; without it, the ad answers and the SDK pause
        // posted through the handler never run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsAnswerLaterAndTheBannerGoesInTheBannerSlot() {
        SdkSpy sdk = SdkSpy.install();
        final List<String> answers = new ArrayList<String>();
        ShowAdCallBack game = new ShowAdCallBack() {
            public void success() {
                answers.add("success");
            }

            public void fail() {
                answers.add("fail");
            }

            public void cancel() {
                answers.add("cancel");
            }
        };
        GMain.payInter.showInterstitialAd(game);
        GMain.payInter.showViodelAd(game, 2);
        assertEquals("fuhuo", sdk.adParams.get("video"));
        GMain.payInter.showBanner(1);
        assertSame(main.getBlank(), sdk.adParams.get("container"));
        assertEquals(0, sdk.adParams.get("gdt")); // the stand-in's layout 2 is not 3
        GMain.payInter.clearBanner();
        // The SDK gets the interstitial as showAd 1, the video as showAd 2, the banner as showAd 0
        // and the banner's removal as dismissAd 0, all before any idle.
        assertEquals(asList("showAd 1", "showAd 2", "showAd 0", "dismissAd 0"), sdk.calls);
        assertTrue(answers.isEmpty());
        idle();
        // Only two answers arrive, one for the interstitial and one for the video; the banner call
        // adds none.
        assertEquals(asList("success", "success"), answers); // watched, as the stand-in answers
    }

    @Test
    public void moreGamesOpensAtOnceAndPauseReachesTheSdkThroughTheHandler() {
        SdkSpy sdk = SdkSpy.install();
        GMain.payInter.moreGame();
        GMain.payInter.pause();
        // moreGame reaches the SDK straight away, but pause is recorded only after the looper
        // runs.
        assertEquals(asList("moreGame"), sdk.calls);
        idle();
        assertEquals(asList("moreGame", "pause"), sdk.calls);
    }

    @Test
    public void playerInfoNeedsAConnectionAndRefusesAWrongNameOrPhone() {
        ConnectivityManager net = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, updataPlayer shows a toast and opens no dialog; the saved
        // NetworkInfo is put back below so that the later submissions do get a dialog.
        shadowOf(net).setActiveNetworkInfo(null);
        GMain.payInter.updataPlayer();
        idle();
        assertEquals("未连接互联网", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(net).setActiveNetworkInfo(online);
        // "Li" is a Latin name only two letters long, which isName refuses, and the 154 prefix is
        // one that isMobile refuses.
        submitPlayerInfo("Li", "13812345678");
        assertEquals("姓名格式错误", ShadowToast.getTextOfLatestToast());
        submitPlayerInfo("张三", "15412345678");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the dialog, types name and phone, taps 提交; the dialog closes. */
    static void submitPlayerInfo(String name, String phone) {
        GMain.payInter.updataPlayer();
        idle();
        // The dialog is found through the shadow of the last dialog shown, so it must be opened by
        // updataPlayer just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<View>();
        collect(dialog.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<EditText>();
        Button submit = null;
        for (View view : views) {
            if (view instanceof EditText) {
                fields.add((EditText) view);
            } else if (view instanceof Button && "提交".contentEquals(((Button) view).getText())) {
                submit = (Button) view;
            }
        }
        // The first EditText in the tree takes the name and the second the phone, following the
        // pre-order walk of collect.
        fields.get(0).setText(name);
        fields.get(1).setText(phone);
        submit.performClick();
        // The dialog also closes on a refused entry, as the failing submissions in the test above
        // go through this same check.
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first pre-order walk: a parent is added before its children, so views come in layout
     * order.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void nameAndPhoneForms() {
        // Accepted names are 2 to 7 Chinese characters or 3 to 10 Latin letters; "张" (1) and an
        // 8-character name fail, as do "Li" (2), an 11-letter name, a mix of scripts and a space.
        assertTrue(AndroidPay.isName("张三"));
        assertTrue(AndroidPay.isName("张三李四王五赵"));
        assertTrue(AndroidPay.isName("Tom"));
        assertTrue(AndroidPay.isName("Abcdefghij"));
        assertFalse(AndroidPay.isName("张"));
        assertFalse(AndroidPay.isName("张三李四王五赵六"));
        assertFalse(AndroidPay.isName("Li"));
        assertFalse(AndroidPay.isName("Abcdefghijk"));
        assertFalse(AndroidPay.isName("Tom张"));
        assertFalse(AndroidPay.isName("Tom Li"));

        // A mobile number must have 11 digits; the prefixes 130, 159, 189 and 170 pass, while 154
        // fails, as do 10 and 12 digits.
        assertTrue(AndroidPay.isMobile("13012345678"));
        assertTrue(AndroidPay.isMobile("15912345678"));
        assertTrue(AndroidPay.isMobile("18912345678"));
        assertFalse(AndroidPay.isMobile("15412345678"));
        assertTrue(AndroidPay.isMobile("17012345678"));
        assertFalse(AndroidPay.isMobile("1381234567"));
        assertFalse(AndroidPay.isMobile("138123456789"));
    }

    @Test
    public void abLayoutIsTheSettingOr4AndParentChannelsGet0() {
        // getAB returns the ab setting, or 4 when it is absent, and price stays 2 at layout 3.
        SdkSpy.withConfig("ab", "3");
        assertEquals(3, GMain.payInter.getAB());
        assertEquals(2, GameSpecial.price);
        SdkSpy.withConfig();
        assertEquals(4, GMain.payInter.getAB());
        assertTrue(GameSpecial.landPop);
        // On a parent channel, getAB gives 0 even when ab is 3, price drops to 0, and the hand,
        // autoPop, shopPop and landPop flags are all off.
        GameSpecial.isParent = true;
        SdkSpy.withConfig("ab", "3");
        assertEquals(0, GMain.payInter.getAB());
        assertEquals(0, GameSpecial.price);
        assertFalse(GameSpecial.hand || GameSpecial.autoPop || GameSpecial.shopPop || GameSpecial.landPop);
    }

    @Test
    public void layoutPresetsKeepWhatTheyDoNotSet() {
        GameSpecial.isBuyALL = true;
        // Layout 3 leaves isBuyALL as it was, layout 2 clears it, and an unknown layout such as 9
        // sets nothing but price, which is 2 or 0 on a parent channel.
        GameSpecial.initCaseA(3);
        assertTrue(GameSpecial.isBuyALL);
        GameSpecial.initCaseA(2);
        assertFalse(GameSpecial.isBuyALL);
        GameSpecial.initCaseA(9);
        assertEquals(2, GameSpecial.price);
        GameSpecial.isParent = true;
        GameSpecial.initCaseA(9);
        assertEquals(0, GameSpecial.price);
    }

    @Test
    public void adButtonsNeedAd360AndPopUpAdsAlsoValue2() {
        SdkSpy.withConfig();
        // With no settings, ads are off and value is 0; pop-up ads need both ad360 "1" and value
        // "2".
        assertFalse(GMain.payInter.isAD());
        assertEquals(0, GMain.payInter.getValue());
        SdkSpy.withConfig("ad360", "1", "value", "0");
        assertTrue(GMain.payInter.isAD());
        assertFalse(GMain.payInter.isPopAd());
        SdkSpy.withConfig("ad360", "1", "value", "2");
        assertTrue(GMain.payInter.isPopAd());
        SdkSpy.withConfig("ad360", "0", "value", "2");
        assertFalse(GMain.payInter.isPopAd());
    }

    @Test
    public void loadDataTakesEachSettingAndItsDefaultWhenAbsent() {
        SdkSpy.withConfig();
        GMain.payInter.loadData();
        assertTrue(GMessage.isGiftRandom);
        // When rndGift is absent, gifts are random and giftType is drawn as either 1 or 2, so the
        // test accepts both values.
        assertTrue(GameSpecial.giftType == 1 || GameSpecial.giftType == 2);
        assertTrue(GameSpecial.isButtonLinqu && GameSpecial.isBuyALL && MyZP.startgame);
        assertFalse(MyZP.ishaveZP || GameSpecial.inGame || GameSpecial.bestirAd);
        assertEquals(20, GameSpecial.videoRate, 0);

        // Each key is given a value that differs from its default, so every flag flips; loadTime
        // is read as a float (2.5) and videoRate goes from 20 to 35.
        SdkSpy.withConfig("gift", "2", "rndGift", "1", "blur", "1", "buy", "1", "superBuy", "1",
                "loadTime", "2.5", "dialTime", "3", "startgame", "1", "dial", "1", "inGame", "1",
                "bestirAd", "1", "kbz1", "1", "videoRate", "35");
        GMain.payInter.loadData();
        assertFalse(GMessage.isGiftRandom);
        assertEquals(2, GameSpecial.giftType);
        assertEquals(1, GameSpecial.priceBlur);
        assertFalse(GameSpecial.isButtonLinqu || GameSpecial.isBuyALL || MyZP.startgame);
        assertEquals(2.5f, MyZP.loadTime, 0);
        assertEquals(3, MyZP.dialTime);
        assertTrue(MyZP.ishaveZP && GameSpecial.inGame && GameSpecial.bestirAd && GameSpecial.kbz1);
        assertEquals(35, GameSpecial.videoRate, 0);
    }
}
