/*
 * Opens PTBAct from the user tab's ptb view and waits for the balance and records. It then checks
 * the activity's full text list in order and that the back view finishes the activity.
 */
package com.telrotia.a452wan;

import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.PTBAct;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlatformCoinsTest extends AppTest {
    @Test
    public void balanceAndRecords() {
        MainActivity main = UserTabTest.userTab();
        main.findViewById(R.id.ptb).performClick();
        PTBAct coins = UserTabTest.follow(main, PTBAct.class);
        waitUntil("the balance and records", () -> texts(coins).containsAll(asList("money: 36", "name: 活动赠送")));
        // Records run newest first, each with its name, time, signed amount and the balance after
        // it: 18, then −12 gives 6, then +30 gives 36, the balance shown at the top.
        assertEquals(asList("back: ‹ 我的平台币", "money: 36", "name: 钱包兑换", "time: 2024-05-31 14:02", "money: +30", "balance: 余额: 36",
                "name: 游戏消费", "time: 2024-05-25 20:11", "money: -12", "balance: 余额: 6", "name: 活动赠送", "time: 2024-05-20 10:00",
                "money: +18", "balance: 余额: 18"), texts(coins));
        coins.findViewById(R.id.back).performClick();
        assertTrue(coins.isFinishing());
    }
}
