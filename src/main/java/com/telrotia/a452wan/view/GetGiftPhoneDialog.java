/*
 * AlertDialog fragment that shows a GiftError's alert lines with a cancel button and one positive
 * action. positive and onPositive are package-private hooks: this class opens BindPhoneAct, and
 * subclasses swap the label and action while reusing the dialog building.
 */
package com.telrotia.a452wan.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.telrotia.a452wan.activity.BindPhoneAct;
import com.telrotia.a452wan.entry.GiftError;

/**
 * 领取礼包需先绑定手机：显示服务器给的提示，可去绑定
 */
public class GetGiftPhoneDialog extends DialogFragment {
    private GiftError giftError;

    public void showDia(FragmentManager manager, String tag, GiftError giftError) {
        // The error is kept in a field rather than in fragment arguments. A recreated fragment
        // therefore has null here and shows an empty message.
        this.giftError = giftError;
        show(manager, tag);
    }

    String positive() {
        return "去绑定";
    }

    void onPositive() {
        startActivity(new Intent(getActivity(), BindPhoneAct.class));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(giftError == null || giftError.getAlertMsg() == null ? "" : TextUtils.join("\n", giftError.getAlertMsg()))
                .setNegativeButton("取消", null)
                .setPositiveButton(positive(), (dialog, which) -> onPositive())
                .create();
    }
}
