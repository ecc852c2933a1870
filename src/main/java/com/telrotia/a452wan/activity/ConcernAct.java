/*
 * Screen for followed games: it sets the layout, wires the back button, and adds a ListFragment of
 * type TYPE_CONCER into concern_container, which then does the loading and display.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.fragment.ListFragment;

/**
 * 我的关注: 关注的游戏列表 (ListFragment TYPE_CONCER: getGameFocusList + ConcernAdapter).
 */
public class ConcernAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_concern);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.concern_container, ListFragment.newInstance(ListFragment.TYPE_CONCER)).commit();
    }
}
