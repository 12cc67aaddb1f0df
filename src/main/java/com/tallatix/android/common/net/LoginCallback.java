/*
 * Called once the login screen closes, with whether the user signed in.
 */
package com.tallatix.android.common.net;

public interface LoginCallback {
    void onLoginResult(boolean success);
}
