/*
 * A one-method callback that takes an object and returns one; BaseActivity.finish calls it with
 * the screen's result.
 */
package com.tallatix.android.model;

public interface CallBackInterface {
    Object callBack(Object object);
}
