/*
 * Builds the user profile screen: a header card with avatar, name, UID, wallet, coin and integral
 * counts, a sign-in button and a VIP badge, above a RecyclerView menu of fixed rows. initData
 * picks either a logged-out card filled with zeros or a logged-in card read from SPUtils. In the
 * logged-in case getData then posts to the member-info endpoint and fills counts, sign state and
 * VIP from the JSON reply, caching several fields back into SPUtils. Reloads come from
 * pull-to-refresh, a RESULT_OK return from the wallet screen and EventBus events. Many actions
 * pass through checkLogin, which runs them only when APPUtils.isLogin() is true.
 */
package com.telrotia.a452wan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.AccountInfiActivity;
import com.telrotia.a452wan.activity.ConcernAct;
import com.telrotia.a452wan.activity.FragmentActivity;
import com.telrotia.a452wan.activity.KefuAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.activity.MyBagAct;
import com.telrotia.a452wan.activity.PTBAct;
import com.telrotia.a452wan.activity.SettingActivity;
import com.telrotia.a452wan.activity.WalletAct;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.KefuData;
import com.telrotia.a452wan.entry.SignAmount;
import com.telrotia.a452wan.entry.UserData;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.CallBack;
import com.telrotia.a452wan.utils.FlutterPlugin;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh myPullToRefresh;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_qiandao)
    FreeText tvQiandao;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.vip)
    FreeText vip;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message_lingdang)
    ImageView message;

    /**
     * Routes header taps by view id. Every case except logout wraps its action in a login check.
     * The avatar and name cases pass empty actions, so a logged-in tap does nothing and a
     * logged-out tap only shows the login dialog. The wallet is started for a result with request
     * code 0, which onActivityResult matches to reload the card.
     */
    @OnClick({R.id.wallet, R.id.ptb, R.id.score, R.id.tv_qiandao, R.id.logout, R.id.vip, R.id.iv_avatar, R.id.iv_name, R.id.message_lingdang})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.wallet:
                checkLogin(() -> startActivityForResult(new Intent(mContext, WalletAct.class), 0));
                break;
            case R.id.ptb:
                checkLogin(() -> startActivity(new Intent(mContext, PTBAct.class)));
                break;
            case R.id.score:
                checkLogin(() -> FragmentActivity.start(mContext, FragmentActivity.TYPE_SCORE_RECORD));
                break;
            case R.id.tv_qiandao:
                checkLogin(() -> sign());
                break;
            case R.id.vip:
                // The SVIP page receives the stored uid and token as query parameters; the same
                // URL is built by the adapter's SVIP row and by getSVIP.
                checkLogin(() -> WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/svip/index.html?uid=" + SPUtils.getInstance().getString("uid") + "&token=" + SPUtils.getInstance().getString("token"), true, "SVIP特权"));
                break;
            case R.id.iv_avatar:
                checkLogin(new CallBack() {
                    @Override
                    public void success() {

                    }
                });
                break;
            case R.id.iv_name:
                checkLogin(() -> {
                });
                break;
            case R.id.message_lingdang:
                checkLogin(() -> startActivity(new Intent(mContext, MessageActivity.class)), -1);
                break;
            case R.id.logout: {
                // The button's label doubles as the login state here: initData sets it to "退出登录"
                // when logged in and "登录" otherwise. After logging out only the label is switched,
                // and the rest of the card is left as it was.
                if (logout.getText().toString().equals("退出登录")) {
                    APPUtils.logout();
                    APPUtils.seccessDialog(mContext, "退出成功");
                    logout.setText("登录");
                } else {
                    showLoginDialog(-1);

                }

                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 0, the wallet launch in click, reloads the
        // card; other results are ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // notifyDataSetChanged re-runs convert for every row, which re-reads lastMessage and
        // MainActivity.isRedDot, so the message badge matches the current state whenever the
        // fragment is shown again.
        if (!hidden) {
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarantees getArguments() is non-null, because initView and the adapter's click handler
        // call getBoolean("isShowLogout", true) on it directly. With no flag set, the default true
        // keeps the logout button and leaves the back arrow hidden.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Stays null until initView runs; onResume, onHiddenChanged and the message-count event all
     * dereference it.
     */
    UserAdapter userAdapter;

    @Override
    protected void initView() {
        myPullToRefresh.setTargetRefreshOffset(400);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        userAdapter = new UserAdapter();
        recyclerView.setAdapter(userAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myPullToRefresh.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // A pull reloads through initData. On the logged-in path the request is given the
                // layout through setPullRefreshLayout, while the logged-out path calls
                // finishRefresh itself.
                initData();
            }
        });
        initData();

        // When a caller passes isShowLogout=false, a back arrow that finishes the host activity
        // replaces the logout button. The adapter forwards the same flag to the account and
        // settings screens.
        if (!getArguments().getBoolean("isShowLogout", true)) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> getActivity().finish());
            logout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the card state from APPUtils.isLogin(). The logged-in branch fills name, UID and
     * avatar from SPUtils at once and leaves counts, sign state and VIP to getData's reply. The
     * logged-out branch resets every count to "0", restores the orange sign button and hides the
     * VIP badge.
     */
    private void initData() {

        if (APPUtils.isLogin()) {
            tvUid.setVisibility(View.VISIBLE);
            tvUid.setText("UID: " + SPUtils.getInstance().getString("uid"));
            ivName.setText(SPUtils.getInstance().getString("show_name"));
            Glide.with(mContext).load(SPUtils.getInstance().getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.xfcs)).into(ivAvatar);
            getData();
            logout.setText("退出登录");
        } else {
            tvUid.setVisibility(View.GONE);
            ivName.setText("未登录");
            Glide.with(mContext).load(R.drawable.xfcs).into(ivAvatar);
            tv_wallet.setText("0");
            tv_integral.setText("0");
            tv_coin.setText("0");
            tvQiandao.setText("签到");
            tvQiandao.setClickable(true);
            tvQiandao.setSolid(getResources().getColor(R.color.color_button_oranges));
            logout.setText("登录");
            // No request is made on this branch, so the refresh indicator is stopped here
            // directly.
            myPullToRefresh.finishRefresh();
            vip.setVisibility(View.GONE);

        }
    }

    /**
     * Member-info request whose reply rewrites the counts, sign button and VIP badge. It runs on
     * every initData while logged in, after a phone change, and indirectly after a successful
     * sign-in through the EVENT_LOGIN it posts.
     */
    private void getData() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getMemberInfo")
                .setPullRefreshLayout(myPullToRefresh)
                .post(s -> {
                    UserData user = new Gson().fromJson(s, UserData.class);
                    // Only the wallet value has a null fallback of "0"; integral and coin are
                    // shown as the server sends them, and sign() later parses the shown integral
                    // as an int.
                    tv_wallet.setText(user.getWallet() == null ? "0" : user.getWallet());
                    tv_integral.setText(user.getIntegral());
                    tv_coin.setText(user.getCoin());
                    // The signed state "1" greys the button; any other value restores it as the
                    // logged-out card shows it.
                    if ("1".equals(user.getIsSign())) {
                        tvQiandao.setSolid(Color.parseColor("#C1C1C1"));
                        tvQiandao.setText("已签到");
                        tvQiandao.setTextColor(Color.WHITE);
                        tvQiandao.setClickable(false);
                    } else {
                        tvQiandao.setText("签到");
                        tvQiandao.setClickable(true);
                        tvQiandao.setSolid(getResources().getColor(R.color.color_button_oranges));
                    }
                    // Caches these member fields in SPUtils under the listed keys, so later reads
                    // of those keys see the latest reply.
                    SPUtils.getInstance().put("fcm", user.getFcm());
                    SPUtils.getInstance().put("isbindphone", user.getBindPhone());
                    SPUtils.getInstance().put("phone", user.getMobile());
                    SPUtils.getInstance().put("isbindalipay", user.getBindAlipay());
                    SPUtils.getInstance().put("vip", user.getVip());
                    SPUtils.getInstance().put("EMAIL", user.getEmail());
                    setVip(user);
                });
    }

    /**
     * Shows "VIP " plus the level and picks the fill colour in pairs. "0" is gray, "1"–"2" green,
     * "3"–"4" blue, "5"–"6" and "7"–"8" each get a fixed hex colour, and "9"–"10" red. For example
     * "4" gives blue. Any other string matches no case and keeps whatever fill the badge already
     * had.
     */
    private void setVip(UserData user) {
        vip.setVisibility(View.VISIBLE);
        vip.setText("VIP " + user.getVip());
        switch (user.getVip()) {
            case "0":
                vip.setSolid(Color.GRAY);
                break;
            case "1":
            case "2":
                vip.setSolid(Color.GREEN);
                break;
            case "3":
            case "4":
                vip.setSolid(Color.BLUE);
                break;
            case "5":
            case "6":
                vip.setSolid(Color.parseColor("#8A2BE2"));
                break;
            case "7":
            case "8":
                vip.setSolid(Color.parseColor("#EEB422"));
                break;
            case "9":
            case "10":
                vip.setSolid(Color.RED);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Delivered on the main thread because every branch touches views. Login, logout, PTB and task
     * events redo the whole card. An avatar change reloads only the image, without the
     * placeholder. A phone change re-fetches member info. The message-count event stores the count
     * and rebinds the rows, though convert reassigns msgNum from lastMessage for logged-in rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry event) {
        switch (event.getCode()) {
            case Constants.EVENT_PTB:
            case Constants.EVENT_TASK_COMPLETE:
            case Constants.EVENT_LOGOUT:
            case Constants.EVENT_LOGIN:
                initData();
                break;
            case Constants.CHANGE_AVATAR:
                Glide.with(mContext).load(SPUtils.getInstance().getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
                break;
            case Constants.CHANGE_PHONE:
                getData();
                break;
            case Constants.EVENT_VIP_MESSAGE_NUM:
                msgNum = event.getData().toString();
                userAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    public ImageView getMes() {
        return message;
    }

    /**
     * 签到
     */

    private void sign() {

        // Posts the sign-in request and, on success, shows the awarded amount, greys and disables
        // the button and adds the amount to the shown integral. For example, a shown "120" with
        // amount 5 becomes "125". It then posts EVENT_LOGIN, which this fragment also receives, so
        // initData re-fetches member info and replaces the local sum with the server's values.
        PostUtil.Builder(mContext).url("/?ct=azmember&ac=singed")
                .post(s -> {
                    SignAmount user = new Gson().fromJson(s, SignAmount.class);
                    APPUtils.seccessDialog(mContext, "签到成功," + "积分+" + user.getAmount());
                    tvQiandao.setSolid(Color.parseColor("#C1C1C1"));
                    tvQiandao.setText("已签到");
                    tvQiandao.setClickable(false);
                    tv_integral.setText(String.valueOf(Integer.parseInt(tv_integral.getText().toString()) + user.getAmount()));
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                });
    }

    /**
     * Badge text shared between onEvent and convert. It starts as "0", which convert treats as no
     * badge.
     */
    String msgNum = "0";

    /**
     * Fourteen fixed rows of (icon resource, label). The label is both the displayed text and the
     * key for the divider list and the click switch in convert, so a renamed label must be changed
     * in all three places.
     */
    public class UserAdapter extends BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.list_item_user, new ArrayList<Pair<Integer, String>>() {
                {
                    add(new Pair<>(R.mipmap.zhanghuxinxi, "账户信息"));
                    add(new Pair<>(R.mipmap.wodexiaoxi, "我的消息"));
                    add(new Pair<>(R.mipmap.kefu, "客服咨询"));
                    add(new Pair<>(R.mipmap.wodebeibao, "我的背包"));
                    add(new Pair<>(R.mipmap.wodeguanzhu, "我的关注"));
                    add(new Pair<>(R.mipmap.sviptequan, "SVIP特权"));
                    add(new Pair<>(R.mipmap.jiazhangjianhu, "家长监护"));
                    add(new Pair<>(R.drawable.yonghutiaokuan, "用户条例"));
                    add(new Pair<>(R.mipmap.jiufenchuli, "纠纷处理"));
                    add(new Pair<>(R.mipmap.fangzhapian, "防诈骗说明"));
                    add(new Pair<>(R.mipmap.fangchenmi, "防沉迷系统说明"));
                    add(new Pair<>(R.mipmap.shangwuhezuo, "商务合作"));
                    add(new Pair<>(R.mipmap.guanyuwomen, "关于我们"));
                    add(new Pair<>(R.mipmap.shezhi, "设置"));
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, Pair<Integer, String> item) {
            helper.setText(R.id.tv_name, item.second);
            helper.setImageResource(R.id.image, item.first);
            // Labels whose rows get the thick divider; the check is by exact string equality with
            // the row label.
            List<String> list = new ArrayList<String>() {
                {
                    add("设置");
                    add("我的消息");
                    add("客服咨询");
                    add("分享游戏");
                    add("商务合作");
                    add("家长监护");
                    add("SVIP特权");
                }
            };
            // A row in the list shows the divider and no line, and every other row shows the line,
            // except "账户信息", which shows neither.
            boolean hasDivider = list.contains(item.second);
            helper.setVisible(R.id.divider, hasDivider);
            helper.setVisible(R.id.line, !hasDivider && !"账户信息".equals(item.second));

            if (!APPUtils.isLogin()) {
                helper.setVisible(R.id.msg_num, false);
            } else {
                // Read on every bind, so the stored count overrides any value set by the
                // message-count event.
                msgNum = SPUtils.getInstance().getString("lastMessage", "0");
                // The badge shows only on the message row, only while MainActivity.isRedDot is set
                // and only when the stored count is not "0". hasDivider is true for this row, so
                // the badge becomes visible; any other row or state hides it.
                if (item.second.equals("我的消息") && MainActivity.isRedDot && !msgNum.equals("0")) {
                    helper.setVisible(R.id.msg_num, hasDivider);
                    helper.setImageBitmap(R.id.msg_num, drawBadge(msgNum));
                } else {
                    helper.setVisible(R.id.msg_num, false);
                }
            }
            // The listener is replaced on each bind and switches on the row label. The account,
            // message, follow, customer-service, bag and SVIP rows require login. The web-page
            // rows and settings open directly, and a label with no case does nothing on tap.
            helper.getView(R.id.container).setOnClickListener(v -> {
                switch (item.second) {
                    case "账户信息":
                        checkLogin(() -> startActivity(new Intent(mContext, AccountInfiActivity.class)
                                .putExtra("isShowLogout", getArguments().getBoolean("isShowLogout", true))));
                        break;
                    case "我的消息":
                        checkLogin(() -> startActivity(new Intent(mContext, MessageActivity.class)));
                        break;
                    case "我的关注":
                        checkLogin(() -> mContext.startActivity(new Intent(mContext, ConcernAct.class)));
                        break;
                    case "防沉迷系统说明":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page2.html", true, "防沉迷系统说明");
                        break;
                    case "客服咨询":
                        checkLogin(() -> {
                            startActivity(new Intent(mContext, KefuAct.class));
                            MobclickAgent.onEvent(mContext, "6");
                        });
                        break;
                    case "防诈骗说明":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page1.html", true, "防诈骗说明");
                        break;
                    case "用户条例":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page3.html", true, "用户条例");
                        break;
                    case "纠纷处理":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page7.html", true, "纠纷处理");
                        break;
                    case "关于我们":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page4.html", true, "关于我们");
                        break;
                    case "设置":
                        startActivity(new Intent(mContext, SettingActivity.class).putExtra("isShowLogout", getArguments().getBoolean("isShowLogout", true)));
                        break;
                    case "商务合作":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page5.html", true, "商务合作");
                        break;
                    case "家长监护":
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page6.html", true, "家长监护");
                        break;
                    case "我的背包":
                        checkLogin(() -> startActivity(new Intent(mContext, MyBagAct.class)));
                        break;
                    case "SVIP特权":
                        checkLogin(() -> WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/svip/index.html?uid=" + SPUtils.getInstance().getString("uid") + "&token=" + SPUtils.getInstance().getString("token"), true, "SVIP特权"));
                        break;
                }
            });

        }

    }

    /**
     * Draws the message count as a 50×50 red circle with white bold text. The circle is centred at
     * (25,25) with radius 25. Integer division gives a text size of 25 + 6 = 31. A single
     * character starts at x = 25 − 10 = 15 with baseline y = 25 + 10 = 35. Two or more characters
     * start at x = 25 − 16 − 5 = 4 with baseline y = 25 + 12 = 37. Longer strings keep the same
     * size and start point.
     */
    public Bitmap drawBadge(String value) {
        int iconWidth = 50;
        int iconHeight = 50;
        Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint.setColor(Color.parseColor("#fd0101"));
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getHeight() / 2, circlePaint);

        Paint circleText = new Paint();
        circleText.setAntiAlias(true);
        circleText.setTextSize(bitmap.getHeight() / 2 + bitmap.getHeight() / 8);
        circleText.setFakeBoldText(true);
        circleText.setColor(Color.parseColor("#ffffff"));
        if (value.length() < 2) {
            canvas.drawText(value, bitmap.getWidth() / 2 - bitmap.getWidth() / 5, bitmap.getHeight() / 2 + bitmap.getWidth() / 5, circleText);
        } else {
            canvas.drawText(value, bitmap.getWidth() / 2 - bitmap.getWidth() / 3 - bitmap.getWidth() / 10, bitmap.getHeight() / 2 + bitmap.getWidth() / 4, circleText);
        }

        return bitmap;
    }

    /**
     * Two chained requests. It first fetches the VIP status, and a status of 1 then fetches the
     * online-service config. It passes the uid and the JSON of its list to Unicorn as user info
     * and opens the SVIP service screen with a ConsultSource carrying the stored uid, or an empty
     * string when logged out. Any other status opens the SVIP web page instead.
     */
    private void getSVIP() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getVipStatus")
                .post(s -> {
                    FlutterPlugin.Status status = new Gson().fromJson(s, FlutterPlugin.Status.class);

                    if (status.status == 1) {
                        PostUtil.Builder(mContext).url("/?ct=azservice&ac=getOnlineServiceConfig")

                                .post(s1 -> {
                                    KefuData kefuData = new Gson().fromJson(s1, KefuData.class);
                                    YSFUserInfo userInfo = new YSFUserInfo();
                                    userInfo.userId = String.valueOf(kefuData.getUid());
                                    userInfo.data = new Gson().toJson(kefuData.getList());

                                    Unicorn.setUserInfo(userInfo);

                                    ConsultSource source = new ConsultSource("安卓APP", "", APPUtils.isLogin() ? SPUtils.getInstance().getString("uid") : "");
                                    source.vipLevel = 1;
                                    source.groupId = (long) 397809703;
                                    Unicorn.openServiceActivity(mContext, "SVIP客服", source);
                                });
                    } else {
                        WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/svip/index.html?uid=" + SPUtils.getInstance().getString("uid") + "&token=" + SPUtils.getInstance().getString("token"), true, "SVIP特权");
                    }
                });
    }


    /**
     * Runs the callback synchronously when logged in. Otherwise it shows the login dialog with -1
     * and drops the callback, so the action is not retried after a later login.
     */
    protected void checkLogin(CallBack callBack) {
        if (APPUtils.isLogin()) {
            callBack.success();
        } else {
            showLoginDialog(-1);
        }
    }
}
