/*
 * Shows a non-cancelable dialog with a caller-supplied title, message and a type code that decides
 * what its single button does. Callers set these with setMessage and then display the dialog with
 * shows. onCreateView reads the fields once, so setMessage must come first. The button dismisses
 * the dialog and then either clears the stored session and restarts at the splash screen (type 1)
 * or recreates the host activity.
 */
package com.telrotia.a452wan.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.SplashActivity;

public class ShowDialogDia extends DialogFragment {
    private String titleStr, messageStr;
    private TextView showTitle, showMessage, showButton;
    /**
     * A value of 1 means forced logout; any other value, including the default 0, recreates the
     * activity.
     */
    private int type;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling disabled, back presses and outside touches cannot close the dialog, so
        // the button is the only way out.
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dia_show, container, false);
        showTitle = view.findViewById(R.id.show_title);
        showMessage = view.findViewById(R.id.show_message);
        showButton = view.findViewById(R.id.show_logout);
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (type == 1) {
                    // Forced logout: clear the session and return to the splash screen
                    SPUtils.getInstance().remove("uid");
                    SPUtils.getInstance().remove("token");
                    startActivity(new Intent(getActivity(), SplashActivity.class));
                    getActivity().finish();

                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("您已被强制退出");
                    // The isShowBanned flag is reset to false once the logout has run.
                    SPUtils.getInstance().put("isShowBanned", false);
                } else {
                    getActivity().recreate();
                }
            }
        });
        // If setMessage was never called, both fields are null and the views show no text.
        showTitle.setText(titleStr);
        showMessage.setText(messageStr);
        return view;
    }

    public void setMessage(String title, String message, int type) {
        titleStr = title;
        messageStr = message;
        this.type = type;
    }

    public void shows(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss adds the dialog even after the host has saved its state, where
        // commit would throw, but that addition may be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
