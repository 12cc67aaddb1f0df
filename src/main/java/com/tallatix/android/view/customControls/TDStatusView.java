/*
 * Each setStatus makes the view visible, so hiding it is left to the caller. A tap reports the
 * status set last, which is 0 before any setStatus.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a page's load status: loading (48) or a word to tap to load again (32). */
public class TDStatusView extends TextView {

    private int status;

    public interface OnStatusListener {
        void onStatusChanged(int status, boolean strong);
    }

    public TDStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        setVisibility(VISIBLE);
        setText(status == 48 ? "加载中…" : "加载失败，点击重试");
    }

    public void setOnStatusListener(OnStatusListener listener) {
        // This replaces any other click listener, and strong is always true when it comes from a
        // tap.
        setOnClickListener(v -> listener.onStatusChanged(status, true));
    }
}
