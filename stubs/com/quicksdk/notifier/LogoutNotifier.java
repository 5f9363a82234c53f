/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the notifier the game sets
 * with QuickSDK.setLogoutNotifier.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String code);
}
