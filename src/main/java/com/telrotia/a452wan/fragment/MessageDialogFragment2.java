/*
 * Shows a single-button, non-cancelable message dialog on a transparent window background. show
 * packs the content and the button label into the arguments, sets a callback of
 * MessageDialogFragment's interface, and displays the dialog. onViewCreated reads the arguments
 * back into the bound views, using an empty content and a default label when a key is missing.
 * Tapping the button dismisses the dialog and then notifies the callback, if one is set.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.CenterTextView;
import com.telrotia.a452wan.view.FreeText;

public class MessageDialogFragment2 extends DialogFragment {

    @BindView(R.id.content)
    CenterTextView content;
    @BindView(R.id.tv_confirm)
    FreeText tv_confirm;

    private MessageDialogFragment.MessageDialogCallBack callBack;
    Unbinder unbinder;

    public static void show(String content, String confirm, MessageDialogFragment.MessageDialogCallBack callBack, FragmentManager manager) {
        MessageDialogFragment2 messageDialog = new MessageDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("confirm", confirm);
        messageDialog.setArguments(bundle);
        messageDialog.setCallBack(callBack);
        messageDialog.show(manager, "");
        // Turns off dismissal by back press and outside touch. This still works after show,
        // because show only commits a transaction and the dialog applies the flag when it is
        // built.
        messageDialog.setCancelable(false);
    }

    public void setCallBack(MessageDialogFragment.MessageDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is already non-null here, because DialogFragment creates the dialog before
        // asking for its view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.message_close_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded so a fragment created without show still displays, with empty text and the
        // default label.
        if (getArguments() != null) {
            content.setText(getArguments().getString("content", ""));
            tv_confirm.setText(getArguments().getString("confirm", "确定"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
        // dismiss runs first, and the callback is skipped when none was set.
        if (null != callBack) callBack.onConfirm();
    }

}
