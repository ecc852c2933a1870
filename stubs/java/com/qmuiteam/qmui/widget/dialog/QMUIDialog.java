// Stand-in for QMUI's QMUIDialog and the builders the app calls (checkable list, text input).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 单选列表
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener listener;
        private int checkedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public CheckableDialogBuilder setCheckedIndex(int index) {
            checkedIndex = index;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                CheckedTextView row = (CheckedTextView) LayoutInflater.from(mContext)
                        .inflate(android.R.layout.simple_list_item_single_choice, list, false);
                row.setText(items[i]);
                row.setChecked(i == checkedIndex);
                // A tap only calls the listener and leaves the check marks as built, whereas
                // QMUI's builder moves the check to the tapped row.
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, which);
                });
                list.addView(row);
            }
            ScrollView sv = new ScrollView(mContext);
            sv.addView(list);
            return sv;
        }
    }

    // 输入框
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(CharSequence placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            LinearLayout box = new LinearLayout(mContext);
            box.setPadding(dp(24), dp(8), dp(24), dp(8));
            if (editText.getParent() != null) ((LinearLayout) editText.getParent()).removeView(editText);
            box.addView(editText, new LinearLayout.LayoutParams(-1, -2));
            return box;
        }
    }
}
