// Stand-in for QMUI's QMUIDialogBuilder: title, content and a row of actions in a QMUIDialog.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    protected final Context mContext;
    protected QMUIDialog mDialog;
    private CharSequence title;
    private final List<QMUIDialogAction> actions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    protected int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        actions.add(new QMUIDialogAction(text, listener));
        return (T) this;
    }

    protected abstract View onCreateContent(QMUIDialog dialog);

    /**
     * Builds plain views with a fixed white background, fixed sizes and fixed text colours, where
     * QMUI builds the dialog from its themed layout and attributes.
     */
    public QMUIDialog create() {
        mDialog = new QMUIDialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(280));
        if (title != null) {
            TextView tv = new TextView(mContext);
            tv.setText(title);
            tv.setTextSize(17);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(dp(24), dp(20), dp(24), dp(4));
            root.addView(tv);
        }
        root.addView(onCreateContent(mDialog));
        if (!actions.isEmpty()) {
            LinearLayout bar = new LinearLayout(mContext);
            bar.setGravity(Gravity.END);
            bar.setPadding(dp(12), 0, dp(12), dp(8));
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final QMUIDialogAction a = actions.get(i);
                Button b = new Button(mContext);
                b.setText(a.text);
                b.setBackgroundColor(Color.TRANSPARENT);
                b.setOnClickListener(v -> {
                    if (a.listener != null) a.listener.onClick(mDialog, index);
                });
                bar.addView(b);
            }
            root.addView(bar);
        }
        mDialog.setContentView(root);
        return mDialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
