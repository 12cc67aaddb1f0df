package com.tallatix.android.view.bookstore;

/**
 * The book store's tabs.
 */
public class BookStoreTabs {

    public enum Tab {
        首页, 排行, 分类, 书吧
    }
}
