package com.tallatix.android.view;

import android.os.Bundle;
import android.widget.TextView;

/** A screen of the rest of the app that is not part of this project: it shows its label. */
public class LabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText(getTitle());
        setContentView(label);
    }
}
