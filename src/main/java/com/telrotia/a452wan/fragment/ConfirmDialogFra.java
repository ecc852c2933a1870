/*
 * Shows a bid confirmation dialog that can't be cancelled by back press or an outside tap, built
 * from a points amount passed in its arguments, and tells an optional CallBack when the user
 * confirms. show() packs the amount into a Bundle and displays the fragment. onCreate reads it
 * back into data before onCreateView writes it into the prompt. The callback is a plain field, so
 * it must be set on the returned instance, and a recreated fragment does not have it.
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
import android.widget.TextView;

import com.telrotia.a452wan.R;

public class ConfirmDialogFra extends DialogFragment {

    private CallBack callBack;

    /**
     * Starts empty and is replaced in onCreate by the "data" argument.
     */
    private String data = "";

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The amount travels in the arguments rather than a field, so it survives fragment recreation;
     * show("50", fm) ends with a prompt containing 50.
     */
    public static ConfirmDialogFra show(String data, FragmentManager manager) {
        ConfirmDialogFra fra = new ConfirmDialogFra();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fra.setArguments(bundle);
        fra.show(manager, "");
        return fra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps no longer close the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
        data = getArguments().getString("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_dia, null);
        //取消
        v.findViewById(R.id.cancel).setOnClickListener(v1 -> {
            //使对话框消失
            dismiss();
        });
        TextView txt_content = v.findViewById(R.id.content);
        txt_content.setText("是否消耗" + data + "积分进行竞价");
        //确定
        v.findViewById(R.id.confirm).setOnClickListener(v1 -> {
            // With no callback set, confirm closes the dialog just as cancel does.
            if (callBack != null) {
                callBack.confirm();
            }
            dismiss();
        });
        //取消
        v.findViewById(R.id.cancle).setOnClickListener(v1 -> {
            //使对话框消失
            dismiss();
        });
        return v;
    }

    public interface CallBack {
        void confirm();
    }
}
