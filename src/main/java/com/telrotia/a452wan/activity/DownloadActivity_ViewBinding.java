/*
 * Attaches DownloadActivity's title and recycler views from a root view and routes back-arrow
 * clicks to onViewClicked through a debouncing listener. unbind clears these references and the
 * listener, and any second call throws because target is already null.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class DownloadActivity_ViewBinding implements Unbinder {

    private DownloadActivity target;

    private View ivBackView;        //加载后如果存在，则可以获取该View变量

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity downloadActivity) {
        // With no explicit root, the window's decor view is searched, so the content view must be
        // set before binding.
        this(downloadActivity, downloadActivity.getWindow().getDecorView());
    }

    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycle,
                "field 'recyclerView'", RecyclerView.class);
        // The view is kept only so unbind can remove its listener.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeat unbind hits the exception above.
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
