/*
 * Shows an html string supplied at creation inside a WebView dialog and closes on the cancle
 * button. newInstance stores the text in the fragment arguments, and onCreateView reads it back
 * from there after binding the views.
 */
package com.telrotia.a452wan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrotia.a452wan.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 兑换规则弹窗: 以 html 显示商品的 requirement.
 */
public class RuleDialogF2 extends DialogFragment {
    @BindView(R.id.wv_rule)
    WebView wv_rule;

    /**
     * Use this rather than the constructor. onCreateView calls getArguments() with no null check,
     * so a fragment built without arguments fails there, while arguments set here survive the
     * fragment being recreated.
     */
    public static RuleDialogF2 newInstance(String html) {
        RuleDialogF2 f = new RuleDialogF2();
        Bundle args = new Bundle();
        args.putString("html", html);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dia_rule_2, container, false);
        // Binding must come first, because wv_rule is null until ButterKnife assigns it.
        ButterKnife.bind(this, view);
        // The null base URL leaves relative links in the html with nothing to resolve against.
        wv_rule.loadDataWithBaseURL(null, getArguments().getString("html"), "text/html", "utf-8", null);
        return view;
    }

    @OnClick(R.id.cancle)
    void onViewClicked() {
        dismiss();
    }
}
