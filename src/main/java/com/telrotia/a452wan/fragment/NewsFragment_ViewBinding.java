/*
 * Binds NewsFragment's tab layout, pager, title and message icon by id, and wires a debounced
 * click on the icon to onViewClicked. unbind nulls the four view fields and removes the icon's
 * listener. Because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Stored so unbind can remove the click listener from the icon view.
   */
  private View viewMessageLingdang;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the message field and the click handler.
    view = Utils.findRequiredView(source, R.id.message_lingdang, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message_lingdang, "field 'message'", ImageView.class);
    viewMessageLingdang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;
    target.message = null;

    // Detaches the listener so the icon no longer calls into the fragment after unbinding.
    viewMessageLingdang.setOnClickListener(null);
    viewMessageLingdang = null;
  }
}
