/*
 * Shows a confirm/cancel dialog whose message comes from the "text" argument and is rendered as
 * HTML. The static show method builds the fragment, attaches the callback, stores the message in
 * the arguments bundle and hands the fragment to the FragmentManager. onCreateView binds the views
 * through ButterKnife and fills in the message, and onDestroyView releases those bindings. Both
 * buttons dismiss the dialog, but only the confirm button invokes the callback.
 */
package com.telrotia.a452wan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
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

public class MessageDialogFragment extends DialogFragment {
    @BindView(R.id.message)
    CenterTextView message;
    @BindView(R.id.conform)
    FreeText conform;
    /**
     * Held only as a field, not in the arguments, so it is null after the system recreates the
     * fragment; onViewClicked checks for that.
     */
    private MessageDialogCallBack callBack;
    Unbinder unbinder;

    public static void show(FragmentManager fragmentManager, MessageDialogCallBack callBack, String message) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setCallBack(callBack);
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView.
        bundle.putString("text", message);
        messageDialogFragment.setArguments(bundle);
        messageDialogFragment.show(fragmentManager, "");
    }

    public void setCallBack(MessageDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_dialog_fra, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is non-null only because show sets a bundle; a fragment created without
        // arguments would throw here.
        message.setText(Html.fromHtml(getArguments().getString("text")));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners once the view is gone; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel, R.id.conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.conform:
                dismiss();
                // dismiss runs first, so the callback fires while the dialog is already closing.
                if (null != callBack) callBack.onConfirm();
                break;
        }
    }

    public interface MessageDialogCallBack {
        void onConfirm();

    }
}
