/*
 * Renders order rows from BagScore entries and handles the actions inside each row. convert first
 * resets every reused view, then takes one of two paths. Goods of type 1 get a colored status
 * badge and, depending on the status label, either a read-only address panel from lookAddr or an
 * editable one with a confirm button and possibly a coin-exchange button. Any other type shows its
 * mark as a code with a copy button. Successful server calls post EventBus events so that other
 * screens can refresh.
 */
package com.telrotia.a452wan.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MyBagAct;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.BagScore;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.fragment.MessageDialogFragment;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BagScoreAdp extends BaseQuickAdapter<BagScore.ListBean, BaseViewHolder> {
    public BagScoreAdp(@Nullable List<BagScore.ListBean> data) {
        super(R.layout.li_bag_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BagScore.ListBean item) {
        // Type 2 shows de and type 1 shows the status badge; any other type shows neither. The
        // chain also hides the address panel and the confirm button, so a reused row does not keep
        // the previous item's state.
        helper.setVisible(R.id.de, item.getGoods_type() == 2)
                .setVisible(R.id.status, item.getGoods_type() == 1)
                .setVisible(R.id.start_game_2, true)
                .setVisible(R.id.addrInfo, false)
                .setVisible(R.id.modify, false)
                .setText(R.id.status, item.getOrder_type_name())
                .setText(R.id.time, item.getAdd_time())
                .setText(R.id.name, item.getGoods_name())
                .setText(R.id.type_name, item.getGoods_type_name());
        EditText addr_name = helper.getView(R.id.addr_name);
        EditText addr_phone = helper.getView(R.id.addr_phone);
        EditText addr_addr = helper.getView(R.id.addr_addr);
        FreeText toptb = helper.getView(R.id.toptb);
        toptb.setVisibility(View.GONE);
        // The address fields are cleared and re-enabled on every bind because lookAddr disables
        // them and rows are reused.
        addr_name.setText("");
        addr_phone.setText("");
        addr_addr.setText("");
        addr_name.setEnabled(true);
        addr_phone.setEnabled(true);
        addr_addr.setEnabled(true);
        FreeText startGame_2 = helper.getView(R.id.start_game_2);
        // The button's listener is removed and the button hidden before branching. A branch that
        // does not set them leaves the row with no active button.
        startGame_2.setOnClickListener(null);
        startGame_2.setVisibility(View.GONE);

        APPUtils.loadCornerImage(mContext, item.getGoods_icon(), 6, helper.getView(R.id.image));
        if (item.getGoods_type() == 1) {
            // A null or blank mark shows the fallback text instead; for example, a mark of two
            // spaces is shown as 无.
            helper.setText(R.id.play_num, "备注: " + (item.getMark() == null || item.getMark().trim().isEmpty() ? "无" : item.getMark()));
            FreeText status = helper.getView(R.id.status);
            // The status labels are matched literally, and order_type_name must be non-null for
            // the switch. A label outside these five leaves the badge unstyled and the button
            // hidden.
            switch (item.getOrder_type_name()) {
                case "已发货":
                    status.setStrokeColor(Color.parseColor("#2DDD50"));
                    status.setTextColor(Color.parseColor("#2DDD50"));
                    lookAddr(helper, item, startGame_2);
                    break;
                case "审核失败":
                case "审核中":
                    status.setStrokeColor(Color.parseColor("#FF3737"));
                    status.setTextColor(Color.parseColor("#FF3737"));
                    // Only orders with is_exchange_coin equal to 0 get actions. The coin button is
                    // shown and then hidden again unless is_exchange_goods is 1. For example, with
                    // is_exchange_goods 0 the row ends up with only the pick-up and confirm
                    // buttons.
                    if (item.getIs_exchange_coin() == 0) {
                        showOperateButton(helper, item, addr_name, addr_phone, addr_addr, startGame_2);
                        showExchangeCoinButton(item, toptb);
                        if (item.getIs_exchange_goods() != 1) {
                            toptb.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "已完成":
                    status.setStrokeColor(Color.parseColor("#2DDD50"));
                    status.setTextColor(Color.parseColor("#2DDD50"));
                    helper.setVisible(R.id.start_game_2, false);
                    break;
                case "待发货":
                    status.setStrokeColor(Color.parseColor("#FFAC37"));
                    status.setTextColor(Color.parseColor("#FFAC37"));
                    lookAddr(helper, item, startGame_2);
                    break;
                case "已取消":
                    status.setStrokeColor(Color.parseColor("#666666"));
                    status.setTextColor(Color.parseColor("#666666"));
                    helper.setVisible(R.id.start_game_2, false);
                    break;
            }
        } else {
            // The copy button is shown here for goods that are not type 1, after the reset
            // hid it.
            startGame_2.setVisibility(View.VISIBLE);
            helper.setText(R.id.play_num, "礼包码:" + item.getMark())
                    .setText(R.id.start_game_2, "点击复制");
            // Copies the mark as plain text under the label "text" and then shows a success
            // dialog. The lambda captures this row's item.
            startGame_2.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", item.getMark());
                cm.setPrimaryClip(mClipData);
                APPUtils.seccessDialog(mContext, "复制成功");
            });
        }
    }

    /**
     * Shows toptb. A tap opens a MessageDialogFragment with goods_coin in the message, and only
     * after the user confirms is the order id posted to exchangeGoods. On success the method shows
     * a dialog and posts event 17. mContext must be a MyBagAct, because its fragment manager hosts
     * the dialog.
     */
    private void showExchangeCoinButton(BagScore.ListBean item, FreeText toptb) {
        toptb.setVisibility(View.VISIBLE);
        toptb.setOnClickListener(v -> {
            String tips = "您确定要兑换成 <font color='#FFAC37'>" + item.getGoods_coin() + "</font> 平台币吗?";
            MessageDialogFragment.show(((MyBagAct) mContext).getSupportFragmentManager(), () -> {
                PostUtil.Builder(mContext)
                        .url("/?ct=shop&ac=exchangeGoods")
                        .add("order_id", String.valueOf(item.getId()))
                        .post(response -> {
                            APPUtils.seccessDialog(mContext, "申请兑换平台币成功");
                            EventBus.getDefault().post(new EventBusEntry(17));
                        });
            }, tips);
        });
    }

    /**
     * Makes the row's address editable. start_game_2 opens and closes the panel by checking its
     * own label, and the fields are filled in from the order. The modify button posts the fields
     * after checking that none is empty. On success it shows the server's response text and posts
     * CHANGE_MODIFY_SCORE_ADDR.
     */
    private void showOperateButton(BaseViewHolder h, BagScore.ListBean item, EditText addr_name, EditText addr_phone, EditText addr_addr, FreeText startGame_2) {
        h.setVisible(R.id.modify, true)
                .setText(R.id.modify, "确定");
        startGame_2.setVisibility(View.VISIBLE);
        startGame_2.setText("领实物");
        startGame_2.setOnClickListener(v -> {
            // The label holds the toggle state: "领实物" means the panel is closed, and any other
            // label means it is open.
            if (startGame_2.getText().toString().equals("领实物")) {
                h.setVisible(R.id.addrInfo, true);
                startGame_2.setText("关闭");
            } else {
                h.setVisible(R.id.addrInfo, false);
                startGame_2.setText("领实物");
            }
        });
        // These values replace the blanks set by the reset with the order's stored consignee,
        // contact and address.
        addr_name.setText(item.getConsignee());
        addr_phone.setText(item.getContact());
        addr_addr.setText(item.getAddress());
        h.getView(R.id.modify).setOnClickListener(v -> {
            // The checks run in the order name, phone, address and stop at the first empty field,
            // so only one dialog appears.
            if (addr_name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请填写收货人姓名");
                return;
            }
            if (addr_phone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请填写联系方式");
                return;
            }
            if (addr_addr.getText().toString().isEmpty()) {
                APPUtils.infoDialog(mContext, "请填写详细地址");
                return;
            }
            PostUtil.Builder(mContext)
                    .url("/?ct=azmember&ac=operaOrder")
                    .add("address_id", item.getAddress_id() + "")
                    .add("consignee", addr_name.getText().toString())
                    .add("address", addr_addr.getText().toString())
                    .add("contact", addr_phone.getText().toString())
                    .add("id", item.getId() + "")
                    .post(response -> {
                        APPUtils.seccessDialog(mContext, response);
                        EventBus.getDefault().post(new EventBusEntry(Constants.CHANGE_MODIFY_SCORE_ADDR));
                    });
        });
    }

    /**
     * Shows the saved address read-only. The button passed in is the row's start_game_2, and its
     * label toggles the panel. The reset hid it, so it is shown here.
     */
    private void lookAddr(BaseViewHolder helper, BagScore.ListBean item, FreeText startGame_2) {
        startGame_2.setVisibility(View.VISIBLE);
        startGame_2.setText("查看");
        // The fields are disabled so the saved address can be read but not edited. The next bind
        // re-enables them.
        final EditText addr_name = helper.getView(R.id.addr_name);
        addr_name.setText(item.getConsignee());
        addr_name.setEnabled(false);
        EditText addr_phone = helper.getView(R.id.addr_phone);
        addr_phone.setText(item.getContact());
        addr_phone.setEnabled(false);
        EditText addr_addr = helper.getView(R.id.addr_addr);
        addr_addr.setText(item.getAddress());
        addr_addr.setEnabled(false);
        startGame_2.setOnClickListener(v -> {
            if (startGame_2.getText().toString().equals("查看")) {
                helper.setVisible(R.id.addrInfo, true);
                startGame_2.setText("关闭");
            } else {
                helper.setVisible(R.id.addrInfo, false);
                startGame_2.setText("查看");
            }
        });
    }
}
