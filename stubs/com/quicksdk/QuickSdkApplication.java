/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: the application base it
 * asks a game to extend. It needs nothing at start here.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
