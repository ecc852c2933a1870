/*
 * Renders the single gift entries inside one expanded list of a GiftAdapter row, with each row
 * showing a claim button, the card name, an optional SVIP tag and a progress bar. The group's gid
 * and gtype, given at construction, go with every claim, and the isVIP flag decides whether the
 * entry's SVIP level appears beside the name. A claim follows the same path as in GiftAdapter: get
 * posts the request, success opens a CopyDialog through showDialog, restyles the button and posts
 * EVENT_GIFT, and failure picks a dialog or toast by response code. For unclaimed entries, a
 * required SVIP level above the stored "vip" preference greys the button and shows a link that
 * opens the SVIP page in WebViewActivity.
 */
package com.telrotia.a452wan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BaseActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class GiftItemAdapter extends BaseRecyclerAdapter<GitfData.ListBean> {

    private Context context;
    /**
     * The parent group's id, sent with every claim and handed to CopyDialog as its "id".
     */
    private int gid;
    private String gtype;
    /**
     * 0 for the parent's regular list and 1 for its VIP list; it only decides whether the "(SVIP
     * n)" tag is visible.
     */
    private int isVIP;
    FragmentManager fragmentManager;


    public GiftItemAdapter(Context context, List<GitfData.ListBean> data, int gid, String gtype, int isVIP, FragmentManager fragmentManager) {
        super(context, data);
        this.gid = gid;
        this.context = context;
        this.gtype = gtype;
        this.isVIP = isVIP;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_gift_item;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(RecyclerViewHolder holder, int position, final GitfData.ListBean item) {
        String label = "";
        final TextView tvSvip = holder.getView(R.id.cardname_vip);
        final TextView tvLog = holder.getView(R.id.vip_log);
        final FreeText view = holder.getView(R.id.get);
        // The SVIP link is for unclaimed entries only; a recycled row drops it first.
        tvLog.setVisibility(View.GONE);
        switch (item.getIs_get()) {
            case 0:
                label = "领取";
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setStrokeColor(Color.parseColor("#FFAC37"));
                // The stored level defaults to "0" when unset; a stored value that is not an
                // integer makes parseInt throw.
                String strVip = SPUtils.getInstance().getString("vip", "0");
                LogUtils.e("svip"+strVip);
                // An entry vip of 0 has no requirement. Otherwise, with stored "2", an entry
                // needing 3 gets the grey background and a visible link, and one needing 2 stays
                // active. The label stays "领取" either way.
                if (item.getVip()!=0) {
                    if (Integer.parseInt(strVip) >= item.getVip())
                    {
                        view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_y));
                        // INVISIBLE rather than GONE keeps the link's space in the layout, so rows
                        // line up whether or not it shows.
                        tvLog.setVisibility(View.INVISIBLE);
                    } else
                    {
                        view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_n));
                        tvLog.setVisibility(View.VISIBLE);
                    }
                }else {
                    view.setBackground(context.getResources().getDrawable(R.drawable.lq_bg_y));
                    tvLog.setVisibility(View.INVISIBLE);
                }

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
        // Both branches set the same trimmed card name; only the tag differs, so entry vip 3 shows
        // "(SVIP3)" when isVIP is 1.
        if(isVIP==0){
            tvSvip.setVisibility(View.GONE);
            holder.setText(R.id.cardname, item.getCardname().trim());
        }else {
            tvSvip.setVisibility(View.VISIBLE);
            tvSvip.setText("(SVIP"+item.getVip()+")");
            holder.setText(R.id.cardname, item.getCardname().trim());
        }

        holder.setText(R.id.content, item.getContent())
                .setText(R.id.get, label)
                .setClickListener(R.id.get, v -> {
                    if (APPUtils.isLogin()) {
                        // Branches on the button's displayed text, so a button restyled by a
                        // successful claim acts as claimed before any rebind.
                        switch (holder.getTextView(R.id.get).getText().toString()) {
                            case "领取":
                                // The request only goes out when CommonUtils.isFastClick() returns
                                // true.
                                if (CommonUtils.isFastClick()) {
                                    get(view, gid + "", item.getId() + "", gtype);
                                }
                                break;
                            case "已领取":
                                if (CommonUtils.isFastClick()) {
                                    get(view, gid + "", item.getId() + "", gtype);
                                }

                                break;
                            case "已过期":
                                APPUtils.infoDialog(context, "该礼包已经过期了");
                                break;
                        }
                    } else {
                        showLoginDialog(-1);
                    }

                });

        //显示礼包领取进度
        final View bar = holder.getView(R.id.view);
        final TextView percentText = holder.getView(R.id.percent);
        // Same progress rules as the headline row: a ratio of 0.75 takes the second colour, fills
        // 180dp of the 240dp track and shows "75%".
        float percent = Float.parseFloat(item.getActual_amount()) / Float.parseFloat(item.getCate());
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
        bar.getLayoutParams().width = (int) (ConvertUtils.dp2px(240) * percent);
        holder.setText(R.id.percent, (int) (percent * 100) + "%");
        // An amount of exactly "0" overrides the band result with a red, zero-width bar and "0%".
        if (item.getActual_amount().equals("0")) {
            bar.setBackgroundColor(Color.RED);
            percentText.setTextColor(Color.RED);
            bar.getLayoutParams().width = 0;
            percentText.setText("0%");

        }

        /**
         * 跳转到SVIP特权页面
         */
        tvLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.load(mContext, Constants.BASE_URL+"/html/app/svip/index.html?uid="+ SPUtils.getInstance().getString("uid")+"&token="
                                +SPUtils.getInstance().getString("token")
                        , true, "SVIP特权");

            }
        });
    }

    GetGiftPhoneDialog getGiftPhoneDialog;
    GetGiftRealDialog getGiftRealDialog;

    private void get(final FreeText view, String gid, String id, String gtype) {
        // The same claim endpoint and parameters as GiftAdapter.get, built through
        // PostUtil.Builder; gid and gtype come from this adapter's group.
        final PostUtil p = PostUtil.Builder(context);
        p.url("/?ct=azlb&ac=receiveLb")
                .add("gid", gid)
                .add("appType", "1")
                .add("appVersion", VersionControl.getLocalVersion(context) + "")
                .add("lbId", id)
                .post(response -> {
                    // Only gtype is passed; showDialog reads the group id from the gid field.
                    showDialog(response, gtype);
                    view.setText("已领取");
                    view.setTextColor(Color.parseColor("#999999"));
                    view.setStrokeColor(Color.parseColor("#999999"));
                    // The event carries the entry id, matching what GiftAdapter.setGet compares
                    // against.
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_GIFT).setData(id));
                });

        // Same routing as the headline row: "402" or "401" with a non-"[]" body opens the real or
        // phone dialog through the parent's fragment manager, and every other case becomes a
        // centred toast.
        p.setFailedCallBack((responseCode, msg, response) -> {
            if (responseCode.equals("402")) {
                if (!response.equals("[]")) {
                    GiftError giftError = new Gson().fromJson(response, GiftError.class);
                    // The dialogs are created lazily and reused per adapter; since a new adapter
                    // is built on each expand, a collapse and re-open starts with fresh instances.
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
                    // Reads the first alert message without a length check, so the body must carry
                    // at least one.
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
    private void showDialog(String response, String gType) {
        try {
            // A missing or JSON-null card leaves card null; a remark such as "x<br>y" becomes "x"
            // and "y" on separate lines.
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
            b.putString("remark", remark);
            b.putString("id", gid + "");
            b.putString("gtype", gType);
            dialog.setArguments(b);
            // No dialog is shown when the context is not a BaseActivity.
            if (context instanceof BaseActivity) {
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }

        } catch (JSONException e) {
            ToastUtils.showShort("Json解析错误:" + e.getMessage());
        }

    }

    /**
     * Sets the static RecommendFragment.eventType and then shows the login dialog, which needs
     * context to be a BaseActivity or the cast throws.
     */
    public void showLoginDialog(int eventType) {
        RecommendFragment.eventType = eventType;
        LoginDialogFragment dialog = LoginDialogFragment.newInstance(RecommendFragment.eventType);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "LoginDialogFragment");
    }
}
