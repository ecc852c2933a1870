/*
 * Tests the game detail screen, reached from the home tab's hot list or from another detail's
 * recommendation list. open builds the screen from the intent its caller started and waits until
 * the detail has loaded. infoFollowDownloadAndPlay covers the rating stars, the follow toggle, a
 * download shared with a second open detail, installing, and playing. The other test covers the
 * update dialog shown for a newer version and an H5 game opened from the recommendations.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.fragment.UpdateDialogF;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.telrotia.a452wan.UserTabTest.dialog;
import static com.telrotia.a452wan.UserTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameDetailTest extends AppTest {
    static GameDetaiActivity open(Activity from) {
        GameDetaiActivity d = Robolectric.buildActivity(GameDetaiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits for exactly five recommendation rows and a non-empty name, so data with another
        // recommendation count would time out.
        waitUntil("the detail", () -> ((ViewGroup) d.findViewById(R.id.recycler_view_recommend)).getChildCount() == 5 && text(d, R.id.name).length() > 0);
        return d;
    }

    /** 烈焰龙城 (an app game), opened by a tap on the home tab's hot list. */
    static GameDetaiActivity detail() {
        MainActivity main = login();
        DownloadsTest.hotGames(main).getChildAt(1).findViewById(R.id.icon).performClick();
        return open(main);
    }

    static int image(ImageView v) {
        // Gives the resource id the drawable was made from, so images are compared by R.drawable
        // ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The game's login URL the screen opened in BrowserActivity. */
    static String played(Activity d) {
        waitUntil("the game", () -> shadowOf(d).peekNextStartedActivity() != null);
        // Stripping the base URL leaves a path such as "/h5/102.html", whatever port the server
        // got.
        return shadowOf(d).getNextStartedActivity().getStringExtra("gameLoginUrl").replace(server.baseUrl(), "");
    }

    @Test
    public void infoFollowDownloadAndPlay() {
        DownloadsTest.host();
        GameDetaiActivity d = detail();
        assertEquals("传奇 | 8.3万人玩过", text(d, R.id.play_num));
        ViewGroup stars = d.findViewById(R.id.ll_star);
        int lit = 0;
        // Counts the full stars; a 4.5 rating gives 4 of them, with star_half at index 4.
        for (int i = 0; i < stars.getChildCount(); i++) if (image((ImageView) stars.getChildAt(i)) == R.drawable.star_active) lit++;
        assertEquals(4, lit); // rated 4.5
        assertEquals(R.drawable.star_half, image((ImageView) stars.getChildAt(4)));

        ImageView heart = d.findViewById(R.id.iv_guanzhu);
        // The game starts out followed in the server's data; each tap then toggles it.
        waitUntil("the follow state", () -> image(heart) == R.drawable.heart); // followed in the data
        d.findViewById(R.id.guanzhu).performClick();
        waitUntil("the unfollow", () -> image(heart) == R.drawable.heart_1);
        d.findViewById(R.id.guanzhu).performClick();
        waitUntil("the follow", () -> image(heart) == R.drawable.heart);
        // Both tips of the two taps must appear in order in the latest dialog's text.
        assertTrue(dialog().contains("-: 取消关注成功, -: ✔, -: 关注成功"));

        ((RecyclerView) d.findViewById(R.id.recycler_view_recommend)).getChildAt(0).performClick();
        // The intent is taken from d, whose recommendation row was tapped.
        GameDetaiActivity other = open(d); // 仙侠奇缘, open while 烈焰龙城 downloads
        // The button is read from d, the first detail screen, not from the newly opened one.
        TextView button = d.findViewById(R.id.start_game_3);
        assertEquals("下载", button.getText().toString());
        button.performClick();
        DownloadsTest.waitFor(() -> button, "去安装");
        // The other screen's H5 game keeps its own "开始游戏" while d's download runs.
        assertEquals("开始游戏", text(other, R.id.start_game_3));
        button.performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(d).getNextStartedActivity().getType());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        d.findViewById(R.id.start_game).performClick();
        assertEquals("/h5/102.html", played(d));
    }

    @Test
    public void newerVersionAsksForUpdateAndRecommendedH5Game() {
        GameDetaiActivity d = detail();
        // Stored in the "config" preferences under "version".
        SPUtils.getInstance("config").put("version", "99"); // as a newer release's launch config leaves it
        int posts = server.log().size();
        d.findViewById(R.id.start_game_3).performClick();
        waitUntil("the update dialog", () -> d.getSupportFragmentManager().findFragmentByTag("") instanceof UpdateDialogF);
        // The log size is unchanged, so the update dialog was shown without sending any request.
        assertEquals(posts, server.log().size());

        ((RecyclerView) d.findViewById(R.id.recycler_view_recommend)).getChildAt(0).performClick();
        GameDetaiActivity h5 = open(d);
        assertEquals("仙侠奇缘 开始游戏", text(h5, R.id.name) + " " + text(h5, R.id.start_game_3));
        h5.findViewById(R.id.start_game_3).performClick();
        assertEquals("/h5/101.html", played(h5));
    }
}
