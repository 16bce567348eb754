/*
 * Adapts a caller-supplied list of BaiduBean places for a list view, inflating item_map_poi rows.
 * Each place's address field goes in the name line and its desc field in the address line.
 */
package com.talrovo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.BaiduBean;

import java.util.List;

/**
 * 位置微调的地点列表：名称和街道地址
 */
public class AdressMapAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied here, so the caller must call notifyDataSetChanged after
     * changing the list.
     */
    private final List<BaiduBean> list;

    public AdressMapAdapter(Context context, List<BaiduBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when the list offers none to reuse. Both text fields are
            // set on every call.
            convertView = View.inflate(context, R.layout.item_map_poi, null);
        }
        BaiduBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.address);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.desc);
        return convertView;
    }
}
