/*
 * Checks each startup stage alone: splash timing, routing by the stored consent flag, the privacy
 * dialog's links and buttons, the init stage's folders and callback requests, and the update
 * stage's platform registration. The next and className helpers read each stage's started intent
 * and are shared with the game tests.
 */
package com.hy.xylygzb.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import hc.x.AppManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stages before the game: splash, consent routing, privacy dialog, init and update. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Removes and returns the oldest intent the activity started that has not yet been taken, or
     * null when none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The consent flag is stored under the key privacy in this file; Robolectric gives each test a
     * fresh application, so the file starts empty.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aiwan", 0);
    }

    @Test
    public void splashShowsItsLayoutThenOpensAppStart() {
        MySplashActivity splash = Robolectric.setupActivity(MySplashActivity.class);
        assertTrue(splash.findViewById(R.id.ll_splashActivity).isShown());
        // Advances the main looper's clock by 1.5 s, which is long enough for the splash's delayed
        // start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(XQAppStart.class.getName(), className(next(splash)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartRoutesByTheConsentFlag() {
        // With no flag stored yet, the app start goes to the privacy dialog; with the value 1, it
        // goes straight to the init stage.
        assertEquals(XQPrivacyActivity.class.getName(), className(next(Robolectric.setupActivity(XQAppStart.class))));
        prefs().edit().putString("privacy", "1").commit();
        assertEquals(XQInitActivity.class.getName(), className(next(Robolectric.setupActivity(XQAppStart.class))));
    }

    @Test
    public void privacyDialogLinksTheConfigAndAgreeMovesOn() {
        XQPrivacyActivity privacy = Robolectric.setupActivity(XQPrivacyActivity.class);
        assertEquals("https://example.com/xq/privacy.html", link(privacy, R.id.str_link));
        assertEquals("https://example.com/xq/user.html", link(privacy, R.id.str_user));
        privacy.findViewById(R.id.btn_agree).performClick();
        assertEquals("1", prefs().getString("privacy", null));
        assertEquals(XQInitActivity.class.getName(), className(next(privacy)));
    }

    /**
     * Returns the first URL span in the view's text; a view with no link makes the index fail.
     */
    private static String link(Activity activity, int id) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void refusingStoresZeroAndEndsTheApp() {
        XQPrivacyActivity privacy = Robolectric.setupActivity(XQPrivacyActivity.class);
        SecurityManager before = System.getSecurityManager();
        // This manager allows every permission check, so the old manager can still be restored,
        // but it turns System.exit into a SecurityException so the click cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> privacy.findViewById(R.id.btn_no_agreee).performClick());
        } finally {
            System.setSecurityManager(before);
        }
        // Checked after the exit attempt, so the flag 0 and the finish happen before the app
        // exits.
        assertEquals("0", prefs().getString("privacy", null));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void initStageReportsMakesTheGameFolderAndOpensUpdate() throws Exception {
        List<String> queries = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port; each request's query string is recorded and answered with an
        // empty 200.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // InitActivity.request replaces each URL's scheme, host and port with this value, so both
        // callbacks arrive here.
        System.setProperty("hcx.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            XQInitActivity init = Robolectric.setupActivity(XQInitActivity.class);
            assertEquals(XQUpdateActivity.class.getName(), className(next(init)));
            assertTrue(new File(init.getExternalFilesDir(null), "hcx10/Resource").isDirectory());
            assertTrue(new File(init.getExternalFilesDir(null), "hcx10/xf.log").isFile());
            // The callbacks are sent on their own threads, so the test polls for up to 10 s until
            // both arrive.
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (queries.size() < 2 && System.nanoTime() < end) {
                Thread.sleep(20);
            }
            assertEquals(2, queries.size());
            // The fields follow the template's order of type, mobile, platform and old version;
            // platform is the package name and old_version its version name.
            assertTrue(queries.toString(), String.join(" ", queries).matches(
                    ".*type=(begin|finish)&mobile=.+&platform=com.hy.xylygzb.quick&filename=&old_version=1.0&info=.*"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void updateStageRegistersThePlatformAndOpensTheGame() {
        XQUpdateActivity update = Robolectric.setupActivity(XQUpdateActivity.class);
        // The update stage must store the platform in AppManager before it opens the game.
        assertEquals("quick", AppManager.getAppManager().getPlatformInfo().getLogin_url());
        assertEquals("1.0", AppManager.getAppManager().getPlatformInfo().getVersion());
        assertEquals(XQActivity.class.getName(), className(next(update)));
    }
}
