/*
 * Lets the user pick a city and hands it back to the calling screen as result code 2 with
 * "cityName" and "province" extras, then finishes. initData builds a list header holding the
 * home-city checkbox and a hot-city grid. initView then asks the presenter for hot cities, reads
 * cities.json from assets for the full list, and shows the stored home city, which needs the
 * header already built. The presenter answers through showHotCities, showSortedCities and
 * updateSortedCities. The filter field, side-bar letters, grid and list taps, the header checkbox
 * and the back button drive the rest.
 */
package com.oblanor.salesman.module.home.selectcity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.MyBaseAdapter;
import com.oblanor.salesman.adapter.SortAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.respbean.SortModel;
import com.oblanor.salesman.utils.ClearEditText;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.MyGridView;
import com.oblanor.salesman.widget.SideBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 更换城市
 */
public class CitySelecterActivity extends BaseNewActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        CitySelecterContract.CitySelecterView, SideBar.OnTouchingLetterChangedListener {


    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;
    @BindView(R.id.sidrbar)
    SideBar mSidrbar;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;

    /**
     * Header views, not bound by ButterKnife: createHeaderView finds them in the inflated header,
     * so they stay null until initData runs.
     */
    MyGridView gridHotCity;
    private CheckBox locationCityCheckBox;
    private CityGridAdapter hotCityAdapter;
    private SortAdapter sortAdapter;
    /**
     * Full sorted list from the presenter, kept so every filter starts from all cities while the
     * adapter may show only a subset.
     */
    private List<SortModel> sortModels;
    /**
     * Weak reference to this activity, set in initData and read wherever a Context is needed here.
     */
    private WeakReference<Context> contextRef;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selecter;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        // Must be set before createHeaderView, which inflates through this reference.
        contextRef = new WeakReference<Context>(this);

