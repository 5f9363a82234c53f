/*
 * The game shell's log; it writes only while AppManager's print-log setting is on.
 */
package hc.x.tools;

import android.util.Log;

import hc.x.AppManager;

public class DBLog {

    public static void e(String msg) {
        if (AppManager.getAppManager().isPrintLog()) {
            Log.e("DBLog", msg);
        }
    }
}
