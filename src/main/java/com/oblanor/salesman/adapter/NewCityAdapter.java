/*
 * Feeds a list view of city checkboxes, using a holder cached in each row's tag so recycled rows
 * skip the findViewById lookup. Each bind copies a city's name and checked flag onto its checkbox,
 * shows or clears a tick icon to match, and records the position of the latest checked row drawn.
 * The list is replaced as a whole through addData, and the checked state lives in the CityItemBean
 * objects, not in the views.
 */
package com.oblanor.salesman.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CityItemBean;
import com.oblanor.salesman.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCityAdapter extends BaseAdapter {

   private List<CityItemBean> mItemList;
   private LayoutInflater mInflater;
   /**
    * Holds the position of the last checked row that getView bound. It is not reset when a row is
    * unchecked, and it starts at 0 before any checked row is drawn.
    */
   private int lastHotCityPosition;

   public NewCityAdapter(Context context) {
      this.mInflater = LayoutInflater.from(context);
   }

   @Override
   public int getCount() {
      // With no list set yet the view shows no rows, so getItem is never reached on a null list.
      if (mItemList == null) {
         return 0;
      }
      return mItemList.size();
   }

   @Override
   public CityItemBean getItem(int position) {
      return mItemList.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {

      CityViewHolder cityViewHolder;
      if (convertView == null) {
         // Inflating with a null parent drops the layout params from the XML root; the list view
         // assigns its own.
         convertView = mInflater.inflate(R.layout.item_city, null);
         cityViewHolder = new CityViewHolder();
         cityViewHolder.itemCity = (CheckBox) convertView.findViewById(R.id.cb_item_city);
         convertView.setTag(cityViewHolder);
      } else {
         cityViewHolder = (CityViewHolder) convertView.getTag();
      }
      cityViewHolder.itemCity.setText(mItemList.get(position).getAreaName());
      // 设置城市是否被选中状态
      boolean isChecked = mItemList.get(position).isChecked();
      cityViewHolder.itemCity.setChecked(isChecked);
      if (isChecked) {
         // Rows only update this as they are drawn, so with several checked cities it holds
         // whichever checked row was bound most recently.
         lastHotCityPosition = position;
      }
      // A recycled row may still carry the tick from its last city, so the icon is recomputed on
      // every bind.
      changeCityState(cityViewHolder.itemCity);
      return convertView;
   }

   /**
    * Replaces the whole list rather than appending; callers that toggle isChecked on items must
    * call this or notifyDataSetChanged to redraw.
    */
   public void addData(List<CityItemBean> itemList) {
      this.mItemList = itemList;
      notifyDataSetChanged();
   }

   public List<CityItemBean> getData() {
      if (mItemList == null) {
         // The empty list returned here is a fresh object, so adding to it does not change the
         // adapter.
         return new ArrayList<>();
      }
      return mItemList;
   }

   public void changeCityState(CheckBox checkBox) {
      if (checkBox.isChecked()) {
         showIcon(checkBox);
      } else {
         hideIcon(checkBox);
      }

   }

   private void hideIcon(CompoundButton checkBox) {
      checkBox.setCompoundDrawables(null, null, null, null);
   }

   private void showIcon(CompoundButton checkBox) {
      Drawable drawable = AppUtils.getAppContext().getResources().getDrawable(R.mipmap.icon_tick);
      // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
      // its minimum size first.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      checkBox.setCompoundDrawables(null, null, drawable, null);
   }

   public int getLastHotCityPosition() {
      return lastHotCityPosition;
   }

   public static class CityViewHolder {
      public CheckBox itemCity;
   }
}
