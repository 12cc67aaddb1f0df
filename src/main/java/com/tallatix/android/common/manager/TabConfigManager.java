/*
 * Gives each book store tab its page URL through one shared instance. It looks up the tab's path
 * in a string array resource and puts the current server address in front.
 */
package com.tallatix.android.common.manager;

import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.view.bookstore.BookStoreTabs;
import com.tallatix.mmshuwu.R;

/** The book store tabs' settings: each tab's server path comes from the tab_paths resource. */
public class TabConfigManager {

    private static final TabConfigManager INSTANCE = new TabConfigManager();

    public static TabConfigManager getInstance() {
        return INSTANCE;
    }

    public TabConfig getTabConfig(BookStoreTabs.Tab tab) {
        // The array is indexed by the enum's ordinal, so its items must follow the order 首页, 排行,
        // 分类, 书吧; for example, 分类 reads item 2. The URL is rebuilt on each call, so a changed
        // server setting takes effect at once.
        return new TabConfig(AppUtil.buildServerUrl(
                AppUtil.getApp().getResources().getStringArray(R.array.tab_paths)[tab.ordinal()]));
    }

    public static class TabConfig {

        private final String tabUrl;

        TabConfig(String tabUrl) {
            this.tabUrl = tabUrl;
        }

        public String getTabUrl() {
            return tabUrl;
        }
    }
}
