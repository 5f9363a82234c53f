/*
 * Update-stage activity built on the hc.x UpdateActivity base. It loads the openal native library
 * when the class loads and applies the same fullscreen and cutout setup as XQInitActivity before
 * the base onCreate. It also registers platform details with AppManager and opens XQActivity when
 * the game is entered.
 */
package com.hy.xylygzb.quick;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import hc.x.AppManager;
import hc.x.pojo.PlatformInfo;
import hc.x.sdk.ui.UpdateActivity;
import hc.x.tools.DBLog;

import java.util.Timer;
import java.util.TimerTask;

public class XQUpdateActivity extends UpdateActivity {

	private Timer timer;
	static{
		// The static initializer runs once per class load, before any instance exists, so a
		// missing library throws UnsatisfiedLinkError during class initialization.
		System.loadLibrary("openal");
	}

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// A TimerTask runs on the timer's background thread, so the activity switch is posted
			// back to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					timer.cancel();
					Intent intent = new Intent();
					intent.setClass(XQUpdateActivity.this, XQActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * 设置成全屏模式，防止刘海屏遮挡
		 *
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		View decorView = getWindow().getDecorView();
		int uiOptions = decorView.getSystemUiVisibility();
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void enterGame() {
		Intent intent = new Intent();
		intent.setClass(this, XQActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void initGame() {
		super.initGame();
		DBLog.e("initGame");
	}
	@Override
	public void initPlatform() {
		// Builds a PlatformInfo and installs it as AppManager's platform descriptor; the version
		// comes from the base class's getVersionName().
		PlatformInfo po = new PlatformInfo();
		po.setName("uc");
		po.setLogin_url("quick");
		po.setSdkType(1);
		po.setVersion(this.getVersionName());
		po.setAppID("YOUR_APP_ID");
		po.setCpID("YOUR_CP_ID");
		po.setServerID("YOUR_SERVER_ID");
		po.setDebug(false);
		po.setNeedBackKey(false);
		AppManager.getAppManager().setPlatformInfo(po);
	}
}
