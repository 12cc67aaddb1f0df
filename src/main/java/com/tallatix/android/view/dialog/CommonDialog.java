/*
 * A themed Dialog whose setView only sets the given view as its whole content.
 */
package com.tallatix.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
