/*
 * Builds a full-screen WebView in code rather than from a layout, enables JavaScript and DOM
 * storage, and loads the gameLoginUrl extra. It then posts EVENT_PLAY on EventBus straight away.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏打开游戏登录地址 (extra "gameLoginUrl"); 开始游戏后通知首页刷新最近在玩 (EventBus 14).
 */
public class BrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("gameLoginUrl"));
        // The event is posted once per onCreate, before the page loads and whether or not it
        // loads.
        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_PLAY));
    }
}
