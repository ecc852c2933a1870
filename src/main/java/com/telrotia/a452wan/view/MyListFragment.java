/*
 * Shows one of four server-backed lists in a vertical RecyclerView, chosen by a type code.
 * newInstance stores the code in the arguments, and onCreate reads it into LIST_TYPE and caches
 * the context. onViewCreated sets the layout manager before initData sends the matching request.
 * Each request parses the JSON reply with Gson into its model and sets a new adapter over the
 * model's list. An unknown code leaves the list empty.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.BagAdpter;
import com.telrotia.a452wan.adapter.BagScoreAdp;
import com.telrotia.a452wan.adapter.SXMXAdapter;
import com.telrotia.a452wan.adapter.SZMXAdapter;
import com.telrotia.a452wan.model.Bag;
import com.telrotia.a452wan.model.BagScore;
import com.telrotia.a452wan.model.SZMX;
import com.telrotia.a452wan.model.TXJL;
import com.telrotia.a452wan.util.PostUtil;

public class MyListFragment extends Fragment {
    /**
     * Type codes matched in initData; any other value shows nothing.
     */
    public static final int TYPE_SCORE_GOOD = 8;
    public static final int TYPE_ACT_GOOD = 9;
    public static final int TYPE_SZMX = 10;
    public static final int TYPE_TKJL = 11;
    protected Context mContext;
    /**
     * Stays 0, which matches no type, until onCreate reads the argument.
     */
    private int LIST_TYPE = 0;
    private RecyclerView recyclerview;

    /**
     * The parameter is stored as the type code, so pass one of the TYPE_ constants.
     */
    public static MyListFragment newInstance(int title) {
        MyListFragment fra = new MyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", title);
        fra.setArguments(bundle);
        return fra;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_list, container,false);
        recyclerview = view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        initData();
    }

    /**
     * Public, so it can be called again to reload; each call sends a fresh request and replaces
     * the adapter instead of appending to it.
     */
    public void initData() {
        switch (LIST_TYPE) {
            case TYPE_SCORE_GOOD:
                getScoreGoods();
                break;
            case TYPE_ACT_GOOD:
                getActGoods();
                break;
            case TYPE_SZMX:
                szmx();
                break;
            case TYPE_TKJL:
                tkjl();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was built through newInstance or given
        // arguments some other way, so creating it without them fails here.
        LIST_TYPE = getArguments().getInt("type");
        mContext = getContext();
    }

    private void tkjl() {
        // The two wallet lists load without the loading indicator, while the two goods lists keep
        // the builder's default.
        PostUtil.Builder(getContext())
                .url("/?ct=azmember&ac=getWalletList")
                .setShowLoading(false)
                .post(s -> {
                    TXJL txjl = new Gson().fromJson(s, TXJL.class);
                    recyclerview.setAdapter(new SXMXAdapter(txjl.getList()));
                });
    }

    /**
     * 收支明细
     */
    private void szmx() {
        PostUtil.Builder(getContext())
                .setShowLoading(false)
                .url("/?ct=azmember&ac=getWalletDetailList")
                .post(s -> {
                    SZMX szmx = new Gson().fromJson(s, SZMX.class);
                    recyclerview.setAdapter(new SZMXAdapter(szmx.getList(), this));
                });

    }

    private void getActGoods() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=myActivityTicketList")
                .post(s -> {
                    Bag bag = new Gson().fromJson(s, Bag.class);
                    recyclerview.setAdapter(new BagAdpter(bag.getList()));
                });
    }

    /**
     * 我的物品
     */
    private void getScoreGoods() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=myIntegralGoodsList")
                .post(s -> {
                    BagScore bagAll = new Gson().fromJson(s, BagScore.class);
                    recyclerview.setAdapter(new BagScoreAdp(bagAll.getList(), this));
                });
    }
}
