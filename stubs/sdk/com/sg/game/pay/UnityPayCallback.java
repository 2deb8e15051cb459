package com.sg.game.pay;

/**
 * Stand-in for the maker's SDK interface of the same name: the answer to SGUnity.pay for one
 * billing id. Only the members the app calls.
 */
public interface UnityPayCallback {
    void paySuccess(int billingId);

    void payFail(int billingId, String msg);

    void payCancel(int billingId);
}
