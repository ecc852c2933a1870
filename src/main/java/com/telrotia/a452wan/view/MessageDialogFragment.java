/*
 * Shows a confirm/cancel dialog whose message is rendered from HTML. The static show method builds
 * the fragment, puts the text in its arguments and attaches the callback. onCreateView reads the
 * text back, and onClick routes both buttons.
 */
package com.telrotia.a452wan.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.a452wan.R;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {
    CenterTextView message;
    /**
     * Held only in a field, unlike the message text, which travels in the arguments bundle.
     */
    private MessageDialogFragment.MessageDialogCallBack callBack;

    public static void show(FragmentManager supportFragmentManager, MessageDialogFragment.MessageDialogCallBack callBack, String message) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setCallBack(callBack);
        Bundle bundle = new Bundle();
        bundle.putString("text", message);
        messageDialogFragment.setArguments(bundle);
        // The fragment is shown with an empty tag, so it cannot be found or told apart from others
        // by tag.
        messageDialogFragment.show(supportFragmentManager,"");
    }


    public void setCallBack(MessageDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_dialog_fra, container, false);

        message=view.findViewById(R.id.message);

        // Html.fromHtml lets the message carry markup such as line breaks or bold text; text with
        // no tags shows as written.
        message.setText(Html.fromHtml(getArguments().getString("text")));

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.conform).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.conform:
                // The dialog is dismissed before onConfirm runs, and a null callback makes confirm
                // act like cancel.
                dismiss();
                if (null != callBack) {
                    callBack.onConfirm();
                }
                break;
        }
    }

    public interface MessageDialogCallBack {
        void onConfirm();
    }
}
