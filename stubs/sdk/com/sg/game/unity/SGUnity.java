package com.sg.game.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityInitCallback;
import com.sg.game.pay.UnityPayCallback;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the maker's SDK object (com.sg.game.unity.SGUnity): only the members the app
 * calls. There is no store, no ad network and no operator here: every payment answers payFail,
 * every interstitial and video ad answers click(), as after a player watched it (the setting ads
 * turns that into failed), banners answer failed, exitGame answers exit(). The channel and its
 * settings come from the settings file sgunity.properties on the class path (stubs/sdk). Answers
 * reach the callbacks later on the Android main thread, as a real SDK posts them.
 */
public class SGUnity {

    /** The settings file, at the root of the class path. */
    public static final String SETTINGS = "sgunity.properties";

    /**
     * Billing answers paySuccess instead of payFail while this is true. Only test code sets it,
     * to see what a paid order does; the program never does.
     */
    public static boolean testPaid = false;

    /**
     * Every ad answers failed while this is true, whatever the setting ads says. Only test code
     * sets it, to see what a failed ad does; the program never does.
     */
    public static boolean testAdFailed = false;

    private final Activity activity;
    private final UnityInitCallback initCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Properties settings = new Properties();

    public SGUnity(Activity activity, UnityInitCallback callback) {
        this.activity = activity;
        this.initCallback = callback;
        try {
            InputStream in = SGUnity.class.getClassLoader().getResourceAsStream(SETTINGS);
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("SDK stand-in: cannot read " + SETTINGS, e);
        }
    }

    /** Starts the SDK: nothing to start here, so it reports success. */
    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initCallback.success();
            }
        });
    }

    /** The channel's setting for key, or null when the channel has none. */
    public String getConfig(String key) {
        return settings.getProperty("config." + key);
    }

    /** The channel name (the build flavour). */
    public String getName() {
        return settings.getProperty("name");
    }

    /** The SIM operator the SDK detected (0: none known). */
    public int getSimID() {
        return Integer.parseInt(settings.getProperty("simId"));
    }

    /** The channel's small-price switch. */
    public int getSmall() {
        return Integer.parseInt(settings.getProperty("small"));
    }

    /** Whether the channel shows a more-games entry. */
    public boolean moreGameShow() {
        return Boolean.parseBoolean(settings.getProperty("moreGameShow"));
    }

    /** Whether the game asks before leaving (false: the SDK's exitGame is called at once). */
    public boolean exitGameShow() {
        return Boolean.parseBoolean(settings.getProperty("exitGameShow"));
    }

    /** Orders billing id; no store here, so the order fails unless a test set testPaid. */
    public void pay(int type, final int id, final UnityPayCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (testPaid) {
                    callback.paySuccess(id);
                } else {
                    callback.payFail(id, "no store");
                }
            }
        });
    }

    /**
     * Shows ad type (0 banner, 1 interstitial, 2 video); no ad network here: a banner fails, an
     * interstitial or a video counts as watched (click) unless the setting ads is failed.
     */
    public void showAd(int type, Map<String, Object> params, final UnityAdCallback callback) {
        if (callback == null) {
            return;
        }
        final boolean failed = type == 0 || testAdFailed || "failed".equals(settings.getProperty("ads"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    callback.failed("no ad");
                } else {
                    callback.click();
                }
            }
        });
    }

    /** Removes the ad of type; none is ever shown. */
    public void dismissAd(int type) {
    }

    /** Leaves the game: the SDK has no exit page of its own here, so it answers exit(). */
    public void exitGame(final UnityExitCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.exit();
            }
        });
    }

    /** Opens the channel's more-games page: there is none. */
    public void moreGame() {
    }

    /** Signs in to the channel's account: there is none. */
    public void login(Object callback) {
    }

    /** Shows the channel's pause page: there is none. */
    public void pause() {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
