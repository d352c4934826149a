/*
 * Shows the right-hand filter panel as a list with two row types: rows with key 0 or below get a
 * pair of text fields for a range, and other keys get a grid of values of which at most one can be
 * chosen. Typed range texts are kept per row in two maps, which outlive view recycling. On a row's
 * first bind the maps are seeded from texts saved in SpManager under keys chosen by the home tab.
 * Typing and value taps are passed to three optional callbacks, and replaceAll drops the kept
 * texts so saved ones load again.
 */
package com.oblanor.salesman.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.module.fragment.home.view.HomeFragment;
import com.oblanor.salesman.module.home.conditionalfilter.bean.AttrList;
import com.oblanor.salesman.module.home.conditionalfilter.view.AutoMeasureHeightGridView;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.StateCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 右侧筛选面板。key -1（订单价格）和 0（贷款金额）是区间输入行，其余 key 是单选网格。
 * 输入行的回调参数 item 是行号（filter.json 中订单价格行排第 0 行）。输入行首次显示时填入已保存的文字。
 */
public class RightSideslipLayAdapter extends BaseAdapter {

    public interface EditTextLeftCallBack {
        /**
         * item is the list row of the range field, not its attribute key.
         */
        void getLeftText(String text, int item);
    }

    public interface EditTextRightCallBack {
        void getRightText(String text, int item);
    }

    public interface SelectCallBack {
        /**
         * attrPosition is the panel row and valPosition the value within it; it is called both
         * when a value is picked and when a tap clears it.
         */
        void selectPosition(int attrPosition, int valPosition);
    }

    private static final int TYPE_RANGE = 0;
    private static final int TYPE_CHOICE = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private final SpManager spManager;
    /**
     * A null list becomes empty in the constructor and in replaceAll, so getCount never sees null.
     */
    private List<AttrList.Attr> attrs;
    /**
     * Texts typed into the range rows, by row; filled from the saved texts on first show.
     */
    private final Map<Integer, String> leftTexts = new HashMap<>();
    /**
     * Same as leftTexts for the right-hand field; both maps are always filled together.
     */
    private final Map<Integer, String> rightTexts = new HashMap<>();
    private EditTextLeftCallBack leftCallBack;
    private EditTextRightCallBack rightCallBack;
    private SelectCallBack selectCallBack;

    public RightSideslipLayAdapter(Context context, List<AttrList.Attr> attrs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.spManager = new SpManager(context);
        this.attrs = attrs == null ? new ArrayList<AttrList.Attr>() : attrs;
    }

    public void replaceAll(List<AttrList.Attr> attrs) {
        this.attrs = attrs == null ? new ArrayList<AttrList.Attr>() : attrs;
        // Clearing the maps makes every range row count as first shown again, so it reloads its
        // saved texts.
        leftTexts.clear();
        rightTexts.clear();
        notifyDataSetChanged();
    }

    public void setEditLeftCallBack(EditTextLeftCallBack callBack) {
        this.leftCallBack = callBack;
    }

    public void setEditRightCallBack(EditTextRightCallBack callBack) {
        this.rightCallBack = callBack;
    }

    public void setSelectCallBack(SelectCallBack callBack) {
        this.selectCallBack = callBack;
    }

    @Override
    public int getCount() {
        return attrs.size();
    }

    @Override
    public AttrList.Attr getItem(int position) {
        return attrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts are recycled separately, so a range view never comes back as a convertView
        // for a choice row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Key -1 and key 0 both give range rows; any key of 0 or below does.
        return attrs.get(position).getKey() <= 0 ? TYPE_RANGE : TYPE_CHOICE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttrList.Attr attr = attrs.get(position);
        if (getItemViewType(position) == TYPE_RANGE) {
            return rangeView(position, attr, convertView, parent);
        }
        return choiceView(position, attr, convertView, parent);
    }

