/*
 * Connects NNAct's title, tab_layout and view_pager fields to views found in a source view, and
 * sends taps on iv_back to onViewClicked. The one-argument constructor searches the activity's
 * decor view. unbind clears the fields and the back view's listener, and may run only once.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class NNAct_ViewBinding implements Unbinder {
  private NNAct target;

  private View ivBackView;

  @UiThread
  public NNAct_ViewBinding(NNAct target) {
    // With the decor view as the source, lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NNAct_ViewBinding(final NNAct target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept only so unbind can remove its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NNAct target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
