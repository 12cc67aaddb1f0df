/*
 * The open call's answer data; it has no fields, so Gson ignores every key it is sent.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.model.json.BaseBeen;

public class YuTangOpenResult extends BaseBeen {
}
