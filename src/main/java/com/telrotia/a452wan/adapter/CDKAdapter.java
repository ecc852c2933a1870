/*
 * ListView adapter that shows each CDKEntry's name in the platform's simple_list_item_1 row.
 * setData swaps the whole list and redraws, and a null list shows no rows.
 */
package com.telrotia.a452wan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.a452wan.entry.CDKEntry;

import java.util.List;

/**
 * CDK 列表，每行显示一个名称
 */
public class CDKAdapter extends BaseAdapter {
    private List<CDKEntry> list;
    private Context context;

    public CDKAdapter(List<CDKEntry> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<CDKEntry> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CDKEntry getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay tied to an entry across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
