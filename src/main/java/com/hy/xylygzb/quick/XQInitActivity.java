/*
 * Configures and starts the hc.x init stage. initSetting fills the shared AppManager settings:
 * resource names, the native library, the log file, and the upload and unzip callback URLs.
 * onCreate applies fullscreen window flags before the base InitActivity runs. enterUpdateActivity
 * hands off to XQUpdateActivity and finishes this screen.
 */
package com.hy.xylygzb.quick;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import hc.x.AppManager;
import hc.x.sdk.ui.InitActivity;

public class XQInitActivity extends InitActivity {
	
	@Override
	public void initSetting(boolean isDebug) {
		//设置游戏文档名称
		AppManager.getAppManager().getSettingInfo().setGameDocName("hcx10");
		AppManager.getAppManager().getSettingInfo().setGameResDirName("Resource");
		//设置游戏依赖的so文件名称
		AppManager.getAppManager().getSettingInfo().setSoFileName("libxf.so");
		// The file name and the library name are set separately; "xf" pairs with "libxf.so" under
		// the lib<name>.so naming that System.loadLibrary uses.
		AppManager.getAppManager().getSettingInfo().setSoLibName("xf");
		//游戏日志记录文件
		AppManager.getAppManager().getSettingInfo().setLogFileName("xf.log");

			AppManager.getAppManager().getSettingInfo().setUpLoadFileUrl("http://203.0.113.10:8080/NYControl/LogUpload");
			// %1$s to %4$s are positional String.format placeholders that take four values in
			// order.
			String finishUnzipCBUrl = "http://203.0.113.10:8080/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
			String beginUnzipCBUrl = "http://203.0.113.10:8080/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
			AppManager.getAppManager().getSettingInfo().setBeginUnzipCBUrl(beginUnzipCBUrl);
			AppManager.getAppManager().getSettingInfo().setFinishUnzipCBUrl(finishUnzipCBUrl);
		AppManager.getAppManager().setMultiTouch(false);
		AppManager.getAppManager().setPrintLog(true);
	}
	
	public static String getBOSSName() {
		return "xq_hunfu";
	}
	@Override
	public void enterUpdateActivity()
	{
		super.enterUpdateActivity();
		Intent intent = new Intent();
		intent.setClass(this, XQUpdateActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * 设置成全屏模式，防止刘海屏遮挡
		 *
		 */
		// Cutout mode exists only from API 28 (P), so older devices skip this block and get only
		// the system UI flags below.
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
		// super.onCreate runs last so the window feature and flags are in place before the base
		// class can set content; requestWindowFeature must come before setContentView.
		super.onCreate(savedInstanceState);
	}

}