        // While attached, the header is list position 0, which onItemClick and
        // onTouchingLetterChanged offset for.
        sortListView.addHeaderView(createHeaderView());
    }

    /**
     * The cast relies on createPresenter returning a CitySelecterPresenter; hot cities arrive
     * later through showHotCities.
     */
    @Override
    public void initView() {
        ((CitySelecterPresenter) presenter).loadHotCities();
        loadCityData();
        showHomeCity();
    }

    protected CitySelecterPresenter newPresenter() {
        return new CitySelecterPresenter(this);
    }


    private View createHeaderView() {
        View header = View.inflate(contextRef.get(), R.layout.head_city_list, null);
        locationCityCheckBox = (CheckBox) header.findViewById(R.id.tv_location_city);
        gridHotCity = (MyGridView) header.findViewById(R.id.gv_hot_city);
        // A transparent selector hides the default highlight when a grid cell is pressed.
        gridHotCity.setSelector(new ColorDrawable(Color.TRANSPARENT));
        bindListeners(header);
        return header;
    }


    private void bindListeners(final View headerView) {
        // One listener serves both the city list and the hot-city grid; onItemClick tells them
        // apart by the parent's type.
        sortListView.setOnItemClickListener(this);
        mSidrbar.setOnTouchingLetterChangedListener(this);
        gridHotCity.setOnItemClickListener(this);
        locationCityCheckBox.setOnClickListener(this);
        // While the field has text, the header is detached so only matches show. When "h" is
        // typed, beforeTextChanged removes the header, onTextChanged filters and afterTextChanged
        // sees text and leaves the header off. Clearing the field filters with empty text, which
        // restores the full list, and then re-adds the header.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((CitySelecterPresenter) presenter).filterCities(s.toString(), sortModels);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sortListView.removeHeaderView(headerView);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    sortListView.addHeaderView(headerView);
                }
            }
        });
    }


    public void showHomeCity() {
        // 头部显示首页城市，未设置时提示选择城市
        String homeCity = spManager.getHomeCity("");
        String homeCityName = TextUtils.isEmpty(homeCity) ? "请选择城市" : homeCity;
        locationCityCheckBox.setText(homeCityName);
    }

    private void loadCityData() {
        // If opening the asset fails, json stays null; the presenter skips parsing empty input and
        // shows an empty list.
        String json = null;
        try {
            json = ConvertUtils.toString(contextRef.get().getAssets().open("cities.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((CitySelecterPresenter) presenter).loadCities(json, spManager);
    }

    @Override
    public void showHotCities(List<String> cities) {
        hotCityAdapter = new CityGridAdapter(contextRef.get(), cities);
        gridHotCity.setAdapter(hotCityAdapter);
    }


    @Override
    public void showSortedCities(List<SortModel> models) {
        // Kept as the unfiltered source for filterCities.
        this.sortModels = models;

        sortAdapter = new SortAdapter(this, sortModels);
        sortListView.setAdapter(sortAdapter);
    }

    @Override
    public void updateSortedCities(List<SortModel> filteredSortModels) {
        // Needs showSortedCities to have run first, since sortAdapter is created there.
        sortAdapter.updateListView(filteredSortModels);
    }


    /**
     * Back button, wired by the generated binding: returns the header's city, or a fixed default
     * city and province while the header still shows the placeholder. ClickFilter drops repeated
     * fast taps.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                if (!ClickFilter.isFastClick()) {
                    String cityName = locationCityCheckBox.getText().toString();
                    finishWithCity(cityName.contains("请选择城市") ? "杭州市" : cityName, cityName.contains("请选择城市") ? "浙江省" : spManager.getHomeProvince());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_city:
                final String cityText = locationCityCheckBox.getText().toString();
                // Only a real city is returned: empty text or the placeholder, which contains
                // "请选择", is ignored. The province is the stored home province.
                if (!ClickFilter.isFastClick() && !TextUtils.isEmpty(cityText) && !cityText.contains("请选择")) {
                    finishWithCity(cityText, spManager.getHomeProvince());
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        if (s.equals("A")) {
            // While attached, the header sits at position 0, so "A" first scrolls to the top; the
            // section lookup below still runs and moves to the first "A" city if there is one.
            sortListView.setSelection(0);
        }
        // Precondition: s is not empty. The adapter gives -1 when no city has this letter, and the
        // list then stays where it is. List positions count the hot-city header while it is
        // attached.
        int position = sortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            sortListView.setSelection(position + sortListView.getHeaderViewsCount());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickFilter.isFastClick()) {
            // Hot-city entries may have the form "A:B": the part after the colon is the city and
            // the part before it is the province, so "A:B" returns city B and province A. An entry
            // without a colon is sent as both.
            if (parent instanceof GridView) {
                if (hotCityAdapter.getData() != null) {
                    String cityName = hotCityAdapter.getData().get(position);
                    finishWithCity(cityName.contains(":") ? cityName.split(":")[1] : cityName, cityName.contains(":") ? cityName.split(":")[0] : cityName);
                }
            } else if (parent instanceof ListView) {
                // Maps the list position to an adapter index. With no header (filter active), the
                // position is clamped to the last item: position 7 with 5 items gives index 4.
                // With the header attached, the header row is subtracted and the result floored at
                // 0, so position 3 gives index 2.
                int headerViewsCount = ((ListView) parent).getHeaderViewsCount();
                String cityName = ((SortModel) sortAdapter.getItem(headerViewsCount == 0 ? position < sortAdapter.getCount() ? position : sortAdapter.getCount() - 1 : (position - 1 >= 0 ? (position - 1) : 0))).getName();
                finishWithCity(cityName, ((SortModel) sortAdapter.getItem(headerViewsCount == 0 ? position < sortAdapter.getCount() ? position : sortAdapter.getCount() - 1 : (position - 1 >= 0 ? (position - 1) : 0))).getProvince());
            }
        }
    }


    /**
     * The caller receives result code 2 with "cityName" and "province" extras; finish then closes
     * this screen.
     */
    private void finishWithCity(String cityName, String province) {
        Intent data = new Intent();
        data.putExtra("cityName", cityName);
        data.putExtra("province", province);
        setResult(2, data);
        finish();
    }

    /**
     * Grid adapter for hot cities. Entries of the form "province:city" show only the text after
     * the colon. getData returns the same list, so onItemClick can read the full entry by
     * position.
     */
    class CityGridAdapter extends MyBaseAdapter<String, GridView> {

        private LayoutInflater inflater;
        private List<String> cityNames;

        CityGridAdapter(Context context, List<String> list) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            cityNames = list;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell carries its holder in its tag, so the TextView lookup runs once per
            // cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_remen_city, null);
                holder.cityNameView = (TextView) convertView.findViewById(R.id.tv_cityname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String cityName = cityNames.get(position);
            holder.cityNameView.setText(cityName.contains(":") ? cityName.split(":")[1] : cityName);
            return convertView;
        }

        public List<String> getData() {
            return cityNames;
        }

        class ViewHolder {
            TextView cityNameView;
        }
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter calls this after both success and failure of the hot-city request, so this is
     * where the loading view from showLoading is hidden; hideLoading itself does nothing.
     */
    @Override
    public void showNetworkError() {
        hideLoadingView();
    }
}
