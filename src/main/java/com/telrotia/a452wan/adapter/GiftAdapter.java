/*
 * Renders gift groups in a RecyclerView, each GitfData row showing its first ListBean as a
 * headline entry with a claim button and a progress bar, plus two collapsible nested lists built
 * on tap with GiftItemAdapter: one for the remaining entries and one for the VIP entries. Tapping
 * the claim button runs get, which posts a claim through PostUtil. On success, showDialog opens a
 * CopyDialog with the returned card and remark, the button switches to the claimed label, and an
 * EVENT_GIFT event carrying the entry id goes out on EventBus. On failure, the response code picks
 * one of two reusable dialogs or a toast. setGet lets callers mark an entry claimed and redraw
 * every row.
 */
package com.telrotia.a452wan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BaseActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.GiftError;
import com.telrotia.a452wan.entry.GitfData;
import com.telrotia.a452wan.fragment.CopyDialog;
import com.telrotia.a452wan.fragment.LoginDialogFragment;
import com.telrotia.a452wan.fragment.RecommendFragment;
import com.telrotia.a452wan.service.VersionControl;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.CommonUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.GetGiftPhoneDialog;
import com.telrotia.a452wan.view.GetGiftRealDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftAdapter extends BaseRecyclerAdapter<GitfData> {

    private Context context;
    /**
     * Used only for the claim-error dialogs and passed on to nested adapters; CopyDialog and the
     * login dialog use the activity's own manager instead.
     */
    FragmentManager fragmentManager;

    public GiftAdapter(Context context, List<GitfData> data, FragmentManager fragmentManager) {
        super(context, data);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Compares ids as strings ("" + getId()), so an id of 12 matches "12"; every matching entry in
     * every group is set, and only getList entries are scanned, not getVipList.
     */
    public void setGet(String id) {
        for (GitfData g : mData) {
            for (GitfData.ListBean l : g.getList()) {
                if (("" + l.getId()).equals(id)) {
                    l.setIs_get(1);
                }
            }
        }
        // A full refresh, because the changed entry may be the headline of any row or sit inside
        // an open nested list.
        notifyDataSetChanged();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_gift;
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, final GitfData item) {
        // The group's list must hold at least one entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        final GitfData.ListBean first = item.getList().get(0);
        String label = "";
        final FreeText view = holder.getView(R.id.get);
        // Values other than 0, 1 and 2 leave the label empty and keep whatever button style the
        // recycled view last had.
        switch (first.getIs_get()) {
            case 0:
                label = "领取";
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setStrokeColor(Color.parseColor("#FFAC37"));
                view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_y));
                break;
            case 1:
                label = "已领取";
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setStrokeColor(Color.parseColor("#999999"));
                view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_n));
                break;
            case 2:
                label = "已过期";
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setStrokeColor(Color.parseColor("#999999"));
                view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_n));
                break;
        }
        APPUtils.loadCornerImage(context, item.getIcon(), 8, holder.getImageView(R.id.image));
        holder.setText(R.id.name, item.getGame())
                .setText(R.id.content, first.getContent().trim())
                .setText(R.id.get, label)
                .setText(R.id.cardname, first.getCardname())
                .setClickListener(R.id.get, v -> {
                    if (APPUtils.isLogin()) {
                        // Branches on the button's current text, not on getIs_get, so after a
                        // successful claim sets "已领取" the next tap takes the claimed branch
                        // without a rebind.
                        switch (holder.getTextView(R.id.get).getText().toString()) {
                            case "领取":
                                // The request only goes out when CommonUtils.isFastClick() returns
                                // true.
                                if (CommonUtils.isFastClick()) {
                                    get(view, item.getGid() + "", first.getId() + "", item.getGtype());
                                }
                                break;
                            case "已领取":
                                if (CommonUtils.isFastClick()) {
                                    get(view, item.getGid() + "", first.getId() + "", item.getGtype());
                                }
                                break;
                            case "已过期":
                                APPUtils.infoDialog(context, "该礼包已经过期了");
                                break;
                        }
                    } else {
                        // Users who are not logged in get the login dialog with event type -1
                        // instead of a request.
                        showLoginDialog(-1);
                    }
                });
        final RecyclerView rv = holder.getView(R.id.recycler_view);
        // A holder rebound to another group closes the lists that the last group opened.
        if (rv.getTag() != item) {
            rv.setVisibility(View.GONE);
            holder.getView(R.id.recycler_view_svip).setVisibility(View.GONE);
            rv.setTag(item);
        }
        // A new layout manager is set on every bind, while the adapter and visibility are kept for
        // the same group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        final TextView moreText = holder.getView(R.id.tv_more);
        String text;
        // Visibility survives rebinds of the same group, so an open list keeps "收起" (collapse); a
        // closed group of 5 entries shows "查看更多礼包(4)".
        if (rv.getVisibility() == View.VISIBLE) {
            text = "收起";
        } else {
            text = "查看更多礼包(" + (item.getList().size() - 1) + ")";
        }
        moreText.setText(text);
        moreText.setOnClickListener(v -> {
            if (rv.getVisibility() == View.VISIBLE) {
                rv.setVisibility(View.GONE);
                moreText.setText("查看更多礼包(" + (item.getList().size() - 1) + ")");
            } else {
                // Copies the list before dropping index 0, so the headline entry is not repeated
                // and item.getList() is left intact; with 3 entries the nested list shows 2.
                List<GitfData.ListBean> list = new ArrayList<>();
                list.addAll(item.getList());
                list.remove(0);
                rv.setVisibility(View.VISIBLE);
                // A fresh adapter is built on every expand; flag 0 keeps the SVIP level off the
                // nested rows.
                GiftItemAdapter adapter = new GiftItemAdapter(context, list, item.getGid(), item.getGtype(), 0,fragmentManager);
                rv.setAdapter(adapter);
                moreText.setText("收起");
            }
        });

        // This list has no tag check of its own; it is closed together with rv when the holder
        // moves to another group.
        final RecyclerView rv_svip = holder.getView(R.id.recycler_view_svip);
        LinearLayoutManager svipLayoutManager = new LinearLayoutManager(context);
        rv_svip.setLayoutManager(svipLayoutManager);
        final TextView svipMoreText = holder.getView(R.id.tv_more_svip);

        //设置svip礼包数量
        if (item.getVipList() != null) {
            String svipText = "";
            if (rv_svip.getVisibility() == View.VISIBLE) {
                svipText = "收起";
            } else {
                // An empty VIP list still shows a count of (0); tapping it then shows the "暂无礼包"
                // toast and the list stays closed.
                svipText = "SVIP专属礼包(" + item.getVipList().size() + ")";
            }
            svipMoreText.setText(svipText);

            svipMoreText.setOnClickListener(v -> {
                if (rv_svip.getVisibility() == View.VISIBLE) {
                    rv_svip.setVisibility(View.GONE);
                    svipMoreText.setText("SVIP专属礼包(" + item.getVipList().size() + ")");
                } else {
                    List<GitfData.ListBean> list = new ArrayList<>();
                    if (item.getVipList().size() > 0) {
                        list.addAll(item.getVipList());
                        rv_svip.setVisibility(View.VISIBLE);
                        // Flag 1 makes each nested row show its "(SVIP n)" level next to the card
                        // name.
                        GiftItemAdapter adapter = new GiftItemAdapter(context, list, item.getGid(), item.getGtype(), 1,fragmentManager);
                        rv_svip.setAdapter(adapter);
                        svipMoreText.setText("收起");
                    } else {
                        ToastUtils.showShort("暂无礼包");
                    }
                }
            });
        } else {
            // No VIP list: the label and tap of the group this row showed before are dropped.
            svipMoreText.setText("");
            svipMoreText.setOnClickListener(null);
        }

        //显示礼包领取进度
        final View bar = holder.getView(R.id.view);
        final TextView percentText = holder.getView(R.id.percent);
        // Both amounts arrive as strings, so a non-numeric value throws NumberFormatException; for
        // actual 30 and cate 100, percent is 0.3.
        float percent = Float.parseFloat(first.getActual_amount()) / Float.parseFloat(first.getCate());
        // Bands: above 0.1 and below 0.6 take the first colour, 0.6 to 1 inclusive the second, and
        // anything else, including 0.1 exactly, red.
        if (percent > 0.1 && percent < 0.6) {
            bar.setBackgroundColor(Color.parseColor("#FFAC37"));
            percentText.setTextColor(Color.parseColor("#FFAC37"));

        } else if (percent >= 0.6 && percent <= 1) {
            bar.setBackgroundColor(Color.parseColor("#2DDD50"));
            percentText.setTextColor(Color.parseColor("#2DDD50"));
        } else {
            bar.setBackgroundColor(Color.RED);
            percentText.setTextColor(Color.RED);
        }
        // The bar width scales a 240dp track, so 0.3 gives the pixels of 72dp and the text "30%",
        // since the cast truncates 0.305 to 30.
        bar.getLayoutParams().width = (int) (ConvertUtils.dp2px(240) * percent);
        holder.setText(R.id.percent, (int) (percent * 100) + "%");
        // An amount of exactly "0" forces a red, empty bar and "0%" over whatever the band logic
        // set.
        if (first.getActual_amount().equals("0")) {
            bar.setBackgroundColor(Color.RED);
            percentText.setTextColor(Color.RED);
            bar.getLayoutParams().width = 0;
            percentText.setText("0%");
        }


    }

    GetGiftPhoneDialog getGiftPhoneDialog;
    GetGiftRealDialog getGiftRealDialog;

    /**
     * The passed view is the row's headline button, which the success path restyles directly
     * without a rebind.
     */
    private void get(final FreeText view, String gid, String id, String gtype) {
        final PostUtil p = new PostUtil(context);
        p.url("/?ct=azlb&ac=receiveLb")
                .add("gid", gid)
                .add("lbId", id)
                .add("appType", "1")
                .add("appVersion", VersionControl.getLocalVersion(context) + "")
                .post(response -> {
                    // The group's gid, not the entry id, goes to the CopyDialog as its "id".
                    showDialog(response, gid, gtype);
                    view.setText("已领取");
                    view.setTextColor(Color.parseColor("#999999"));
                    view.setStrokeColor(Color.parseColor("#999999"));
                    // Other screens learn of the claim through this event, which carries the entry
                    // id; setGet takes the same id form.
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_GIFT).setData(id));
                });
        // A failure is routed by response code: "402" and "401" with a body other than "[]" open
        // the real or phone dialog built from the GiftError body, and everything else shows msg as
        // a centred toast.
        p.setFailedCallBack((responseCode, msg, response) -> {
            if (responseCode.equals("402")) {
                if (!response.equals("[]")) {
                    GiftError giftError = new Gson().fromJson(response, GiftError.class);
                    // Each dialog is created once per adapter and reused on later failures, and it
                    // is made non-cancelable before every show.
                    if (getGiftRealDialog == null) {
                        getGiftRealDialog = new GetGiftRealDialog();
                    }
                    getGiftRealDialog.setCancelable(false);
                    getGiftRealDialog.showDia(fragmentManager, "real", giftError);
                } else {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(msg);
                }
            } else if (responseCode.equals("401")) {
                Log.e("PhoneDialog", msg);
                if (!response.equals("[]")) {
                    if (getGiftPhoneDialog == null) {
                        getGiftPhoneDialog = new GetGiftPhoneDialog();
                    }
                    getGiftPhoneDialog.setCancelable(false);
                    GiftError giftError = new Gson().fromJson(response, GiftError.class);
                    // Assumes the error body has at least one alert message, since index 0 is read
                    // unconditionally.
                    Log.e("PhoneDialog", giftError.getAlertMsg()[0]);
                    getGiftPhoneDialog.showDia(fragmentManager, "phone", giftError);
                } else {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(msg);
                }

            } else {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msg);
            }
        });


    }

    @SuppressLint("SetTextI18n")
    private void showDialog(String response, String id, String gType) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String card = null;
            if (!jsonObject.isNull("card")) {
                card = jsonObject.getString("card");
            }

            String remark = "";
            if (!jsonObject.isNull("remark")) {
                remark = jsonObject.getString("remark").replaceAll("<br>", "\n");
            }

            CopyDialog dialog = new CopyDialog();
            Bundle b = new Bundle();
            b.putString("text", card);
            b.putString("id", id);
            b.putString("remark", remark);
            b.putString("gtype", gType);
            dialog.setArguments(b);
            // When the context is not a BaseActivity, no dialog appears and nothing is reported.
            if (context instanceof BaseActivity) {
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }

        } catch (JSONException e) {
            // A body that is not a JSON object ends here with a toast carrying the parser message.
            ToastUtils.showShort("Json解析错误:" + e.getMessage());
        }
    }


    /**
     * Stores the event type in the static RecommendFragment.eventType before building the dialog,
     * and casts context to BaseActivity, which throws ClassCastException for any other context.
     */
    public void showLoginDialog(int eventType) {
        RecommendFragment.eventType = eventType;
        LoginDialogFragment dialog = LoginDialogFragment.newInstance(RecommendFragment.eventType);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "LoginDialogFragment");
    }
}
