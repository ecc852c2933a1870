/*
 * Follows mail from MainActivity's bell into MessageActivity. messages() builds the activity from
 * the intent the bell click started and waits for its four rows. states() joins the read labels of
 * the rows in order. The test opens the first unread row and checks the page URL, its read state,
 * the stored lastMessage, and that the bell stays red until the last unread row is opened.
 */
package com.telrotia.a452wan;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.telrotia.a452wan.GameDetailTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {
    static RecyclerView messages(MainActivity main) {
        main.findViewById(R.id.message_lingdang).performClick();
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = m.findViewById(R.id.recycler_view);
        // The mail list holds four entries; the helper returns only once all four rows are laid
        // out.
        waitUntil("the mail", () -> list.getChildCount() == 4);
        return list;
    }

    static String states(RecyclerView list) {
        // texts gives "id: text" entries, and "tv_notice: " is 11 characters, so substring(11)
        // keeps only the label: "tv_notice: 未读" becomes "未读", and the labels are joined in row
        // order.
        return texts(list).stream().filter(t -> t.startsWith("tv_notice")).map(t -> t.substring(11)).reduce("", String::concat);
    }

    @Test
    public void openingMailMarksItReadAndOpensItsPage() {
        login();
        MainActivity main = openMain(); // signed in, the app checks the mail: unread turns the bell red (19)
        ImageView bell = main.findViewById(R.id.message_lingdang);
        waitUntil("the red bell", () -> image(bell) == R.mipmap.dinga4);
        RecyclerView list = messages(main);
        assertEquals("未读未读已读已读", states(list));
        assertTrue(texts(list.getChildAt(0)).contains("text: 充值返利最高30%，限时7天"));
        list.getChildAt(0).findViewById(R.id.container).performClick();
        // The page URL is the base URL plus the mail's id, with uid and the token held in SPUtils
        // as query parameters.
        assertEquals(server.baseUrl() + "/html/mail/9001.html?uid=100861&token=" + SPUtils.getInstance().getString("token"),
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        waitUntil("read", () -> states(list).equals("已读未读已读已读"));
        assertEquals("1", SPUtils.getInstance().getString("lastMessage"));
        // The bell is still red because row 1 is still unread.
        assertEquals(R.mipmap.dinga4, image(bell));
        list.getChildAt(1).findViewById(R.id.detail).performClick(); // the last unread one: the bells turn back (20)
        waitUntil("event 20", () -> image(bell) == R.mipmap.lingdang);
        assertEquals("已读已读已读已读", states(list));
    }
}
