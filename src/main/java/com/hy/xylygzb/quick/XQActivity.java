/*
 * Full-screen Cocos2d-x game activity that links the QuickSDK channel SDK to the Lua game layer.
 * Lifecycle callbacks are forwarded to Sdk, and the notifiers set in initQkNotifiers turn SDK
 * results into stored login data or calls to Lua global functions on the GL thread. Lua requests
 * arrive through doActionFromGame and the gotoLogin/gotoPay overrides. A battery receiver, a wifi
 * polling timer and a phone-state listener push levels to Lua, but only while luafunctionMark is
 * true. The static XQActivityInstance is the activity every callback acts on, and initMark makes a
 * login request wait until SDK initialisation has succeeded.
 */
package com.hy.xylygzb.quick;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import hc.x.AppManager;
import hc.x.pojo.PayInfo;
import hc.x.sdk.ui.GameAcitivity;
import hc.x.tools.DBLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game activity whose GameAcitivity hooks (gotoLogin, gotoPay, createSid, doActionFromGame) are
 * answered with QuickSDK calls and whose device status is reported to Lua.
 */
public class XQActivity extends GameAcitivity {

    /**
     * Kept in a field because TelephonyManager.listen is given this instance in onCreate.
     */
    private MyPhoneStateListener myPhoneStateListener;
    TelephonyManager phoneManager;

    IntentFilter mFilter;
    /**
     * Full wake lock taken in onCreate with reference counting off, so a single release would free
     * it however many times it was acquired.
     */
    PowerManager.WakeLock mWakeLock;

    /**
     * Reapplies immersive sticky mode each time the window regains focus, because dialogs and
     * other windows can bring the system bars back; these flags only exist from API 19.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    // 监听电池电量变化并通知lua
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the battery-changed action is registered, so any other action is ignored.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                if (luafunctionMark) {
                    // EXTRA_LEVEL is the raw level, with 0 when the extra is missing; it goes into
                    // a field because the GL runnable reads mBatteryV when it runs, so a newer
                    // value may be sent if another broadcast arrives first.
                    mBatteryV = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    XQActivityInstance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gSetBatteryV", String.valueOf(mBatteryV));
                        }
                    });
                }
            }
        }
    };

    /**
     * The order matters: window flags first, then super.onCreate, the wake lock and status
     * sources, replacement of any older instance, the Lua polling timer, SDK notifiers, then SDK
     * init either now or after the permission answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, so this block sits ahead of
        // super.onCreate; on API 28+ the layout is also extended into the short-edge display
        // cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //设置页面延伸到刘海区
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // ORs the full-screen flags into the current visibility instead of replacing it, so flags
        // that are already set stay in place.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "BatteryWaster");
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level as soon as it
        // is registered and not only on the next change.
        registerReceiver(mReceiver, mFilter);

        myPhoneStateListener = new MyPhoneStateListener();
        phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Signal levels reach Lua through MyPhoneStateListener.onSignalStrengthsChanged.
        phoneManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);


        Log.e("ming", "sInitSDK1: " + XQActivityInstance);

        // sInitSDK is static and outlives this activity, so a second onCreate in the same process
        // first asks the SDK to exit on the previous instance, which is still in XQActivityInstance
        // at this point.
        if (!sInitSDK) {
            sInitSDK = true;
        } else{
            Log.e("ming", "sInitSDK2: " + XQActivityInstance);
            Sdk.getInstance().exit(XQActivityInstance);//先退出旧实例
        }

        // A new instance starts the login handshake again: init has not been confirmed yet and no
        // login is pending.
        initMark = 0;

        // From here on every SDK notifier and Lua bridge callback acts on this instance.
        XQActivityInstance = this;

        Timer timer = new Timer();
        // Runs on the Timer's own background thread, so the Lua call is passed to the GL thread
        // with runOnGLThread.
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                if (luafunctionMark){
                    WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info  = wm.getConnectionInfo();

                    int strength = info.getRssi();    //获取wifi信号强度  dbm
                    int lv = 0;
                    // Maps RSSI in dBm to levels 0 to 4: at or below -100 gives 0, at or above -55
                    // gives 4, and anything between uses the integer formula below.
                    if (strength <= -100)
                    {
                        lv = 0;
                    }
                    else if (strength >= -55)
                    {
                        lv = 4;

                    }
                    else
                    {
                        // Integer division keeps the middle band at 1 to 3: -99 gives 3/45+1 = 1,
                        // -80 gives 60/45+1 = 2, -56 gives 132/45+1 = 3.
                        lv = (strength + 100) * 3 / 45 + 1;
                    }

                    mLv = lv;

                    XQActivityInstance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gSetWifiStrength", String.valueOf(mLv));
                        }
                    });
                }
            }
        };
        // First check runs 5 seconds after creation, then every 500 ms; the timer is a local and
        // nothing in this class cancels it.
        timer.schedule(task, 5000, 500);

        //设置横屏
        QuickSDK.getInstance().setIsLandScape(true);

        //设置SDK回调
        initQkNotifiers();

        DBLog.e(".................开始初始化");
        //获取READ_PHONE_STATE权限之后再初始化SDK
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not checked in onRequestPermissionsResult, which initialises the
            // SDK for any answer.
            try {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } catch (Exception e) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {

            // Permission was already granted, so init runs now; onRequestPermissionsResult will
            // not be called.
            Sdk.getInstance().init(XQActivityInstance, "YOUR_QUICK_PRODUCT_CODE", "YOUR_QUICK_PRODUCT_KEY"); //初始化SDK
        }

        // Forwarded on every creation whether or not init has run yet.
        Sdk.getInstance().onCreate(this);

        //这里创建一个游戏角色信息
        _roleInfo = new GameRoleInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        /**游戏的主 Activity 的onStart()方法中调用*/
        Sdk.getInstance().onStart(this);
        Log.e("ming", "ming onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        /**游戏的主 Activity 的onRestart()方法中调用*/
        Sdk.getInstance().onRestart(this);

        Log.e("ming", "ming onRestart");
    }

