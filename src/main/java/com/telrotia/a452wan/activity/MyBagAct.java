/*
 * Hosts a two-tab pager of ListFragment pages whose titles come from a fixed array, with the tabs
 * linked to the pager. getItem turns the tab position into the fragment argument by adding 8. The
 * back view closes the screen.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.fragment.ListFragment;

public class MyBagAct extends BaseActivity {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_mybag);
    ButterKnife.bind(this);
    title.setText("我的背包");

    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      //   记录 页码 对应的页面
      @Override
      public Fragment getItem(int position) {
        // Position 0 creates newInstance(8) and position 1 creates newInstance(9).
        return ListFragment.newInstance(position + 8);
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        // The array needs as many entries as getCount returns, or looking up a title fails on the
        // missing index.
        String[] ss = new String[]{"商品换领", "活动奖品"};
        return ss[position];
      }

      // viewpager的容量
      @Override
      public int getCount() {
        return 2;
      }
    });
    // The tabs take their count and titles from the pager adapter set above.
    tabLayout.setupWithViewPager(viewPager);

  }

  @OnClick({R.id.iv_back})
  public void onViewClicked() {
    finish();
  }
}
