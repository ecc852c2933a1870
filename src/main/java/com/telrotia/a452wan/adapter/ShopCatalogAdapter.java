/*
 * Shows a list of catalogs where each row holds a nested list of its child catalogs, and a tap
 * chooses which row's child list is shown. Two fields are shared. showPosition holds the tapped
 * row. width is read from a laid-out row and applied by the inner adapter to every child row. A
 * tap on a row with children stores its position and rebinds every row, so convert works out each
 * row's visibility again from showPosition.
 */
package com.telrotia.a452wan.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Catalog;

import java.util.List;

public class ShopCatalogAdapter extends BaseQuickAdapter<Catalog, BaseViewHolder> {

    /**
     * -1 means no row has been tapped yet; otherwise it holds the getParentPosition value of the
     * tapped row.
     */
    private int showPosition = -1;

    /**
     * Stays 0 until a container has been measured, so child rows bound before then get a width of
     * 0.
     */
    private int width;

    public ShopCatalogAdapter(@Nullable List<Catalog> data) {
        super(R.layout.li_catalog, data);
    }

    private class ChildCatalogAdapter extends BaseQuickAdapter<Catalog, BaseViewHolder> {

        public ChildCatalogAdapter(@Nullable List<Catalog> data) {
            super(R.layout.li_catalog_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Catalog item) {
            TextView childName = helper.getView(R.id.child_name);
            LinearLayout container = helper.getView(R.id.container);
            // Each child row takes the outer adapter's width at the moment it is bound and fills
            // the parent's height.
            container.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            childName.setText(item.getTitle());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Catalog item) {
        helper.setText(R.id.name, item.getTitle());
        RecyclerView recyclerChild = helper.getView(R.id.recycler_child);
        recyclerChild.setLayoutManager(new LinearLayoutManager(mContext));
        // With a tapped row, e.g. showPosition 2, the row at 2 shows its children and every other
        // row hides them.
        if (showPosition != -1 && showPosition != getParentPosition(item)) {
            recyclerChild.setVisibility(View.GONE);
        } else if (showPosition == getParentPosition(item)) {
            recyclerChild.setVisibility(View.VISIBLE);
        }
        // Before any tap, the first row opens its child list if it has children.
        if (showPosition == -1 && getParentPosition(item) == 0 && item.getChild() != null) {
            recyclerChild.setVisibility(View.VISIBLE);
        }
        if (item.getChild() != null) {
            recyclerChild.setAdapter(new ChildCatalogAdapter(item.getChild()));
        } else {
            // A recycled holder drops the children of the catalog it showed before.
            recyclerChild.setAdapter(null);
        }
        LinearLayout container = helper.getView(R.id.container);
        // Taps on rows without children change nothing; otherwise every row rebinds, so the
        // previously opened row closes.
        container.setOnClickListener(v -> {
            if (item.getChild() != null) {
                showPosition = getParentPosition(item);
                notifyDataSetChanged();
            }
        });
        if (width == 0) {
            // Read after layout because getWidth is 0 before measuring; later binds skip this once
            // width is nonzero.
            container.post(() -> width = container.getWidth());
        }
    }


}
