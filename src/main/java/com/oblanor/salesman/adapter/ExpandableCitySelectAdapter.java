/*
 * Builds a two-level list with one group row per province and a single child row per province that
 * holds a grid of that province's cities. Tapping a city flips its checked flag, tells the city
 * listener, then recomputes the province flag from its cities and redraws the whole list. For
 * contract users the province row also shows a checkbox, and its clicks only go to the province
 * listener. The adapter keeps the check state on the data beans themselves, so the caller's list
 * and this adapter share it.
 */
package com.oblanor.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CityItemBean;
import com.oblanor.salesman.respbean.CityListBean;
import com.oblanor.salesman.widget.MyGridView;

import java.util.List;

/**
 * 省份-城市二级列表。每个省份下只有一个子项：该省城市的网格。
 * 加盟商（contractUser）可整省勾选，省份行显示勾选框。
 */
public class ExpandableCitySelectAdapter extends BaseExpandableListAdapter {

    public interface onCityClickListener {
        /**
         * Called after the adapter has already flipped the city's checked flag, with the province
         * index the city belongs to.
         */
        void cityClick(CityItemBean city, int groupPosition);
    }

    public interface onProvinceClickListener {
        /**
         * isChecked is the box state after the click; the adapter does not change any city for it,
         * so the listener must do that.
         */
        void provinceClick(int provincePosition, boolean isChecked);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final boolean contractUser;
    /**
     * Null until addData, as callers test it.
     */
    private List<CityListBean.RegionsBean> mData;
    private onCityClickListener cityClickListener;
    private onProvinceClickListener provinceClickListener;

    public ExpandableCitySelectAdapter(Context context, boolean contractUser) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contractUser = contractUser;
    }

    /**
     * Replaces the list reference instead of appending, and redraws at once.
     */
    public void addData(List<CityListBean.RegionsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<CityListBean.RegionsBean> getData() {
        return mData;
    }

    public void setOnSelectCityListener(onCityClickListener listener) {
        this.cityClickListener = listener;
    }

    public void setOnProvinceClickListener(onProvinceClickListener listener) {
        this.provinceClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        // An empty screen before addData, because every other lookup on mData happens only for
        // group positions counted here.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each province has at most one child, the whole city grid; a province with a null or
        // empty city list gets no child, so it never shows an empty grid.
        List<CityItemBean> cities = mData.get(groupPosition).getCities();
        return cities == null || cities.isEmpty() ? 0 : 1;
    }

    @Override
    public CityListBean.RegionsBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public List<CityItemBean> getChild(int groupPosition, int childPosition) {
        // The single child is the province's full city list, so childPosition is not used.
        return mData.get(groupPosition).getCities();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The value is 0 for the one child each province has.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province_group, parent, false);
        }
        CityListBean.RegionsBean region = mData.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_province)).setText(region.getProvince());
        CheckBox provinceBox = (CheckBox) convertView.findViewById(R.id.cb_province);
        // The box is still bound for other users so its state stays in step with the data, but it
        // stays hidden.
        provinceBox.setVisibility(contractUser ? View.VISIBLE : View.GONE);
        provinceBox.setChecked(region.isChecked());
        // A click listener rather than a change listener, so the setChecked call just above does
        // not fire a callback while the row is being bound.
        provinceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceClickListener != null) {
                    provinceClickListener.provinceClick(groupPosition, ((CheckBox) v).isChecked());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province_cities, parent, false);
        }
        MyGridView grid = (MyGridView) convertView.findViewById(R.id.gv_province_cities);
        // A new grid adapter is built on every bind, so the grid always shows the current city
        // beans, including flags changed by the click below.
        NewCityAdapter cityAdapter = new NewCityAdapter(context);
        cityAdapter.addData(mData.get(groupPosition).getCities());
        grid.setAdapter(cityAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The new state is set before the callback, which reads it.
                CityItemBean city = mData.get(groupPosition).getCities().get(position);
                // Flips the bean in the shared list directly; the grid is redrawn by
                // notifyDataSetChanged below.
                city.setChecked(!city.isChecked());
                if (cityClickListener != null) {
                    cityClickListener.cityClick(city, groupPosition);
                }
                // the province counts as chosen while one of its cities is (confirm reads it)
                CityListBean.RegionsBean region = mData.get(groupPosition);
                // Starts from false and sets true if any city is checked: with cities A and B
                // where only A is checked, tapping A unchecks it, the loop finds none and the
                // province ends unchecked.
                region.setChecked(false);
                for (CityItemBean c : region.getCities()) {
                    if (c.isChecked()) {
                        region.setChecked(true);
                    }
                }
                // Rebinding redraws both the province checkbox and the grid with the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
