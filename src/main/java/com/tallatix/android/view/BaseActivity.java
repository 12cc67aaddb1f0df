/*
 * Passes a result callback from one screen to the next through a static handoff. Whoever starts a
 * screen puts the callback in nextCallBack, the new screen takes it in onCreate, and finish hands
 * it result. Each screen also owns the Retrofit calls registered with it.
 */
package com.tallatix.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.mmshuwu.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the app's screens: cancels their requests when destroyed, opens the pop browser, and
 * tells a screen's callback its result when it finishes.
 */
public class BaseActivity extends FragmentActivity {

    /** Taken by the next screen created, as the callback told its result. */
    public static CallBackInterface nextCallBack;

    private CallBackInterface callBack;

    /**
     * Null unless a subclass sets it; it is passed to the callback as it is.
     */
    protected Object result;

    /** Sent with the book bar request. */
    public String mUserBehavior;

    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing at once keeps a later screen from taking the same callback. The field must be
        // set just before startActivity, or another screen created in between takes it.
        callBack = nextCallBack;
        nextCallBack = null;
    }

    @Override
    public void finish() {
        super.finish();
        if (callBack != null) {
            // Cleared before the call, so a second finish, or a finish from inside the callback,
            // does not report twice.
            CallBackInterface told = callBack;
            callBack = null;
            told.callBack(result);
        }
    }

    @Override
    protected void onDestroy() {
        // Requests registered with addCall are cancelled, so they stop when the screen goes.
        for (Call<?> call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }

    public void addCall(Call<?> call) {
        calls.add(call);
    }

    /** Opens the browser screen with the popup animation. */
    public void openPopBrowser(Intent intent) {
        startActivity(intent);
        // Passing 0 as the exit animation leaves the current screen with none.
        overridePendingTransition(R.anim.anim_popup_down_enter, 0);
    }

    public void openPopBrowserWithoutToorbar(String url) {
        openPopBrowser(AppUtil.createPopBrowser(url).putExtra("toolbar", false));
    }

    public void openPopBrowserWithoutMenu(String url) {
        openPopBrowser(AppUtil.createPopBrowser(url).putExtra("menu", false));
    }
}
