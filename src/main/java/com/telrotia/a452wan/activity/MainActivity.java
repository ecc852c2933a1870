/*
 * Main screen: a four-tab bar that swaps fragments in one container, plus a draggable button that
 * opens KefuAct. onCreate adds the home fragment, and each of the other three is created and added
 * the first time its tab is shown. showFragment hides every existing fragment, then shows the one
 * at mCurrentFgIndex. Taps, selectNews/selectUser and EventBus events all change tabs; for guests,
 * the shop and user tabs open a login dialog and the bar snaps back. For a logged-in user,
 * onCreate checks the inbox, and an unread entry raises a message event that switches every bell
 * icon.
 */
package com.telrotia.a452wan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.MessageEntry;
import com.telrotia.a452wan.fragment.NewsFragment;
import com.telrotia.a452wan.fragment.RecommendFragment;
import com.telrotia.a452wan.fragment.ShopFragmentNew;
import com.telrotia.a452wan.fragment.UserFragment;
import com.telrotia.a452wan.service.VersionControl;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.DragFloatActionButton;
import com.telrotia.a452wan.view.TabEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Bound as optional, so the binding leaves it null rather than failing if the layout lacks the
     * view; fragments are added by container id, not through this field.
     */
    @BindView(R.id.fragment_id)
    @Nullable
    FrameLayout fragmentId;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;
    @BindView(R.id.float_button_kf)
    DragFloatActionButton floatActionButton;
        /**
         * Tab index 0 to 3 now shown, matching mTitles order; rejected taps put the bar back to
         * this value.
         */
        private int mCurrentFgIndex = 0;

    /**
     * Created in onCreate and used without null checks by hideF and the message events; the other
     * three stay null until their tab is first shown.
     */
    private RecommendFragment recommendFragment;
    private NewsFragment newsFragment;
    private ShopFragmentNew shopFragmentNew;
    private UserFragment userFragment;
    /**
     * Parallel by index with both icon arrays: onCreate builds one tab per title and reads both
     * icon arrays at the same index, so all three must keep the same length.
     */
    private String[] mTitles = {"首页", "资讯", "商城", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.home, R.mipmap.news,
            R.mipmap.shop, R.mipmap.mine};
    private int[] mIconSelectIds = {
            R.mipmap.home_active, R.mipmap.news_active,
            R.mipmap.shop_active, R.mipmap.mine_active};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Static, so it outlives this instance; set true by EVENT_MESSAGE and false by
     * EVENT_NOMESSAGE.
     */
    public static boolean isRedDot;

    /**
     * Moves the bar highlight and the index, then shows the fragment, without the login check that
     * onTabSelect applies.
     */
    public void selectNews() {
        tl1.setCurrentTab(1);
        mCurrentFgIndex = 1;
        showFragment();
    }

    public void selectUser() {
        tl1.setCurrentTab(3);
        mCurrentFgIndex = 3;
        showFragment();
    }

    /**
     * Static heights computed in onCreate from the screen width; they stay 0 until a MainActivity
     * has been created.
     */
    public static int imageHeight;
    public static int bannerHeight;

    // 浅色状态栏时使用深色图标
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean darkIcons) {
        View decorView = activity.getWindow().getDecorView();
        if (darkIcons) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The tabs' fragments are not restored from saved state: the home tab is added below and
        // the others on first use, as on a first start.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Tracked in the shared list so a forced logout can finish it; removed again in onDestroy.
        BaseApplication.activities.add(this);
        VersionControl.checkVersion(mContext);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        // Example: on a 1080 px wide screen at 3x density, dp2px(16) is 48, so imageHeight is
        // (1080 - 48) / 2.5 = 412.8, cut to 412; bannerHeight is (1080 - 192) / 2.25 = 394.67, cut
        // to 394, plus 48, giving 442.
        imageHeight = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16)) / 2.5);
        bannerHeight = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64)) / 2.25) + ConvertUtils.dp2px(16);
        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("-==-=-=-=-=");
                startActivity(new Intent(mContext, KefuAct.class));
                MobclickAgent.onEvent(mContext, "6");
            }
        });
        recommendFragment = new RecommendFragment();
        // The home fragment is added only here; passing null to super.onCreate means no restored
        // copy is added alongside it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_id, recommendFragment).commit();
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

                // The analytics event id is the tab index plus 7, so tabs 0 to 3 report "7" to
                // "10".
                MobclickAgent.onEvent(mContext, String.valueOf(i + 7));
                // Guests may open home and news. Shop and user show the login dialog tagged with
                // the same event code onEvent uses to select that tab, and the bar goes back to
                // mCurrentFgIndex so the highlight stays put.
                if (!APPUtils.isLogin()) {
                    if (i == 2) {
                        recommendFragment.showLoginDialog(Constants.EVENT_SELECT_SHOP);
                        tl1.setCurrentTab(mCurrentFgIndex);
                        return;
                    }
                    if (i == 3) {
                        recommendFragment.showLoginDialog(Constants.EVENT_SELECT_USER);
                        tl1.setCurrentTab(mCurrentFgIndex);
                        return;
                    }
                }
                mCurrentFgIndex = i;
                showFragment();
            }

            @Override
            public void onTabReselect(int i) {
                tl1.setCurrentTab(i);
            }
        });
        // One tab entry per title, with its selected and unselected icons taken from the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl1.setTabData(mTabEntities);
        getMessageData();
        if (!APPUtils.isLogin()) {
            // Guests get a pre-login request with a 6000 ms timeout; its result is only logged.
            JVerificationInterface.preLogin(this, 6000, (code, message) -> {
                LogUtils.dTag("asdawdsawd", message);
            });
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Logged-in users only. The first reply is not read; it only makes the inbox request for page
     * 1, limit 100, run after it. Any entry with status 1 posts EVENT_MESSAGE, which onEvent turns
     * into the unread bell; when none matches, no event is posted and the icons stay as they are.
     */
    private void getMessageData() {
        if (APPUtils.isLogin()) {
            PostUtil.Builder(mContext).url("/?ct=azinmail&ac=checkFullSite").post(result -> {
                PostUtil.Builder(mContext).url("/?ct=azinmail&ac=index").add("limit", "100").add("page", "1").post(result1 -> {
                    MessageEntry messageEntry = new Gson().fromJson(result1, MessageEntry.class);
                    boolean isHasMessage = false;
                    for (MessageEntry.ListBean listBean : messageEntry.getList()) {
                        if (listBean.getStatus() == 1) {
                            isHasMessage = true;
                        }
                    }
                    if (isHasMessage) {
                        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_MESSAGE));
                    }
                });
            });

        }
    }


    /**
     * Delivered on the main thread because every branch touches views or runs a fragment
     * transaction. Each code is tested on its own, and each event carries one code, so only its
     * branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry eventBusEntry) {
        if (eventBusEntry.getCode() == Constants.EVENT_SELECT_SHOP) {
            tl1.setCurrentTab(2);
            mCurrentFgIndex = 2;
            showFragment();
        }
        if (eventBusEntry.getCode() == Constants.EVENT_SELECT_USER) {
            tl1.setCurrentTab(3);
            mCurrentFgIndex = 3;
            showFragment();
        }
        if (eventBusEntry.getCode() == Constants.EVENT_SELECT_MAIN) {
            tl1.setCurrentTab(0);
            mCurrentFgIndex = 0;
            showFragment();
        }
        // Home always gets the unread icon; the other fragments get it only if already created,
        // and the user tab uses a drawable rather than the mipmap used for the rest.
        if (eventBusEntry.getCode() == Constants.EVENT_MESSAGE) {
            isRedDot = true;
            recommendFragment.getMes().setImageResource(R.mipmap.dinga4);
            if (newsFragment != null)
                newsFragment.getMes().setImageResource(R.mipmap.dinga4);
            if (shopFragmentNew != null)
                shopFragmentNew.getMes().setImageResource(R.mipmap.dinga4);

            if (userFragment != null)
                userFragment.getMes().setImageResource(R.drawable.dinga4f);

            queryMessageNum();
        }
        if (eventBusEntry.getCode() == Constants.EVENT_NOMESSAGE) {
            isRedDot = false;
            recommendFragment.getMes().setImageResource(R.mipmap.lingdang);
            if (newsFragment != null)
                newsFragment.getMes().setImageResource(R.mipmap.lingdang);
            if (shopFragmentNew != null)
                shopFragmentNew.getMes().setImageResource(R.mipmap.lingdang);
            if (userFragment != null)
                userFragment.getMes().setImageResource(R.drawable.lingdang_w);
        }
        // Logs out, finishes every tracked activity including this one, shows a notice, then
        // starts a fresh MainActivity.
        if (eventBusEntry.getCode() == Constants.EVENT_FORCE_LOGOUT) {
            APPUtils.logout();
            for (Activity activity : BaseApplication.activities) {
                activity.finish();
            }
            ToastUtils.showShort("您已被强制退出");
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    /**
     * The request is issued from a new thread. A reply of "0" falls through to queryMessage; any
     * other reply is stored under lastMessage in SPUtils.
     */
    private void queryMessageNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PostUtil.Builder(mContext).setShowloading(false).url("/mobile/?ct=index&ac=getSVipMsg").post(result -> {
                    if (result.equals("0")) {
                        queryMessage();
                    } else {
                        SPUtils.getInstance().put("lastMessage", result);
                    }
                });
            }
        }).start();
    }

    /**
     * Fallback query: a "0" reply is ignored and leaves the stored lastMessage as it was, any
     * other reply replaces it.
     */
    private void queryMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PostUtil.Builder(mContext).setShowloading(false).url("/mobile/?ct=index&ac=getMsg").post(result -> {
                    if (!result.equals("0")) {
                        SPUtils.getInstance().put("lastMessage", result);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activities.remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds a hide for each fragment created so far to the caller's transaction; it does not
     * commit.
     */
    private void hideF(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.hide(recommendFragment);
        if (newsFragment != null) {
            fragmentTransaction.hide(newsFragment);
        }
        if (shopFragmentNew != null) {
            fragmentTransaction.hide(shopFragmentNew);
        }
        if (userFragment != null) {
            fragmentTransaction.hide(userFragment);
        }
    }

    /**
     * Hiding everything and showing the target in one transaction leaves exactly one fragment
     * visible after the commit. An index outside 0 to 3 matches no case and leaves all of them
     * hidden. The floating button is hidden only on the user tab.
     */
    private void showFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideF(fragmentTransaction);
        switch (mCurrentFgIndex) {
            case 0:
                floatActionButton.setVisibility(View.VISIBLE);
                fragmentTransaction.show(recommendFragment);
                break;
            case 1:
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    fragmentTransaction.add(R.id.fragment_id, newsFragment);
                }
                fragmentTransaction.show(newsFragment);
                floatActionButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (shopFragmentNew == null) {
                    shopFragmentNew = new ShopFragmentNew();
                    fragmentTransaction.add(R.id.fragment_id, shopFragmentNew);
                }
                fragmentTransaction.show(shopFragmentNew);
                floatActionButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    fragmentTransaction.add(R.id.fragment_id, userFragment);
                }
                fragmentTransaction.show(userFragment);
                floatActionButton.setVisibility(View.GONE);
                break;
        }
        fragmentTransaction.commit();
    }


    /**
     * Shows a badge count on the given tab and places it with margins 1 and 3.
     */
    public void showMessage(int tabIndex, int num) {
        tl1.showMsg(tabIndex, num);
        tl1.setMsgMargin(tabIndex, 1f, 3f);
    }

    /**
     * Static, so the two-press window is shared by all instances; mHandler resets it.
     */
    private static boolean isExit = false;

    /**
     * Any message it handles closes the exit window; exit sends one 2000 ms after the first press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Back is consumed here and returns false, so the default back handling never runs; other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First press sets the flag, shows the hint and schedules the reset; a second press before the
     * reset finishes the activity and ends the process with System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
