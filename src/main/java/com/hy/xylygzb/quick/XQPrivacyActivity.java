/*
 * Shows the privacy consent dialog with two links whose targets come from the bundled
 * aiwan_config.json asset. It records the choice in the "aiwan" preferences that XQAppStart reads.
 * Agreeing stores "1" and moves on to XQInitActivity; any other click stores "0" and ends the
 * process.
 */
package com.hy.xylygzb.quick;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XQPrivacyActivity extends Activity implements View.OnClickListener {

    private View btnConfirm;
    private View btnRefuse;

    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haocang_privacy_dialog);
        Log.e( "dev XQPrivacyActivity ", "onCreate");
        btnConfirm = findViewById(R.id.btn_agree);
        btnConfirm.setOnClickListener(this);
        btnRefuse = findViewById(R.id.btn_no_agreee);
        btnRefuse.setOnClickListener(this);


        mSharedPreferences = getSharedPreferences("aiwan", MODE_PRIVATE);

        // Index 0 selects the privateURL key and any other index selects userURL; the result is ""
        // if the asset or the key is missing.
        String html_jump = getJsonData(0);

        TextView linkweb = findViewById(R.id.str_link);

        linkweb.setText(Html.fromHtml(" <a href=" +html_jump + ">隐私政策</a> "));

        // Without LinkMovementMethod the anchor renders but does not respond to taps.
        linkweb.setMovementMethod(LinkMovementMethod.getInstance());

        String html_user = getJsonData(1);

        TextView linkuserweb = findViewById(R.id.str_user);

        linkuserweb.setText(Html.fromHtml(" <a href=" +html_user + ">  用户协议</a> "));

        linkuserweb.setMovementMethod(LinkMovementMethod.getInstance());



    }
    /**
     * Reads the whole asset on every call and joins its lines without separators, then parses the
     * result as one JSON object; any read or parse failure is logged and yields "".
     */
    private String getJsonData(int index)
    {

        String data = "";
        try (InputStreamReader in=new InputStreamReader(getAssets().open("aiwan_config.json"),"UTF-8");
             BufferedReader br = new BufferedReader(in)) {
            StringBuilder sb = new StringBuilder();
            for(String line = null; (line = br.readLine()) != null; ) {
                sb.append(line);
            }
            JSONObject jsonObject = new JSONObject(sb.toString());
            if (index == 0)
            {
                data  = jsonObject.getString("privateURL");
                Log.e( "dev privateURL " , data );
            }
            else
            {
                data  = jsonObject.getString("userURL");
                Log.e( "dev userURL " , data );
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            data = "";
        }

        return data;

    }

    @Override
    public void onClick(View clickView) {

        // The editor is created before the switch because both branches write the same key.
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        switch (clickView.getId()) {

            case R.id.btn_agree:

                mEditor.putString("privacy","1");
                // commit() writes synchronously, so the flag is stored before this activity
                // finishes.
                mEditor.commit();

                //用户点击同意隐私声明
                Intent intent = new Intent();
                intent.setClass(this, XQInitActivity.class);
                startActivity(intent);
                finish();

                break;
            // Every view other than btn_agree lands here, although only the two buttons use this
            // listener.
            default:
                //不同意
                mEditor.putString("privacy","0");
                mEditor.commit();
                finish();
                // Killing the process after finish() ends the app outright instead of returning to
                // any earlier activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

        }

    }

}
