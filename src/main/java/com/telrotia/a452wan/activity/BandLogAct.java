/*
 * Shows a titled list of records. On creation it binds the views and sets up a vertical list with
 * dividers. It then posts one request to the getUserBannedLog endpoint, and the success callback
 * parses the response string as a JSON array of BanLog and sets a new BanLogAdapter. The back
 * button only finishes the activity.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.BanLogAdapter;
import com.telrotia.a452wan.entry.BanLog;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import java.util.List;

public class BandLogAct extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ban_log);
        // Must run after setContentView, so title and recyclerView are found before they are used
        // below.
        ButterKnife.bind(this);
        title.setText("申诉记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The builder is created before the parameters are known; the login check below may add to
        // it before post sends it.
        PostUtil util = PostUtil.Builder(mContext)
                .url("/mobile/?ct=service&ac=getUserBannedLog");

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));


        // Stored credentials are added only when APPUtils.isLogin() returns false. The same fjuid
        // and fjtoken values are sent both under their own keys and as uid and token.
        if (!APPUtils.isLogin()) {
            util.add("fjuid", SPUtils.getInstance().getString("fjuid"))
                    .add("fjtoken", SPUtils.getInstance().getString("fjtoken"))
                    .add("uid", SPUtils.getInstance().getString("fjuid"))
                    .add("token", SPUtils.getInstance().getString("fjtoken"));
        }

        // Until this callback runs, recyclerView has no adapter and shows nothing.
        util.post(s -> {
                    List<BanLog> banLogList = new Gson().fromJson(s, new TypeToken<List<BanLog>>() {
                    }.getType());
                    recyclerView.setAdapter(new BanLogAdapter(banLogList));
                }


        );

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
