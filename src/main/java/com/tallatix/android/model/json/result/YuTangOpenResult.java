package com.tallatix.android.model.json.result;

import com.tallatix.android.model.json.BaseBeen;

/**
 * The answer to opening the book bar; nothing of it is read.
 */
public class YuTangOpenResult extends BaseBeen {
}
