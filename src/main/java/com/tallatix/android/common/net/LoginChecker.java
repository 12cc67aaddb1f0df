/*
 * Sends the user to the login screen and reports back. The callback is parked in
 * BaseActivity.nextCallBack, the next screen created takes it, and that screen calls it from
 * finish with its result.
 */
package com.tallatix.android.common.net;

import android.app.Activity;
import android.content.Intent;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.account.LoginActivity;

public class LoginChecker {

    /**
     * Opens the login screen; the callback gets "fail" when the user leaves it without signing in.
     */
    public void requestLogin(Activity activity, CallBackInterface callBack) {
        BaseActivity.nextCallBack = callBack;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Opens the login screen for a user who is not signed in. */
    public void checkLogin(Activity activity, LoginCallback callback) {
        if (!ApplicationData.instance.getUserInfo().isLogin()) {
            // Turns the screen's result into a boolean. LoginActivity leaves "fail" unless its
            // button signed in, in which case the result is the new session id, so any value other
            // than "fail" counts as success. A user who is already signed in gets no call at all.
            requestLogin(activity, callback == null ? null : result -> {
                callback.onLoginResult(!"fail".equals(result));
                return null;
            });
        }
    }
}
