/*
 * A login screen with a single button that signs in and closes.
 */
package com.tallatix.android.view.account;

import android.os.Bundle;
import android.widget.Button;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.view.BaseActivity;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: its one button signs in and closes.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preset so that leaving with Back reports "fail" through BaseActivity.finish.
        result = "fail";
        Button button = new Button(this);
        button.setText("登录");
        button.setOnClickListener(v -> {
            // The result becomes the new session id, which LoginChecker counts as success.
            result = ApplicationData.instance.getUserInfo().signIn();
            finish();
        });
        setContentView(button);
    }
}
