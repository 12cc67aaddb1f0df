/*
 * Creates Retrofit service proxies for the server. Because with returns the same client, calls
 * chain as with(bean).create(Service.class).
 */
package com.tallatix.android.common.net.api;

import android.os.Handler;
import android.os.Looper;

import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.model.json.BaseBeen;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the services of the app's server: Retrofit on the server-URL setting, Gson answers,
 * callbacks on the main thread.
 */
public class ApiClient {

    /** The request bean; the calls made here send none. */
    public ApiClient with(BaseBeen been) {
        return this;
    }

    public <T> T create(Class<T> service) {
        // A new Retrofit is built on every call from the current server setting, with a base
        // ending in "/" so that paths such as android/yutang/bar resolve under it. Posting
        // callbacks to a main-thread Handler lets them touch views.
        return new Retrofit.Builder()
                .baseUrl(AppUtil.buildServerUrl("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
