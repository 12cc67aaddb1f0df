package com.tallatix.android.model;

/**
 * A book bar button: the name of a page and its URL.
 */
public class YuTangNativeButton {

    private String name;

    private String url;

    public YuTangNativeButton(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
