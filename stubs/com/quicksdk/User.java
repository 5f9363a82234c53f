/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: sign-in. Each login signs
 * in a new guest; logout always succeeds; role reports are logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, "guest_" + uid.substring(0, 6), UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        Log.i("QuickSDK", (createRole ? "role created: " : "role reported: ") + roleInfo);
    }
}
