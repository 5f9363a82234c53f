/*
 * Drives the game activity the way the Lua side would, through doActionFromGame and the back key.
 * Each test then checks the result: the login message in AppManager, lines logged under the DBLog,
 * QuickSDK and json tags, Lua calls the bridge records, and started intents and dialogs. Each game
 * is reached through the real init and update stages after the shared singletons are reset.
 */
package com.hy.xylygzb.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;

import hc.x.AppManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game activity, reached through the init and update stages, played from the Lua side. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private XQActivity game;

    @Before
    public void openTheGame() {
        // The bridge, Extend and QuickSDK keep static state that outlives a test, so each is reset
        // before the stages run; clearing functions makes every Extend function unsupported.
        Cocos2dxLuaJavaBridge.calls.clear();
        Cocos2dxLuaJavaBridge.globals.clear();
        Extend.getInstance().functions.clear();
        QuickSDK.getInstance().showExitDialog = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each stage's started intent feeds the next one, so the game gets whatever the update
        // stage put in its intent.
        Intent update = StartupTest.next(Robolectric.setupActivity(XQInitActivity.class));
        Intent intent = StartupTest.next(Robolectric.buildActivity(XQUpdateActivity.class, update).setup().get());
        game = Robolectric.buildActivity(XQActivity.class, intent).setup().get();
        // Cleared after startup so a test reads only the login message that its own actions store.
        AppManager.getAppManager().setLoginMsg(null);
    }

    /**
     * Joins every message logged under tag, one per line; the trailing newline keeps the split
     * count in roleReports exact.
     */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void loginStoresTheLoginMessageWithTheLoginUrl() throws Exception {
        game.doActionFromGame("login", "");
        JSONObject msg = new JSONObject(AppManager.getAppManager().getLoginMsg());
        // The test expects quick, the login URL the update stage registers, and channel_id 0, the
        // channel type the shown Extend returns.
        assertEquals("quick", msg.getString("login_url"));
        assertTrue(msg.getString("user_id").length() > 0);
        assertEquals("0", msg.getString("channel_id"));
    }

    @Test
    public void realNameCheckRunsOnlyWhereTheChannelSupportsIt() throws Exception {
        // With function 105 absent, nothing is logged under json; once an answer is put there,
        // callFunctionWithParamsCallBack hands it to onSuccess and its JSON appears in that log.
        game.doActionFromGame("login", "");
        assertEquals("", log("json"));
        Extend.getInstance().functions.put(105, new JSONObject("{\"uid\":\"u\",\"age\":20}"));
        game.doActionFromGame("login", "");
        assertTrue(log("json").contains("\"age\":20"));
    }

    @Test
    public void logoutAndSwitchAccountSendLuaToItsLoginScene() {
        game.doActionFromGame("logout", "");
        game.doActionFromGame("switchAccount", "");
        // Both answers go through runOnGLThread, which posts to the main looper, so they reach the
        // bridge only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Cocos2dxLuaJavaBridge.calls.stream().filter("gEnterLoginSceneForSDK(success)"::equals).count());
    }

    @Test
    public void payOrdersTheGoodsForTheAmountAndIsAnsweredUnpaid() {
        game.doActionFromGame("pay", "{\"amount\":\"6\",\"payParam\":\"p1\"}");
        String order = log("QuickSDK");
        // Amount 6 traces to amount=6.0 and goods ID ppml.6 in the logged order.
        assertTrue(order, order.contains("count=1, amount=6.0, goodsID=ppml.6, extrasParams=p1"));
        // Payment answers every order through payNotifier.onFailed, so only the failure message is
        // logged; DBLog writes it only while print-log is on.
        assertTrue(log("DBLog").contains("支付失败"));
        assertFalse(log("DBLog").contains("支付成功"));
        // doActionFromGame catches only JSONException, so the NumberFormatException for 6.5
        // escapes to the caller.
        assertThrows(NumberFormatException.class, () -> game.doActionFromGame("pay", "{\"amount\":\"6.5\"}"));
    }

    @Test
    public void roleReportsCarryLuasGameInfo() {
        Cocos2dxLuaJavaBridge.globals.put("GetGameInfo", "{\"server_id\":\"s1\",\"server_name\":\"One\",\"role_name\":\"Hero\","
                + "\"role_id\":\"r9\",\"balance\":\"30\",\"vip_lv\":\"2\",\"lv\":\"17\",\"party_name\":\"P\",\"power\":\"900\"}");
        game.doActionFromGame("ucSdkSubmitExtendData", "");
        game.doActionFromGame("createRoleSubmitExtendData", "");
        game.doActionFromGame("lvlupSubmitExtendData", "");
        String reports = log("QuickSDK");
        // Splitting on the marker counts its occurrences: of the three actions, two report a role
        // and one logs a creation.
        assertEquals(2, reports.split("role reported: ").length - 1);
        assertTrue(reports.contains("role created: "));
        assertTrue(reports, reports.contains("gameRoleName=Hero") && reports.contains("gameUserLevel=17") && reports.contains("gameRolePower=900"));
    }

    @Test
    public void linksOpenTheBrowserAtTheConfiguredUrls() {
        String[][] links = {{"yeartip", "yeartip"}, {"privateurl", "privacy"}, {"userurl", "user"}};
        for (String[] link : links) {
            game.doActionFromGame(link[0], "");
            // getNextStartedActivity removes each intent it returns, so every pass sees the one
            // its own action started.
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://example.com/xq/" + link[1] + ".html", intent.getDataString());
        }
    }

    @Test
    public void backKeyUsesTheSdkExitDialogWhereThereIsOne() {
        Dialog before = ShadowDialog.getLatestDialog();
        QuickSDK.getInstance().showExitDialog = true;
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Cocos2dxLuaJavaBridge.calls.contains("gOnKeyBackClicked(success)"));

        // With a channel exit dialog the key is consumed and Lua is not told; without one, Lua
        // gets its back call.
        QuickSDK.getInstance().showExitDialog = false;
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Cocos2dxLuaJavaBridge.calls.contains("gOnKeyBackClicked(success)"));
    }
}
