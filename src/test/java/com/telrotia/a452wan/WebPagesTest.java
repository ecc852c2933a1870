/*
 * Opens web content from three places and checks what the web views loaded and the follow state
 * passed to and from WebViewActivity. The three places are the home banner, an H5 game's 开始 button
 * and a news-tab activity row. open builds an activity from an intent another screen started.
 * loaded unwraps the com.tencent.smtt WebView to the platform android.webkit.WebView it holds and
 * reads Robolectric's record of the last URL that view was told to load.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.telrotia.a452wan.HomeTabTest.find;
import static com.telrotia.a452wan.HomeTabTest.started;
import static com.telrotia.a452wan.HomeTabTest.tip;
import static com.telrotia.a452wan.NewsTabTest.newsTab;
import static com.telrotia.a452wan.NewsTabTest.page;
import static com.telrotia.a452wan.NewsTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: web pages. */
public class WebPagesTest extends AppTest {
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String loaded(View web) {
        return shadowOf((android.webkit.WebView) ((WebView) web).getView()).getLastLoadedUrl();
    }

    @Test
    public void webPages() {
        MainActivity main = login();
        // the home banner's web page, with its title
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits because the banner's pages are added only after its data arrives.
        waitUntil("the banner", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        WebViewActivity page = open(WebViewActivity.class, started(main, WebViewActivity.class));
        assertEquals("[iv_back: 返回, title: 618游戏狂欢节]", texts(page.findViewById(R.id.bar)).toString());
        assertEquals(server.baseUrl() + "/html/app/activity618.html", loaded(page.findViewById(R.id.web_view)));
        // an H5 game in the browser
        find(main, R.id.download_btn, "开始").performClick();
        BrowserActivity game = open(BrowserActivity.class, started(main, BrowserActivity.class));
        // BrowserActivity's web view is the first child of its content root, since it has no id to
        // look up.
        assertEquals(server.baseUrl() + "/h5/101.html", loaded(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void followState() {
        MainActivity main = newsTab(login());
        page(main, 4, "618充值返利 最高30%");
        View row = row(find(main, R.id.title, "618充值返利 最高30%"));
        row.performClick();
        // the user follows this activity: the page can unfollow it, and the list learns the new state
        Intent i = started(main, WebViewActivity.class);
        // Status 1 marks the activity as followed. The default of -1 would show a missing extra.
        assertEquals(1, i.getIntExtra("status", -1));
        TextView follow = open(WebViewActivity.class, i).findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        tip("取消关注成功");
        assertEquals("关注", follow.getText().toString());
        // Clicking the same list row again must now pass status 0, showing the list took the state
        // the page changed.
        row.performClick();
        assertEquals(0, started(main, WebViewActivity.class).getIntExtra("status", -1));
    }
}
