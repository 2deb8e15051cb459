package com.selrelio.hlw3;

import android.app.Activity;

import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityPayCallback;
import com.sg.game.unity.SGUnity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test double put in Mainaaaa.unity: logs what the app asks of the SDK and can answer getConfig
 * from a test's own settings. Ads still answer as the stand-in does; payments are only
 * logged (their answers reach the game, which plain Robolectric does not run).
 */
class SdkSpy extends SGUnity {

    /** The calls, e.g. "pay 7", "showAd 0", "dismissAd 0", "moreGame", "pause". */
    final List<String> calls = new ArrayList<String>();
    /** The params of the last showAd. */
    Map<String, Object> adParams;
    /** When set, getConfig answers from it (an absent key answers null) instead of the settings. */
    Map<String, String> config;

    SdkSpy(Activity activity) {
        super(activity, null);
    }

    /** Puts a spy in Mainaaaa.unity that answers getConfig from the given key-value pairs. */
    static SdkSpy withConfig(String... keysAndValues) {
        SdkSpy spy = install();
        spy.config = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            spy.config.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return spy;
    }

    /** Puts a spy with the stand-in's settings in Mainaaaa.unity. */
    static SdkSpy install() {
        SdkSpy spy = new SdkSpy(Mainaaaa.me);
        Mainaaaa.unity = spy;
        return spy;
    }

    @Override
    public String getConfig(String key) {
        return config == null ? super.getConfig(key) : config.get(key);
    }

    @Override
    public void pay(int type, int id, UnityPayCallback callback) {
        calls.add("pay " + id);
    }

    @Override
    public void showAd(int type, Map<String, Object> params, UnityAdCallback callback) {
        calls.add("showAd " + type);
        adParams = params;
        super.showAd(type, params, callback);
    }

    @Override
    public void dismissAd(int type) {
        calls.add("dismissAd " + type);
    }

    @Override
    public void moreGame() {
        calls.add("moreGame");
    }

    @Override
    public void pause() {
        calls.add("pause");
    }
}
