/*
 * Shows a gift code with a remark. The copy button copies the code to the clipboard and also opens
 * the game, either on its detail screen or in a browser at a login URL fetched from the server.
 * The caller must supply the "text", "remark", "id" and "gtype" arguments. Views are bound in
 * onCreateView, filled in onViewCreated and released in onDestroyView through the stored Unbinder.
 */
package com.telrotia.a452wan.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.entry.LoginGameUrlInfo;
import com.telrotia.a452wan.utils.PostUtil;

public class CopyDialog extends DialogFragment {

    @BindView(R.id.mark)
    TextView mark;
    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView clears the view fields
     * and the click listeners.
     */
    Unbinder unbinder;

    @BindView(R.id.lb_remark)
    TextView lb_remark;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_copy, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefixes the argument with the gift-code label, so a text of ABC123 shows as 礼包码：ABC123.
        mark.setText("礼包码：" + getArguments().getString("text"));
        lb_remark.setText(getArguments().getString("remark"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.copy, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // gtype "2" opens the game detail page, otherwise the game login URL
                String id = getArguments().getString("id");
                // equals is called on the argument itself, so the "gtype" argument must be
                // present.
                if (getArguments().getString("gtype").equals("2")) {
                    LogUtils.e("----------------");
                    Intent intent = new Intent(getContext(), GameDetaiActivity.class);
                    intent.putExtra("game_id", id);
                    getContext().startActivity(intent);
                } else {
                    // The detail-page branch leaves the dialog open, while this one dismisses only
                    // after the response arrives, unless the user closed it first.
                    getLoginGameUrl();
                }
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // This runs after either branch, so the code reaches the clipboard whether the
                // detail page opened or the login URL request is still pending.
                cmb.setPrimaryClip(ClipData.newPlainText("text", getArguments().getString("text")));
                break;
            case R.id.cancle:
                dismiss();
                break;
        }
    }

    /**
     * Posts the "id" argument as gid and parses the reply as LoginGameUrlInfo. Its login URL and
     * the same id go to BrowserActivity, and then the dialog closes.
     */
    private void getLoginGameUrl() {
        PostUtil.Builder(getContext()).url("/?ct=azgame&ac=getLoginGameUrl")
                .add("gid", getArguments().getString("id"))
                .post(data -> {
                    // closed before the answer: nothing left to open it from
                    if (!isAdded()) return;
                    LoginGameUrlInfo loginGameUrlInfo = new Gson().fromJson(data, LoginGameUrlInfo.class);
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("gameLoginUrl", loginGameUrlInfo.getGameLoginUrl());
                    intent.putExtra("game_id", getArguments().getString("id"));
                    startActivity(intent);
                    dismiss();
                });
    }
}
