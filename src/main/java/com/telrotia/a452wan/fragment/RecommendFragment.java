/*
 * Drives a home screen with a user header, a banner carousel, two game lists, a recently played
 * row and an auto-scrolling message list, each filled from its own server request sent through
 * PostUtil. initData runs these loads at start and on pull-to-refresh, and onResume reloads the
 * game lists and reports finished installs. Rows of gtype "2" games can download, pause, resume,
 * install or launch an APK. startDownload runs those downloads on the static fileDownloader and
 * writes progress back into the static hotGames and newGames lists, their adapters and sticky
 * EventBus posts. Actions that need a login go through checkLogin with an event code, and onEvent
 * handles EVENT_GID and EVENT_GAME_DETAI by redoing those actions with the static gid.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.BrowserActivity;
import com.telrotia.a452wan.activity.DownloadActivity;
import com.telrotia.a452wan.activity.GameDetaiActivity;
import com.telrotia.a452wan.activity.KefuAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.MessageActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.adapter.IndexMessageAdapter;
import com.telrotia.a452wan.adapter.IndexNewGameAdapter;
import com.telrotia.a452wan.adapter.IndexRecentPlayAdapter;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.BaseMemberInfo;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.IndexBanner;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.entry.IndexMessage;
import com.telrotia.a452wan.entry.IndexRecentPlay;
import com.telrotia.a452wan.entry.LoginGameUrlInfo;
import com.telrotia.a452wan.entry.LoginInfo;
import com.telrotia.a452wan.entry.SignAmount;
import com.telrotia.a452wan.service.VersionControl;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.utils.PhoneDataUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.MyLinearLayoutManager;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.telrotia.a452wan.view.ProgressButton;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiyukf.unicorn.api.Unicorn;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {

    /**
     * Shared by every download. startDownload creates tasks on it, the default branch of
     * adapterData pauses through it, and onDestroy pauses all of its tasks. The item click
     * listeners replace it with a new instance before each call to adapterData.
     */
    public static FileDownloader fileDownloader = FileDownloader.getImpl();
    @BindView(R.id.recycler_view_new_game)
    RecyclerView recycler_view_new_game;
    @BindView(R.id.recycler_view_recent)
    RecyclerView recycler_view_recent;
    @BindView(R.id.recycler_view_hot_game)
    RecyclerView recycler_view_hot_game;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.text_new)
    TextView textView;
    @BindView(R.id.message_lingdang)
    ImageView message;
    @BindView(R.id.message_down)
    ImageView downloadImageView;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.head_avatar)
    ImageView ivAvatar;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.no_login)
    TextView nologin;
    @BindView(R.id.recycler_view_message)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh myPullToRefresh;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.tv_recent_play)
    RelativeLayout tv_recent_play;
    /**
     * These are static so the static startDownload listener can refresh rows. Both are rebuilt on
     * every initNewGame response, so a running download's callbacks notify whichever adapter is
     * current when they fire.
     */
    static IndexNewGameAdapter hotAdapter;
    static IndexNewGameAdapter newAdapter;
    /**
     * Set true in initView and never cleared in this class.
     */
    public static boolean isRegisteredEventBus;
    private TimeCount timeCount;
    private String path = DataCleanManager.getMyCacheDir();
    /**
     * Event code that loginPost posts after a successful login, then resets to -1. The avatar
     * click also resets it.
     */
    public static int eventType = -1;
    /**
     * Sent as both mid and member by loginPost. adapterData sets it to 2581 and a banner click
     * sets it to 2580 before checkLogin, and the checked action resets it to 0. A nonzero value
     * therefore reaches loginPost only when the action did not run straight away.
     */
    public static int mid;
    /**
     * Id of the last clicked game, banner or message. The EVENT_GID and EVENT_GAME_DETAI cases of
     * onEvent and loginPost read it, so it must be set before checkLogin is called.
     */
    public static String gid = "";
    public static String appPackage = "";
    /**
     * hotGames comes from the response's list and newGames from its top. startDownload indexes
     * into them by row, so they must stay the same lists the adapters display.
     */
    static List<IndexHotGame.NewGame> hotGames;
    static List<IndexHotGame.NewGame> newGames;
    /**
     * Holds the gtype "2" games of both lists with duplicate ids removed; it is saved as
     * download_list.
     */
    private List<IndexHotGame.NewGame> downloadList;
    private InstallUtil mInstallUtil;
    /**
     * Collects the gtype "2" games on every initNewGame response and is never cleared. onResume
     * scans it to send install reports.
     */
    private List<IndexHotGame.NewGame> syListIsInstall;
    /**
     * Maps a download id to whether this fragment treats that download as running. A started
     * download is set true, and the default branch of adapterData toggles the value.
     */
    private Map<Integer, Boolean> stateMap;
    public static String gType = "";
    /**
     * Maps a game id to the first download id started for it. It is created in initView and read
     * by getTaskDownloadId.
     */
    public static Map<String, Integer> downloadTask;

    public ImageView getMes() {
        return message;
    }

    @OnClick({R.id.head_avatar})
    public void onClick(View view) {
        // A logged-out user gets the login dialog. Otherwise selectUser is called on MainActivity,
        // which requires mContext to be a MainActivity.
        switch (view.getId()) {
            case R.id.head_avatar:
                eventType = -1;
                if (!APPUtils.isLogin()) {
                    showLoginDialog(-1);
                } else {
                    ((MainActivity) mContext).selectUser();
                }

                break;
        }
    }

    @OnClick({R.id.ll_activity, R.id.ll_gift,
            R.id.ll_kefu, R.id.ll_qiandao, R.id.no_login, R.id.message_lingdang, R.id.message_down})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_activity:
                // The activity and gift entries both switch MainActivity to the news section and
                // post a select event. They differ only in the event code and in the index written
                // to NewsFragment.currentIndex: 4 here and 0 for gifts.
                MobclickAgent.onEvent(mContext, "4");
                ((MainActivity) mContext).selectNews();
                EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SELECT_ACTIVITY));
                NewsFragment.currentIndex = 4;
                break;
            case R.id.ll_gift:
                MobclickAgent.onEvent(mContext, "3");
                ((MainActivity) mContext).selectNews();
                EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SELECT_GIFT));
                NewsFragment.currentIndex = 0;
                break;
            case R.id.ll_kefu:
                startActivity(new Intent(mContext, KefuAct.class));
                MobclickAgent.onEvent(mContext, "6");
                break;
            case R.id.ll_qiandao:
                MobclickAgent.onEvent(mContext, "5");
                // The sign-in request runs only through checkLogin, with -1 as its event code.
                checkLogin(() -> sign(), -1);

                break;
            case R.id.no_login:
                showLoginDialog(-1);
                break;
            case R.id.message_lingdang:
                checkLogin(() -> {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }, -1);
                break;
            case R.id.message_down:
                startActivity(new Intent(mContext, DownloadActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        isRegisteredEventBus = true;
        // Both collections must exist before initData, because initNewGame appends to
        // syListIsInstall and onResume iterates it.
        stateMap = new HashMap<>();
        syListIsInstall = new ArrayList<>();
        if (banner != null) {
            banner.setViewPagerMargin(ConvertUtils.dp2px(8));
            banner.setClipChildrenLeftRightMargin(ConvertUtils.dp2px(30));
            // The banner height is taken from MainActivity.bannerHeight, so the carousel matches
            // the size the activity computed.
            banner.getLayoutParams().height = MainActivity.bannerHeight;
        }
        ivAvatar.setVisibility(View.VISIBLE);
        // The recent list scrolls horizontally. The message list uses MyLinearLayoutManager
        // because TimeCount casts its layout manager to that type to find the last visible row.
        recycler_view_recent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        recycler_view_hot_game.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_new_game.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMessage.setLayoutManager(new MyLinearLayoutManager(mContext));
        downloadImageView.setVisibility(View.VISIBLE);
        myPullToRefresh.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the startup loads but not getUserInfo. Each load hands
                // myPullToRefresh to PostUtil.
                initData();
            }
        });
        // With nested scrolling off, the two vertical game lists scroll as part of the outer
        // NestedScrollView rather than on their own.
        recycler_view_hot_game.setNestedScrollingEnabled(false);
        recycler_view_new_game.setNestedScrollingEnabled(false);
        // Created before initData, so getTaskDownloadId and startDownload never see a null map
        // once the view is set up.
        downloadTask = new HashMap<>();
        initData();
        // getUserInfo runs after initUserInfo has already drawn the header. The avatar and name it
        // stores therefore appear only on a later initUserInfo call, such as a refresh or a login
        // event.
        getUserInfo();

    }

    private void initData() {
        initUserInfo();
        initBanner();
        initNewGame();
        initRecentPlay();
        getMessage();
    }

    /**
     * Only the logged-in branch changes the name, uid and recent-play views. The logged-out branch
     * just shows the no_login label; hiding the other views is done by the EVENT_LOGOUT case of
     * onEvent.
     */
    private void initUserInfo() {
        if (APPUtils.isLogin()) {
            nologin.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_uid.setVisibility(View.VISIBLE);
            // The avatar, display name and uid are read from SPUtils, where getUserInfo writes the
            // avatar and name.
            Glide.with(mContext).load(SPUtils.getInstance().getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.xfcs)).into(ivAvatar);
            tv_name.setText(SPUtils.getInstance().getString("show_name"));
            tv_uid.setText("UID: " + SPUtils.getInstance().getString("uid"));
            tv_recent_play.setVisibility(View.VISIBLE);
        } else {
            nologin.setVisibility(View.VISIBLE);
        }
    }

    private void initNewGame() {
        //下载数据存储
        downloadList = new ArrayList<>();
        // Each response rebuilds both game lists and their adapters, saves three JSON snapshots
        // and posts a sticky DOWNLOAD_LIST event.
        PostUtil.Builder(getContext())
                .setPullRefreshLayout(myPullToRefresh)
                .url("/?ct=azindex&ac=getHotRecGameListNew")
                .post(data -> {
                    // The click listeners below capture game and read ids from game.getList() and
                    // game.getTop(), the same lists held in hotGames and newGames for this
                    // response.
                    IndexHotGame game = new Gson().fromJson(data, IndexHotGame.class);
                    hotGames = game.getList();
                    LogUtils.e("hotGames:" + hotGames);
                    for (IndexHotGame.NewGame newGame : hotGames) {
                        // Only gtype "2" games enter the download collections. adapterData plays
                        // gtype "1" games through getLoginGameUrl instead. hn_type 1 marks a row
                        // from the hot list.
                        if (newGame.getGtype().equals("2")) {
                            newGame.setHn_type(1);
                            downloadList.add(newGame);
                            syListIsInstall.add(newGame);
                            // Writes 0 only when the stored value is 0 or missing. The key then
                            // exists for onResume, and values of 1 or 2 are kept.
                            if (SPUtils.getInstance().getInt(newGame.getId(), 0) == 0) {
                                SPUtils.getInstance().put(newGame.getId(), 0);
                            }
                        }
                    }
                    // The hot list is saved as JSON under download_list_hot, and the top list is
                    // saved under download_list_new further down.
                    SPUtils.getInstance().put("download_list_hot", new Gson().toJson(hotGames));
                    hotAdapter = new IndexNewGameAdapter(hotGames);
                    // The null check covers a response that arrives while the bound view is null.
                    if (recycler_view_hot_game != null) recycler_view_hot_game.setAdapter(hotAdapter);
                    hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        gid = game.getList().get(position).getId();
                        gType = game.getList().get(position).getGtype();
                        appPackage = game.getList().get(position).getApp_name();
                        fileDownloader = new FileDownloader();
                        // listType 1 tells adapterData and startDownload to update hotGames and
                        // hotAdapter.
                        adapterData(view, hotGames, position, gid,1);
                    });

                    newGames = game.getTop();
                    for (IndexHotGame.NewGame newGame : newGames) {
                        if (newGame.getGtype().equals("2")) {
                            // hn_type 2 marks the top list, matching the listType 2 passed for its
                            // clicks.
                            newGame.setHn_type(2);
                            downloadList.add(newGame);
                            if (SPUtils.getInstance().getInt(newGame.getId(), 0) == 0) {
                                SPUtils.getInstance().put(newGame.getId(), 0);
                            }
                            syListIsInstall.add(newGame);
                        }
                    }

                    SPUtils.getInstance().put("download_list_new", new Gson().toJson(newGames));
                    newAdapter = new IndexNewGameAdapter(newGames);

                    if (recycler_view_new_game != null) recycler_view_new_game.setAdapter(newAdapter);
                    newAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        gid = game.getTop().get(position).getId();
                        gType = game.getTop().get(position).getGtype();
                        appPackage = game.getTop().get(position).getApp_name();
                        fileDownloader = new FileDownloader();
                        adapterData(view, newGames, position, gid,2);
                    });

                    // Installed games get current state 37 before download_list is saved, so
                    // readers of that JSON see the state.
                    for (IndexHotGame.NewGame newGame : downloadList) {
                        if (InstallUtil.isAppInstalled(getContext(), newGame.getApp_name())) {
                            newGame.setCurrentState(37);
                        }
                    }

                    //去重
                    for (int i = 0; i < downloadList.size(); i++) {
                        // j scans downward from the end, so the first copy of each id is kept, and
                        // remove(j) shifts only rows already checked. For example, ids a,b,a,c,b
                        // become a,b,c.
                        for (int j = downloadList.size() - 1; j > i; j--) {
                            if (downloadList.get(i).getId().equals(downloadList.get(j).getId())) {
                                downloadList.remove(j);
                            }
                        }
                    }
                    SPUtils.getInstance().put("download_list", new Gson().toJson(downloadList));

                    // The event is posted sticky after download_list is saved, so a subscriber
                    // that registers later still receives DOWNLOAD_LIST.
                    EventBus.getDefault().postSticky(new EventBusEntry(Constants.DOWNLOAD_LIST));
                });
    }

    /**
     * Routes a row click by view id. The image, icon or name opens the details screen. The begin
     * button and download_btn open gtype "1" games through getLoginGameUrl. For gtype "2" games,
     * download_btn picks its action from the button label. gType and appPackage come from the
     * static fields the click listener set, not from games.
     */
    private void adapterData(View view, List<IndexHotGame.NewGame> games, int position, String gid, int listType) {
        mid = 2581;
        if (view.getId() == R.id.big_image||view.getId()==R.id.icon||view.getId()==R.id.tv_name) {
            checkLogin(() -> {
                mid = 0;
                Intent intent = new Intent(mContext, GameDetaiActivity.class);
                // The whole game item is passed along with its id.
                intent.putExtra("game", games.get(position));
                intent.putExtra("game_id", gid);
                mContext.startActivity(intent);
            }, Constants.EVENT_GAME_DETAI);
        } else if (view.getId() == R.id.begin) {
            //开始
            if (gType.equals("1")) {
                checkLogin(() -> {
                    mid = 0;
                    getLoginGameUrl(gid);
                }, Constants.EVENT_GID);
            } else {
                LogUtils.e("-------------------");
            }
        } else if (view.getId() == R.id.download_btn) {
            //登录游戏
            if (gType.equals("1")) {
                checkLogin(() -> {
                    mid = 0;
                    getLoginGameUrl(gid);
                }, Constants.EVENT_GID);
            }

            if (gType.equals("2")) {
                ProgressButton pb = view.findViewById(R.id.download_btn);
                String btnContent = pb.getText().toString();
                String imgUrl = games.get(position).getImage1();
                // btnContent was already read above, so this relabel changes only what the button
                // shows, not which case the switch below takes.
                if (InstallUtil.isAppInstalled(mContext, appPackage)) {
                    pb.setText("开始");
                }
                String name = "";
                // The file name is the last path segment of image1, which is also the URL that
                // gets downloaded. For example, a URL ending in /x/game.apk is saved as game.apk
                // in the cache directory.
                if (imgUrl.contains("/")) {
                    String[] arr = imgUrl.split("/");
                    name = arr[arr.length - 1];
                }
                String path = DataCleanManager.getMyCacheDir() + "/" + name;
                //任务下载id
                int taskId = getTaskDownloadId(gid);
                //下载
                int c = -1;
                // Maps the label to an action: "下载" gives 2 (download), "去安装" gives 1 (install),
                // "继续下载" gives 3 (resume) and "开始" gives 0 (launch). Any other label falls to the
                // pause toggle.
                switch (btnContent) {
                    case "下载":
                        c = 2;
                        break;
                    case "去安装":
                        c = 1;
                        break;
                    case "继续下载":
                        c = 3;
                        break;
                    case "开始":
                        c = 0;
                        break;
                    default:
                        break;
                }
                switch (c) {
                    case 2:
                        int versionCode = VersionControl.getLocalVersion(mContext);
                        // The stored version defaults to the local versionCode, so with no stored
                        // value the update dialog never appears; an empty string counts as 0. For
                        // example, with local 5, a stored "6" shows UpdateDialogF and a stored "5"
                        // continues to the download.
                        String version = SPUtils.getInstance("config").getString("version", versionCode + "");
                        if (versionCode < Integer.parseInt(version.equals("") ? "0" : version)) {
                            new UpdateDialogF().show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                        } else {
                            Log.d("update", "已经是最新版本");
                            //判断所下载的文件
                            File file = new File(path);
                            // An APK already in the cache is installed right away instead of being
                            // downloaded again.
                            if (file.exists()) {
                                mInstallUtil = new InstallUtil(getActivity(), path);
                                mInstallUtil.install();
                            } else {
                                //下载逻辑
                                int downloadId = startDownload(path, imgUrl, gid, listType);
                                // Reports type "1" when a download starts. completed sends type
                                // "2" and onResume sends type "3" after install.
                                PostUtil.Builder(getContext())
                                        .url("/mobile/?ct=game&ac=downGame")
                                        .add("gid", gid)
                                        .add("type", "1")
                                        .setShowloading(false)
                                        .post(s1 -> {
                                            LogUtils.e("data:" + s1);
                                        });
                                Log.e("下载列表-Recommend1", "下载:" + downloadId);
                                // Marks the new download as running, so a later tap in the default
                                // branch pauses it.
                                stateMap.put(downloadId, true);
                            }
                        }
                        break;
                    case 1:
                        //安装
                        mInstallUtil = new InstallUtil(getActivity(), this.path + "/" + name);
                        mInstallUtil.install();
                        break;
                    case 3:
                        // Resuming calls startDownload again with the same URL and path, and the
                        // returned id is marked running.
                        int stateRes = startDownload(path, imgUrl, gid, listType);
                        pb.setButtonColorBG();
                        Log.e("下载列表-Recommend2", "继续下载:" + stateRes);
                        stateMap.put(stateRes, true);
                        break;
                    case 0:
                        Intent intentStart = getActivity().getPackageManager().getLaunchIntentForPackage(appPackage);
                        // the game may have been uninstalled since the button showed 开始
                        if (intentStart == null) break;
                        intentStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentStart);
                        break;
                    default:
                        // Reached for any label outside the four above, for example while the
                        // button shows download progress.
                        Log.e("下载列表-Recommend3", "继续下载:" + taskId + stateMap.get(taskId));
                        // With an empty map the task is first recorded as not running, so the
                        // toggle below flips it to running instead of pausing it.
                        if (stateMap.size() <= 0) {
                            stateMap.put(taskId, false);
                        }
                        if (stateMap.containsKey(taskId)) {
                            // A task marked not running is only flagged as running; nothing is
                            // started. A task marked running is paused through the shared
                            // downloader, recolored and flagged as not running. For example, on an
                            // empty map the first tap stores false and then true, and the second
                            // tap pauses.
                            if (!stateMap.get(taskId)) {
                                stateMap.put(taskId, true);
                            } else {
                                fileDownloader.pause(taskId);
                                pb.setButtonColor();
                                stateMap.put(taskId, false);
                            }
                        }

                        break;
                }
            }
        }
    }

    /**
     * Returns the download id stored for gid, or -1 when gid has no entry or the map is empty. The
     * loop repeats the same lookup, so the result does not depend on the map's size.
     */
    public static int getTaskDownloadId(String gid) {
        int taskId = -1;
        for (int i = 0; i < downloadTask.size(); i++) {
            if (downloadTask.containsKey(gid)) {
                taskId = downloadTask.get(gid);
            }
        }

        return taskId;
    }


    /**
     * Finds the row of id in the list that listType names, starts downloading imgUrl to savePath,
     * records the id in downloadTask and returns the downloader's task id. The listener keeps that
     * row, its adapter and sticky events in step with the task. If no id matches, row stays 0 and
     * the callbacks update the first row of that list.
     */
    public static int startDownload(String savePath, String imgUrl, String id, int listType) {
        int row = 0;
        // the row is looked up in the list that listType names, the one whose row the listener updates
        for (int i = 0; i < hotGames.size(); i++) {
            if (listType == 1 && hotGames.get(i).getId().equals(id)) {
                row = i;
            }
        }
        if (listType == 2) {
            for (int i = 0; i < newGames.size(); i++) {
                if (newGames.get(i).getId().equals(id)) {
                    row = i;
                }
            }
        }
        // The listener needs a final copy of row to capture.
        int finalRow = row;
        int downloadId = fileDownloader.create(imgUrl)
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("pending:", soFarBytes + "--" + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The check on a zero total skips the division. For example, 2,500,000 of
                        // 10,000,000 bytes gives 25.
                        if (totalBytes != 0) {
                            int percent = (int) ((double) soFarBytes / totalBytes * 100.0);
                            Log.e("正在下载：", percent + "%");
                            // The new empty item is replaced by the list row. It is posted as it
                            // is only when listType is neither 1 nor 2.
                            IndexHotGame.NewGame newGame = new IndexHotGame.NewGame();
                            if (listType==1){
                                hotGames.get(finalRow).setProgress(percent);
                                newGame= hotGames.get(finalRow);
                                // The percent is passed as the change payload, so the adapter
                                // receives the progress value for a partial rebind.
                                hotAdapter.notifyItemChanged(finalRow,newGame.getProgress());
                            }else if (listType==2){
                                newGames.get(finalRow).setProgress(percent);
                                newGame= newGames.get(finalRow);
                                newAdapter.notifyItemChanged(finalRow,newGame.getProgress());
                            }
                            // The sticky DOWNLOAD_PRO post carries the updated row to subscribers,
                            // including ones that register later.
                            EventBus.getDefault().postSticky(new EventBusEntry(Constants.DOWNLOAD_PRO, newGame));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("completed:", "完成" + savePath);
                        IndexHotGame.NewGame newGame = new IndexHotGame.NewGame();
                        if (listType==1){
                            hotGames.get(finalRow).setProgress(100);
                            newGame= hotGames.get(finalRow);
                            // Completion forces progress to 100 and passes a double 100 as
                            // payload, unlike the int percent sent by progress.
                            hotAdapter.notifyItemChanged(finalRow,(double)100);
                        }else if (listType==2){
                            newGames.get(finalRow).setProgress(100);
                            newGame= newGames.get(finalRow);
                            newAdapter.notifyItemChanged(finalRow,(double)100);
                        }
                        // After the sticky DOWNLOAD_DONE post, the type "2" report is built with
                        // the application instance instead of the fragment's context.
                        EventBus.getDefault().postSticky(new EventBusEntry(Constants.DOWNLOAD_DONE, newGame));
                        //回调完成
                        PostUtil.Builder(BaseApplication.getInstance())
                                .url("/mobile/?ct=game&ac=downGame")
                                .add("gid", id)
                                .add("type", "2")
                                .setShowloading(false)
                                .post(new PostUtil.PostCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        LogUtils.e("data:" + data);
                                    }
                                });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("pause", "paused");

                        // Calls pause on the task again from inside its own paused callback.
                        task.pause();
                        IndexHotGame.NewGame newGame = new IndexHotGame.NewGame();
                        if (listType==1){
                             newGame= hotGames.get(finalRow);
                            // A payload of -1 is what the adapter receives for a paused row.
                            hotAdapter.notifyItemChanged(finalRow,-1);
                        }else if (listType==2){
                             newGame= newGames.get(finalRow);
                            newAdapter.notifyItemChanged(finalRow,-1);
                        }
                        EventBus.getDefault().postSticky(new EventBusEntry(Constants.DOWNLOAD_PAUSE, newGame));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // An error only logs and shows a toast. The row and sticky events are
                        // untouched, so the row keeps its last progress.
                        Log.e("error:", "error" + e);
                        ToastUtils.showShort("下载错误");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("warn", "wwwwww" + task);
                    }
                }).start();
        // Only the first download id per game is kept. An empty map takes it directly; otherwise
        // it is stored only when id is absent. For example, a second start for the same gid keeps
        // the earlier id.
        if (downloadTask.size() <= 0) {
            downloadTask.put(id, downloadId);
        } else {
            for (int i = 0; i < downloadTask.size(); i++) {
                if (!downloadTask.containsKey(id)) {
                    downloadTask.put(id, downloadId);
                }
            }
        }
        Log.e("下载列表-Recommend1", "下载:" + downloadTask);
        return downloadId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads both game lists, rebuilding their adapters and the three saved
        // snapshots.
        initNewGame();
        SPUtils.getInstance().getString("", "");
        for (int i = 0; i < syListIsInstall.size(); i++) {
            // A stored value of 1 sends the type "3" install report, and then 2 is written so the
            // report goes once per game. Values 0 and 2 only log.
            if (SPUtils.getInstance().getInt(syListIsInstall.get(i).getId(), 0) == 1) {
                PostUtil.Builder(getActivity())
                        .url("/mobile/?ct=game&ac=downGame")
                        .add("gid", syListIsInstall.get(i).getId())
                        .add("type", "3")
                        .setShowloading(false)
                        .post(data1 -> LogUtils.d("安装完:" + data1));

                SPUtils.getInstance().put(syListIsInstall.get(i).getId(), 2);
            } else {
                LogUtils.d("onActivityResult--游戏未安装或已经上传---" + syListIsInstall.get(i));
            }
        }
    }

    //游戏登录地址
    private void getLoginGameUrl(String gid) {
        // Fetches the play URL for gid and opens it in BrowserActivity with request code 0.
        PostUtil.Builder(mContext)
                .url("/?ct=azgame&ac=getLoginGameUrl")
                .add("gid", gid)
                .post(data -> {
                    LoginGameUrlInfo info = new Gson().fromJson(data, LoginGameUrlInfo.class);
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("gameLoginUrl", info.getGameLoginUrl());
                    intent.putExtra("game_id",gid);
                    startActivityForResult(intent,0);
                    // Caches the URL under uid followed by gid. For example, uid "100" and gid "7"
                    // give the key "1007".
                    SPUtils.getInstance().put(SPUtils.getInstance().getString("uid") + gid, info.getGameLoginUrl());
                });
    }


    //最近登录游戏
    private void initRecentPlay() {
        // Nothing is requested while logged out, so the recent list keeps whatever it showed
        // before.
        if (APPUtils.isLogin()) {
            PostUtil.Builder(mContext)
                    .url("/?ct=azindex&ac=getRecentPlayGameList")
                    .setPullRefreshLayout(myPullToRefresh)
                    .post(data -> {
                        IndexRecentPlay indexRecentPlay = new Gson().fromJson(data, IndexRecentPlay.class);
                        List<IndexRecentPlay.RecentPlay> list = new ArrayList<>();

                        for (int i = 0; i < indexRecentPlay.getList().size(); i++) {
                            // Entries with a null gtype are dropped. Gtype "1" entries are always
                            // kept, and other entries are kept only when their app is installed.
                            if (indexRecentPlay.getList().get(i).getGtype()!=null){
                                if (indexRecentPlay.getList().get(i).getGtype().equals("1")){
                                    list.add(indexRecentPlay.getList().get(i));
                                } else {
                                    if (InstallUtil.isAppInstalled(mContext,indexRecentPlay.getList().get(i).getApp_name())){
                                        list.add(indexRecentPlay.getList().get(i));
                                    }
                                }
                            }
                        }

                        // The filtered list, not the full response, is saved under
                        // download_list_recent.
                        SPUtils.getInstance().put("download_list_recent", new Gson().toJson(list));
                        IndexRecentPlayAdapter adapter = new IndexRecentPlayAdapter(list);

                        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                            gid = list.get(position).getId();
                            // This local gType shadows the static field, so recent-play clicks
                            // leave the field unchanged.
                            String gType = list.get(position).getGtype();

                            if (view.getId()==R.id.image){
                                checkLogin(() -> {
                                    // Status "1" opens the details screen; any other status opens
                                    // the play URL.
                                    if (list.get(position).getStatus().equals("1")) {
                                        Intent intent = new Intent(mContext, GameDetaiActivity.class);
                                        intent.putExtra("game_id", "" + list.get(position).getId());
                                        mContext.startActivity(intent);
                                    } else {
                                        getLoginGameUrl(gid);
                                    }
                                }, Constants.EVENT_GAME_DETAI);
                            }
                            if (view.getId()==R.id.container){
                                checkLogin(() -> {
                                            if (gType.equals("2")) {
                                                // An installed gtype "2" game is launched directly;
                                                // other games open their play URL.
                                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_name());
                                                // not installed here, or no launcher entry
                                                if (intent == null) return;
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } else {
                                                getLoginGameUrl(gid);
                                            }
                                        }
                                        , Constants.EVENT_GID);
                            }

                        });

                        if (recycler_view_recent != null) recycler_view_recent.setAdapter(adapter);
                    });


        }
    }

    private void initBanner() {
        if (banner != null) {
            // The image loader is set before data arrives, so the pages are drawn with rounded
            // images once setBannerData runs.
            banner.loadImage((banner, model, view, position) -> {
                APPUtils.loadCornerImage(mContext, ((IndexBanner.FocusPicListBean) model).getImage(), 50, (ImageView) view);
            });
        }

        PostUtil.Builder(getContext())
                .url("/?ct=azindex&ac=getFocusPicList")
                .setPullRefreshLayout(myPullToRefresh)
                .post(data -> {
                    IndexBanner indexBanner = new Gson().fromJson(data, IndexBanner.class);
                    // A two-item list is appended to itself, so the carousel shows four pages: A,
                    // B, A, B.
                    if (indexBanner.getFocusPicList() != null && indexBanner.getFocusPicList().size() == 2) {
                        indexBanner.getFocusPicList().addAll(indexBanner.getFocusPicList());
                    }
                    if (indexBanner.getFocusPicList() != null) {
                        if (banner != null) {
                            banner.setAutoPlayAble(true);
                            banner.setOnItemClickListener((banner, model, view, position) -> {
                                // gid "0" opens the picture's link in WebViewActivity. Otherwise a
                                // gtype "2" game opens its details and any other game opens its
                                // play URL.
                                gid = indexBanner.getFocusPicList().get(position).getGid();
                                mid = 2580;
                                checkLogin(() -> {
                                    mid = 0;
                                    if (gid.equals("0")) {
                                        WebViewActivity.load(mContext,
                                                indexBanner.getFocusPicList().get(position).getLink(), true,
                                                indexBanner.getFocusPicList().get(position).getName());
                                    } else {
                                        if (indexBanner.getFocusPicList().get(position).getGtype().equals("2")) {

                                            Intent intent = new Intent(mContext, GameDetaiActivity.class);
                                            intent.putExtra("game_id", gid);
                                            mContext.startActivity(intent);
                                        } else {
                                            getLoginGameUrl(gid);
                                        }
                                    }
                                }, Constants.EVENT_GAME_DETAI);
                            });
                            banner.setBannerData(indexBanner.getFocusPicList());
                        }
                    }
                });
    }

    private void sign() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=singed")
                .post(data -> {
                    SignAmount signAmount = new Gson().fromJson(data, SignAmount.class);
                    APPUtils.seccessDialog(mContext, "签到成功,积分+" + signAmount.getAmount());
                    // After the sign-in dialog, EVENT_TASK_COMPLETE is posted for other
                    // subscribers.
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                });
    }

    /**
     * Runs on the main thread because every case touches views or starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry message) {
        switch (message.getCode()) {
            case Constants.EVENT_LOGIN:
                // A login refreshes the header and the recent list, but not the game lists.
                initUserInfo();
                initRecentPlay();
                break;
            case Constants.EVENT_PLAY:
                initRecentPlay();
                break;
            case Constants.CHANGE_AVATAR:
                Glide.with(mContext).load(SPUtils.getInstance().getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.xfcs)).into(ivAvatar);
                break;
            case Constants.EVENT_LOGOUT:
                // Reverses what initUserInfo shows for a logged-in user and puts the placeholder
                // avatar back.
                tv_name.setVisibility(View.GONE);
                tv_uid.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.xfcs).into(ivAvatar);
                tv_recent_play.setVisibility(View.GONE);
                nologin.setVisibility(View.VISIBLE);
                break;
            case Constants.EVENT_GID:
                // Both cases repeat the action that checkLogin was given, using the gid stored
                // before the login.
                getLoginGameUrl(gid);
                break;
            case Constants.EVENT_GAME_DETAI:

                Intent intent = new Intent(mContext, GameDetaiActivity.class);
                intent.putExtra("game_id", gid);
                startActivity(intent);
                break;

            case Constants.EVENT_PLATFORM_LOGIN_SUCCESS:
                LogUtils.d("EVENT_PLATFORM_LOGIN_SUCCESS");
                // Platform login registers with regType "3" and QQ login with regType "4". The
                // account comes from the event's data.
                loginPost(message, "3");
                break;

            case Constants.EVENT_QQ_LOGIN_SUCCESS:
                loginPost(message, "4");
                break;

        }
    }

    /**
     * Registers or logs in with the account from the event, stores the returned LoginInfo, then
     * posts EVENT_LOGIN and the pending eventType.
     */
    private void loginPost(EventBusEntry message, String loginType) {
        PostUtil.Builder(mContext)
                .url("/?ct=azregister&ac=index")
                .add("account", (String) message.getData())
                .add("password", "123456")
                .add("mid", mid + "")
                .add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .add("member", mid + "")
                .add("gid", gid)
                .add("regType", loginType)
                .post(data -> {
                    APPUtils.seccessDialog(getContext(), "登录成功");
                    LoginInfo loginInfo = new Gson().fromJson(data, LoginInfo.class);
                    loginInfo.login();
                    PhoneDataUtil phoneDataUtil = new PhoneDataUtil(getContext());
                    phoneDataUtil.mobileData();
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_LOGIN));
                    // The pending event is posted once and then cleared to -1, so a later login
                    // does not replay it.
                    EventBus.getDefault().post(new EventBusEntry(eventType));
                    eventType = -1;

                    // The push alias is set to the new uid.
                    JPushInterface.setAlias(mContext, 0, loginInfo.getUid());
                    Unicorn.setUserInfo(null);
                });
    }

    /**
     * Only the avatar and nickname are stored; the header shows them the next time initUserInfo
     * runs.
     */
    private void getUserInfo() {
        if (APPUtils.isLogin()) {
            PostUtil.Builder(mContext)
                    .url("/?ct=azmember&ac=getMemberBaseInfo")
                    .post(data -> {
                        BaseMemberInfo memberInfo = new Gson().fromJson(data, BaseMemberInfo.class);
                        SPUtils.getInstance().put("avatar", memberInfo.getHeadPic());
                        SPUtils.getInstance().put("show_name", memberInfo.getNickName());
                    });
        }


    }

    //滚动消息列表
    private void getMessage() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmessage&ac=getNewMessagePageList")
                .post(data -> {
                    // Cancels the previous ticker so repeated refreshes never leave two timers
                    // scrolling the same list.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    List<IndexMessage> list = new Gson().fromJson(data, new TypeToken<List<IndexMessage>>() {
                    }.getType());
                    IndexMessageAdapter adapter = new IndexMessageAdapter(mContext, list);
                    adapter.setCallBack(gameId -> {
                        // A game id of "-1" means the message has no game, and the tap is ignored.
                        if (!"-1".equals(gameId)) {
                            gid = gameId;
                            checkLogin(() -> mContext.startActivity(new Intent(mContext, GameDetaiActivity.class)
                                    .putExtra("game_id", gid)), Constants.EVENT_GAME_DETAI);
                        }
                    });
                    if (recyclerViewMessage != null) recyclerViewMessage.setAdapter(adapter);
                    // A total of Long.MAX_VALUE keeps the timer running until it is cancelled,
                    // with one tick every 3.5 seconds.
                    timeCount = new TimeCount(Long.MAX_VALUE, 3500L);
                    timeCount.start();
                });
    }

    /**
     * Scrolls the message list back and forth by one row per tick. It reads the adapter and layout
     * manager set by initView and getMessage.
     */
    class TimeCount extends CountDownTimer {
        private int currentPositoin = 0;
        private boolean forward = true;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            int size = ((IndexMessageAdapter) recyclerViewMessage.getAdapter()).getItemCount();
            currentPositoin = ((MyLinearLayoutManager) recyclerViewMessage.getLayoutManager()).findLastVisibleItemPosition();
            // Lists of 0 or 1 rows never scroll. For 3 rows, the last visible position 2 turns the
            // direction backward and scrolls to 1, and position 0 turns it forward again.
            if (size > 1) {
                if (currentPositoin == size - 1) {
                    forward = false;
                } else if (currentPositoin == 0) {
                    forward = true;
                }

                if (forward) {
                    currentPositoin++;
                } else {
                    currentPositoin--;
                }

                recyclerViewMessage.smoothScrollToPosition(currentPositoin);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is cancelled so it stops scrolling a view that is being destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        LogUtils.e("结束------======-----");
        if (fileDownloader != null) {
            // Every task on the shared downloader is paused when the fragment is destroyed.
            fileDownloader.pauseAll();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_fragment;
    }
}