    @Override
    public void onDestroy() {

        // The SDK is told about destruction before the activity's own teardown.
        Sdk.getInstance().onDestroy(this);
        super.onDestroy();
        Log.e("ming", "ming onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        Log.e("ming", "ming onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        Log.e("ming", "ming onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();

        /**游戏的主 Activity 的onStop()方法中调用*/
        Sdk.getInstance().onStop(this);

        Log.e("ming", "ming onStop");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        /*** 游戏的主 Activity 的onNewIntent方法中调用*/
        Sdk.getInstance().onNewIntent(intent);

        Log.e("ming", "ming intent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*** 游戏的主Activity的onActivityResult中调用*/
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * Calls Sdk.init whether the first permission was granted or denied; the two branches differ
     * only in their log text.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("zhao onRequestPermissionsResult ", "申请成功");
            Sdk.getInstance().init(this,
                    "YOUR_QUICK_PRODUCT_CODE",
                    "YOUR_QUICK_PRODUCT_KEY");
        } else {
            Log.e("zhao onRequestPermissionsResult ", "申请失败");
            Sdk.getInstance().init(this,
                    "YOUR_QUICK_PRODUCT_CODE",
                    "YOUR_QUICK_PRODUCT_KEY");
        }
    }

    /**
     * Called when the game asks for login. At state 0 it only sets initMark to 1 so that
     * InitNotifier.onSuccess starts the login; at state 2 it logs in at once; at state 1 a login
     * is already pending, so a repeat call does nothing.
     */
    @Override
    public void gotoLogin() {
        Log.e("gotoLogin  ", "1");
        if (initMark == 0) {
            Log.e("gotoLogin  ", "2");
            initMark = 1;
        } else if (initMark == 2) {
            Log.e("gotoLogin  ", "3");
            User.getInstance().login(XQActivityInstance);
        }
    }

    @Override
    public void gotoHome() {

    }

    /**
     * 在登陆参数中加入登陆地址并保存
     *
     * @param loginMsg 登陆参数
     */
    @Override
    public void createSid(JSONObject loginMsg) {
        try {
            // The key name and the login URL both come from AppManager, so the stored message
            // carries the address the game later uses for login; a JSONException skips only this
            // field, and the message is still stored.
            loginMsg.put(AppManager.getAppManager().getSettingInfo().getLoginActionField(), AppManager.getAppManager().getPlatformInfo().getLogin_url());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBLog.e(" i am the createSid!");
        // Stored as a JSON string and not returned; the game side reads it back from AppManager.
        AppManager.getAppManager().setLoginMsg(loginMsg.toString());
    }

    /**
     * Builds a QuickSDK order from the game's PayInfo and starts payment with the role info last
     * filled by submitExtraData; the result arrives in the PayNotifier.
     */
    @Override
    public void gotoPay(PayInfo payInfo) {
        OrderInfo orderInfo = new OrderInfo();
        // A random UUID without dashes gives a 32-character hex order id, new on every call.
        String cpOrderID = UUID.randomUUID().toString().replace("-", "");
        orderInfo.setCpOrderID(cpOrderID);
        Log.e("setCpOrderID  ", cpOrderID);

        // The amount must be a decimal integer string; a value such as "6.5" throws
        // NumberFormatException here, and nothing in this method catches it.
        int zhuanshi = Integer.parseInt(payInfo.getAmount()) * 10;
        orderInfo.setGoodsName("水玉");
        Log.e("setGoodsName  ", "水玉");

        int price = Integer.parseInt(payInfo.getAmount());

        orderInfo.setCount(1);
        Log.e("setCount  ", "1");

        orderInfo.setAmount(price);
        Log.e("setAmount  ", payInfo.getAmount());

        orderInfo.setGoodsName("水玉");

        //商品id由前缀和金额拼成
        String goodsIDName = "ppml.";
        // For an amount of "6" the goods id is "ppml.6", so each price maps to its own product id.
        goodsIDName = goodsIDName + payInfo.getAmount();
        orderInfo.setGoodsID(goodsIDName);
        Log.e("setGoodsID  ", goodsIDName);

        orderInfo.setExtrasParams(payInfo.getPayParam());
        Log.e("setExtrasParams  ", payInfo.getPayParam());

        orderInfo.setGoodsDesc("水玉");

        // _roleInfo holds whatever submitExtraData last stored; if no role data was submitted, it
        // is the empty object created in onCreate.
        Payment.getInstance().pay(XQActivityInstance, orderInfo, _roleInfo);
    }

    /**
     * Only records state 1 in AppManager; the real Sdk.init call happens in onCreate or
     * onRequestPermissionsResult.
     */
    @Override
    public void initSDK() {
        AppManager.getAppManager().setSDKInitState(1);
    }

    /**
     * On success the ExitNotifier ends the process with System.exit(0).
     */
    @Override
    public void exitSDK() {
        Log.e("zhao", "exit sdk");
        Sdk.getInstance().exit(XQActivityInstance);
    }


    /**
     * 设置SDK的各类回调
     */
    private void initQkNotifiers() {
        //初始化接口回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            // Finishes the handshake started by gotoLogin: a pending login request (state 1) is
            // served now, and state 2 then lets later gotoLogin calls log in directly.
            @Override
            public void onSuccess() {
                DBLog.e("初始化成功");

                if (initMark == 1) {
                    Log.e("gotoLogin  ", "4");
                    User.getInstance().login(XQActivityInstance);
                }
                Log.e("gotoLogin  ", "initMark != 1");

                initMark = 2;
            }

            @Override
            public void onFailed(String msg, String code) {
                DBLog.e("初始化失败:" + msg);
            }
        }).setLoginNotifier(new LoginNotifier() {
            // A null result is ignored. Otherwise the user's token, URL-encoded name, channel type
            // and uid, plus a fixed product code and os value, are packed into JSON and handed to
            // createSid, which adds the login URL and stores it.
            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    DBLog.e("登陆成功\n\rUserID:  " + result.getUID() + "\n\rUserName:  " + result.getUserName());

                    JSONObject mJsonObject = new JSONObject();
                    try {
                        // The channel type is an int turned into a decimal string before encoding.
                        String channel_id = String.valueOf(Extend.getInstance().getChannelType());//渠道类型
                        Log.e("ming", "user channel_id begin");
                        Log.e("ming", channel_id);
                        Log.e("ming", URLEncoder.encode(channel_id, "utf-8"));
                        Log.e("ming", "user channel_id end");
                        mJsonObject.put("product_code", "YOUR_QUICK_PRODUCT_CODE");
                        mJsonObject.put("os", URLEncoder.encode("2", "utf-8"));
                        mJsonObject.put("token", result.getToken());
                        mJsonObject.put("user_name", URLEncoder.encode(result.getUserName(), "utf-8"));
                        mJsonObject.put("channel_id", URLEncoder.encode(channel_id, "utf-8"));
                        mJsonObject.put("user_id", result.getUID());

                        createSid(mJsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a JSON or encoding error nothing is stored, and doHttpLoginLog is
                        // called with an empty string instead.
                        doHttpLoginLog("");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        doHttpLoginLog("");
                    }

                    // Runs whether or not storing the login data succeeded.
                    verifyRealName();

                }

            }

            @Override
            public void onCancel() {
                DBLog.e("取消登陆");
            }

            @Override
            public void onFailed(String msg, String code) {
                DBLog.e("登陆失败:" + msg);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            // A successful logout sends Lua back to its login scene through gEnterLoginSceneForSDK
            // on the GL thread.
            @Override
            public void onSuccess() {
                DBLog.e("注销成功");
                XQActivityInstance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ming", "lua logout sdk");
                        Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gEnterLoginSceneForSDK", "success");
                        Log.e("ming", "lua logout sdk GLThread end");
                    }
                });
            }

            @Override
            public void onFailed(String msg, String code) {
                DBLog.e("注销失败:" + msg);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            // Builds the same login payload as LoginNotifier.onSuccess and then returns Lua to the
            // login scene; the scene change is skipped if building the payload throws, and
            // real-name verification is not run here.
            @Override
            public void onSuccess(UserInfo result) {
                DBLog.e("切换账号成功");
                if (result != null) {
                    DBLog.e("切换账号成功\n\rUserID:  " + result.getUID() + "\n\rUserName:  " + result.getUserName());

                    JSONObject mJsonObject = new JSONObject();
                    try {
                        String channel_id = String.valueOf(Extend.getInstance().getChannelType());//渠道类型
                        Log.e("ming", "user channel_id begin");
                        Log.e("ming", channel_id);
                        Log.e("ming", URLEncoder.encode(channel_id, "utf-8"));
                        Log.e("ming", "user channel_id end");

                        mJsonObject.put("product_code", "YOUR_QUICK_PRODUCT_CODE");
                        mJsonObject.put("user_name", URLEncoder.encode(result.getUserName(), "utf-8"));
                        mJsonObject.put("token", result.getToken());
                        mJsonObject.put("channel_id", URLEncoder.encode(channel_id, "utf-8"));
                        mJsonObject.put("os", URLEncoder.encode("2", "utf-8"));
                        mJsonObject.put("user_id", result.getUID());

                        createSid(mJsonObject);


                        XQActivityInstance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("ming", "lua logout sdk");
                                Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gEnterLoginSceneForSDK", "success");
                                Log.e("ming", "lua logout sdk GLThread end");
                            }
                        });

                        DBLog.e("切换账号成功s2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        doHttpLoginLog("");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        doHttpLoginLog("");
                    }
                }
            }

