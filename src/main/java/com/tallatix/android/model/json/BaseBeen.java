package com.tallatix.android.model.json;

/**
 * Base of the server's JSON beans.
 */
public class BaseBeen {
}
