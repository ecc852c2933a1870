/*
 * Lists prize records and lets the user claim or copy CDK codes. Only prize type "4" shows the
 * button. With status 0 the button claims the code from the server. Any other status copies the
 * remark, which status 1 also shows as the code. A successful claim copies the returned code and
 * reloads the owning ListFragment. A 403 failure opens a code-choice dialog, and any other failure
 * shows its message.
 */
package com.telrotia.a452wan.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.CDK;
import com.telrotia.a452wan.entry.CDKEntry;
import com.telrotia.a452wan.entry.SZMX;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.CDKListDialog;

import java.util.List;

public class SZMXAdapter extends BaseQuickAdapter<SZMX.ListBean, BaseViewHolder> {

    /**
     * Reloaded after a successful claim, and passed to the choice dialog as its host.
     */
    private ListFragment myListFragment;
    /**
     * Created on first use and kept, so later 403 failures reuse the same dialog.
     */
    private CDKListDialog cdkListDialog;

    public SZMXAdapter(@Nullable List<SZMX.ListBean> data, ListFragment myListFragment) {
        super(R.layout.list_item_score_record, data);
        this.myListFragment = myListFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, SZMX.ListBean item) {
        // The code text is cleared, not just hidden, on other rows, so a recycled row never keeps
        // an old code.
        helper.setText(R.id.name, item.getType_name())
                .setVisible(R.id.copy, "4".equals(item.getPrize_type()))
                .setVisible(R.id.code, "4".equals(item.getPrize_type()) && item.getStatus() == 1)
                .setText(R.id.time, item.getCreate_time())
                .setText(R.id.code, "4".equals(item.getPrize_type()) && item.getStatus() == 1 ? item.getRemark() : "")
                .setText(R.id.copy, item.getStatus() == 0 ? "领取" : "复制")
                .setText(R.id.score, item.getMoney() + "元");
        // The listener is set on every row, but only prize type "4" rows show the button.
        helper.getView(R.id.copy).setOnClickListener(v -> {
            if (item.getStatus() == 0) {
                get(item.getId() + "");
            } else {
                // Any status other than 0 copies the remark, whatever it holds.
                ToastUtils.showShort("CDK码复制成功");
                copy(item.getRemark());
            }
        });
    }

    /**
     * Replaces the clipboard's primary clip with plain text under the label "Label".
     */
    private void copy(String code) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", code);
        cmb.setPrimaryClip(clip);
    }

    private void get(String id) {
        PostUtil postUtil = PostUtil.Builder(mContext);
        postUtil.url("/?ct=azmember&ac=receiveCDKCards")
                .add("id", id)
                .post(data -> {
                    ToastUtils.showShort("CDK码已复制，领取成功");
                    // The success data must be JSON for a CDK. Its code is copied before the list
                    // reloads.
                    CDK cdk = new Gson().fromJson(data,CDK.class);
                    copy(cdk.getCdkCode());
                    myListFragment.initData();
                });
        postUtil.setFailedCallBack((code, msg, data) -> {
            // 403 returns a list of CDK entries to choose from
            if (code.equals("403")) {
                if (cdkListDialog == null) cdkListDialog = new CDKListDialog();
                List<CDKEntry> cdkEntries = new Gson().fromJson(data,new TypeToken<List<CDKEntry>>() {}.getType());
                cdkListDialog.setCancelable(false);
                // Not cancelable, so the user has to act inside the dialog, which receives the
                // server message and the record id.
                cdkListDialog.showDia(myListFragment, "", cdkEntries, msg,id);
            } else {
                // Gravity is a static ToastUtils setting, so later toasts are centred too.
                ToastUtils.setGravity(Gravity.CENTER,0,0);
                ToastUtils.showShort(msg);
            }
        });
    }
}