            @Override
            public void onCancel() {
                DBLog.e("取消切换账号");
            }

            @Override
            public void onFailed(String msg, String code) {
                DBLog.e("切换账号失败:" + msg);
            }
        }).setPayNotifier(new PayNotifier() {
            // Payment results are only logged; nothing is sent to Lua from these callbacks.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                DBLog.e("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                DBLog.e("支付取消，cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String code) {
                DBLog.e("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                DBLog.e("退出成功：");
                // Ends the whole process right after the SDK confirms exit.
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String code) {
                DBLog.e("退出失败：" + msg);
            }
        });
    }

    /**
     * The base class handles the action first, then the action string selects the SDK call;
     * unknown actions and getPackegeName fall through with no effect here.
     */
    @Override
    public void doActionFromGame(String action, String param) {
        super.doActionFromGame(action, param);
        // Each SDK role-report action maps to a submitExtraData type: 1 for entering the game, 4
        // for level-up, 2 for role creation.
        if ("ucSdkSubmitExtendData".equals(action)) {
            submitExtraData(1);
        } else if ("lvlupSubmitExtendData".equals(action)) {
            Log.e("zhao", "lvlupSubmitExtendData");
            submitExtraData(4);
        } else if ("createRoleSubmitExtendData".equals(action)) {
            Log.e("zhao", "createRoleSubmitExtendData");
            submitExtraData(2);
        } else if ("enterServerSubmitExtendData".equals(action)) {
            // Entering a server only logs; no role data is submitted for it.
            Log.e("zhao", "enterServerSubmitExtendData");
        } else if ("switchAccount".equals(action)) {
            // Account switching is done as a logout, whose notifier returns Lua to the login
            // scene.
            Log.e("zhao", "switchAccount by doActionFromGame");
            User.getInstance().logout(this);
        } else if ("logout".equals(action)) {
            Log.e("zhao", "logout by doActionFromGame");
            User.getInstance().logout(this);
        } else if ("yeartip".equals(action)) {
            Log.e("zhao", "yeartip by doActionFromGame");
            // Indexes 1 to 3 select a URL key from the asset config; if reading fails, the empty
            // string from getJsonData is parsed and passed to ACTION_VIEW.
            String jump_html = getJsonData(1);
            Uri uri = Uri.parse(jump_html);
            //启动浏览器
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if ("privateurl".equals(action)) {
            Log.e("zhao", "yeartip by doActionFromGame");
            String jump_html = getJsonData(2);
            Uri uri = Uri.parse(jump_html);
            //启动浏览器
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if ("userurl".equals(action)) {
            Log.e("zhao", "yeartip by doActionFromGame");
            String jump_html = getJsonData(3);
            Uri uri = Uri.parse(jump_html);
            //启动浏览器
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if ("getPackegeName".equals(action)) {
            //无需处理
        }
    }

    /**
     * Reads the asset file on each call and returns the string for key yearTIP, privateURL or
     * userURL; any other index, a missing key or an I/O or parse error gives "".
     */
    private String getJsonData(int indexurl) {
        try (InputStreamReader isr = new InputStreamReader(getAssets().open("aiwan_config.json"), "UTF-8"); // 读取assets中的配置文件
             BufferedReader br = new BufferedReader(isr)) {

            String data;

            StringBuilder builder = new StringBuilder();

            // Lines are joined without separators, which is fine for JSON because line breaks are
            // only whitespace there.
            while ((data = br.readLine()) != null) { // 逐行读入全部内容
                builder.append(data);
            }

            JSONObject jsonObject = new JSONObject(builder.toString());

            if (indexurl == 1) {
                return jsonObject.getString("yearTIP");
            } else if (indexurl == 2) {
                return jsonObject.getString("privateURL");
            } else if (indexurl == 3) {
                return jsonObject.getString("userURL");
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pulls the current role from Lua, fills the shared _roleInfo, and reports it to the SDK on
     * the UI thread; dataType 1 is entering the game, 2 role creation and 4 level-up, and other
     * values fill the object without reporting.
     */
    private void submitExtraData(int dataType) {
        try {

            // Calls Lua synchronously on the calling thread, so this must run where the Lua state
            // may be used, as the doActionFromGame path does.
            String info = Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnString("GetGameInfo", "");

            JSONObject json = new JSONObject(info);

            Log.e("submitExtraData  ", info);

            // A missing key stops filling at that field, but the object is still reported with the
            // fields set so far plus the old values.
            try {
                _roleInfo.setServerID(json.getString("server_id"));
                _roleInfo.setServerName(json.getString("server_name"));//角色所属服务器名称
                _roleInfo.setGameRoleName(json.getString("role_name"));//角色名
                _roleInfo.setGameRoleID(json.getString("role_id"));//角色id
                _roleInfo.setGameBalance(json.getString("balance"));//角色游戏币数量
                _roleInfo.setVipLevel(json.getString("vip_lv"));//角色VIP等级
                _roleInfo.setGameUserLevel(json.getString("lv"));//角色等级
                String party_name = json.getString("party_name");
                if (party_name == null) {
                    party_name = "无帮派";
                }
                _roleInfo.setPartyName(party_name);//工会名称
                // Seconds since the epoch, a 10-digit value; every report overwrites the creation
                // time, not only role creation.
                String timestr = String.valueOf(System.currentTimeMillis() / 1000);
                _roleInfo.setRoleCreateTime(timestr);//角色创建时间
                _roleInfo.setPartyId("1100");//工会ID
                _roleInfo.setGameRoleGender("男");//角色性别
                String power = json.getString("power");
                Log.e("zhao  power  ", power);
                _roleInfo.setGameRolePower(power);//角色战力
                _roleInfo.setPartyRoleId("5");//角色在帮派中的id
                _roleInfo.setPartyRoleName("小弟");//角色在帮派中的名称
                _roleInfo.setProfessionId("2");
                _roleInfo.setProfession("法师");
                _roleInfo.setFriendlist("无");//好友关系列表
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only role creation passes true as the last setGameRoleInfo argument; entering the
            // game and level-up pass false.
            if (dataType == 1) {//TYPE_ENTER_GAME:
                Log.e("ming", "ucSdkSubmitExtendData !!");
                XQActivityInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().setGameRoleInfo(XQActivityInstance, _roleInfo, false);
                    }
                });
            } else if (dataType == 2) {//TYPE_CREATE_ROLE
                Log.e("ming", "createRoleSubmitExtendData !!");

                //创建角色的时间，10位时间戳
                String timestr = String.valueOf(System.currentTimeMillis() / 1000);
                Log.e("ming", timestr);

                // Sets the time again here so role creation gets a fresh timestamp.
                _roleInfo.setRoleCreateTime(timestr);
                Log.e("ming", "createRoleSubmitExtendData 2!!");
                XQActivityInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().setGameRoleInfo(XQActivityInstance, _roleInfo, true);
                    }
                });

            } else if (dataType == 4) {//TYPE_ROLE_LEVEL_UP
                //角色升级时会调用此方法
                Log.e("ming", "lvlupSubmitExtendData");
                XQActivityInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().setGameRoleInfo(XQActivityInstance, _roleInfo, false);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * An overload with key arguments, called from onKeyDown; it is not the framework's no-argument
     * onBackPressed.
     */
    public void onBackPressed(int keyCode, KeyEvent event) {
        Log.e("ming", "onBackPressed:2");
        XQActivityInstance.exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (true) so the default finish does not run; other keys go
        // to the base class.
        boolean isreturn = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 按返回键
            onBackPressed(keyCode, event);
        } else {
            isreturn = super.onKeyDown(keyCode, event);
        }

        return isreturn;
    }


    /**
     * Back-key exit: if the SDK has its own exit dialog it is shown through Sdk.exit, otherwise
     * Lua's gOnKeyBackClicked decides what to do.
     */
    private void exit() {
        //SDK退出提示框
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // Sdk.exit is called on the UI thread because it may show a dialog.
            XQActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Sdk.getInstance().exit(XQActivityInstance);
                    Log.e("ming", "ming 退出框");
                }
            });
        } else {
            Log.e("ming", "onBackPressed:BackKeyMsg");
            // Lua globals are only called on the GL thread, like every other bridge call in this
            // class.
            XQActivityInstance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ming", "onBackPressed:BackKeyMsg GLThread int");
                    Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gOnKeyBackClicked", "success");
                    Log.e("ming", "onBackPressed:BackKeyMsg GLThread end");
                }
            });
        }
    }

    /**
     * Runs on the UI thread and only calls the extended function when the channel reports support
     * for that code.
     */
    private void verifyRealName() {
        final XQActivity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int function_code = 105;
                if (Extend.getInstance().isFunctionSupported(function_code)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, function_code, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // The first callback argument is cast to JSONObject; a missing key
                            // throws JSONException, which is ignored here.
                            if (objects != null && objects.length > 0) {
                                JSONObject jsonObject = (JSONObject) objects[0];
                                Log.d("json", "==========" + jsonObject.toString());
                                try {
                                    //包含uid age isResumeGame
                                    String uid = jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    boolean isRealName = jsonObject.getBoolean("realName");
                                    boolean isSupport = jsonObject.getBoolean("resumeGame");
                                    String other = jsonObject.getString("other");

                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports LTE signal strength to Lua as a level from 0 to 4.
     */
    class MyPhoneStateListener extends PhoneStateListener {
        /* 得到信号强度 */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
              //通过反射调用隐藏方法
              // getLteSignalStrength is looked up by reflection; if the method is missing or
              // returns null, the exception is printed and no level is sent.
              Method datamethod = signalStrength.getClass().getMethod("getLteSignalStrength");
              Integer dataSignal = (Integer) datamethod.invoke(signalStrength);
                //区分信号强度:

                if (luafunctionMark){
                    int lv = 0;
                    // Thresholds in dBm: -95 gives 4, -100 gives 3 (at least -105), -108 gives 2,
                    // -115 gives 1, and anything below -120, even below -140, stays 0.
                    if (dataSignal >= -97)
                    {
                        lv = 4;
                    }
                    else if (dataSignal >= -105)
                    {
                        lv = 3;
                    }
                    else if (dataSignal >= -110)
                    {
                        lv = 2;
                    }
                    else if (dataSignal >= -120)
                    {
                        lv = 1;
                    }
                    else if (dataSignal >= -140)
                    {
                        lv = 0;
                    }
                    // Stored in the field because the GL runnable reads mGSMLv when it runs, not
                    // when it is posted.
                    mGSMLv = lv;

                    XQActivityInstance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gSetGSMStrength", String.valueOf(mGSMLv));
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    //wifi强度
    public int mLv = 0;
    /**
     * Last cellular level (0 to 4) pushed to Lua; mLv above holds the wifi level in the same
     * range.
     */
    public int mGSMLv = 0;
    /**
     * Last battery level sent to Lua; holds 50 until the first battery broadcast is handled.
     */
    public int mBatteryV = 50;
    /**
     * Gates every push of battery, wifi and signal levels to Lua; it starts false, so nothing is
     * sent until it becomes true.
     */
    private boolean luafunctionMark = false;
    /**
     * Static, so it stays true across activity instances in one process and makes later onCreate
     * calls exit the previous SDK instance.
     */
    private static boolean sInitSDK = false;
    /**
     * Moves from 0 to 1 in gotoLogin, and to 2 when init succeeds; onCreate resets it to 0.
     */
    private int initMark = 0; // 0:初始 1:等待初始化完成后登录 2:初始化成功
    /**
     * Static reference to the latest created activity; notifiers, runnables and SDK calls all go
     * through it.
     */
    private static XQActivity XQActivityInstance = null;
    /**
     * Created empty in onCreate, filled by submitExtraData and sent with every payment.
     */
    GameRoleInfo _roleInfo;

}
