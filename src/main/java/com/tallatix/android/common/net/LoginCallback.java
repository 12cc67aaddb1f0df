package com.tallatix.android.common.net;

/**
 * Told how a login check ended.
 */
public interface LoginCallback {
    void onLoginResult(boolean success);
}
