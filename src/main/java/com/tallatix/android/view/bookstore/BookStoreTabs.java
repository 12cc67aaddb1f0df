/*
 * Names the book store tabs; their ordinals index the tab_paths array, so their order matters.
 */
package com.tallatix.android.view.bookstore;

public class BookStoreTabs {

    public enum Tab {
        首页, 排行, 分类, 书吧
    }
}
