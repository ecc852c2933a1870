/*
 * Dialog that shows the score rules fetched from the server, or, when its arguments carry type 1,
 * a fixed real-name notice with a confirm button. onCreateView makes the window background
 * transparent, then inflates and binds the layout. onViewCreated fills in the text, and
 * onDestroyView releases the bindings.
 */
package com.telrotia.a452wan.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Rule;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

public class ScoreRuleDialogF extends DialogFragment {
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_confirm)
    FreeText tv_confirm;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views; tvRule stays set until onDestroyView.
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window drawable lets the inflated layout supply its own background in
        // place of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dua_fra_score_rule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.cancle)
    public void onViewClicked() {
        dismiss();
    }

    private void getData(){
        // Missing arguments and a type other than 1 both take the server path; the default of 0
        // covers an absent key.
        if(getArguments() == null || getArguments().getInt("type", 0) != 1){
            PostUtil.Builder(getContext())
                    .url("/?ct=azshop&ac=getShopRule")
                    .post(response -> {
                        // closed before the answer: onDestroyView has unbound the views
                        if (tvRule == null) return;
                        // The reply is a JSON array of rules, and each rule adds its title and
                        // info on separate lines under the header. Two rules give header, title,
                        // info, title, info, each ending with a newline.
                        List<Rule> list = new Gson().fromJson(response, new TypeToken<List<Rule>>(){}.getType());
                        String text = "积分规则 \n";
                        for(int i = 0; i < list.size(); i++){
                            text += list.get(i).getTitle() + "\n" + list.get(i).getInfo() + "\n";
                        }
                        tvRule.setText(text);
                    });
        } else{
            tvRule.setText("国家新闻发出的《关于防止未成年人沉迷网络游戏的通知》网络游戏用户需使用有效身份证件进行实名认证。为保证流畅游戏体验，" +
                    "享受健康游戏生活，请广大腾讯游戏的玩家尽快完成实名认证。\n为保护未成年人身心健康，未满18岁的用户都将受到防沉迷系统的限制：\n防沉迷系统\n未满18岁的未成年用户：游戏帐号" +
                    "累计登录游戏时长达1.5个小时后（法定节假日为3小时）将强制要求下线，且当日不能再登录游戏。在每日22:00-次日8:00时间段，将无法登录游戏。\n8周岁至未满16周岁的未成年用户：\n单次充值" +
                    "金额不得超过50元人民币每月充值金额累计不得超过200元人民币。\n16周岁至未满18周岁未成年用户：\n单次充值金额不得超过100元人民币每月充值金额累计不得超过400元人民币。\n");
            // The fixed branch also renames the dialog and shows the confirm button, which, like
            // cancel, only dismisses the dialog.
            tv_title.setText("实名认证须知");
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setOnClickListener(v -> dismiss());
        }

    }

}
