/*
 * Shows the splash layout, then after a 1.5-second delay opens XQAppStart and finishes itself, so
 * the splash screen leaves the back stack.
 */
package com.hy.xylygzb.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

public class MySplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);  // 加载 splash 布局.
        ll_splashActivity = findViewById(R.id.ll_splashActivity);

        // The Handler is bound to the main thread's looper, so onSplashStop runs on the UI thread
        // once the delay passes.
        handler = new Handler();
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                onSplashStop(); // 进入启动入口
            }
        };
        handler.postDelayed(runnable, 1500); // delay 1500ms.

    }


    @Override
    protected void onDestroy()
    {
        // Leaving within the delay drops the pending callback, so the next screen does not open.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onSplashStop()
    {
        Log.e( "dev  ", "onSplashStop XQAppStart" );
        Intent intent = new Intent(this, XQAppStart.class);
        startActivity(intent);
        // Calling finish() here means Back from the next screen does not return to the splash.
        finish();
    }

    private LinearLayout ll_splashActivity;
    private Handler handler;

}
