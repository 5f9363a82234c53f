/*
 * Application subclass whose startup only defers to QuickSdkApplication.onCreate.
 */
package com.hy.xylygzb.quick;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication { 
	
    @Override
    public void onCreate() {
        super.onCreate();    
    }       

}
