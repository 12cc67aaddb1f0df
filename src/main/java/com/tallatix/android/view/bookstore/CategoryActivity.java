/*
 * Shows its label through LabelActivity and adds no behaviour of its own.
 */
package com.tallatix.android.view.bookstore;

import com.tallatix.android.view.LabelActivity;

public class CategoryActivity extends LabelActivity {
}
