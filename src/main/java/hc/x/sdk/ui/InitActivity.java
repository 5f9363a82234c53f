/*
 * The init stage. A subclass fills AppManager's settings in initSetting; this stage then makes the
 * game's document folder with its resource folder and log file, reports the begin and the finish
 * of that step to the callback URLs, and goes on through enterUpdateActivity.
 *
 * Each request goes to the URL as the settings give it, unless the system property hcx.server
 * (such as http://127.0.0.1:8080) names another server: then that replaces the URL's scheme, host
 * and port.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import hc.x.AppManager;
import hc.x.pojo.SettingInfo;
import hc.x.tools.DBLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class InitActivity extends Activity {

    public abstract void initSetting(boolean isDebug);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        SettingInfo setting = AppManager.getAppManager().getSettingInfo();
        request(callbackUrl(setting.getBeginUnzipCBUrl(), "begin"), null);
        File doc = new File(getExternalFilesDir(null), setting.getGameDocName());
        new File(doc, setting.getGameResDirName()).mkdirs();
        try {
            new File(doc, setting.getLogFileName()).createNewFile();
        } catch (IOException e) {
            DBLog.e("log file: " + e);
        }
        request(callbackUrl(setting.getFinishUnzipCBUrl(), "finish"), null);

        enterUpdateActivity();
    }

    public void enterUpdateActivity() {
        DBLog.e("enterUpdateActivity");
    }

    private String callbackUrl(String template, String type) {
        try {
            return String.format(template, type, URLEncoder.encode(Build.MODEL, "UTF-8"), getPackageName(), versionName(this));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Sends a GET, or a POST of body where one is given, on a thread of its own. */
    static void request(final String url, final String body) {
        final String server = System.getProperty("hcx.server");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String target = server == null ? url : url.replaceFirst("^https?://[^/]+", server);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(body.getBytes("UTF-8"));
                    }
                    DBLog.e(target + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    DBLog.e(target + " failed: " + e);
                }
            }
        }).start();
    }
}
