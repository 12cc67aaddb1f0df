/*
 * An empty common parent of the JSON request and answer types.
 */
package com.tallatix.android.model.json;

public class BaseBeen {
}
