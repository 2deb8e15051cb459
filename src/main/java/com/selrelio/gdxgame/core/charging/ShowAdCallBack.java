package com.selrelio.gdxgame.core.charging;

/**
 * The outcome of an ad shown through {@link PayInterface}.
 */
public interface ShowAdCallBack {

    /** The ad was watched through. */
    void success();

    /** The ad could not be shown. */
    void fail();

    /** The ad was closed before its end. */
    void cancel();
}
