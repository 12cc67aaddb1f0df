/*
 * A popup menu for the book bar tab. init builds the entry list and must run before showAt. showAt
 * places the window below an anchor view and records it on the main screen before showing it.
 */
package com.tallatix.android.view.bookstore.yutang;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.android.view.TDMainActivity;
import com.tallatix.android.view.dialog.CommonDialog;
import com.tallatix.android.view.homepage.tabs.YuTangQaFragment;
import com.tallatix.mmshuwu.R;

/** The book bar's popup of its pages 回答, 消息, 我的 and 提问, opened by openSubPage 1 to 4. */
public class YuTangQuestionDialog extends CommonDialog {

    /**
     * The order fixes the type numbers: entry i opens type i + 1, so 提问 is 4.
     */
    private static final String[] ENTRIES = {"回答", "消息", "我的", "提问"};

    private final YuTangQaFragment fragment;

    public YuTangQuestionDialog(YuTangQaFragment fragment) {
        super(fragment.getActivity(), R.style.TANUNCStyle);
        this.fragment = fragment;
    }

    public void init() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ENTRIES.length; i++) {
            // Copied for each entry's listener, so 回答 opens type 1 and 提问 opens type 4.
            int type = i + 1;
            TextView entry = new TextView(getContext());
            entry.setText(ENTRIES[i]);
            entry.setPadding(48, 24, 48, 24);
            entry.setOnClickListener(v -> fragment.openSubPage(type));
            list.addView(entry);
        }
        setView(list);
    }

    /** Shows the popup under the anchor, at its right, as the main screen's popup. */
    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With top and end gravity, y is measured from the top of the screen and the window keeps
        // to the right edge.
        getWindow().setGravity(Gravity.TOP | Gravity.END);
        // For example, an anchor at y 100 that is 48 px high puts the top of the popup at 148,
        // just under it.
        getWindow().getAttributes().y = location[1] + anchor.getHeight();
        // Only a TDMainActivity host keeps a reference, which lets it reach the open popup.
        if (fragment.getActivity() instanceof TDMainActivity) {
            ((TDMainActivity) fragment.getActivity()).popupDialog = this;
        }
        show();
    }
}
