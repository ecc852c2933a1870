/*
 * Lets a single fragment class render many server-backed lists, chosen by an integer "type"
 * argument that onCreate reads. initView sets a vertical layout manager and makes pull-to-refresh
 * call initData, then loads once. initData dispatches to one loader per type. Each loader posts to
 * an endpoint, parses the JSON with Gson into an entry class and installs a fresh adapter.
 * EventBus events arriving on the main thread either reload the current list or update the
 * installed adapter in place. The newInstance variants add "type2", which selects the
 * followed-content list, or "game_id", which filters the notice, activity and gift lists.
 */
package com.telrotia.a452wan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.ActivityAdapter;
import com.telrotia.a452wan.adapter.BagAdpter;
import com.telrotia.a452wan.adapter.BagScoreAdp;
import com.telrotia.a452wan.adapter.ConcernAdapter;
import com.telrotia.a452wan.adapter.GiftAdapter;
import com.telrotia.a452wan.adapter.JJAdapter;
import com.telrotia.a452wan.adapter.NoticeAdapter;
import com.telrotia.a452wan.adapter.PayRecordAdapter;
import com.telrotia.a452wan.adapter.SXMXAdapter;
import com.telrotia.a452wan.adapter.SZMXAdapter;
import com.telrotia.a452wan.adapter.ScoreTaskAdapter;
import com.telrotia.a452wan.adapter.StrategyAdapter;
import com.telrotia.a452wan.adapter.VipDataAdapter;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.ActivityEntry;
import com.telrotia.a452wan.entry.Bag;
import com.telrotia.a452wan.entry.BagScore;
import com.telrotia.a452wan.entry.Concern;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.GitfData;
import com.telrotia.a452wan.entry.JJLIst;
import com.telrotia.a452wan.entry.NoticeEntry;
import com.telrotia.a452wan.entry.PayRecord;
import com.telrotia.a452wan.entry.SZMX;
import com.telrotia.a452wan.entry.ScoreTask;
import com.telrotia.a452wan.entry.Strategy;
import com.telrotia.a452wan.entry.TXJL;
import com.telrotia.a452wan.entry.VipData;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment {

    /**
     * Values stored under the "type" argument, each picking a loader in initData; a code with no
     * case there, such as TYPE_VIP_GIFT, loads nothing.
     */
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_STRATEGY = 3;
    public static final int TYPE_ACTIVITY = 4;
    public static final int TYPE_TASKS = 5;
    public static final int TYPE_PAY_RECORD = 6;
    public static final int TYPE_CONCER = 7;
    public static final int TYPE_SCORE_GOOD = 8;
    public static final int TYPE_ACT_GOOD = 9;
    public static final int TYPE_SZMX = 10;
    public static final int TYPE_TKJL = 11;
    public static final int TYPE_CONCERN = 12;
    public static final int TYPE_HISTORY_ARTICEL = 13;
    public static final int TYPE_DRAFT = 14;
    public static final int TYPE_SCORE_JJ = 15;
    public static final int TYPE_VIP_LIST = 16;
    public static final int TYPE_NEW_LIST = 17;
    public static final int TYPE_VIP_GIFT = 18;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh qmuiPullRefreshLayout;

    /**
     * Rewritten on every getScoreTask response, so it always refers to the adapter currently
     * installed for the task list.
     */
    private ScoreTaskAdapter scoreTaskAdapter;

    /**
     * Stays 0 until onCreate runs; 0 matches no case in initData.
     */
    private int LIST_TYPE = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Without "game_id", getString returns null and no game filter is sent; without "type2",
     * getInt returns 0.
     */
    public static ListFragment newInstance(int type) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * type2 is read by newsConcern both as the request's "type" value and to choose how the
     * response is parsed.
     */
    public static ListFragment newInstance(int type, int type2) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("type2", type2);
        listFragment.setArguments(bundle);
        return listFragment;
    }


    /**
     * The code is sent as "game_id" by the gift list and as "shouyou_id" by the notice and
     * activity lists.
     */
    public static ListFragment newInstance(int type, String code) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("game_id", code);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created through newInstance, because getArguments is
        // dereferenced directly.
        LIST_TYPE = getArguments().getInt("type");


    }

    /**
     * The blocks are independent ifs, not else-ifs, so one event can trigger more than one of
     * them; running on the main thread lets each block touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry event) {

        if (LIST_TYPE == TYPE_TASKS && event.getCode() == Constants.EVENT_TASK_COMPLETE) {
            getScoreTask();

        }

        if (LIST_TYPE == TYPE_SCORE_GOOD && event.getCode() == Constants.CHANGE_MODIFY_SCORE_ADDR) {
            getScoreGoods();

        }

        if (LIST_TYPE == TYPE_GIFT && (event.getCode() == Constants.EVENT_LOGIN || event.getCode() == Constants.EVENT_LOGOUT)) {
            getGiftData();
        }

        // The cast requires the sender of EVENT_GIFT to put a String in the event data, and the
        // adapter check skips the update if no list has loaded yet.
        if (LIST_TYPE == TYPE_GIFT && event.getCode() == Constants.EVENT_GIFT) {
            if (recyclerview.getAdapter() != null) {
                ((GiftAdapter) recyclerview.getAdapter()).setGet((String) event.getData());
            }
        }

        // Until a first adapter is installed, concern events are dropped entirely, including the
        // reload for TYPE_CONCERN.
        if (recyclerview.getAdapter() != null) {
            if (event.getCode() == Constants.EVENT_CONCERN) {
                // Both ints are passed unchanged to the adapter's setStatus; this method does not
                // interpret them.
                Pair<Integer, Integer> d = (Pair<Integer, Integer>) event.getData();

                if (LIST_TYPE == TYPE_CONCERN) {

                    newsConcern();

                } else {
                    // The same event can reach a notice, activity or strategy list, so the live
                    // adapter's class decides which setStatus runs; other adapters ignore it.
                    if (recyclerview.getAdapter() instanceof NoticeAdapter) {
                        ((NoticeAdapter) recyclerview.getAdapter()).setStatus(d.first, d.second);
                    }
                    if (recyclerview.getAdapter() instanceof ActivityAdapter) {
                        ((ActivityAdapter) recyclerview.getAdapter()).setStatus(d.first, d.second);
                    }
                    if (recyclerview.getAdapter() instanceof StrategyAdapter) {
                        ((StrategyAdapter) recyclerview.getAdapter()).setStatus(d.first, d.second);
                    }
                }

            }
        }

        // Uses the same codes as initData: 2 for history articles and 1 for drafts.
        if (event.getCode() == Constants.EVENT_EDIT) {

            if (LIST_TYPE == TYPE_HISTORY_ARTICEL) {
                getTougao(2);
            }
            if (LIST_TYPE == TYPE_DRAFT) {
                getTougao(1);
            }
        }

    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Only onRefresh acts, and it reloads the whole list through initData.
        qmuiPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    /**
     * Every load replaces the adapter instead of updating it, so a refresh rebuilds the list from
     * the new response.
     */
    public void initData() {
        switch (LIST_TYPE) {
            case TYPE_GIFT:
                getGiftData();
                break;
            case TYPE_NEW_LIST:
                getNewsData();
                break;
            case TYPE_NOTICE:
                getNoticeData();
                break;
            case TYPE_STRATEGY:
                getStrategy();
                break;
            case TYPE_ACTIVITY:
                getActivityData();
                break;
            case TYPE_TASKS:
                getScoreTask();
                break;
            case TYPE_PAY_RECORD:
                getPayOrderList();
                break;
            case TYPE_CONCER:
                getGZ();
                break;
            case TYPE_SCORE_GOOD:
                getScoreGoods();
                break;
            case TYPE_ACT_GOOD:
                getActGoods();
                break;
            case TYPE_SZMX:
                szmx();
                break;
            case TYPE_TKJL:
                tkjl();
                break;
            case TYPE_CONCERN:
                newsConcern();
                break;
            case TYPE_HISTORY_ARTICEL:
                getTougao(2);
                break;
            case TYPE_SCORE_JJ:
                getScoreJJ();
                break;
            case TYPE_VIP_LIST:
                getVipList();
                break;
            case TYPE_DRAFT:
                getTougao(1);
                break;
            default:
                break;
        }
    }

    private void getScoreJJ() {
        PostUtil.Builder(mContext)
                .url("/?ct=azauction&ac=index")
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {
                    // JJLIst is a wrapper object, and only its list is handed to JJAdapter.
                    JJLIst list = new Gson().fromJson(s, JJLIst.class);
                    recyclerview.setAdapter(new JJAdapter(list.getList()));

                });
    }


    private void tkjl() {

        PostUtil.Builder(mContext).url("/?ct=azmember&ac=getWalletList")
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {

                    // The response is parsed as TXJL and then displayed through SXMXAdapter.
                    TXJL txjl = new Gson().fromJson(s, TXJL.class);

                    recyclerview.setAdapter(new SXMXAdapter(txjl.getList()));
                });


    }

    private void szmx() {
        PostUtil.Builder(mContext).url("/?ct=azmember&ac=getWalletDetailList")
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {
                    SZMX szmx = new Gson().fromJson(s, SZMX.class);
                    // The adapter also receives this fragment.
                    recyclerview.setAdapter(new SZMXAdapter(szmx.getList(), this));

                });

    }

    private void newsConcern() {
        PostUtil.Builder(mContext)
                .url("/?ct=aznews&ac=getUserFocusNewsList")
                .add("type", getArguments().getInt("type2") + "")
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {
                    // The same type2 chooses the parser. Values 1 and 5 both parse NoticeEntry,
                    // but only 1 turns on news mode. Any other value, for example 4, installs no
                    // adapter and leaves the previous list showing.
                    switch (getArguments().getInt("type2")) {
                        case 1:
                            NoticeEntry notice = new Gson().fromJson(s, NoticeEntry.class);
                            NoticeAdapter noticeAdapter = new NoticeAdapter(mContext, notice.getList());
                            noticeAdapter.setNews(true);
                            recyclerview.setAdapter(noticeAdapter);
                            break;
                        case 2:
                            Strategy strategy = new Gson().fromJson(s, Strategy.class);
                            recyclerview.setAdapter(new StrategyAdapter(mContext, strategy.getList()));
                            break;
                        case 3:
                            ActivityEntry activityEntry = new Gson().fromJson(s, ActivityEntry.class);
                            recyclerview.setAdapter(new ActivityAdapter(mContext, activityEntry.getList(), this));
                            break;
                        case 5:
                            NoticeEntry noticeEntry = new Gson().fromJson(s, NoticeEntry.class);
                            recyclerview.setAdapter(new NoticeAdapter(mContext, noticeEntry.getList()));
                            break;
                        default:
                            break;
                    }
                });

    }

    private void getActGoods() {

        PostUtil.Builder(mContext).url("/?ct=azmember&ac=myActivityTicketList")
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {
                    Bag bag = new Gson().fromJson(s, Bag.class);
                    recyclerview.setAdapter(new BagAdpter(bag.getList()));


                });

    }

    private void getScoreGoods() {
        // Same pattern as the other loaders: post, parse into BagScore and show its list.
        PostUtil.Builder(mContext).url("/?ct=azmember&ac=myIntegralGoodsList").setPullRefreshLayout(qmuiPullRefreshLayout).post((s) -> {
            BagScore bagScore = new Gson().fromJson(s, BagScore.class);
            recyclerview.setAdapter(new BagScoreAdp(bagScore.getList()));
        });

    }


    private void getGZ() {

        String url = "/?ct=azgame&ac=getGameFocusList";
        PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .post((s) -> {
                    // The response is a top-level JSON array, and the TypeToken keeps the generic
                    // element type that erasure would otherwise lose.
                    List<Concern> entries = new Gson().fromJson(s, new TypeToken<List<Concern>>() {
                    }.getType());
                    recyclerview.setAdapter(new ConcernAdapter(entries));
                });

    }

    private void getStrategy() {

        // Strategy, news, notice and activity all use this endpoint and differ only by "type": 2,
        // 1, 5 and 3.
        String url = "/?ct=aznews&ac=getNewsPageList";
        PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .add("type", "2")
                .post((s) -> {
                    Strategy strategy = new Gson().fromJson(s, Strategy.class);

                    recyclerview.setAdapter(new StrategyAdapter(mContext, strategy.getList()));
                });

    }

    private void getNewsData() {

        String url = "/?ct=aznews&ac=getNewsPageList";
        // Only page 1 with a limit of 20 is requested, and refreshing repeats that same first
        // page.
        PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .add("type", "1")
                .add("page", "1")
                .add("limit", "20")
                .post((s) -> {
                    NoticeEntry notice = new Gson().fromJson(s, NoticeEntry.class);
                    NoticeAdapter noticeAdapter = new NoticeAdapter(mContext, notice.getList());
                    noticeAdapter.setNews(true);
                    recyclerview.setAdapter(noticeAdapter);
                });
    }

    private void getNoticeData() {

        String url = "/?ct=aznews&ac=getNewsPageList";
        PostUtil util = PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .add("page", "1")
                .add("limit", "20")
                .add("type", "5");
        // The game filter is optional and goes out under the key "shouyou_id".
        if (getArguments().getString("game_id") != null) {
            util.add("shouyou_id", getArguments().getString("game_id"));
        }
        util.post((s) -> {

            NoticeEntry notice = new Gson().fromJson(s, NoticeEntry.class);
            recyclerview.setAdapter(new NoticeAdapter(mContext, notice.getList()));

        });
    }

    private void getActivityData() {
        String url = "/?ct=aznews&ac=getNewsPageList";
        PostUtil util = PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout)
                .add("type", "3");

        if (getArguments().getString("game_id") != null) {
            util.add("shouyou_id", getArguments().getString("game_id"));
        }

        util.post((s) -> {
            ActivityEntry activityEntry = new Gson().fromJson(s, ActivityEntry.class);
            // The binding's unbind sets recyclerview to null, so a response that arrives after the
            // view is gone skips the adapter update.
            if (recyclerview != null) {
                recyclerview.setAdapter(new ActivityAdapter(mContext, activityEntry.getList(), this));
            }

        });
    }

    private void getGiftData() {
        String url = "/?ct=azlb&ac=getLbList";

        PostUtil util = PostUtil.Builder(mContext)
                .url(url)
                .setPullRefreshLayout(qmuiPullRefreshLayout);

        // The gift endpoint takes the same game code under the key "game_id".
        if (getArguments().getString("game_id") != null) {
            util.add("game_id", getArguments().getString("game_id"));
        }

        util.post((s) -> {
            List<GitfData> data = new Gson().fromJson(s, new TypeToken<List<GitfData>>() {
            }.getType());
            if (recyclerview != null) {
                // The adapter gets the fragment manager, which getFragmentManager returns as null
                // once the fragment is detached.
                recyclerview.setAdapter(new GiftAdapter(mContext, data, getFragmentManager()));
            }

        });

    }

    private void getVipList() {

        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getVipIntegralStatus")
                .setPullRefreshLayout(qmuiPullRefreshLayout).post((s) -> {

            List<VipData> pageList = new Gson().fromJson(s, new TypeToken<List<VipData>>() {
            }.getType());
            // one divider for the list, however often it reloads
            if (recyclerview.getItemDecorationCount() == 0)
                recyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            recyclerview.setAdapter(new VipDataAdapter(pageList));
        });

    }

    private void getTougao(int type) {

    }


    private void getScoreTask() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getIntegrationTask")
                .setPullRefreshLayout(qmuiPullRefreshLayout).post((s) -> {
            ScoreTask data = new Gson().fromJson(s, ScoreTask.class);
            // The new adapter is kept in scoreTaskAdapter as well as installed.
            scoreTaskAdapter = new ScoreTaskAdapter(mContext, data);
            recyclerview.setAdapter(scoreTaskAdapter);
        });
    }

    private void getPayOrderList() {
        PostUtil.Builder(mContext).url("/?ct=azmember&ac=getPayOrderList").setPullRefreshLayout(qmuiPullRefreshLayout).post((s) -> {

            // PayRecord wraps the list, and only its list goes to the adapter.
            PayRecord entry = new Gson().fromJson(s, PayRecord.class);
            recyclerview.setAdapter(new PayRecordAdapter(entry.getList()));

        });
    }
}
