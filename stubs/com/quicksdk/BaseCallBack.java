/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the callback of Extend's
 * functions.
 */
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
