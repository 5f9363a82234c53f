/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the notifier the game sets
 * with QuickSDK.setExitNotifier.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String code);
}
