/*
 * Shows one points-auction round, identified by the id extra, and lets the user place a bid.
 * getData fetches the round into jjDetail. setData then paints the status, prices and bid summary,
 * and starts a TimeCount countdown while the round is running. The same fetch-and-paint path runs
 * again when the countdown ends, when a bid succeeds, or when an EVENT_JJ event arrives. A bid
 * goes through a confirmation dialog whose callback calls submitAuction. The activity stays
 * registered on EventBus from onCreate until onDestroy, which also cancels the countdown.
 */
package com.telrotia.a452wan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.JJDetail;
import com.telrotia.a452wan.fragment.ConfirmDialogFra;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JingJiaDetail extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.jj)
    FreeText jj;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.max)
    FreeText max;
    @BindView(R.id.tv_ycj)
    TextView tvYcj;
    @BindView(R.id.ids)
    TextView ids;
    @BindView(R.id.t1)
    FreeText t1;
    @BindView(R.id.t2)
    FreeText t2;
    @BindView(R.id.t3)
    FreeText t3;
    @BindView(R.id.t4)
    FreeText t4;
    /**
     * Holds the latest parsed round. It is null until the first response arrives, and the bid
     * button checks for that.
     */
    private JJDetail jjDetail;
    /**
     * setData cancels this timer before it builds a new one, so a refresh never leaves two timers
     * writing the digits.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jingjia);
        ButterKnife.bind(this);
        title.setText("积分竞价");
        // The image height is 0.344 of the width left after 16dp. For example, a 1080 px screen at
        // 3x density gives 1032 px and a height of 355 px.
        int width = ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.344));
        img.setLayoutParams(params);
        getData(true);
        // This registration pairs with the unregister in onDestroy; from here on, EVENT_JJ events
        // trigger a full reload.
        EventBus.getDefault().register(this);
    }

    /**
     * showLoading only controls the loading indicator. It is shown for the first load and for event 24,
     * and hidden for timer and post-bid refreshes.
     */
    private void getData(boolean showLoading) {
        PostUtil.Builder(mContext)
                .setShowloading(showLoading)
                .url("/?ct=azauction&ac=getInfo").add("id", getIntent().getStringExtra("id")).post(s -> {
            jjDetail = new Gson().fromJson(s, JJDetail.class);
            setData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry) {
        if (entry.getCode() == Constants.EVENT_JJ) {
            getData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is still null if no running round was ever loaded. Cancelling it keeps
        // onFinish from calling getData after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        if (timeCount != null) timeCount.cancel();
        name.setText(jjDetail.getTitle());
        APPUtils.loadCornerImage(mContext, jjDetail.getImg(), 12, img);
        // Status 0 means running, -1 means not started, and any other value means ended. Only the
        // running branch shows the time row and starts a countdown.
        if (jjDetail.getStatus() == 0) {
            rlBg.setBackgroundColor(Color.parseColor("#FF4A3C"));
            status.setText("进行中");
            // A round that was not started when the screen opened shows its time and button again.
            llTime.setVisibility(View.VISIBLE);
            jj.setSolid(Color.parseColor("#FF4A3C"));
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.jinxingzhong, 0, 0, 0);
            // getS() is the number of seconds left; for example, 90 gives a 90000 ms timer that
            // ticks every second.
            timeCount = new TimeCount(jjDetail.getS() * 1000, 1000);
            timeCount.start();
        } else if (jjDetail.getStatus() == -1) {
            llTime.setVisibility(View.INVISIBLE);
            rlBg.setBackgroundColor(Color.parseColor("#C1C1C1"));
            status.setText("未开始");
            jj.setSolid(Color.parseColor("#C1C1C1"));
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu, 0, 0, 0);
        }else {
            jj.setSolid(Color.parseColor("#C1C1C1"));
            rlBg.setBackgroundColor(Color.parseColor("#C1C1C1"));
            status.setText("已结束");
            llTime.setVisibility(View.INVISIBLE);
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yijieshu, 0, 0, 0);
        }
        score.setText(jjDetail.getStart_money());
        // A max_user_id of "0" means nobody has bid yet, so the leader line is hidden.
        if ("0".equals(jjDetail.getMax_user_id())) {
            max.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("当前用户: 用户\"" + jjDetail.getMax_user_name() + "\"出价" + jjDetail.getMax_money() + "积分");
            // The span offsets follow the fixed text: the prefix before the name is 9 characters,
            // and the quote plus "出价" add 3 more. With name "ab" and money "50", the name is
            // coloured at 9–11 and the money at 14–16.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAC37")), 9, 9 + jjDetail.getMax_user_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAC37")), 12 + jjDetail.getMax_user_name().length(), 12 + jjDetail.getMax_user_name().length() + jjDetail.getMax_money().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            max.setText(ssb);
            max.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("本场已出价" + jjDetail.getUser_total() + "积分");
        // The prefix "本场已出价" is 5 characters, so the user's total is coloured from 5 to 5 plus its
        // number of digits; for example, a total of 120 is coloured at 5–8.
        ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAC37")), 5, 5 + String.valueOf(jjDetail.getUser_total()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYcj.setText(ssb2);
        jj.setText("消 耗 "+jjDetail.getConsume_integral()+" 积 分 参 与 竞 价");
        detail.setText(jjDetail.getDetail().trim());
        rule.setText(jjDetail.getRule().trim());
        ids.setText("第" + jjDetail.getNumber() + "期");
    }

    /**
     * Countdown that writes the hours and minutes as four single digits into t1–t4 on every tick,
     * and reloads the round when it runs out.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    时间总长度
         * @param countDownInterval 计时时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reloads without the loading indicator; the new status decides whether another
            // countdown starts.
            getData(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are dropped, so the digits change only when a full minute passes. For
            // example, 3725000 ms gives 3725 s, which is 1 hour and 2 minutes, shown as 0, 1, 0,
            // 2.
            long second = millisUntilFinished / 1000;
            long hour = second / 3600;
            long minute = (second % 3600) / 60;
            // Hours below 10 put 0 in t1 and the single digit in t2. From 10 up, the first two
            // digits go to t1 and t2; for example, 12 gives 1 and 2.
            if (hour < 10) {
                if (hour == 0) {
                    t2.setText(" 0 ");
                } else {
                    t2.setText(" " + String.valueOf(hour).substring(0, 1) + " ");
                }
                t1.setText(" 0 ");
            } else {
                t1.setText(" " + String.valueOf(hour).substring(0, 1) + " ");
                t2.setText(" " + String.valueOf(hour).substring(1, 2) + " ");
            }

            // Minutes follow the same pattern in t3 and t4; for example, 45 gives 4 and 5, and 7
            // gives 0 and 7.
            if (minute < 10) {
                if (minute == 0) {
                    t4.setText(" 0 ");
                } else {
                    t4.setText(" " + String.valueOf(minute).substring(0, 1) + " ");
                }
                t3.setText(" 0 ");
            } else {
                t3.setText(" " + String.valueOf(minute).substring(0, 1) + " ");
                t4.setText(" " + String.valueOf(minute).substring(1, 2) + " ");
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.jj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.jj:
                // Only opens the confirmation, once the detail has arrived; the bid is sent from the
                // dialog's callback.
                if (jjDetail != null) {
                    // The cost is passed as text for the dialog to display.
                    showConfirmDialog(jjDetail.getConsume_integral()+"");
                }
                break;
        }
    }

    /**
     * The bid carries only the round id. On success it shows a dialog, broadcasts
     * EVENT_TASK_COMPLETE, and reloads without the loading indicator so the new leader and totals
     * appear.
     */
    private void submitAuction() {
        PostUtil.Builder(mContext).url("/?ct=azauction&ac=auctionGoods")
                .add("id", getIntent().getStringExtra("id"))
                .post(s -> {
                    APPUtils.seccessDialog(mContext, "竞拍成功");
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                    getData(false);
                });
    }

    private void showConfirmDialog(String str) {
        ConfirmDialogFra fra = ConfirmDialogFra.show(str, getSupportFragmentManager());
        // The method reference means submitAuction runs only when the dialog invokes its callback.
        fra.setCallBack(this::submitAuction);
    }
}
