/*
 * Binds a list of named entries sorted by letter and shows a letter header above the first row of
 * each letter group. Header detection goes through the SectionIndexer methods: a row gets the
 * header when it is the first row found for its own section.
 */
package com.oblanor.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.SortModel;

import java.util.List;

/**
 * 按拼音首字母分组的城市列表，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final LayoutInflater inflater;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        // Replaces the list reference and redraws.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sort_city, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.name = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // The header shows only on the first row of a group: for letters A, A, B the rows at 0 and
        // 2 show it and row 1 does not.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(model.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        return convertView;
    }

    /**
     * The first character of the row's sort letter.
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first letter, so 'A' gives 65.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * First row whose sort letter starts with section, or -1 when none does.
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, run once per bound row through getView.
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            // Rows with a null or empty sort letter are skipped, and the first character is
            // upper-cased before it is compared.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the position lookups are used.
        return null;
    }

    static class ViewHolder {
        TextView catalog;
        TextView name;
    }
}
