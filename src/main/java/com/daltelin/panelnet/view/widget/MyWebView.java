/*
 * A WebView set up in init with JavaScript, DOM storage, zoom, a wide viewport and cache-first
 * loading. A caller can set needClearHistory before a load; the next history update or resource
 * load then clears the back list once. destroyed records whether destroy has run.
 */
package com.daltelin.panelnet.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {

    /**
     * Set to true after destroy, and back to false by init.
     */
    public boolean destroyed = false;

    public boolean needClearHistory = false;


    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void init() {
        WebSettings webSettings = this.getSettings();

        // Mixed content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//调节页面使显示在WebView中
        webSettings.setLoadWithOverviewMode(true);//调节页面使显示在WebView中
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        this.setWebViewClient(new WebViewClient(){
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                Log.d("TAG", "doUpdateVisitedHistory: isNeedClear->" + needClearHistory);
                // Resetting the flag right after clearing means the history is cleared once per
                // request, by whichever of the two callbacks runs first.
                if (needClearHistory) {
                    clearHistory();
                    needClearHistory = false;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.d("TAG", "onLoadResource: isNeedClear->" + needClearHistory);
                if (needClearHistory) {
                    clearHistory();
                    needClearHistory = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so pages with certificate errors are not
                // shown.
                handler.cancel();
            }
        });

        this.destroyed = false;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.destroyed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through page history first; with no history left, the key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
