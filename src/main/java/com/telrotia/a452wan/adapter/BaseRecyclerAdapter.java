/*
 * Generic RecyclerView adapter: subclasses supply the row layout per view type and bind each item.
 * This class inflates rows, wraps them in a RecyclerViewHolder and forwards row clicks to a single
 * OnItemClickListener. The list passed in is stored as is, so clear and addAll change the caller's
 * list.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出条目布局和绑定逻辑
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    // package-private on purpose: subclasses in activity/ pass their own mContext to super()
    Context mContext;
    List<T> mData;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(mContext, view);
        view.setOnClickListener(v -> {
            // The position is read at click time, not captured at creation, so it stays right
            // after inserts or removals; a click during a pending change that gives NO_POSITION is
            // ignored.
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onItemClick(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, but clear and addAll need it non-null and modifiable.
        return mData == null ? 0 : mData.size();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // A null argument adds nothing but still refreshes every row.
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }
}
