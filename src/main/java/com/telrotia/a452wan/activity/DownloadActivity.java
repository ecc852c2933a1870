/*
 * Shows the stored download list in a RecyclerView and lets each row be uninstalled, deleted,
 * installed, launched, resumed or paused. initData reads the JSON list saved under
 * "download_list", drops later entries with a repeated id, and keeps games that are installed,
 * fully downloaded or have a temporary download file. reloadData later prunes that same list in
 * place. Row taps act through RecommendFragment's shared downloader and its start method. Sticky
 * EventBus events either rebuild the list or push progress, completion and pause payloads into
 * single rows, and the games list is shared by the adapter, the click handler, the event handler
 * and the Handler.
 */
package com.telrotia.a452wan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.DownloadAdapter;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.IndexHotGame;
import com.telrotia.a452wan.fragment.RecommendFragment;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.InstallUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.ProgressButton;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseActivity{
    @BindView(R.id.download_recycle)
    RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. The adapter is built on this same list object, so the list is
     * cleared and refilled rather than replaced.
     */
    List<IndexHotGame.NewGame> games;
    DownloadAdapter downloadAdapter;
    @BindView(R.id.title)
    TextView title;
    /**
     * Built anew on each install tap from that row's download path.
     */
    private InstallUtil mInstallUtil;
    /**
     * Maps a download id to the last state this screen toggled for it. A missing key means a task
     * that this screen has not toggled yet.
     */
    private Map<Integer, Boolean> stateMap;
    /**
     * Created by showLoading and closed by cancelLoading once the delete thread reports back
     * through handler.
     */
    QMUITipDialog qmuiLoadingView;
    /**
     * Created on the main thread in onCreate, so its callback runs there even when the message
     * comes from the delete thread.
     */
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_layout);
        ButterKnife.bind(this);
        title.setText("游戏下载");
        games = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // initData fills games before the adapter is built, so the first layout already holds the
        // filtered rows.
        initData();
        stateMap = new HashMap<>();
        downloadAdapter = new DownloadAdapter(games);
        recyclerView.setAdapter(downloadAdapter);
        // EventBus delivers stored sticky events inside register(), so it comes after games and
        // the adapter are assigned.
        EventBus.getDefault().register(this);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 22 carries the row position sent by the delete thread. The row is
                // dropped, the remaining rows are pruned again by reloadData, and the loading
                // dialog closes.
                if (msg.what == 22) {
                    games.remove((int)msg.obj);
                    reloadData();
                    cancelLoading();
                }
                return false;
            }
        });
        downloadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked child sits directly in the row layout, so its parent is used to find
            // that row's delete label and progress button.
            View itemView = (View) view.getParent();
            FreeText freeText = itemView.findViewById(R.id.download_delete_d);
            ProgressButton taskDownlaodbtn = itemView.findViewById(R.id.download_btn_d);
            String url = games.get(position).getImage1();
            // The file name is the last '/'-separated segment of image1. For example, a URL ending
            // in "files/game.apk" gives "game.apk" and a path of cacheDir/game.apk. A URL with no
            // slash gives an empty name, leaving just the cache directory plus "/".
            String[] urlSplit = url.contains("/")?url.split("/"):null;
            String urlName = urlSplit !=null? urlSplit[urlSplit.length-1]:"";
            String downloadPath = DataCleanManager.getMyCacheDir() + "/" + urlName;
            // The id and downloadPath are computed for every child click, even for branches that
            // don't use them.
            int fileDownloadID = RecommendFragment.getTaskDownloadId(games.get(position).getId());
            switch (view.getId()) {
                case R.id.download_more:
                    //显示更多菜单
                    if (freeText.getVisibility() == View.VISIBLE) {
                        freeText.setVisibility(View.INVISIBLE);
                    } else {
                        freeText.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.download_delete_d:
                    //已安装则卸载，否则暂停下载并删除文件
                    String packageName = games.get(position).getApp_name();
                    LogUtils.e(InstallUtil.isAppInstalled(this, packageName) + packageName);
                    if (InstallUtil.isAppInstalled(this, packageName)) {
                        AppUtils.uninstallApp(packageName);
                    } else {
                        //判断游戏是否正在下载
                        if (RecommendFragment.fileDownloader.getStatus(fileDownloadID, downloadPath) != FileDownloadStatus.progress) {
                            //游戏不在下载中
                            new AlertDialog.Builder(this).setCancelable(false).setTitle("游戏还未安装，确定删除游戏安装包吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The file is deleted by the same image1 URL the path
                                            // was derived from, then the row is removed and the
                                            // whole list is redrawn.
                                            InstallUtil.delDownloadFile(games.get(position).getImage1());
                                            freeText.setVisibility(View.INVISIBLE);
                                            games.remove(position);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            new AlertDialog.Builder(this).setCancelable(false).setTitle("确定取消下载并删除游戏源文件吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The task is paused on the main thread. The worker
                                            // thread then waits one second before deleting, so the
                                            // delete runs a second after the pause and off the
                                            // main thread.
                                            showLoading();
                                            RecommendFragment.fileDownloader.pause(fileDownloadID);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(1000);
                                                        InstallUtil.delDownloadFile(games.get(position).getImage1());
                                                        // Views may only be touched on the main thread, so
                                                        // the label change is posted to it, and the row
                                                        // removal goes through handler.
                                                        freeText.post(() -> freeText.setVisibility(View.INVISIBLE));
                                                        Message msg = new Message();
                                                        // The position is boxed as an Integer and cast back
                                                        // to int in the callback, so remove(int) drops the
                                                        // row by index, not by object.
                                                        msg.obj = position;
                                                        msg.what = 22;
                                                        handler.sendMessage(msg);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();

                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                    break;
                case R.id.download_btn_d:
                    //开始暂停
                    switch (String.valueOf(taskDownlaodbtn.getText())) {
                        case "去安装":
                            //开启安装
                            mInstallUtil = new InstallUtil((Activity) mContext, downloadPath);
                            mInstallUtil.install();
                            break;
                        case "去游戏":
                            //打开游戏
                            Intent intent = getPackageManager().getLaunchIntentForPackage(games.get(position).getApp_name());
                            // an app with no launcher entry can't be opened from here
                            if (intent == null) break;
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case "继续下载":
                            //继续下载
                            RecommendFragment.startDownload(downloadPath, games.get(position).getImage1(),games.get(position).getId(),games.get(position).getHn_type());
                            Log.e("下载列表-download2","下载:"+fileDownloadID);
                            // Marks the task as running, so a later tap that reaches the toggle
                            // pauses it.
                            stateMap.put(fileDownloadID, true);
                            break;
                        case "下载异常":
                        default:
                            Log.e("下载列表-download2","下载:"+fileDownloadID);
                            // An id with no entry was started elsewhere and is running, so the
                            // first tap pauses it.
                            if (!stateMap.containsKey(fileDownloadID)) {
                                stateMap.put(fileDownloadID, true);
                            }
                            // True means running. A tap on a running task pauses it and stores
                            // false, and the next tap restarts it and stores true. For example,
                            // the first tap on an unseen id stores true, pauses the task and
                            // leaves false.
                            if (!stateMap.get(fileDownloadID)) {
                                RecommendFragment.startDownload(downloadPath, games.get(position).getImage1(),games.get(position).getId(),games.get(position).getHn_type());
                                stateMap.put(fileDownloadID, true);

                            } else {
                                RecommendFragment.fileDownloader.pause(fileDownloadID);
                                stateMap.put(fileDownloadID, false);
                            }

                            break;
                    }
                    break;
            }
        });

    }

    /**
     * Builds a new dialog on each call and overwrites the reference, so cancelLoading closes only
     * the latest one.
     */
    final void showLoading() {
        qmuiLoadingView = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在删除...")
                .create();
        qmuiLoadingView.show();
    }

    private void cancelLoading() {
        qmuiLoadingView.cancel();
    }

    /**
     * Because the subscription is sticky, the last posted event of this type is delivered on
     * register, even if it was posted before the screen opened. Every branch runs on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry eventBusEntry) {
        switch (eventBusEntry.getCode()) {
            case Constants.DOWNLOAD_LIST:
                // Reloads the stored list into the adapter's own list, filtered as at start.
                games.clear();
                initData();
                downloadAdapter.notifyDataSetChanged();
                break;
            case Constants.DOWNLOAD_PRO:
                // The event's game carries the new progress. That value goes to notifyItemChanged
                // as a payload, so only the matching row rebinds.
                IndexHotGame.NewGame data = (IndexHotGame.NewGame) eventBusEntry.getData();
                int index = -1;
                // The last row with a matching id wins. With no match, no row is refreshed.
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getId().equals(data.getId())) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    downloadAdapter.notifyItemChanged(index, data.getProgress());
                }
                break;
            // Uses the same id lookup as the progress case, but sends the fixed Double payload
            // 100d instead of the event's progress.
            case Constants.DOWNLOAD_DONE:
                data = (IndexHotGame.NewGame) eventBusEntry.getData();
                index = -1;
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getId().equals(data.getId())) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    downloadAdapter.notifyItemChanged(index, 100d);
                }
                break;
            case Constants.DOWNLOAD_PAUSE:
                data = (IndexHotGame.NewGame) eventBusEntry.getData();
                index = -1;
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getId().equals(data.getId())) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    // The pause payload is the Integer -1, while the done payload is a Double.
                    downloadAdapter.notifyItemChanged(index, -1);
                }

                break;
        }
    }

    /**
     * 移除未安装、已下载完成且仍有临时下载文件的游戏，并刷新列表；
     */
    private void reloadData() {

        // games.size() is read again on every pass, so a removal inside the loop shortens it, and
        // the same index is looked at again.
        for (int i = 0; i < games.size(); i++) {
            String packageName = games.get(i).getApp_name();
            if (InstallUtil.isAppInstalled(this,packageName)){
                continue;
            }
            // Installed games are skipped. Of the rest, only games that are both complete and
            // still have a temp file are removed, so a game that is only downloaded or only
            // downloading stays.
            if (InstallUtil.ifDownloadComplete(games.get(i).getImage1())){
                if (InstallUtil.ifTempDownloading(games.get(i).getImage1())){
                    games.remove(games.get(i));
                    i--;
                }
            }
        }
        downloadAdapter.notifyDataSetChanged();

    }

    /**
     * 拿到下载列表
     */
    private void initData() {
        // When Gson returns null, as for an empty stored string, games is left as it was.
        String downloadlist = SPUtils.getInstance().getString("download_list");
        List<IndexHotGame.NewGame> newGames = new Gson().fromJson(downloadlist, new TypeToken<List<IndexHotGame.NewGame>>() {
        }.getType());
        if (newGames == null) {
            return;
        }
        //移除相同id的游戏
        for (int i = 0; i < newGames.size(); i++) {
            //每次循环重置一次长度,否则会数组下标越界
            for (int j = newGames.size() - 1; j > i; j--) {
                if (newGames.get(i).getId().equals(newGames.get(j).getId())) {
                    newGames.remove(j);
                }
            }
        }
        //保留已经安装、已经下载或正在下载的游戏
        for (int i = 0; i < newGames.size(); i++) {
            // An entry is kept if any one of three checks passes: the app is installed, the
            // download is complete, or a temp file exists.
            if (InstallUtil.isAppInstalled(this, newGames.get(i).getApp_name())){
                games.add(newGames.get(i));
            }else{
                if (InstallUtil.ifDownloadComplete(newGames.get(i).getImage1())){
                    games.add(newGames.get(i));
                }else if (InstallUtil.ifTempDownloading(newGames.get(i).getImage1())){
                    games.add(newGames.get(i));
                }
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow only closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further sticky or progress events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the list built by initData is pruned once more before
        // it first shows, and again on each return to the screen.
        super.onResume();
        //刷新下载列表
        reloadData();
    }
}
