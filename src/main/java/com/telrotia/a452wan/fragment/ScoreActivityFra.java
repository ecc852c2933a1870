/*
 * Shows two child fragments stacked in one container and switches between them with two tab
 * labels. initView attaches both at once, with the jingjia fragment hidden so the choujiang one
 * appears first. Each tab click hides one fragment, shows the other and restyles the pair of
 * labels.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotia.a452wan.R;

public class ScoreActivityFra extends BaseFragment {
  @BindView(R.id.tv_jfcj)
  TextView tvJfcj;
  @BindView(R.id.tv_jfjj)
  TextView tvJfjj;
  @BindView(R.id.container)
  FrameLayout container;
  private ChoujiangFra choujiangFra;
  private ListFragment jingjiaFra;

  @Override
  protected void initView() {
    // Both children are created together, so checking choujiangFra alone also covers jingjiaFra. A
    // repeated initView therefore adds no duplicate fragments, nor does a recreated instance, which
    // takes back the pair that the child manager restored.
    if (choujiangFra == null) {
      choujiangFra = (ChoujiangFra) getChildFragmentManager().findFragmentByTag("choujiang");
      jingjiaFra = (ListFragment) getChildFragmentManager().findFragmentByTag("jingjia");
    }
    // The tags used here must match the lookups above, or a recreated fragment would add a second
    // pair on top of the restored one.
    if (choujiangFra == null) {
      choujiangFra = new ChoujiangFra();
      jingjiaFra = ListFragment.newInstance(ListFragment.TYPE_SCORE_JJ);
      getChildFragmentManager().beginTransaction().
              add(R.id.container, jingjiaFra, "jingjia").
              add(R.id.container, choujiangFra, "choujiang").
              hide(jingjiaFra).commit();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_score_activity;
  }

  @OnClick({R.id.tv_jfcj, R.id.tv_jfjj})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_jfcj:
        getChildFragmentManager().beginTransaction()
                .hide(jingjiaFra)
                .show(choujiangFra).commit();
        setTabStyle(tvJfcj, tvJfjj);
        break;
      case R.id.tv_jfjj:
        setTabStyle(tvJfjj, tvJfcj);
        getChildFragmentManager().beginTransaction()
                .hide(choujiangFra)
                .show(jingjiaFra).commit();
        break;
    }
  }

  /**
   * Both labels are restyled every time, so the previously highlighted tab returns to a white
   * background and the #666666 text color.
   */
  private void setTabStyle(TextView selected, TextView unselected) {
    selected.setBackgroundColor(Color.parseColor("#FFD191"));
    selected.setTextColor(Color.WHITE);

    unselected.setBackgroundColor(Color.WHITE);
    unselected.setTextColor(Color.parseColor("#666666"));
  }
}
