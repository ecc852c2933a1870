/*
 * Backs an ExpandableListView with Catalog groups, whose children come from each group's getChild
 * list. The adapter keeps one highlighted group position and one child position. clickGroupStyle
 * and clickGroupChildStyle change them and redraw every row through notifyDataSetChanged.
 * getGroupView and getChildView color each recycled view by comparing its positions against the
 * stored pair.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Catalog;

import java.util.List;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {

    private List<Catalog> catalogs;
    private Context mContext;
    /**
     * The highlight starts at group 0 and child 0, so before any click the first group and its
     * first child are highlighted.
     */
    private int groupPosition = 0;
    private int childPosition = 0;
    public MyExtendableListViewAdapter(Context context, List<Catalog> catalogs) {
        this.mContext = context;
        this.catalogs = catalogs;
    }
    /**
     * 更新点击效果
     * @param groupPosition
     */
    public void clickGroupStyle(int groupPosition){
        this.groupPosition = groupPosition;
        // -1 matches no child position, so selecting a group clears any child highlight.
        this.childPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 更新点击效果
     * @param groupPosition
     */
    public void clickGroupChildStyle(int groupPosition,int childPosition){
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return catalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so such a group shows nothing when expanded.
        return catalogs.get(groupPosition).getChild() == null ? 0
                : catalogs.get(groupPosition).getChild().size();
    }

    @Override
    public Catalog getGroup(int groupPosition) {
        return catalogs.get(groupPosition);
    }

    @Override
    public Catalog getChild(int groupPosition, int childPosition) {
        // There is no null check here; this relies on only being asked for positions below
        // getChildrenCount, which is 0 for a null list.
        return getGroup(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so rows cannot be told apart by id across data
        // changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.li_catalog, null);
        }
        Catalog catalog = getGroup(groupPosition);
        TextView name = convertView.findViewById(R.id.name);
        name.setText(catalog.getTitle());
        View indicator = convertView.findViewById(R.id.indicator);

        // Both branches set the text and indicator colors, so a recycled view never keeps an
        // earlier highlight.
        if(this.groupPosition==groupPosition){
            name.setTextColor(Color.parseColor("#FFAC37"));
            indicator.setBackgroundColor(Color.parseColor("#FFAC37"));
        }else{
            indicator.setBackgroundColor(Color.WHITE);
            name.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.li_catalog_child, null);
        }
        Catalog catalog = getChild(groupPosition, childPosition);
        TextView name = convertView.findViewById(R.id.child_name);
        name.setText(catalog.getTitle());
        // A child is highlighted only when both its group and its position match; after
        // clickGroupChildStyle(1, 2), only child 2 of group 1 is highlighted.
        if(this.groupPosition==groupPosition && this.childPosition == childPosition){
            name.setTextColor(Color.WHITE);
            name.setBackgroundColor(Color.parseColor("#FFD191"));
        }else{
            name.setTextColor(Color.parseColor("#333333"));
            name.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's child-click listener.
        return true;
    }

}
