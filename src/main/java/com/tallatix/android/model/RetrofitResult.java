package com.tallatix.android.model;

/**
 * The server's answer: its data, null when there is none.
 */
public class RetrofitResult<T> {

    private T data;

    public T getData() {
        return data;
    }
}
