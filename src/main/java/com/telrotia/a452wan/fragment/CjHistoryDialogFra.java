/*
 * A non-cancelable dialog listing the user's draw history. show packs a CjHistory into the
 * arguments under "data", onCreate reads it back, and onCreateView binds the views and fills a
 * list with one row per entry showing goods name and time. Because back and outside taps don't
 * close it, the confirm button is the way out.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.CjHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CjHistoryDialogFra extends DialogFragment {


    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CjHistory cjHistory;

    /**
     * Passes the data through arguments rather than a field, so it survives the dialog being
     * recreated by the fragment manager.
     */
    public static void show(FragmentManager fragmentManager, CjHistory cjHistory) {
        CjHistoryDialogFra cjDialogFra = new CjHistoryDialogFra();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", cjHistory);
        cjDialogFra.setArguments(bundle);
        cjDialogFra.show(fragmentManager,"");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches won't dismiss the dialog; only confirm calls dismiss.
        setCancelable(false);
        cjHistory = (CjHistory) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout's own drawing
        // shows around the list.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fra_cj_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list from getList gives an adapter with no rows.
        recycler_view.setAdapter(new CjHistoryAdapter(cjHistory.getList()));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the Butter Knife bindings set up in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                dismiss();
                break;
        }
    }




    class CjHistoryAdapter extends BaseQuickAdapter<CjHistory.ListBean, BaseViewHolder> {

        public CjHistoryAdapter( @Nullable List<CjHistory.ListBean> data) {
            super(R.layout.li_cj_his, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CjHistory.ListBean item) {
            // add_time holds seconds; appending "000" to the text turns it into milliseconds for
            // Date, e.g. "12" becomes 12000 ms. The format uses the device's default time zone.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            helper.setText(R.id.name,item.getGoods_name())
                    .setText(R.id.time,timeFormat.format(new Date(Long.parseLong(item.getAdd_time()+"000"))));
        }
    }
}