    private View rangeView(int position, AttrList.Attr attr, View convertView, ViewGroup parent) {
        final RangeHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_range, parent, false);
            holder = new RangeHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_filter_title);
            holder.left = (EditText) convertView.findViewById(R.id.et_filter_left);
            holder.right = (EditText) convertView.findViewById(R.id.et_filter_right);
            // The watchers are attached once when the view is created and read holder.position at
            // call time, so after recycling they write to whatever row the view now shows.
            holder.left.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // binding is true while a kept text is put back into the field, which stops
                    // the rebind from firing the callback again for text that was already
                    // reported.
                    if (holder.binding) {
                        return;
                    }
                    leftTexts.put(holder.position, s.toString());
                    if (leftCallBack != null) {
                        leftCallBack.getLeftText(s.toString(), holder.position);
                    }
                }
            });
            holder.right.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (holder.binding) {
                        return;
                    }
                    rightTexts.put(holder.position, s.toString());
                    if (rightCallBack != null) {
                        rightCallBack.getRightText(s.toString(), holder.position);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (RangeHolder) convertView.getTag();
        }
        // Must be set before setText below, because the watchers use it during that call.
        holder.position = position;
        holder.title.setText(StateCode.getFilterTitle(attr.getKey()));
        // A row counts as shown once its entry exists in leftTexts, which the first bind puts
        // there along with rightTexts.
        boolean firstShow = !leftTexts.containsKey(position);
        if (firstShow) {
            leftTexts.put(position, savedText(attr.getKey(), true));
            rightTexts.put(position, savedText(attr.getKey(), false));
        }
        holder.binding = !firstShow;
        // On first show the saved texts go through the watchers, so the screen learns them.
        holder.left.setText(leftTexts.get(position));
        holder.right.setText(rightTexts.get(position));
        // Reset so later typing by the user is stored and reported.
        holder.binding = false;
        return convertView;
    }

    /**
     * Saved range text of the current home tab: key -1 is the order price, key 0 the loan amount.
     */
    private String savedText(int attrKey, boolean left) {
        // Tab 0 reads "CHOICE_" keys and other tabs "SEARCH_" keys: for example tab 1, key -1,
        // left side reads "SEARCH_FILTER_ORDER_PRICE_LEFT".
        String prefix = HomeFragment.currentTab == 0 ? "CHOICE_" : "SEARCH_";
        // Every key except -1 uses the loan-amount keys.
        String key = prefix + (attrKey == -1
                ? (left ? "FILTER_ORDER_PRICE_LEFT" : "FILTER_ORDER_PRICE_RIGHT")
                : (left ? "FILTER_LEFT_TEXT" : "FILTER_RIGHT_TEXT"));
        String text = left ? spManager.getLeftEditTextData(key, "") : spManager.getRightEditTextData(key, "");
        // A null from storage becomes an empty string, so the field is set to "" and not to null.
        return text == null ? "" : text;
    }

    private View choiceView(final int position, final AttrList.Attr attr, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_filter_title)).setText(StateCode.getFilterTitle(attr.getKey()));
        AutoMeasureHeightGridView grid = (AutoMeasureHeightGridView) convertView.findViewById(R.id.gv_filter_values);
        // A new value adapter is built on every bind, so the grid shows the flags as they stand
        // after a tap.
        grid.setAdapter(new ValsAdapter(attr.getVals()));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int valPosition, long id) {
                // Single choice: a tap checks the value and clears the others, a second tap clears it.
                List<AttrList.Attr.Vals> vals = attr.getVals();
                // Tapping a checked value gives false, and the loop then clears every value;
                // tapping an unchecked one leaves only that value checked.
                boolean check = !vals.get(valPosition).isCheck();
                for (int i = 0; i < vals.size(); i++) {
                    vals.get(i).setCheck(i == valPosition && check);
                }
                // Redraws the outer list, which rebuilds this row's grid adapter with the new
                // flags.
                notifyDataSetChanged();
                if (selectCallBack != null) {
                    selectCallBack.selectPosition(position, valPosition);
                }
            }
        });
        return convertView;
    }

    private class ValsAdapter extends BaseAdapter {
        private final List<AttrList.Attr.Vals> vals;

        ValsAdapter(List<AttrList.Attr.Vals> vals) {
            // A null value list shows an empty grid instead of failing.
            this.vals = vals == null ? new ArrayList<AttrList.Attr.Vals>() : vals;
        }

        @Override
        public int getCount() {
            return vals.size();
        }

        @Override
        public AttrList.Attr.Vals getItem(int position) {
            return vals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_filter_value, parent, false);
            }
            TextView value = (TextView) convertView.findViewById(R.id.tv_filter_value);
            AttrList.Attr.Vals val = vals.get(position);
            value.setText(val.getVal());
            // The checked state drives the selected state, text colour and background together, so
            // all three change at once.
            value.setSelected(val.isCheck());
            value.setTextColor(context.getResources().getColor(val.isCheck() ? android.R.color.white : R.color.gray_4D4D4D));
            value.setBackgroundResource(val.isCheck() ? R.color.themeColor : R.color.filter_value_background);
            return convertView;
        }
    }

    private static class RangeHolder {
        TextView title;
        EditText left;
        EditText right;
        int position;
        /**
         * True only while the adapter itself writes kept text into the fields.
         */
        boolean binding;
    }

    /**
     * Empty before and during callbacks so each field listener only has to write afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
