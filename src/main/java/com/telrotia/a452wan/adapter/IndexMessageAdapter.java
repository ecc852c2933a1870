/*
 * Fills index-message rows in a RecyclerView with a title, detail and type name. Tapping the row
 * container opens the message URL in WebViewActivity. Tapping the canyu view passes the game id,
 * as a string, to the CallBack2 set through setCallBack.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.IndexMessage;
import com.telrotia.a452wan.utils.CallBack2;

import java.util.List;

public class IndexMessageAdapter extends BaseRecyclerAdapter<IndexMessage> {
    /**
     * This stays null until setCallBack is called, and until then a tap on canyu does nothing.
     */
    CallBack2 callBack;
    private Context context;

    public void setCallBack(CallBack2 callBack) {
        this.callBack = callBack;
    }

    public IndexMessageAdapter(Context context, List<IndexMessage> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IndexMessage item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.detail, item.getTitle())
                .setText(R.id.type, item.getType_name());

        holder.setClickListener(R.id.container, v -> {
            WebViewActivity.load(context,item.getUrl(),true);
        });
        // The id is turned into a string by concatenation, so 12 is passed as "12".
        holder.setClickListener(R.id.canyu, v -> {
            if(callBack!=null)
            callBack.success(""+item.getGame_id());
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_index_message;
    }
}
