/*
 * Renders a fixed list of eight points tasks from one ScoreTask snapshot. Each row's title, icon,
 * kind label, description and button are chosen by position, not by the list's placeholder items.
 * Most one-time rows read a status from their part of the snapshot and show one of three things: a
 * button leading to the task, a claim button, or a grey done label. A claim posts to the server
 * and shows the awarded amount in a dialog. It then writes the new status back into the shared
 * ScoreTask, rebinds every row and broadcasts EVENT_TASK_COMPLETE on the EventBus.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BindPhoneAct;
import com.telrotia.a452wan.activity.FlutterRouteAct;
import com.telrotia.a452wan.activity.FragmentActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.Amount;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.ScoreTask;
import com.telrotia.a452wan.entry.SignAmount;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ScoreTaskAdapter extends BaseRecyclerAdapter<String> {
    public ScoreTaskAdapter(Context context, ScoreTask scoreTask) {
        // The eight empty strings only give the base adapter one item per task row; bindData
        // ignores them and picks content by position.
        super(context, new ArrayList<String>() {{
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
        }});
        this.scoreTask = scoreTask;
    }

    /**
     * The snapshot is read by every row and changed in place by the claim callbacks, so the rebind
     * after a claim reflects the new status without fetching again.
     */
    private ScoreTask scoreTask;

    @Override
    public int getItemCount() {
        // Fixed to match the eight cases in bindData and the eight placeholders; adding a task row
        // means changing all three together.
        return 8;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_score_task;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int pos, String data) {
        FreeText text = holder.getView(R.id.complete);
        FreeText type = holder.getView(R.id.type);
        TextView tv = holder.getTextView(R.id.description);
        // Holders are recycled, so the previous row's listener is cleared first. The branches that
        // show a done style set no listener, and without this a finished row could still fire
        // another row's action.
        text.setOnClickListener(null);
        switch (pos) {
            case 0:
                qiandao(holder, text, type, tv);
                break;
            case 1:
                register(holder, text, type, tv);
                break;
            case 2:
                firstRecharge(holder, text, type, tv);
                break;
            case 3:
                dayliRecharge(holder, text, type, tv);
                break;
            case 4:
                realV(holder, text, type, tv);
                break;
            case 5:
                mobile(holder, text, type, tv);
                break;
            case 6:
                // The VIP row has no status check: its button always opens FragmentActivity with
                // 16, whatever level the user holds.
                holder.setText(R.id.name, "VIP等级奖励");
                holder.getImageView(R.id.image).setImageResource(R.mipmap.vipicon);
                type.setText("一次性");
                tv.setText("提升vip等级，可获得相应的积分");
                text.setOnClickListener(v -> {
                    FragmentActivity.start(mContext,16);
                });
                break;

            case 7:
                download(holder, text, type, tv);
                break;
        }

    }

    private void download(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "452wan游戏app下载");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.xiazaiicon);
        type.setText("一次性");
        tv.setText("完成任务，可在app中获得相应的积分奖励！");
        // Only status 0 offers a claim here; any other value, including the 2 written back after a
        // claim, shows done.
        if (scoreTask.getApp_award().getStatus() == 0) {

            setActionStyle(text, "领取");
            text.setOnClickListener(v -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=azshop&ac=receiveAppIntegral")
                        .post(result -> {
                            Amount amount = new Gson().fromJson(result, Amount.class);
                            APPUtils.seccessDialog(mContext, "领取成功，积分加" + amount.getAmount());
                            // Styling the tapped view gives immediate feedback;
                            // notifyDataSetChanged then rebinds from the updated status, which
                            // also clears the listener.
                            setDoneStyle(text, "已完成");
                            scoreTask.getApp_award().setStatus(2);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });
            });

        } else {
            setDoneStyle(text, "已完成");
        }
    }

    private void mobile(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "绑定手机");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic7);
        type.setText("一次性");
        tv.setText("前往个人中心完成绑定可获得" + scoreTask.getMobileVerify().getIntegral() + "积分");
        // Status 0 sends the user to BindPhoneAct, 1 means bound but not yet claimed, and any
        // other value is done.
        if (scoreTask.getMobileVerify().getStatus() == 0) {
            setActionStyle(text, "去完成");
            text.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, BindPhoneAct.class));
            });

        } else if (scoreTask.getMobileVerify().getStatus() == 1) {
            setActionStyle(text, "领取");
            text.setOnClickListener(v -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=azshop&ac=receiveMobileIntegral")
                        .post(result -> {
                            Amount amount = new Gson().fromJson(result, Amount.class);
                            APPUtils.seccessDialog(mContext, "领取成功，积分加" + amount.getAmount());
                            setDoneStyle(text, "已完成");
                            scoreTask.getMobileVerify().setStatus(2);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });
            });

        } else {
            setDoneStyle(text, "已完成");
        }
    }

    private void realV(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "实名认证");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic2);
        type.setText("一次性");
        tv.setText("玩家在平台实名认证之后可得" + scoreTask.getRealVerify().getIntegral() + "积分");
        // Same three-way status rule as the phone row, with status 0 opening the real-name flow by
        // route string through FlutterRouteAct.
        if (scoreTask.getRealVerify().getStatus() == 0) {
            setActionStyle(text, "去完成");
            text.setOnClickListener(v -> {

                FlutterRouteAct.start(mContext, "\\real_name_route");

            });

        } else if (scoreTask.getRealVerify().getStatus() == 1) {
            setActionStyle(text, "领取");
            text.setOnClickListener(v -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=azshop&ac=receiveRealIntegral")
                        .post(result -> {
                            Amount amount = new Gson().fromJson(result, Amount.class);
                            APPUtils.seccessDialog(mContext, "领取成功，积分加" + amount.getAmount());
                            setDoneStyle(text, "已完成");
                            scoreTask.getRealVerify().setStatus(2);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });
            });

        } else {
            setDoneStyle(text, "已完成");
        }
    }

    /**
     * A long-running task with no status check, so the button always keeps the action style and
     * always posts EVENT_SELECT_MAIN.
     */
    private void dayliRecharge(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "充值送积分");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic5);
        type.setText("长期");
        tv.setText("在平台任意一款游戏中充值每1元=" + scoreTask.getDailyRecharge().getIntegral() + "积分");

        setActionStyle(text, "去完成");
        text.setOnClickListener(v -> {

            //跳转到首页，进入游戏库
            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SELECT_MAIN));


        });

    }

    private void firstRecharge(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "首次充值");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic1);
        type.setText("一次性");
        tv.setText(" 在平台任意一款游戏中首次充值可获得" + scoreTask.getFirstRecharge().getIntegral() + "积分");
        // Status 0 posts EVENT_SELECT_MAIN so the user can go and recharge, 1 allows a claim, and
        // any other value is done.
        if (scoreTask.getFirstRecharge().getStatus() == 0) {
            setActionStyle(text, "去完成");
            text.setOnClickListener(v -> {
                //跳转到首页，进入游戏库
                EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SELECT_MAIN));
            });

        } else if (scoreTask.getFirstRecharge().getStatus() == 1) {
            setActionStyle(text, "领取");
            text.setOnClickListener(v -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=azshop&ac=receiveFirstRechargeIntegral")
                        .post(result -> {
                            Amount amount = new Gson().fromJson(result, Amount.class);
                            APPUtils.seccessDialog(mContext, "领取成功，积分加" + amount.getAmount());
                            setDoneStyle(text, "已完成");
                            scoreTask.getFirstRecharge().setStatus(2);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });
            });

        } else {
            setDoneStyle(text, "已完成");
        }
    }

    private void register(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        holder.setText(R.id.name, "注册奖励");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic3);
        type.setText("一次性");
        tv.setText("完成注册，即可获得" + scoreTask.getReg().getIntegral() + "积分");

        // Unlike the other one-time rows, registration treats 1 as done and everything else, 0
        // included, as claimable; the claim writes 1 back to keep that rule.
        if (1 == scoreTask.getReg().getStatus()) {
            setDoneStyle(text, "已完成");
        } else {
            setActionStyle(text, "领取");
            text.setOnClickListener(v -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=azshop&ac=receiveRegIntegral")
                        .post(result -> {
                            Amount amount = new Gson().fromJson(result, Amount.class);
                            APPUtils.seccessDialog(mContext, "领取成功，积分加" + amount.getAmount());
                            setDoneStyle(text, "已完成");
                            scoreTask.getReg().setStatus(1);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });
            });

        }

    }

    private void qiandao(RecyclerViewHolder holder, FreeText text, FreeText type, TextView tv) {
        type.setText("日常");
        tv.setText("每次签到得" + scoreTask.getSigned().getIntegral() + "积分，连续签到积分可得返还积分。");
        // Only 0 counts as not yet signed in. Here the POST itself performs the sign-in, and its
        // result is parsed as SignAmount rather than Amount.
        if (scoreTask.getSigned().getStatus() == 0) {
            setActionStyle(text, "去签到");
            text.setOnClickListener(v -> {

                PostUtil.Builder(mContext)
                        .url("/?ct=azmember&ac=singed")
                        .post(result -> {
                            SignAmount amount = new Gson().fromJson(result, SignAmount.class);
                            APPUtils.seccessDialog(mContext, "签到成功,积分+" + amount.getAmount());
                            setDoneStyle(text, "已签到");
                            scoreTask.getSigned().setStatus(2);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                        });

            });

        } else {
            setDoneStyle(text, "已签到");
        }
        // Name and icon are set after the status branch; the order does not matter because none of
        // the branch code touches these views.
        holder.setText(R.id.name, "每日签到");
        holder.getImageView(R.id.image).setImageResource(R.mipmap.ic6);
    }

    /**
     * Grey fill and stroke mark a finished task. No listener is set here, so callers rely on
     * bindData having cleared the old one.
     */
    private void setDoneStyle(FreeText text, String str) {
        text.setText(str);
        text.setStrokeColor(Color.parseColor("#808080"));
        text.setSolid(Color.parseColor("#808080"));
        text.setTextColor(Color.WHITE);

    }

    /**
     * Orange fill and stroke from the app palette mark a row whose button still does something.
     */
    private void setActionStyle(FreeText text, String str) {
        text.setTextColor(Color.WHITE);
        text.setText(str);
        text.setSolid(mContext.getResources().getColor(R.color.color_button_orange));
        text.setStrokeColor(mContext.getResources().getColor(R.color.color_button_orange));
    }

}
