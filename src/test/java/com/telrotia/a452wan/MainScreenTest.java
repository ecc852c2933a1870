/*
 * Checks MainActivity's bottom bar through four helpers. tab clicks a child of tl_1, selected
 * finds the tab whose title colour changed, shown returns the view of a visible fragment of a
 * class, and bell reads which resource the bell drawable was loaded from. The first test walks the
 * tabs, with the shop tab refused until sign-in, and then checks that a recreated activity shows
 * one fragment. The second waits for MainActivity.isRedDot after sign-in and follows the user
 * tab's bell from red to white once all mail is marked read.
 */
package com.telrotia.a452wan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.fragment.NewsFragment;
import com.telrotia.a452wan.fragment.ShopFragmentNew;
import com.telrotia.a452wan.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: MainActivity's tabs and the login that 商城 asks for (the service ball: ServiceTest; home bells: MessagesTest). */
public class MainScreenTest extends AppTest {

    static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(i).performClick();
        // The condition is already true, so the call is made only for whatever waiting waitUntil
        // does around its check, letting the click's posted work run.
        waitUntil("tab " + i, () -> true);
    }

    /** The tab whose title shows in the selected colour. */
    private static int selected(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.tl_1);
        // The loop has no upper bound: it ends only at a tab whose title, at child(0).child(1) of
        // the tab view, has a colour other than 0xFF999999.
        for (int i = 0; ; i++)
            if (((TextView) ((ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getChildAt(1)).getCurrentTextColor() != 0xFF999999) return i;
    }

    private static View shown(MainActivity main, Class<? extends Fragment> type) {
        // Returns the root view of the first visible fragment of that class, or null, so
        // assertNull means no such fragment is showing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return f.getView();
        return null;
    }

    private static int bell(View root) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which is compared with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(R.id.message_lingdang)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsAndTheLoginTheyAskFor() {
        MainActivity main = openMain();
        tab(main, 1);
        assertNotNull(shown(main, NewsFragment.class));
        tab(main, 2);
        // Tapping the shop tab while signed out opens the login dialog instead, so no
        // ShopFragmentNew shows and the selection stays on tab 1.
        assertNull(shown(main, ShopFragmentNew.class));
        assertEquals(1, selected(main));
        signIn(main, USER); // the dialog 商城 asked for: signed in, 商城 opens
        waitUntil("the shop tab", () -> shown(main, ShopFragmentNew.class) != null);
        assertEquals(2, selected(main));
        tab(main, 3);
        assertNotNull(shown(main, UserFragment.class));
        // On the user tab the float_button_kf view is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.float_button_kf).getVisibility());

        // rebuilt from its saved state (a rotation): one tab shows, not the old ones under a new home tab
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        tab(rotated.get(), 1);
        // recreate() destroys the activity and builds a new one from its saved state; the check is
        // that exactly one fragment is visible, not both the restored tab and a fresh home tab.
        MainActivity again = rotated.recreate().get();
        waitUntil("the rebuilt screen", () -> true);
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void userTabBellFollowsUnreadMail() {
        login();
        MainActivity main = openMain(); // the mail check runs when a signed-in user opens the app
        waitUntil("the unread mail (19)", () -> MainActivity.isRedDot);
        tab(main, 3); // created after event 19, it still shows its own red bell
        View user = shown(main, UserFragment.class);
        // The user fragment is created after the unread state is already set, yet it shows
        // dinga4f; after everything is read it switches to lingdang_w.
        assertEquals(R.drawable.dinga4f, bell(user));
        // The bell click starts MessageActivity, which is built from that started intent so the
        // test can press its yjyd view.
        main.findViewById(R.id.message_lingdang).performClick();
        Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.yjyd).performClick(); // all read: 20
        waitUntil("event 20", () -> !MainActivity.isRedDot);
        assertEquals(R.drawable.lingdang_w, bell(user));
    }
}
