/*
 * The app's start under Robolectric, the Android host here: `mvn -q test -Dtest=Start`. It plays
 * the host, the user and the game's Lua side: launches MySplashActivity, follows each started
 * activity, taps agree on the privacy dialog, then calls the game activity as Lua would, and
 * prints what each screen shows and what each call gave.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hy.xylygzb.quick.MySplashActivity;
import com.hy.xylygzb.quick.R;
import com.hy.xylygzb.quick.XQActivity;

import hc.x.AppManager;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs as a single test so that Robolectric supplies the Android host; nothing is asserted, and
 * every result goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Index of the next unprinted entry in ShadowLog's list, which keeps growing, so each answer
     * prints only what the last step added.
     */
    private int logsShown;

    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = show(Robolectric.setupActivity(MySplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With no consent stored, the splash leads to the app start and that leads to the privacy
        // dialog, whose texts are printed.
        screen = show(follow(follow(screen)));
        System.out.println("user taps: agree");
        screen.findViewById(R.id.btn_agree).performClick();
        // After agree, three starts follow in turn: init, then update, then the game.
        XQActivity game = (XQActivity) follow(follow(follow(screen)));

        // The role reports below read their role data from this Lua global.
        Cocos2dxLuaJavaBridge.globals.put("GetGameInfo", "{\"server_id\":\"1\",\"server_name\":\"S1\",\"role_name\":\"Hero\","
                + "\"role_id\":\"1001\",\"balance\":\"30\",\"vip_lv\":\"1\",\"lv\":\"12\",\"party_name\":\"Guild\",\"power\":\"800\"}");
        // Each pair is an action and its parameter as Lua passes them; only pay takes a JSON
        // parameter.
        String[][] actions = {{"login", ""}, {"ucSdkSubmitExtendData", ""}, {"createRoleSubmitExtendData", ""},
                {"lvlupSubmitExtendData", ""}, {"pay", "{\"amount\":\"6\",\"payParam\":\"order-1\"}"},
                {"yeartip", ""}, {"privateurl", ""}, {"userurl", ""}, {"logout", ""}};
        for (String[] action : actions) {
            System.out.println("Lua calls doActionFromGame(" + action[0] + ", " + action[1] + ")");
            game.doActionFromGame(action[0], action[1]);
            answer(game);
        }
        System.out.println("login message for the game: " + AppManager.getAppManager().getLoginMsg());
        System.out.println("user presses back");
        // QuickSDK's exit-dialog flag stays false unless it is set, so this press goes to Lua
        // rather than to a dialog.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(game);
    }

    private Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + intent.getComponent().getShortClassName());
        // Building the activity from the intent itself hands it whatever extras the previous
        // activity put there.
        Activity next = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        answer(next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The intent names its target by class name, which is loaded here; an unknown name
            // becomes an IllegalStateException.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity activity) {
        System.out.println("screen " + activity.getLocalClassName() + " shows:");
        texts(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Walks the view tree depth first and prints each TextView's text, including buttons, since
     * they extend TextView.
     */
    private static void texts(View view) {
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText().toString().trim() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Prints what the app logged, the Lua calls it made and the browser it opened since the last step. */
    private void answer(Activity activity) {
        // Idling first runs work posted to the main looper, such as the answers runOnGLThread
        // sends to Lua, before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.tag.equals("DBLog") || item.tag.equals("QuickSDK")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        for (String call : Cocos2dxLuaJavaBridge.calls) {
            System.out.println("  Lua " + call);
        }
        // Cleared so that the next step prints only the calls it caused.
        Cocos2dxLuaJavaBridge.calls.clear();
        // Only peeked, so a started activity that is not a browser view stays queued for follow to
        // take.
        Intent browser = shadowOf(activity).peekNextStartedActivity();
        if (browser != null && Intent.ACTION_VIEW.equals(browser.getAction())) {
            System.out.println("  browser opens " + shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
