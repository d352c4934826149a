/*
 * Holds a context and a data list for BaseAdapter subclasses, supplying count, item and
 * position-based id, so subclasses only write getView.
 */
package com.oblanor.salesman.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据，子类只需实现 getView。V 为所服务的列表控件类型。
 */
public abstract class MyBaseAdapter<T, V> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still expects a real list, which a count of 0
        // keeps from being called.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
