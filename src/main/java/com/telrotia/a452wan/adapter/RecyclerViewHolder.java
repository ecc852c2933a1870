/*
 * A RecyclerView view holder that caches child views by id in a SparseArray. After the first
 * successful lookup under itemView, later calls reuse the cached view. The typed getters and the
 * chainable setters for text, image, background and click listener all go through the same cache,
 * so a bind can chain calls such as setText(...).setClickListener(...).
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps each view id to the view found for it under itemView.
     */
    private SparseArray<View> mViews;
    private Context context;

    public RecyclerViewHolder(Context context, View itemview) {
        super(itemview);
        mViews = new SparseArray<>();
        this.context = context;
    }

    private <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        // A missing id yields null, which is stored; the next call then searches again and the
        // caller gets null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    /**
     * 通过控件的ID获取 对应的控件，如果没有则加入views
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public Button getButton(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public ImageButton getImageButton(int id) {
        return getView(id);
    }

    public EditText getEditText(int id) {
        return getView(id);
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView v = findViewById(viewId);
        v.setText(text);
        return this;
    }

    public RecyclerViewHolder loadImage(int viewId, String url) {
        ImageView v = findViewById(viewId);
        // Glide is bound to the Context given at construction.
        Glide.with(context).load(url).into(v);
        return this;
    }

    public RecyclerViewHolder setBackground(int viewId, int colorId) {
        // colorId goes to setBackgroundResource, so it must be a resource id, not a raw color
        // value.
        findViewById(viewId).setBackgroundResource(colorId);
        return this;
    }

    /**
     * 自己设置View 的onClickListener
     *
     * @param viewId
     * @param listener
     * @return
     */
    public RecyclerViewHolder setClickListener(int viewId,
                                               View.OnClickListener listener) {
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder does
        // not stack listeners.
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
