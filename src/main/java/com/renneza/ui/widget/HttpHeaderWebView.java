/*
 * A WebView that keeps a map of extra HTTP headers and sends them with every loadUrl call, merged
 * with any headers passed for that call.
 */
package com.renneza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class HttpHeaderWebView extends WebView {
    private final Map<String, String> headers;

    public HttpHeaderWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.headers = new HashMap<>();
    }

    public void addHeader(String name, String value) {
        this.headers.put(name, value);
    }

    public void clearHeaders() {
        this.headers.clear();
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, this.headers);
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        // A fresh map per call leaves the stored headers unchanged. Per-call entries go in last,
        // so a name present in both takes the per-call value; a null map makes putAll throw
        // NullPointerException.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.putAll(this.headers);
        hashMap.putAll(map);
        super.loadUrl(url, hashMap);
    }
}
