package com.selrelio.gdxgame.gameLogic.playScene;

/**
 * The channel SDK as the game sees it; implemented on the Android side by SDKMessage.
 */
public interface SDKInterface {

    /** Shows the SDK's login. */
    void loaginGUI();

    /** Starts the payment for a GMessage pay code; the answer comes back through GMessage. */
    void sendMessage(int id);

    void initSDK();

    /** Reads the channel's switches. */
    void changeSwitch();

    void setActiveSecret();

    void setName();
}
