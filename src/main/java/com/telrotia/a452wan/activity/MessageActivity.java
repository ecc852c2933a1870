/*
 * Shows the user's message list in a RecyclerView, loaded by two chained POSTs: a checkFullSite
 * call whose response is not read, then an index call with limit 100 and the current page. Pulling
 * to refresh resets page to 1 and reloads, and every load replaces the adapter with a new
 * MessageAdapter. Opening an unread row moves it from status 1 to 2 once the server's info call
 * returns, stores and broadcasts the returned count over EventBus, and posts EVENT_NOMESSAGE when
 * no row has status 1 left. The yjyd button does the same for all rows at once after the mark-all
 * call succeeds.
 */
package com.telrotia.a452wan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.MessageDetail;
import com.telrotia.a452wan.entry.MessageEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    MyPullToRefresh pullToRefresh;
    /**
     * Page number sent with the index request; the refresh listener resets it to 1 before
     * reloading.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        title.setText("我的消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first load starts before the pull listener is attached; the listener only resets
        // page and calls the same method.
        getData();
        pullToRefresh.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        // The index request is only issued inside the checkFullSite callback, so it always runs
        // after that call succeeds.
        PostUtil.Builder(mContext).url("/?ct=azinmail&ac=checkFullSite").post(response -> PostUtil.Builder(mContext).url("/?ct=azinmail&ac=index").add("limit","100").add("page",page+"").post(response1 -> {
            MessageEntry messageEntry = new Gson().fromJson(response1, MessageEntry.class);
            // A fresh adapter per load means a refresh shows exactly the server's list and drops
            // any status changes made locally.
            MessageAdapter messageAdapter = new MessageAdapter(messageEntry.getList());
            recyclerView.setAdapter(messageAdapter);
            // An empty list still gets an adapter set, which clears old rows, before the info
            // dialog appears.
            if (messageEntry.getList().size() == 0) {
                APPUtils.infoDialog(mContext, "暂无消息");
            }
            // Called on every successful load, including the first one where no pull is in
            // progress.
            pullToRefresh.finishRefresh();
        }));
    }

    /**
     * One handler serves both views; the view id picks between closing the screen and marking
     * every message as read.
     */
    @OnClick({R.id.iv_back, R.id.yjyd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.yjyd:
                lookAll();
                break;
        }
    }

    private void lookAll() {
        // Local rows and listeners change only after the server accepts the mark-all call.
        PostUtil.Builder(mContext).url("/?ct=azinmail&ac=updateallstatus").post(response -> {
            APPUtils.seccessDialog(mContext,"一键查看成功");
            // The null check covers a tap that arrives before the first list response has set an
            // adapter.
            if (recyclerView.getAdapter() != null) {
                ((MessageAdapter) recyclerView.getAdapter()).lookAll();
            }
            // Screens listening on EventBus learn that no unread messages remain.
            EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_NOMESSAGE));
        });
    }

    /**
     * Binds each ListBean to an li_message row: status picks the label and color, and rows with an
     * image show it at a fixed height.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageEntry.ListBean, BaseViewHolder> {
        /**
         * One third of the screen width after removing 16dp, in px; for example a 1080px screen at
         * density 3 gives (1080 − 48) / 3 = 344px.
         */
        private int imgHeight;

        public MessageAdapter(@Nullable List<MessageEntry.ListBean> data) {
            super(R.layout.li_message, data);
            imgHeight = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16)) / 3;
        }


        /**
         * Moves every status 1 row to 2, leaves status 3 rows untouched, then redraws all rows.
         */
        public void lookAll() {
            for (MessageEntry.ListBean listBean : getData()) {
                if (listBean.getStatus() == 1) {
                    listBean.setStatus(2);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageEntry.ListBean item) {
            helper.setText(R.id.ti_name, item.getTitle())
                    .setText(R.id.hours, item.getHours())
                    .setText(R.id.tv_time, item.getAdd_time());
            FreeText notice = helper.getView(R.id.tv_notice);
            notice.setStrokeCornerRadius(ConvertUtils.dp2px(3));
            switch (item.getStatus()) {
                case 1:
                    notice.setText("未读");
                    notice.setStrokeColor(Color.parseColor("#FFAC37"));
                    notice.setTextColor(Color.parseColor("#FFAC37"));
                    break;
                case 2:
                    notice.setText("已读");
                    notice.setStrokeColor(Color.parseColor("#999999"));
                    notice.setTextColor(Color.parseColor("#999999"));
                    break;
                case 3:
                    notice.setText("已删除");
                    notice.setStrokeColor(Color.parseColor("#999999"));
                    notice.setTextColor(Color.parseColor("#999999"));
                    break;
            }
            ImageView image = helper.getView(R.id.image);
            // The literal string "null" counts as no image, just like a real null or an empty
            // string.
            if (item.getImage() == null || "null".equals(item.getImage()) || item.getImage().isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                // The height is set before Glide loads, so the row keeps the same size whatever
                // the image's shape.
                image.getLayoutParams().height = imgHeight;
                Glide.with(mContext).load(item.getImage()).into(image);
            }
            if (item.getImage_text_content() == null || item.getImage_text_content().isEmpty()) {
                helper.setVisible(R.id.text, false);
            } else {
                helper.setVisible(R.id.text, true);
                helper.setText(R.id.text, item.getImage_text_content());
            }
            // The container and the detail view both open the same item.
            helper.getView(R.id.container).setOnClickListener(view -> load(item));
            helper.getView(R.id.detail).setOnClickListener(view -> load(item));
        }

        private void load(MessageEntry.ListBean item) {
            // Appends uid and token from SPUtils, choosing & when the URL already has a query; for
            // example "a?x=1" becomes "a?x=1&uid=…&token=…", while "a" becomes "a?uid=…&token=…".
            String url = item.getUrl() + (item.getUrl().contains("?") ? "&" : "?") + "uid=" + SPUtils.getInstance().getString("uid") +
                    "&token=" + SPUtils.getInstance().getString("token");
            // The page opens at once; the read-state changes below wait for the server response.
            WebViewActivity.load(mContext, url, true);
            // Only unread rows trigger the info request, so reopening a read message sends
            // nothing.
            if (item.getStatus() == 1) {
                PostUtil.Builder(mContext).url("/?ct=azinmail&ac=getinmailinfo").add("id", item.getId() + "").post(response -> {
                    item.setStatus(2);
                    notifyDataSetChanged();
                    MessageDetail messageDetail = new Gson().fromJson(response, MessageDetail.class);
                    // The returned num is saved as a string under "lastMessage" and also carried
                    // in the EVENT_VIP_MESSAGE_NUM event.
                    SPUtils.getInstance().put("lastMessage", String.valueOf(messageDetail.getNum()));
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_VIP_MESSAGE_NUM,messageDetail.getNum()));
                    boolean allRead = true;
                    // The whole list is scanned because other rows may still be unread;
                    // EVENT_NOMESSAGE fires only when none has status 1.
                    for (MessageEntry.ListBean datum : getData()) {
                        if (datum.getStatus() == 1) {
                            allRead = false;
                        }
                    }
                    if (allRead) {
                        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_NOMESSAGE));
                    }
                });
            }
        }
    }

    private void showMessageDialog(int position, MessageAdapter adapter) {
        PostUtil.Builder(mContext).url("/?ct=azinmail&ac=getinmailinfo")
                .add("id",adapter.getData().get(position).getId()+"")
                .post(response -> {
            MessageDetail messageDetail = new Gson().fromJson(response, MessageDetail.class);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.message_dialog, null);
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setView(inflate)
                    .create();
            FreeText status = inflate.findViewById(R.id.wyyd);
            WebView contents = inflate.findViewById(R.id.message);
            contents.loadDataWithBaseURL(null, messageDetail.getContent().trim(), "text/html", "UTF-8", null);
            if (messageDetail.getStatus() == 2) {
                status.setText("已读");
                status.setSolid(Color.parseColor("#DDDDDD"));
            } else {
                adapter.getData().get(position).setStatus(2);
                adapter.notifyDataSetChanged();
            }
            status.setOnClickListener(view -> {
                dialog.dismiss();
            });
            dialog.show();
            boolean allRead = true;
            for (MessageEntry.ListBean datum : adapter.getData()) {
                if (datum.getStatus() == 1) {
                    allRead = false;
                }
            }
            if (allRead) {
                EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_NOMESSAGE));
            }
        });
    }
}
