/*
 * A book bar button made of a name and a url; Gson parses it from JSON and YuTangButtonDao stores
 * it as a row.
 */
package com.tallatix.android.model;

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
