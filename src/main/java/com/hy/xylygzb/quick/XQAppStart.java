/*
 * Routes each launch by a saved consent flag. It reads "privacy" from the "aiwan" preferences and
 * opens XQInitActivity when the value holds "1", otherwise XQPrivacyActivity, then finishes.
 */
package com.hy.xylygzb.quick;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class XQAppStart extends Activity {
    private SharedPreferences mSharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mSharedPreferences = getSharedPreferences("aiwan", MODE_PRIVATE);

        // The default of "0" sends a first run, with no key stored, to the privacy screen;
        // contains() means any stored value with a 1 in it, such as "10", counts as accepted.
        String isConfirm = mSharedPreferences.getString("privacy","0");
        Intent intent = new Intent();

        if (isConfirm.contains("1")) {//已确定过用户隐私协议

            intent.setClass(this,  XQInitActivity.class);
            Log.e( "dev", "startActivity XQInitActivity  " );

        } else {//未确定过用户隐私协议
            intent.setClass(this,  XQPrivacyActivity.class);
            Log.e( "dev", "startActivity XQPrivacyActivity  " );
        }

        startActivity(intent);

        finish();

    }
}
