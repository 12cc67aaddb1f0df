/*
 * The envelope of a server answer; Gson fills data from the JSON "data" field.
 */
package com.tallatix.android.model;

public class RetrofitResult<T> {

    private T data;

    public T getData() {
        return data;
    }
}
