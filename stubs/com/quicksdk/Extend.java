/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the channel's extra
 * functions. A function is supported only when whoever plays the channel has put its answer in
 * functions; calling it hands that answer to the callback.
 */
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {

    private static final Extend instance = new Extend();

    public final Map<Integer, Object> functions = new HashMap<>();

    public static Extend getInstance() {
        return instance;
    }

    /** This stand-in is no real channel: type 0. */
    public int getChannelType() {
        return 0;
    }

    public boolean isFunctionSupported(int functionCode) {
        return functions.containsKey(functionCode);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack) {
        if (isFunctionSupported(functionCode)) {
            callBack.onSuccess(functions.get(functionCode));
        } else {
            callBack.onFailed("function " + functionCode + " is not supported");
        }
    }
}
