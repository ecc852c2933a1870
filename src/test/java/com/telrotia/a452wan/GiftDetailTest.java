/*
 * Tests the gift detail screen for physical and virtual goods after a login. open starts
 * GiftDetailAct through its own start method and builds the intent that was started. The test
 * checks the detail fields, the rules dialog's HTML, the address prompt for physical goods,
 * redeeming virtual goods until the points run out, and a tap made after the detail failed to
 * load.
 */
package com.telrotia.a452wan;

import android.webkit.WebView;

import com.telrotia.a452wan.activity.GiftDetailAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.adapter.AddAddressActivity;
import com.telrotia.a452wan.fragment.RuleDialogF2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftDetailTest extends AppTest {
    static GiftDetailAct open(MainActivity main, String id) {
        GiftDetailAct.start(main, id);
        // Building the started intent is what creates the screen; start alone only records the
        // intent.
        return Robolectric.buildActivity(GiftDetailAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Physical goods: price, rules, and the server asks for an address first; virtual goods are redeemed. */
    @Test
    public void redeem() {
        MainActivity main = login();
        GiftDetailAct real = open(main, "301");
        waitUntil("detail", () -> texts(real).containsAll(asList("name: 10000mAh移动电源", "score: 2800 积分", "old_score: 3000 积分",
                "limit: 限购1次", "stock: 库存数量: 36", "info: 兑换说明")));
        // The server log records the banner image's path, which shows the picture was requested.
        waitUntil("the banner's picture", () -> server.log().contains("/img/banner301a.png"));
        real.findViewById(R.id.info).performClick();
        waitUntil("rules", () -> real.getSupportFragmentManager().findFragmentByTag("") instanceof RuleDialogF2);
        // The view is a com.tencent.smtt.sdk.WebView wrapper; getView returns the android WebView
        // whose shadow records the loaded data.
        WebView rules = (WebView) ((com.tencent.smtt.sdk.WebView) ((RuleDialogF2) real.getSupportFragmentManager().findFragmentByTag(""))
                .getView().findViewById(R.id.wv_rule)).getView();
        assertEquals("<p>每人限兑1次，兑换后7个工作日内发货。</p>", shadowOf(rules).getLastLoadDataWithBaseURL().data);
        real.findViewById(R.id.dh).performClick();
        waitUntil("the address request", () -> "请先去个人中心添加收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the screen opens AddAddressActivity.
        assertEquals(AddAddressActivity.class.getName(), shadowOf(real).getNextStartedActivity().getComponent().getClassName());

        GiftDetailAct virtual = open(main, "502");
        waitUntil("detail", () -> texts(virtual).containsAll(asList("name: 仙侠奇缘至尊礼包", "score: 1200 积分", "detail: 兑换码在我的背包中查看。\n\n")));
        // Virtual goods show no old price and no rules link; the message is the flattened text,
        // for a failing run.
        assertFalse(texts(virtual).toString(), texts(virtual).toString().contains("old_score") || texts(virtual).toString().contains("info:"));
        virtual.findViewById(R.id.dh).performClick();
        waitUntil("redeemed", () -> dialogText().contains("领取成功"));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("buyVirtualGoods id=502")));
        // 1280 − 1200 leaves 80 points, fewer than the 1200 needed, so the second redeem is
        // refused.
        virtual.findViewById(R.id.dh).performClick(); // 1280 - 1200 points left: too few
        waitUntil("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        server.stop(); // the detail can't be loaded: a tap on 兑换 has nothing to redeem
        GiftDetailAct offline = open(main, "502");
        waitUntil("the failure", () -> dialogText().contains("网络连接失败"));
        offline.findViewById(R.id.dh).performClick();
        // With no loaded detail the tap redeems nothing, and the screen stays open.
        assertFalse(offline.isFinishing());
    }
}
