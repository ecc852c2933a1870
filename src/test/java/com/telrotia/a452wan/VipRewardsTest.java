/*
 * Checks the shop tab's points-task list and the VIP level-reward screen it leads to, using the
 * stub server's replies and request log. tasks opens the 积分任务 page through ShopTabTest's helpers
 * and waits for more than six rows. Rows 0–5 are the tasks pointClaims reads, and row 6 is the VIP
 * reward entry vipRewards clicks. button takes the first "id: text" entry under the view with the
 * given id in row i, which is the button's own label.
 */
package com.telrotia.a452wan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telrotia.a452wan.activity.FragmentActivity;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.fragment.ShopFragmentNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipRewardsTest extends AppTest {
    /** The 积分任务 page of the 商城 tab, its rows bound. */
    static RecyclerView tasks(ShopFragmentNew shop) {
        shop.getView().findViewById(R.id.jfrw_image).performClick();
        // The task list is a ListFragment held in the shop fragment's child FragmentManager, not
        // the activity's.
        RecyclerView tasks = ShopTabTest.find(shop.getChildFragmentManager(), ListFragment.class).getView().findViewById(R.id.recyclerview);
        // More than six children guarantees that getChildAt(6) exists.
        waitUntil("tasks", () -> tasks.getChildCount() > 6);
        return tasks;
    }

    static String button(RecyclerView rows, int i, int id) {
        return texts(rows.getChildAt(i).findViewById(id)).get(0);
    }

    /** VIP等级奖励 opens FragmentActivity type 16; a claimable level is claimed once; VIP特权 opens the SVIP page. */
    @Test
    public void vipRewards() {
        MainActivity main = login();
        tasks(ShopTabTest.openShop(main)).getChildAt(6).findViewById(R.id.complete).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        // 16 is the type VIP等级奖励 starts; the default 0 shows up if the extra is missing.
        assertEquals(16, vip.getIntExtra("type", 0));
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class, vip).setup().get();
        waitUntil("levels", () -> texts(act).containsAll(asList("title: VIP奖励领取", "title: VIP3奖励", "score: +600积分")));
        RecyclerView rows = act.findViewById(R.id.recyclerview);
        // Level row 0 is already claimed and row 2 is still claimable.
        assertEquals(asList("getScore: 已领取", "getScore: 领取"), asList(button(rows, 0, R.id.getScore), button(rows, 2, R.id.getScore)));
        rows.getChildAt(2).findViewById(R.id.getScore).performClick();
        waitUntil("claim", () -> dialogText().contains("领取成功"));
        // The server log must contain the claim request for grade 3.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("receiveVipIntegral grade=3")));
        assertEquals("getScore: 已领取", button(rows, 2, R.id.getScore));
        // A second build from the same intent reloads from the server, so the claimed state must
        // come back from there and not only from the first screen.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class, vip).setup().get();
        waitUntil("the claim kept", () -> texts(again).contains("title: VIP3奖励") && button(again.findViewById(R.id.recyclerview), 2, R.id.getScore).equals("getScore: 已领取"));
        // a claimed level posts nothing (a post would show its loading dialog at once)
        Dialog shown = ShadowDialog.getLatestDialog();
        rows.getChildAt(0).findViewById(R.id.getScore).performClick();
        rows.getChildAt(2).findViewById(R.id.getScore).performClick();
        // The same latest dialog means neither click opened a new one, so neither posted.
        assertSame(shown, ShadowDialog.getLatestDialog());
        act.findViewById(R.id.right_view).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The SVIP page's URL carries the logged-in uid 100861 and a token.
        assertTrue(web.getExtras().toString().contains("/html/app/svip/index.html?uid=100861&token="));
    }

    /** Points tasks by status: a claim adds its points once and the row turns 已完成; 去完成 of a recharge opens 首页. */
    @Test
    public void pointClaims() {
        MainActivity main = login();
        ShopFragmentNew shop = ShopTabTest.openShop(main);
        RecyclerView tasks = tasks(shop);
        assertEquals(asList("complete: 去签到", "complete: 领取", "complete: 去完成", "complete: 去完成", "complete: 已完成", "complete: 领取"),
                IntStream.range(0, 6).mapToObj(i -> button(tasks, i, R.id.complete)).collect(Collectors.toList()));
        // Row 5 is a 领取 task worth 30 points. After the claim the shop shows 1310 and the row
        // turns 已完成.
        tasks.getChildAt(5).findViewById(R.id.complete).performClick();
        waitUntil("the claim", () -> dialogText().contains("领取成功，积分加30"));
        waitUntil("points and task", () -> texts(main).contains("tv_score_2: 1310") && button(tasks, 5, R.id.complete).equals("complete: 已完成"));
        // Row 2's 去完成 switches MainActivity to the home tab, which hides the shop fragment.
        tasks.getChildAt(2).findViewById(R.id.complete).performClick();
        waitUntil("the home tab", shop::isHidden);
    }
}
