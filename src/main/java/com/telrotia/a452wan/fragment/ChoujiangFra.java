/*
 * A prize-draw screen with eight prize cells lit in turn by a highlight, plus a centre button
 * (rl_5) that starts a draw. getData loads up to eight prize images into the cells. getDetail
 * fills the cost, remaining-count, VIP and description labels and starts an endless timer that
 * scrolls the banner list back and forth. A tap on rl_5 calls cjPost; the prize the server returns
 * is passed to cj, which queues highlight steps on the shared handler so the light runs several
 * laps, slows, and stops on that prize before the result dialog opens. isChouJ blocks overlapping
 * draws from the tap until the last step or a failed request.
 */
package com.telrotia.a452wan.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.CJPersonAdapter;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.CJGood;
import com.telrotia.a452wan.entry.CjDetial;
import com.telrotia.a452wan.entry.CjHistory;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.utils.ScoreModel;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoujiangFra extends BaseFragment {

    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.iv_zhuanpan)
    FrameLayout iv_zhuanpan;
    @BindView(R.id.rl_1)
    FrameLayout rl1;
    @BindView(R.id.rl_2)
    FrameLayout rl2;
    @BindView(R.id.rl_3)
    FrameLayout rl3;
    @BindView(R.id.rl_4)
    FrameLayout rl4;
    @BindView(R.id.rl_6)
    FrameLayout rl6;
    @BindView(R.id.rl_7)
    FrameLayout rl7;
    @BindView(R.id.rl_8)
    FrameLayout rl8;
    @BindView(R.id.rl_9)
    FrameLayout rl9;
    @BindView(R.id.score)
    FreeText score;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.iv_7)
    ImageView iv7;
    @BindView(R.id.iv_8)
    ImageView iv8;
    @BindView(R.id.iv_9)
    ImageView iv9;
    @BindView(R.id.timescore)
    TextView timescore;
    @BindView(R.id.syNumber)
    TextView syNumber;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.banner)
    RecyclerView banner;

    /**
     * Step index of the highlighted cell. Only its value mod 8 matters: setRlBgWeiXuanZhong uses
     * it to clear the previous highlight. It starts at 0, so the first clear targets rl1.
     */
    private int xuanZhongPosision;
    /**
     * Created once, the first time a detail reply has a non-empty list. Keeping it stops later
     * refreshes from starting a second timer and lets onDestroy cancel it.
     */
    private TimeCount timeCount;
    /**
     * Null until the first getData reply. onViewClicked checks for null before a draw. The list
     * order decides which cell each prize sits in, and cj looks up the won prize's index in it.
     */
    private List<CJGood> cjGoodList;
    private CjDetial cjDetial;
    // runs the draw's steps; onDestroy drops those still waiting
    private Handler handler = new Handler();

    /**
     * Updates the score label on the main thread whenever a score-change event arrives; other
     * event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry entry) {
        if (entry.getCode() == Constants.EVENT_SCORE_CHANGE) {
            score.setText("我的积分:" + ScoreModel.getScore());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_choujiang;
    }

    //第一次加载不执行下面
    private boolean isInit  = false;

    /**
     * Reloads prizes and details without a loading indicator when the fragment is shown again.
     * isInit skips this until initView has run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isInit) {
            getData(false);
            getDetail(false);
        }
    }

    /**
     * Same quiet refresh as onHiddenChanged, guarded by isInit in the same way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            getData(false);
            getDetail(false);
        }
    }

    @Override
    protected void initView() {
        // Posted so it runs after layout, when root.getHeight() is measured; before layout the
        // height would be 0.
        root.post(() -> {
            //高度设置为root的高度，再加上4dp
            bg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight() + ConvertUtils.dp2px(4)));
            Glide.with(mContext).load(R.drawable.cj).into(bg);
        });

        // The height is 0.865 of the width left after the two 26dp side margins. Example at 3x
        // density on a 1080px screen: (1080 - 156) * 0.865 = 799px.
        iv_zhuanpan.post(() -> {
            //设置转盘的高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((double) (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(52)) * 0.865));
            layoutParams.setMargins(ConvertUtils.dp2px(26), 0, ConvertUtils.dp2px(26), 0);
            iv_zhuanpan.setLayoutParams(layoutParams);
        });

        // Only the first load shows the loading indicator; later refreshes come quietly from
        // onResume and onHiddenChanged.
        if (!isInit) { //第一次加载
            getData(true);
            getDetail(true);
        }

        isInit = true;

        banner.setLayoutManager(new MyLinearLayoutManager(mContext));

        score.setText("我的积分:" + ScoreModel.getScore());
    }

    /**
     * Fills the labels from the reply. It replaces the banner adapter on every reply, but the
     * scroll timer starts only once. An empty or null list leaves the banner and timer untouched.
     */
    private void getDetail(boolean isShow) {
        PostUtil.Builder(mContext)
                .setShowloading(isShow)
                .url("/?ct=azshop&ac=getjiuGeActivityDetail")
                .post(json -> {
                    cjDetial = new Gson().fromJson(json, CjDetial.class);
                    timescore.setText(cjDetial.getMoney() + "积分/次");
                    syNumber.setText(cjDetial.getSyNumber() + "");
                    vip.setText("VIP " + cjDetial.getVip());
                    detail.setText(cjDetial.getDetail());
                    if (cjDetial.getList() != null && cjDetial.getList().size() > 0) {
                        banner.setAdapter(new CJPersonAdapter(cjDetial.getList()));
                        if (timeCount == null) {
                            // A duration of Long.MAX_VALUE means the timer in effect never
                            // finishes; it ticks every 3000 ms until onDestroy cancels it.
                            timeCount = new TimeCount(Long.MAX_VALUE, 3000);
                            timeCount.start();
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless banner timer and the draw's pending steps, which would otherwise keep
        // running after the fragment is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    class TimeCount extends CountDownTimer {

        private int currentPositoin = 0;
        private boolean dc = true;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ping-pong scroll driven by the last visible position. Example with 5 items: last visible
         * 4 sets dc false and scrolls to 3; later, position 0 sets dc true and scrolls to 1. With
         * one item or none, nothing scrolls. The adapter cast holds because the timer is started
         * only after an adapter is set.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            int itemCount = ((CJPersonAdapter) banner.getAdapter()).getItemCount();
            currentPositoin = ((MyLinearLayoutManager) banner.getLayoutManager()).findLastVisibleItemPosition();
            if (itemCount > 1) {
                if (currentPositoin == itemCount - 1) { //到末尾
                    dc = false;
                } else if (currentPositoin == 0) {  //到头部
                    dc = true;
                }

                if (dc) {
                    currentPositoin++;
                } else {
                    currentPositoin--;
                }

                banner.smoothScrollToPosition(currentPositoin);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Prize i goes into cells iv1, iv2, iv3, iv6, iv9, iv8, iv7, iv4. That is the same order
     * setRlBgXuanZhong uses for step % 8, so highlight step k lands on prize k. Entries past the
     * eighth are ignored; a shorter list leaves the remaining cells as they were.
     */
    private void getData(boolean isShow) {
        PostUtil.Builder(mContext)
                .setShowloading(isShow)
                .url("/?ct=azshop&ac=getActivityGoodsList")
                .post(json -> {
                    cjGoodList = new Gson().fromJson(json, new TypeToken<List<CJGood>>() {
                    }.getType());
                    for (int i = 0; i < cjGoodList.size(); i++) {
                        switch (i) {
                            case 0:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv1);
                                break;
                            case 1:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv2);
                                break;
                            case 2:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv3);
                                break;
                            case 3:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv6);
                                break;
                            case 4:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv9);
                                break;
                            case 5:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv8);
                                break;
                            case 6:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv7);
                                break;
                            case 7:
                                Glide.with(mContext).load(cjGoodList.get(i).getImg()).into(iv4);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the user's draw log and opens it in the history dialog.
     */
    private void getHistory() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getJiuGeUserActivityLog")
                .post(json -> {
                    CjHistory cjHistory = new Gson().fromJson(json, CjHistory.class);
                    CjHistoryDialogFra.show(getChildFragmentManager(), cjHistory);
                });
    }


    /**
     * If the prize list has not loaded yet, the tap only fetches it and releases isChouJ, so the
     * next tap can draw. While a draw is running, taps on rl_5 do nothing.
     */
    @OnClick({R.id.record, R.id.rl_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                getHistory();
                break;
            case R.id.rl_5:
                if (!isChouJ) {
                    isChouJ = true;
                    if (cjGoodList == null) {
                        getData(false);
                        isChouJ = false; //没有开始抽奖
                    } else {
                        cjPost();
                    }
                }
                break;
        }
    }

    //记录一下是否在抽奖
    private boolean isChouJ = false;

    /**
     * Finds the won prize's position by id; if several entries match, the last one wins. If none
     * matches, index stays 0 and the light stops on the first cell.
     */
    private void cj(CJGood cjGood) {
        int index = 0;
        for (int i = 0; i < cjGoodList.size(); i++) {
            if (cjGood.getId().equals(cjGoodList.get(i).getId())) {
                index = i;
            }
        }
        // li is 3, 4 or 5 laps. Step y lights cell y % 8, so the final step, totalNUm - 1 = li*8 +
        // index, lands on the prize. zuihou, from 1 to 8, is how many final steps are slowed down.
        int li = (int) (Math.random() * 3 + 3);
        int totalNUm = li * 8 + index + 1;
        int zuihou = (int) (Math.random() * 8 + 1);
        int init = 100;
        // Fast steps are 100 ms apart and the last zuihou steps are 400 ms apart. Example: li=4,
        // index=2, zuihou=5 gives totalNUm=35. Steps 0-29 fire at 0-2900 ms, and steps 30-34 at
        // 3000, 3400, 3800, 4200 and 4600 ms. Step 34 lights 34 % 8 = 2 (rl3), clears isChouJ and
        // shows the result.
        for (int y = 0; y < totalNUm; y++) {
            if (y < totalNUm - zuihou) {
                final int finalY = y;
                handler.postDelayed(() -> {
                    setRlBgXuanZhong(finalY);
                }, init * finalY);
            } else {
                final int finalY = y;
                handler.postDelayed(() -> {
                    setRlBgXuanZhong(finalY);
                    if (finalY == totalNUm - 1) {
                        isChouJ = false; //抽奖完毕
                        CJResultDialog.show(1, getChildFragmentManager(), cjGood);
                    }
                }, (totalNUm - zuihou) * init + (y - (totalNUm - zuihou)) * (init + 300));
            }
        }
    }

    /**
     * On failure, isChouJ is released and the server message is shown, so the user can tap again.
     * On success, it posts a task-complete event, lowers the remaining-count label by one, and
     * starts the animation.
     */
    private void cjPost() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=sudokuActivity")
                .setShowloading(false)
                .setFailedCallBack((code, message, data) -> {
                    isChouJ = false;  //抽奖完毕
                    APPUtils.failedDialog(mContext, message);
                })
                .post(json -> {
                    CJGood cjGood = new Gson().fromJson(json, CJGood.class);
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                    // Parses the label text itself, so it relies on getDetail having set it to a
                    // plain integer first.
                    syNumber.setText((Integer.parseInt(syNumber.getText().toString()) - 1) + "");
                    cj(cjGood);
                });
    }

    /**
     * Clears the previously lit cell, lights cell zhong % 8 in ring order, then records zhong so
     * the next step can clear it.
     */
    private void setRlBgXuanZhong(int zhong) {
        setRlBgWeiXuanZhong();
        switch (zhong % 8) {
            case 0:
                rl1.setBackgroundResource(R.drawable.quan);
                break;
            case 1:
                rl2.setBackgroundResource(R.drawable.quan);
                break;
            case 2:
                rl3.setBackgroundResource(R.drawable.quan);
                break;
            case 3:
                rl6.setBackgroundResource(R.drawable.quan);
                break;
            case 4:
                rl9.setBackgroundResource(R.drawable.quan);
                break;
            case 5:
                rl8.setBackgroundResource(R.drawable.quan);
                break;
            case 6:
                rl7.setBackgroundResource(R.drawable.quan);
                break;
            case 7:
                rl4.setBackgroundResource(R.drawable.quan);
                break;
        }
        xuanZhongPosision = zhong;
    }

    /**
     * Resets whichever cell the previous step lit; the other cells are left as they are.
     */
    private void setRlBgWeiXuanZhong() {
        switch (xuanZhongPosision % 8) {
            case 0:
                rl1.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 1:
                rl2.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 2:
                rl3.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 3:
                rl6.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 4:
                rl9.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 5:
                rl8.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 6:
                rl7.setBackgroundResource(R.drawable.weixuanzhong);
                break;
            case 7:
                rl4.setBackgroundResource(R.drawable.weixuanzhong);
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
