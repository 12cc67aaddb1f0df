package com.tallatix.android.model;

/**
 * Told the result of something that ends later, such as a screen opened for a result.
 */
public interface CallBackInterface {
    Object callBack(Object object);
}
