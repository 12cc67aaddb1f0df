/*
 * Adds nothing to LabelActivity; the find_gongxiangshudan discovery entry opens it, as HomeTest
 * checks.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.view.LabelActivity;

public class ShareBookListActivity extends LabelActivity {
}
