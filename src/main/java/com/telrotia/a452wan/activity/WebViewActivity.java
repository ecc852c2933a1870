/*
 * Opens a page in a WebView through static entry points that all build an Intent and go through
 * start. load takes a url with an optional bar and title, concer takes a url plus a followable
 * item, and html takes inline markup. onCreate reads those extras: html wins over url, and the id
 * extra alone decides whether the follow button appears. status is the only shared state. focus
 * rewrites it from the server reply, showFollow renders it, and each change is posted on EventBus
 * as a Pair of the int id and the status.
 */
package com.telrotia.a452wan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页: 打开 url 或一段 html; concer 打开的资讯/活动页带关注按钮, 关注状态变化发 EventBus 22 (id, status).
 */
public class WebViewActivity extends BaseActivity {
    private TextView follow;
    /**
     * 1 means followed; any other value means not followed.
     */
    private int status;

    public static void load(Context context, String url, boolean showBar) {
        load(context, url, showBar, null);
    }

    public static void load(Context context, String url, boolean showBar, String title) {
        start(context, new Intent(context, WebViewActivity.class).putExtra("url", url)
                .putExtra("showBar", showBar).putExtra("title", title));
    }

    // 资讯/攻略/活动页, status 1 为已关注
    public static void concer(Context context, String url, String id, int status) {
        // showBar and title are not set here, so the bar shows and the title comes from the page
        // itself.
        start(context, new Intent(context, WebViewActivity.class).putExtra("url", url)
                .putExtra("id", id).putExtra("status", status));
    }

    public static void html(Context context, String html) {
        start(context, new Intent(context, WebViewActivity.class).putExtra("html", html));
    }

    // Application 等非 Activity 的 context 需要新任务栈
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        Intent intent = getIntent();
        TextView title = findViewById(R.id.title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The bar is shown when the extra is absent, which is the case for concer and html.
        findViewById(R.id.bar).setVisibility(intent.getBooleanExtra("showBar", true) ? View.VISIBLE : View.GONE);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String t = intent.getStringExtra("title");
        if (t != null && !t.isEmpty()) {
            title.setText(t);
        } else {
            // 没有标题时显示网页标题
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String s) {
                    title.setText(s);
                }
            });
        }
        String html = intent.getStringExtra("html");
        if (html != null) {
            // With a null base URL, relative links and resources in the markup have no site to
            // resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(intent.getStringExtra("url"));
        }
        String id = intent.getStringExtra("id");
        // follow is only looked up and wired when an id is present, so showFollow and focus must
        // not run otherwise.
        if (id != null) {
            status = intent.getIntExtra("status", 0);
            follow = findViewById(R.id.tv_follow);
            follow.setVisibility(View.VISIBLE);
            showFollow();
            follow.setOnClickListener(v -> focus(id));
        }
    }

    private void showFollow() {
        follow.setText(status == 1 ? "已关注" : "关注");
    }

    // 关注与取消关注同一接口, 返回 "1" 为已关注
    private void focus(String id) {
        PostUtil.Builder(mContext)
                .url("/?ct=aznews&ac=addUserFocusNews")
                .add("id", id)
                .post(response -> {
                    // The reply sets the new state instead of toggling it locally, so the button
                    // follows the server even if the old status disagreed.
                    status = "1".equals(response) ? 1 : 0;
                    showFollow();
                    APPUtils.seccessDialog(mContext, status == 1 ? "关注成功" : "取消关注成功");
                    // id must be decimal digits because it is parsed to an int for the event; id
                    // "37" with reply "1" posts Pair(37, 1).
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_CONCERN).setData(new Pair<>(Integer.parseInt(id), status)));
                });
    }
}
