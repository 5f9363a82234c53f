/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the notifier the game sets
 * with QuickSDK.setPayNotifier.
 */
package com.quicksdk.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String code);
}
