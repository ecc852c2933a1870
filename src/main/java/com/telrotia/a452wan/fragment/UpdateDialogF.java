/*
 * Reads both values from the same config preferences at the moment each is needed: the text when
 * the view is built, and the link only when btn_ok is clicked, so a link stored after the dialog
 * opened is still used.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.net.Uri;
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

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;

/**
 * 版本更新弹窗: 显示启动配置中的更新说明 (config/summary), 确定后打开新版下载地址 (config/url).
 */
public class UpdateDialogF extends DialogFragment {
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dia_update, container, false);
        ButterKnife.bind(this, view);
        // SPUtils getString returns an empty string for a missing key, so the dialog then shows
        // blank text.
        tvUpdateInfo.setText(SPUtils.getInstance("config").getString("summary"));
        return view;
    }

    @OnClick({R.id.btn_ok, R.id.iv_close})
    void onViewClicked(View v) {
        // For btn_ok the link opens before dismiss() runs; iv_close only dismisses.
        if (v.getId() == R.id.btn_ok)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SPUtils.getInstance("config").getString("url"))));
        dismiss();
    }
}
