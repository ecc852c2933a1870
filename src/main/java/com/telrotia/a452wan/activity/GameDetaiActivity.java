/*
 * Shows one game's details, screenshots, recommended games, star rating and follow state by
 * posting the intent's game_id to the server, and drives one progress button whose label records
 * the game's install or download state. That label is set from the detail response, from onResume
 * through queryGameInstall, and from EventBus download events; progress events pass through a
 * Handler keyed by the numeric game id. A click on the button reads the label back to decide
 * whether to launch, install, resume or start a download, or to open the web login for games that
 * are not downloadable. The game entry used for downloads is found in two JSON lists kept in
 * shared preferences, and the activity finishes when the id is in neither.
 */
package com.telrotia.a452wan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.BaseRecyclerAdapter;
import com.telrotia.a452wan.adapter.RecyclerViewHolder;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.GameDetail;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.entry.LoginGameUrlInfo;
import com.telrotia.a452wan.entry.RecommendGame;
import com.telrotia.a452wan.fragment.RecommendFragment;
import com.telrotia.a452wan.fragment.UpdateDialogF;
import com.telrotia.a452wan.service.VersionControl;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.telrotia.a452wan.view.ProgressButton;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetaiActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.play_num)
    TextView playNum;
    @BindView(R.id.recycler_view_images)
    RecyclerView recyclerViewImages;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh pullToRefresh;//上啦刷新
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;//关注
    /**
     * Read from the "game_id" extra; it must parse as an int, because the Handler and the pause
     * branch build message codes from it with Integer.parseInt.
     */
    String game_id;
    /**
     * True only for the first load; onRefresh sets it to false, so later detail requests pass
     * false to setShowloading.
     */
    private boolean isLoading = true;
    ProgressButton progressButton;
    /**
     * Filled from the getGameInfo response and replaced on each refresh; it sets the labels, texts
     * and stars, not the download actions.
     */
    private GameDetail gameDetail;
    /**
     * Created in onCreate before EventBus registration, because onEvent forwards progress messages
     * to it.
     */
    Handler handler;
    /**
     * These two lists are replaced in onCreate by the lists parsed from preferences, and queryGame
     * searches them for game_id.
     */
    List<IndexHotGame.NewGame> hotGames;
    List<IndexHotGame.NewGame> newGames;
    /**
     * Entry from the cached lists whose id matches game_id; it stays null until the first onResume
     * finds it, and the start_game_3 branch reads its image1, gtype, app_name and ids.
     */
    IndexHotGame.NewGame game;
    /**
     * Download task id from RecommendFragment; -1 until the first click, and it is looked up again
     * before each click is dispatched.
     */
    int taskId = -1;
    Thread thread;
    private InstallUtil mInstallUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        ButterKnife.bind(this);
        hotGames = new ArrayList<>();
        newGames = new ArrayList<>();
        progressButton = findViewById(R.id.start_game_3);
        // Every request below also reads this extra again from the intent rather than from this
        // field.
        game_id = getIntent().getStringExtra("game_id");
        title.setText("游戏详情");
        recyclerViewImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recyclerViewImages.setNestedScrollingEnabled(false);
        thread = new Thread();
        // These three requests are started together, and their callbacks may arrive in any order.
        getGameDetai();
        getRecommendGameList();
        checkUserIsFocusGame();

        // 下载进度与暂停状态的界面更新
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {


                // Two codes are derived from the id: for game_id "42", progress messages use what
                // 42 and pause messages use 1042.
                int progressCode = Integer.parseInt(game_id);
                int pausedCode = Integer.parseInt(game_id) + 1000;
                if (msg.what == progressCode) {
                    IndexHotGame.NewGame newGame = (IndexHotGame.NewGame) msg.obj;
                    progressButton.setText("正在下载:" + newGame.getProgress() + "%");
                    // The progress value is rounded to a whole percent, so 37.6 shows on the bar
                    // as 38.
                    progressButton.setProgress(Math.round(newGame.getProgress()));
                } else if (msg.what == pausedCode) {
                    progressButton.setText("继续下载");
                    progressButton.setProgress(100);
                }
                return false;
            }
        });
        // The subscriber is sticky, so the last posted EventBusEntry arrives right inside
        // register(); the button and the handler it uses are set above.
        EventBus.getDefault().register(this);

        // Download lists stored under two keys; a game may appear in either one.
        String hot_download = SPUtils.getInstance().getString("download_list_hot");
        String new_download = SPUtils.getInstance().getString("download_list_new");
        // Overwrites the empty lists created above with the stored entries.
        hotGames = new Gson().fromJson(hot_download, new TypeToken<List<IndexHotGame.NewGame>>() {
        }.getType());
        newGames = new Gson().fromJson(new_download, new TypeToken<List<IndexHotGame.NewGame>>() {
        }.getType());
        pullToRefresh.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // A pull reloads all three server calls without the loading indicator.
                isLoading = false;
                getGameDetai();
                getRecommendGameList();
                checkUserIsFocusGame();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.start_game, R.id.start_game_2, R.id.start_game_3, R.id.guanzhu, R.id.share})
    public void onViewClicked(View view) {
        // Computed for every click, including back and follow; only the download branches and
        // their logs use it.
        taskId = RecommendFragment.getTaskDownloadId(game_id);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_game:
                getLoginGameUrl(getIntent().getStringExtra("game_id"));
                break;
            case R.id.start_game_2:
                getLoginGameUrl(getIntent().getStringExtra("game_id"));
                break;
            case R.id.start_game_3:
                // The local file name is the last path segment of image1: "a/b/x.apk" gives
                // "x.apk" and a path of the cache dir plus "/x.apk", and install and download both
                // use that path.
                String file = game.getImage1();
                String fileName = "";
                if (file.contains("/")) {
                    String[] s = file.split("/");
                    fileName = s[s.length - 1];
                }
                final String path = DataCleanManager.getMyCacheDir() + "/" + fileName;
                // Only gtype "2" games are downloaded and installed; any other type opens the
                // login URL in the browser instead.
                if (game.getGtype().equals("2")) {
                    // The button text doubles as the state, so these cases must match exactly the
                    // labels set in queryGameInstall, getGameDetai and onEvent.
                    switch (progressButton.getText() + "") {
                        case "开始游戏":
                            Intent intent = getPackageManager().getLaunchIntentForPackage(game.getApp_name());
                            // uninstalled since the label was set, or no launcher entry
                            if (intent == null) break;
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case "去安装":
                            mInstallUtil = new InstallUtil(GameDetaiActivity.this, path);
                            mInstallUtil.install();
                            break;
                        // Resuming calls startDownload with the same path, URL, id and type as a
                        // fresh download.
                        case "继续下载":
                            RecommendFragment.startDownload(path, file, game.getId(), game.getHn_type());

                            Log.e("下载列表-game1", "下载:" + taskId);
                            break;
                        case "下载":
                            int localVersion = VersionControl.getLocalVersion(mContext);
                            // The stored version defaults to the local one, so without a stored
                            // value no update is asked for; with local 5 and stored "7" the
                            // UpdateDialogF is shown and nothing is downloaded.
                            int storedVersion = Integer.parseInt(SPUtils.getInstance("config").getString("version", "" + localVersion));
                            if (localVersion < storedVersion) {
                                new UpdateDialogF().show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                            } else {
                                // An APK already present at the cache path is installed instead of
                                // being downloaded again.
                                File file1 = new File(path);
                                if (file1.exists()) {
                                    mInstallUtil = new InstallUtil(GameDetaiActivity.this, path);
                                    mInstallUtil.install();
                                } else {
                                    RecommendFragment.startDownload(path, file, game.getId(), game.getHn_type());
                                    // The server is told of the download with gid and type "1";
                                    // its reply is only logged.
                                    PostUtil.Builder(this).url("/mobile/?ct=game&ac=downGame")
                                            .add("gid", game.getId())
                                            .add("type", "1")
                                            .setShowloading(false)
                                            .post(response -> {
                                                LogUtils.d("下载完:" + response);
                                            });
                                    Log.e("下载列表-game2", "下载:" + taskId);
                                }
                            }
                            break;
                        // Any other label, such as "正在下载:40%" while a download runs, pauses the
                        // task with id taskId.
                        default:
                            Log.e("下载列表-game3", "下载:" + taskId);
                            RecommendFragment.fileDownloader.pause(taskId);
                            Message message = new Message();
                            message.what = Integer.parseInt(game_id) + 1000;
                            message.obj = game;
                            break;
                    }
                } else {
                    getLoginGameUrl(getIntent().getStringExtra("game_id"));
                }
                break;
            case R.id.guanzhu:
                addUserFocusGame();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        queryGameInstall();
    }

    /**
     * Label precedence for downloadable games: installed app, then a finished download, then a
     * partial download, then not started. Every other game type always shows "开始游戏" at full
     * progress.
     */
    private void queryGameInstall() {
        if (game != null) {
            if (game.getGtype().equals("2")) {
                if (InstallUtil.isAppInstalled(mContext, game.getApp_name())) {
                    progressButton.setText("开始游戏");
                } else if (InstallUtil.ifDownloadComplete(game.getImage1())) {
                    progressButton.setText("去安装");
                } else if (InstallUtil.ifTempDownloading(game.getImage1())) {
                    progressButton.setText("继续下载");
                    progressButton.setProgress(100);
                } else {
                    progressButton.setText("下载");
                    progressButton.setProgress(0);


                }
            } else {
                progressButton.setText("开始游戏");
                progressButton.setProgress(100);


            }

        } else if (!queryGame(newGames) && !queryGame(hotGames)) {
            finish();
        }
    }


    /**
     * Scans the whole list without stopping, so if the id appears twice the later entry is kept in
     * game; returns whether any entry matched.
     */
    private boolean queryGame(List<IndexHotGame.NewGame> newGameList) {
        boolean found = false;
        for (int i = 0; i < newGameList.size(); i++) {
            if (newGameList.get(i).getId().equals(game_id)) {
                game = newGameList.get(i);
                found = true;
            }
        }
        return found;
    }

    /**
     * Fetches the game's login URL and opens it in BrowserActivity with request code 0, then
     * caches the URL in preferences.
     */
    private void getLoginGameUrl(String id) {
        PostUtil.Builder(mContext).url("/?ct=azgame&ac=getLoginGameUrl").add("gid", id).post(response -> {
            LoginGameUrlInfo gameInfo = new Gson().fromJson(response, LoginGameUrlInfo.class);
            Intent intent = new Intent(mContext, BrowserActivity.class);
            intent.putExtra("gameLoginUrl", gameInfo.getGameLoginUrl());
            intent.putExtra("game_id", id);
            startActivityForResult(intent, 0);
            // The key is the stored uid followed by the game id, so uid "7" and id "42" give key
            // "742".
            SPUtils.getInstance().put(SPUtils.getInstance().getString("uid") + id, gameInfo.getGameLoginUrl());
        });
    }

    /**
     * Sticky and delivered on the main thread, so it may touch views directly, and a registration
     * picks up the last event posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry data) {
        switch (data.getCode()) {
            // Completion and pause are broadcast for every download; only this screen's game changes
            // the button.
            case Constants.DOWNLOAD_DONE:
                if (!game_id.equals(((IndexHotGame.NewGame) data.getData()).getId())) break;
                progressButton.setProgress(100);
                progressButton.setText("去安装");

                break;
            case Constants.DOWNLOAD_PAUSE:
                if (!game_id.equals(((IndexHotGame.NewGame) data.getData()).getId())) break;

                progressButton.setProgress(0);
                progressButton.setText("继续下载");

                break;
            // Progress is not applied here but sent to the Handler as a message whose what is the
            // numeric game id.
            case Constants.DOWNLOAD_PRO:
                IndexHotGame.NewGame newGame = (IndexHotGame.NewGame) data.getData();
                if (newGame.getId().equals(game_id)) {
                    Message message = new Message();
                    message.what = Integer.parseInt(game_id);
                    message.obj = newGame;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Horizontal list of screenshot URLs from the game detail, each loaded into its image view
     * with Glide.
     */
    class ImagesAdapter extends BaseRecyclerAdapter<String> {

        public ImagesAdapter(List<String> mList) {
            super(mContext, mList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.list_item_game_detail_image;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, String item) {
            Glide.with(mContext).load(item).into(holder.getImageView(R.id.image));
        }
    }

    class RecommendGameAdapter extends BaseRecyclerAdapter<RecommendGame> {

        public RecommendGameAdapter(List<RecommendGame> mList) {
            super(mContext, mList);
            // Tapping a recommended game opens a new detail screen for that id, stacked on this
            // one.
            setOnItemClickListener((view, position) -> {
                startActivity(new Intent(mContext, GameDetaiActivity.class)
                        .putExtra("game_id", "" + mList.get(position).getId()));
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.list_item_game_detail_recimage;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, RecommendGame item) {
            Glide.with(mContext).load(item.getIcon()).into(holder.getImageView(R.id.image));
            holder.getTextView(R.id.game_name).setText(item.getName());
        }
    }

    /**
     * Requests the detail for the intent's game_id, sets the button label the same way
     * queryGameInstall does (without setting progress for downloadable games), and fills the name,
     * icon, play count, screenshots, description and stars.
     */
    private void getGameDetai() {
        PostUtil.Builder(mContext).url("/?ct=azgame&ac=getGameInfo")
                .setPullRefreshLayout(pullToRefresh)
                .setShowloading(isLoading)
                .add("game_id", getIntent().getStringExtra("game_id"))
                .post(response -> {
                    gameDetail = new Gson().fromJson(response, new TypeToken<GameDetail>() {
                    }.getType());
                    // A reply that arrives after the screen is destroyed is dropped before any
                    // view is touched.
                    if (isDestroyed()) return;
                    if (gameDetail.getGtype().equals("2")) {
                        if (InstallUtil.isAppInstalled(mContext, gameDetail.getApp_name())) {
                            progressButton.setText("开始游戏");
                        } else if (InstallUtil.ifDownloadComplete(gameDetail.getImage1())) {
                            progressButton.setText("去安装");
                        } else if (InstallUtil.ifTempDownloading(gameDetail.getImage1())) {
                            progressButton.setText("继续下载");
                        } else {
                            progressButton.setText("下载");
                        }
                    } else {
                        progressButton.setText("开始游戏");
                        progressButton.setProgress(100);
                    }
                    // Parsed a second time into the same field, now as a plain class; the fields
                    // read below come from this copy.
                    gameDetail = new Gson().fromJson(response, GameDetail.class);
                    name.setText(gameDetail.getName());
                    APPUtils.loadCornerImage(mContext, gameDetail.getIcon(), 8, image);
                    playNum.setText(gameDetail.getTypeName() + " | " + gameDetail.getNumber() + "人玩过");
                    recyclerViewImages.setAdapter(new ImagesAdapter(gameDetail.getImgs()));
                    description.setText(gameDetail.getContent());
                    //星级判断
                    double game_point = Double.parseDouble(gameDetail.getPoint());
                    int game_still_point = (int) game_point;
                    double fraction = game_point - game_still_point;
                    // Scores above 5 light five stars; the fraction has already been taken from
                    // the uncapped score.
                    if (game_point > 5) {
                        game_point = 5;
                    }
                    if (game_point > 0) {
                        for (int idx = 0; idx < (int) game_point; idx++) {
                            ((ImageView) llStar.getChildAt(idx)).setImageResource(R.drawable.star_active);
                            // 最后一颗满星之后补半星
                            if (idx == (int) game_point - 1 && fraction == 0.5) {
                                ((ImageView) llStar.getChildAt(idx + 1)).setImageResource(R.drawable.star_half);
                            }
                        }
                    }
                });

    }

    /**
     * Loads the recommended games for this id into the horizontal recommend list; each refresh
     * replaces the adapter.
     */
    private void getRecommendGameList() {
        PostUtil.Builder(mContext).url("/?ct=azgame&ac=getRecommendGameList")
                .add("game_id", getIntent().getStringExtra("game_id"))
                .post(response -> {
                    List<RecommendGame> recommendGameList = new Gson().fromJson(response, new TypeToken<List<RecommendGame>>() {
                    }.getType());
                    recyclerViewRecommend.setAdapter(new RecommendGameAdapter(recommendGameList));
                });

    }

    /**
     * Marks the heart as followed when the server answers "1"; any other answer leaves the icon
     * unchanged, and the failure callback does nothing.
     */
    private void checkUserIsFocusGame() {
        PostUtil.Builder(mContext)
                .url("/?ct=azgame&ac=checkUserIsFocusGame")
                .setFailedCallBack((code, msg, error) -> {
                })
                .add("game_id", getIntent().getStringExtra("game_id"))
                .post(response -> {
                    if ("1".equals(response)) {
                        ivGuanzhu.setImageResource(R.drawable.heart);
                    }
                });
    }

    /**
     * The server toggles the follow: "1" means the game is now followed, and any other reply is
     * shown as an unfollow and resets the icon.
     */
    private void addUserFocusGame() {
        PostUtil.Builder(mContext)
                .add("game_id", getIntent().getStringExtra("game_id"))
                .url("/?ct=azgame&ac=addUserFocusGame")
                .post(response -> {
                    if ("1".equals(response)) {
                        APPUtils.seccessDialog(mContext, "关注成功");
                        ivGuanzhu.setImageResource(R.drawable.heart);
                    } else {
                        APPUtils.seccessDialog(mContext, "取消关注成功");
                        ivGuanzhu.setImageResource(R.drawable.heart_1);
                    }
                });
    }


}
