/*
 * Retrofit declarations for the book bar endpoints; each answer is wrapped in RetrofitResult.
 */
package com.tallatix.android.common.net.api.service;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.YuTangNativeBarResult;
import com.tallatix.android.model.json.result.YuTangOpenResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YuTangService {

    /**
     * Both values go in the query string, for example ?pageSize=10&userBehavior=x, and Retrofit
     * leaves out a null userBehavior.
     */
    @GET("android/yutang/bar")
    Call<RetrofitResult<YuTangNativeBarResult>> getNativeBar(@Query("pageSize") int pageSize,
                                                             @Query("userBehavior") String userBehavior);

    @POST("android/yutang/open")
    Call<RetrofitResult<YuTangOpenResult>> openYuTang();
}
