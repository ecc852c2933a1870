/*
 * Edits a submitted item. It reads a TouGao.ListBean from the data extra and fills the title and
 * content fields from it. On submit it posts id, title and content to the edit endpoint. On
 * success it shows a dialog, posts EVENT_EDIT on EventBus and finishes.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.TouGao;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改爆料: extra "data" 为 TouGao.ListBean; 保存后发 EventBus 23 刷新列表.
 */
public class EditAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit);
        // Callers must put a TouGao.ListBean under "data"; a missing extra leaves data null, and
        // data.getTitle() would then throw.
        TouGao.ListBean data = (TouGao.ListBean) getIntent().getSerializableExtra("data");
        EditText title = findViewById(R.id.et_title);
        EditText content = findViewById(R.id.et_content);
        title.setText(data.getTitle());
        content.setText(data.getContent());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Only the title is required, checked after trimming; content may be empty, and both
            // are sent untrimmed.
            if (title.getText().toString().trim().isEmpty()) {
                APPUtils.infoDialog(mContext, "请填写标题");
                return;
            }
            PostUtil.Builder(mContext)
                    .url("/?ct=azSubmitBox&ac=edit")
                    .add("id", data.getId())
                    .add("title", title.getText().toString())
                    .add("content", content.getText().toString())
                    .post(r -> {
                        APPUtils.seccessDialog(mContext, "修改成功");
                        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_EDIT));
                        finish();
                    });
        });
    }
}
