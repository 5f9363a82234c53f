/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the notifier the game sets
 * with QuickSDK.setSwitchAccountNotifier.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String code);
}
