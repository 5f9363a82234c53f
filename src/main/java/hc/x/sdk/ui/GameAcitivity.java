/*
 * The game activity base. The game's side calls Java through doActionFromGame, which hands the
 * base's own actions (login, pay, exit, init, home) to the methods a subclass writes; the subclass
 * answers the Lua side through runOnGLThread.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import hc.x.AppManager;
import hc.x.pojo.PayInfo;
import hc.x.tools.DBLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameAcitivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    /** No renderer runs in this shell, so the GL thread's queue is the main looper's. */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    public abstract void gotoLogin();

    public abstract void gotoHome();

    public abstract void createSid(JSONObject loginMsg);

    public abstract void gotoPay(PayInfo payInfo);

    public abstract void initSDK();

    public abstract void exitSDK();

    /** For pay, param is JSON with the amount under "amount" and the game's own under "payParam". */
    public void doActionFromGame(String action, String param) {
        DBLog.e("doActionFromGame " + action + " " + param);
        if ("login".equals(action)) {
            gotoLogin();
        } else if ("pay".equals(action)) {
            try {
                JSONObject json = new JSONObject(param);
                gotoPay(new PayInfo(json.getString("amount"), json.optString("payParam")));
            } catch (JSONException e) {
                DBLog.e("pay param: " + e.getMessage());
            }
        } else if ("exit".equals(action)) {
            exitSDK();
        } else if ("init".equals(action)) {
            initSDK();
        } else if ("home".equals(action)) {
            gotoHome();
        }
    }

    /** Sends a login log to the settings' upload URL. */
    public void doHttpLoginLog(String msg) {
        DBLog.e("login log: " + msg);
        InitActivity.request(AppManager.getAppManager().getSettingInfo().getUpLoadFileUrl(), msg);
    }
}
