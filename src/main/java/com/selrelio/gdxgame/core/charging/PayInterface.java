package com.selrelio.gdxgame.core.charging;

import java.util.Map;

/**
 * What the game asks of the platform: payments, ads, the channel's switches and a few phone
 * services. The Android side (AndroidPay) implements it; the game holds it in GMain.payInter.
 */
public interface PayInterface {

    /** Opens the dialer with the number. */
    void call(String num);

    void clearBanner();

    /** Forgets a lost order. */
    void delete(String id);

    void exit();

    /** The channel's "ab" switch. */
    int getAB();

    void getName();

    /** The lost orders, by id. */
    Map<String, String> getSharedPreferences();

    /** The channel's "value" switch. */
    int getValue();

    String[] initSGManger();

    boolean isAD();

    boolean isPopAd();

    /** Reads the channel's switches into the game. */
    void loadData();

    void login();

    void moreGame();

    void pause();

    /** Starts payment number num. */
    void send(int num);

    void showBanner(int gdt);

    void showInterstitialAd(ShowAdCallBack back);

    void showViodelAd(ShowAdCallBack back, int type);

    void updataPlayer();

    void testIsLoad();

    void setGDT(int gdtFlag);
}
