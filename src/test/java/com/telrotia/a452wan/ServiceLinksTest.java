/*
 * Drives the link handler that the app registers on Unicorn.options for the service chat. Each
 * keyword link opens a form in a popup window; the tests fill it with type(), check the tip shown
 * when submit is pressed, then read back the request the server logged. link() must run before
 * tipOnSubmit() or post(), because it stores the popup that post() waits to see closed. A plain
 * web link starts WebViewActivity instead.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.utils.APPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links tapped in the service chat (BaseApplication's Qiyu handler) and the forms they open. */
public class ServiceLinksTest extends AppTest {
    /**
     * Set by each link() call and read by post(), so only the latest form's popup is tracked and
     * forms must be handled one at a time.
     */
    private PopupWindow popup;

    // The chat hands a tapped link to the app's handler, as Qiyu's chat page does.
    private View link(Activity chat, String url, int filled) {
        // The handler builds and shows the form itself, so the latest popup window after this call
        // is taken to be that form.
        Unicorn.options.onMessageItemClickListener.onURLClicked(chat, url);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        // A non-zero id names a TextView filled from a network reply; waiting until it has text
        // keeps a submit from racing the game list. Passing 0 submits before the list arrives, as
        // the third test needs.
        if (filled != 0) waitUntil("the game list", () -> ((TextView) form.findViewById(filled)).length() > 0);
        return form;
    }

    private static String tipOnSubmit(View form) {
        form.findViewById(R.id.submit).performClick();
        return dialogText();
    }

    // Submits the form; returns the request the server got, once the success tip shows and the popup closed.
    private String post(View form, String path) {
        // Only requests logged after this size are searched, so the same path sent by an earlier
        // form cannot match.
        int from = server.log().size();
        form.findViewById(R.id.submit).performClick();
        // Waiting for both the success tip and the closed popup means the next link() starts with
        // no form left open.
        waitUntil("the reply to " + path, () -> dialogText().contains("✔") && !popup.isShowing());
        // get() throws if none of the new requests contains the path, which fails the test.
        return server.log().subList(from, server.log().size()).stream().filter(l -> l.contains(path)).findFirst().get();
    }

    /**
     * Arguments come in id-name, text pairs: ("name", "张三", "phone", "13700000000") sets two
     * fields. An odd count throws when the missing text is read.
     */
    private static void type(View form, String... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            int id = form.getResources().getIdentifier(idText[i], "id", form.getContext().getPackageName());
            ((TextView) form.findViewById(id)).setText(idText[i + 1]);
        }
    }

    @Test
    public void linksOpenFormsThatCheckAndSubmit() {
        Activity main = openMain();
        View f = link(main, "liuyan", 0);
        // With every field empty, the content field is checked first, so the tip holds only the
        // icon line and that one message.
        assertEquals("[-: !, -: 请输入留言内容]", tipOnSubmit(f));
        type(f, "content", "充值未到账", "name", "张三", "phone", "13700000000", "role_name", "逍遥");
        assertTrue(post(f, "/mobile/feedback/add").contains("mobile=13700000000 nickName=张三 title=充值未到账 roleName=逍遥"));
        assertTrue(dialogText().contains("留言成功，客服会尽快回复您"));

        f = link(main, "zhanghao", R.id.tv_game);
        // Fields are checked in the order name, phone, then server and role name, so each fill
        // moves the tip on to the next gap; the seven-digit phone fails the format check.
        assertTrue(tipOnSubmit(f).contains("请输入姓名"));
        type(f, "name", "张三", "phone", "1370000");
        assertTrue(tipOnSubmit(f).contains("请输入正确的手机号码"));
        type(f, "phone", "13700000000");
        assertTrue(tipOnSubmit(f).contains("请输入服区+角色名"));
        type(f, "role_name", "S1 逍遥");
        // The game id and name are not typed; they come from the game list that link() waited to
        // load.
        assertTrue(post(f, "/mobile/feedback/doAddAccount").contains("gameId=101 gameName=仙侠奇缘 roleName=S1 逍遥"));

        f = link(main, "chongzhi", R.id.tv_game);
        type(f, "name", "张三", "phone", "13700000000");
        assertTrue(tipOnSubmit(f).contains("请输入充值金额"));
        type(f, "money", "30");
        assertTrue(tipOnSubmit(f).contains("请输入角色名"));
        type(f, "role_name", "逍遥");
        assertTrue(post(f, "/mobile/feedback/doAddPay").contains("money=30 gameId=101 gameName=仙侠奇缘 roleName=逍遥"));

        // A URL that is not a form keyword goes to WebViewActivity, and the url extra carries it
        // unchanged.
        Unicorn.options.onMessageItemClickListener.onURLClicked(main, "http://kf.example/faq.html");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://kf.example/faq.html", web.getStringExtra("url"));
    }

    @Test
    public void loggedInFormsSendTheChosenRole() {
        Activity main = login();
        // Once logged in, the form shows the chosen game role in tv_game_data, and the request
        // carries that role's game, server and role name rather than typed ones.
        View f = link(main, "liuyan", R.id.tv_game_data);
        assertEquals("仙侠奇缘-逍遥子", ((TextView) f.findViewById(R.id.tv_game_data)).getText().toString());
        type(f, "content", "充值未到账", "name", "张三", "phone", "13700000000");
        assertTrue(post(f, "/mobile/feedback/add").contains("gameId=31 gameName=仙侠奇缘 serverId=S12 roleName=逍遥子"));

        f = link(main, "chongzhi", R.id.tv_game_data);
        type(f, "name", "张三", "phone", "13700000000", "money", "30");
        assertTrue(post(f, "/mobile/feedback/doAddPay").contains("money=30 gameId=31 gameName=仙侠奇缘 roleName=逍遥子 token=*** uid=100861"));
    }

    @Test
    public void formsSentBeforeTheirGameListHasLoadedAskForTheGame() {
        MainActivity main = openMain();
        // submitted at once: the game list is still on its way
        View f = link(main, "zhanghao", 0);
        type(f, "name", "张三", "phone", "13700000000", "role_name", "S1 逍遥");
        // The game is checked after all typed fields, so with them filled the only tip left is the
        // missing game.
        assertEquals("[-: !, -: 请选择游戏]", tipOnSubmit(f));
        f = link(main, "chongzhi", 0);
        type(f, "name", "张三", "phone", "13700000000", "money", "30", "role_name", "逍遥");
        assertEquals("[-: !, -: 请选择游戏]", tipOnSubmit(f));

        // After signing in, the same gap is reported as a missing game role, because logged-in
        // forms choose a role rather than a game.
        main.findViewById(R.id.no_login).performClick();
        signIn(main, USER);
        waitUntil("the login", APPUtils::isLogin);
        f = link(main, "chongzhi", 0);
        type(f, "name", "张三", "phone", "13700000000", "money", "30");
        assertEquals("[-: !, -: 请选择游戏角色]", tipOnSubmit(f));
    }
}
