/*
 * Drives WalletAct, opened from the user tab, through the balance exchange and withdrawal, CDK
 * claims from the income rows, and the actions on withdrawal-record rows. Results are checked
 * through dialogs, toasts, the server's request log and the user tab's values once the wallet's
 * result is handed back. open leaves main and wallet in fields that row, click and confirm use.
 * click remembers the log length before clicking, so only requests made by that click count, and
 * then waits for the loading dialog to go. confirm asserts the confirmation text and then presses
 * its conform button through click.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.telrotia.a452wan.activity.BindAliPayAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WalletAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    private MainActivity main;
    private WalletAct wallet;

    private void open() {
        main = UserTabTest.userTab();
        // Read before opening, so the wallet's money must equal what the user tab showed.
        String balance = UserTabTest.text(main, R.id.tv_wallet);
        main.findViewById(R.id.wallet).performClick();
        wallet = UserTabTest.follow(main, WalletAct.class);
        // row gives null until a fragment has its view and the row at that position is laid out.
        // Waiting for rows 0/3 and 1/2 therefore means both lists have loaded.
        waitUntil("the balance and both lists", () -> UserTabTest.text(wallet, R.id.money).equals(balance) && row(0, 3) != null && row(1, 2) != null);
    }

    private View row(int tab, int pos) {
        // Fragment 0 holds the 收支明细 list and fragment 1 the 提现记录 list; a fragment whose view is
        // not created yet gives null.
        View list = wallet.getSupportFragmentManager().getFragments().get(tab).getView();
        return list == null ? null : ((RecyclerView) list.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(pos);
    }

    private void click(View v, String request) {
        int n = server.log().size();
        v.performClick();
        // The sublist from n keeps an earlier, identical request from satisfying the wait.
        waitUntil(request, () -> server.log().subList(n, server.log().size()).stream().anyMatch(l -> l.contains(request)));
        waitUntil("the reply", () -> !UserTabTest.dialog().contains("加载中"));
    }

    private void confirm(String message, String request) {
        waitUntil("the confirm dialog", () -> true);
        assertTrue(UserTabTest.dialog(), UserTabTest.dialog().contains(message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conform), request);
    }

    @Test
    public void exchangeAndWithdraw() {
        open();
        assertTrue(texts(wallet).containsAll(asList("-: 收支明细", "-: 提现记录", "name: 推广奖励", "score: 20.00元", "copy: 领取", "status: 审核中", "dhptb: 取消", "error: 支付宝账号与实名信息不符")));
        // withdrawing without a bound Alipay account opens the binding screen
        wallet.findViewById(R.id.tx).performClick();
        // The confirm message shows the full balance of 128.50. The server's reply then leads to
        // the binding screen.
        confirm("您确定要提现 128.50 元吗?", "ac=withdraw");
        assertEquals(BindAliPayAct.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.dhptb).performClick();
        // 193 coins are credited, so the user tab's coins go from 36 to 229 once it gets the
        // result below.
        confirm("您确定要将 128.50 余额兑换为 193 平台币吗?", "ac=exchange");
        assertTrue(UserTabTest.dialog().contains("兑换成功"));
        assertEquals("0", UserTabTest.text(wallet, R.id.money));
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());
        // The result the wallet set is handed to main by the test itself, since the two activities
        // were built separately.
        shadowOf(main).receiveResult(wallet.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the user tab's new balances", () -> UserTabTest.text(main, R.id.tv_wallet).equals("0") && UserTabTest.text(main, R.id.tv_coin).equals("229"));
        // With the balance now 0, a second withdrawal is refused.
        wallet.findViewById(R.id.tx).performClick();
        waitUntil("the refusal", () -> UserTabTest.dialog().contains("余额不足"));
    }

    @Test
    public void claimCdk() {
        open();
        // Claiming row 1 copies its code to the clipboard and turns the row into the code plus 复制.
        click(row(0, 1).findViewById(R.id.copy), "receiveCDKCards id=7002");
        assertEquals("CDK码已复制，领取成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CDK2024LYLC8866", clip.getPrimaryClip().getItemAt(0).getText().toString());
        waitUntil("the claimed row", () -> texts(row(0, 1)).containsAll(asList("code: CDK2024LYLC8866", "copy: 复制")));
        // Clearing the clipboard means the later check proves the chosen CDK was copied anew.
        clip.setText("");
        // 403: the server lists the CDKs to choose from
        click(row(0, 2).findViewById(R.id.copy), "receiveCDKCards id=7003");
        assertTrue(UserTabTest.dialog().contains("cdk_title: 请选择要兑换的游戏CDK, text1: 仙侠奇缘 元宝礼包CDK, text1: 烈焰龙城 金币礼包CDK, choose_cancel: 取消, choose_cdk: 领取"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.choose_cdk).performClick();
        // Choosing with no entry selected only toasts and posts nothing.
        assertEquals("请先选择要兑换的CDK", ShadowToast.getTextOfLatestToast());
        ListView cdks = dialog.findViewById(R.id.cdk_list_view);
        // Selects position 1, the 烈焰龙城 entry, before 领取 posts the claim with cdk=62.
        cdks.performItemClick(cdks.getChildAt(1), 1, 1);
        click(dialog.findViewById(R.id.choose_cdk), "receiveCDKCards id=7003 cdk=62");
        assertEquals("CDK2024LYLC8866", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // After the claim, no DialogFragment is left in the wallet's fragment manager.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) assertTrue(!(f instanceof DialogFragment));
    }

    @Test
    public void withdrawalRows() {
        open();
        // Log length before the cancel, so the reload check below looks only at later requests.
        int n = server.log().size();
        row(1, 0).findViewById(R.id.dhptb).performClick();
        confirm("取消提现,将兑换为 75 平台币", "withdrawToCancel wallet_to_cash_record_id=7101");
        assertTrue(UserTabTest.dialog().contains("兑换成功"));
        // event 12: both lists and the balance reload
        waitUntil("the reload", () -> asList("getWalletList", "getWalletDetailList", "getMoney").stream().allMatch(server.log().subList(n, server.log().size()).toString()::contains)
                && row(1, 2) != null);
        // Row 1's buttons are hidden.
        assertTrue(!row(1, 1).findViewById(R.id.ll_btns).isShown());
        waitUntil("the cancelled row", () -> texts(row(1, 0)).contains("status: 已兑换平台币") && !row(1, 0).findViewById(R.id.ll_btns).isShown());
        row(1, 2).findViewById(R.id.xgxx).performClick();
        // The record id is passed to the opened screen as a string extra.
        assertEquals("7103", shadowOf(wallet).getNextStartedActivity().getStringExtra("wallet_to_cash_record_id"));
        row(1, 2).findViewById(R.id.dhptb).performClick();
        confirm("将兑换为 45 平台币", "withdrawToCoin wallet_to_cash_record_id=7103");
        waitUntil("the converted row", () -> texts(row(1, 2)).contains("status: 已兑换平台币"));
        shadowOf(main).receiveResult(wallet.getIntent(), Activity.RESULT_OK, null);
        // 36 coins at the start plus 75 from the cancelled withdrawal plus 45 from the converted
        // one gives 156.
        waitUntil("both credited", () -> UserTabTest.text(main, R.id.tv_coin).equals(String.valueOf(36 + 75 + 45)));
    }
}
