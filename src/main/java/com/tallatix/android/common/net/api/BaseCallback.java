/*
 * Adapts Retrofit's two callback methods to onSuccess and onError, and closes an optional progress
 * dialog before either runs. The dialog is dismissed only from these callbacks, so setDialog
 * belongs right after the call is enqueued, on the main thread.
 */
package com.tallatix.android.common.net.api;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tallatix.android.model.RetrofitResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An answer with a body goes to onSuccess, anything else to onError. */
public abstract class BaseCallback<T> implements Callback<RetrofitResult<T>> {

    /**
     * Null until setDialog runs; once set, it is dismissed on every answer or failure.
     */
    private ProgressDialog dialog;

    public abstract void onSuccess(RetrofitResult<T> retrofitResult);

    public abstract void onError(Throwable t, Response<RetrofitResult<T>> response);

    /** Shows the message until the answer comes; cancelling it cancels the call. */
    public void setDialog(Activity activity, Call<?> call, String message, boolean cancelable) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(d -> call.cancel());
        dialog.show();
    }

    @Override
    public void onResponse(Call<RetrofitResult<T>> call, Response<RetrofitResult<T>> response) {
        dismissDialog();
        // Only a 2xx answer with a parsed body succeeds. Error statuses and empty bodies go to
        // onError with a null throwable and the response to inspect.
        if (response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(null, response);
        }
    }

    @Override
    public void onFailure(Call<RetrofitResult<T>> call, Throwable t) {
        dismissDialog();
        // Network errors, cancellation and parse failures arrive here with a null response.
        onError(t, null);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
