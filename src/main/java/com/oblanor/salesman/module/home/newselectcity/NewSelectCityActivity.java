/*
 * Lets the user pick a city from three views that share one set of check flags: a header with the
 * stored location city and a grid of hot cities, an expandable province-to-city tree, and a filter
 * list shown while the search box is being edited. Loading and filtering go through a
 * CitySelectPresenter, which pushes data back through the contract's view callbacks. Each click
 * handler then edits the checked flags on the shared beans directly and redraws the lists.
 * Contract users may check several cities inside one province; other users keep a single city.
 * lastProvincePosition tracks the province that last held a check, and finishing through back or
 * onCitySelected returns result code 2 with the chosen province, city and code.
 */
package com.oblanor.salesman.module.home.newselectcity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.ExpandableCitySelectAdapter;
import com.oblanor.salesman.adapter.FilterCityAdapter;
import com.oblanor.salesman.adapter.NewCityAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.respbean.CityItemBean;
import com.oblanor.salesman.respbean.CityListBean;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.utils.FileCache;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;
import com.oblanor.salesman.widget.MyGridView;

import java.util.List;

/**
 * The activity registers itself for the hot-city grid, the location checkbox, the filter list and
 * both tree callbacks, so the two onItemClick overloads are told apart only by their parameter
 * types.
 */
public class NewSelectCityActivity extends BaseNewActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener,
        ExpandableCitySelectAdapter.onCityClickListener, ExpandableCitySelectAdapter.onProvinceClickListener, NewSelectCityContract.NewSelectCityView {

    @BindView(R.id.filter_edit)
    AutoEditText mFilterEdit;
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.rv_city_list)
    RecyclerView mRvCityListView;

    /**
     * The location checkbox and the hot-city grid live in the tree's header, so they exist only
     * after createHeadView has run inside initData.
     */
    private CheckBox locationCityCheckBox;
    private MyGridView hotCityGrid;
    private List<CityItemBean> cityList;
    private ExpandableCitySelectAdapter provinceAdapter;
    private NewCityAdapter cityAdapter;
    private FilterCityAdapter filterAdapter;
    private String locationProvince;
    /**
     * Location province and city are read from preferences; an empty locationCity means no
     * location, and initView then disables the checkbox.
     */
    private String locationCity;
    /**
     * The saved selection from preferences, which finishWithSelection prefers when choosing what
     * to return on back.
     */
    private String selectedProvince;
    private String selectedCity;
    /**
     * Read from the SOURCE extra, and stays 0 when it is absent. Only source 0 persists
     * lastProvincePosition and gets the fallback results in finishWithSelection.
     */
    private int source;
    /**
     * Fallback indices from the presenter: savedProvincePosition is restored when the location
     * city is returned, and defaultProvincePosition when the fixed default is returned.
     */
    private int savedProvincePosition;
    private int defaultProvincePosition;
    /**
     * Index into provinceAdapter's list of the province that last held a check. It starts at 0,
     * and the click handlers and onCheckedChanged index the list with it, so the list must hold
     * that index before any check changes.
     */
    private int lastProvincePosition;

    /**
     * Raised for the length of each click handler. CompoundButton.setChecked calls
     * onCheckedChanged whenever the state changes, so a handler's own setChecked on the location
     * checkbox re-enters it; while this flag is true, that re-entry leaves other checked cities
     * alone instead of clearing them.
     */
    private boolean itemClickInProgress = false;
    private boolean contractUser;

    /**
     * Every call site casts presenter to CitySelectPresenter, so newPresenter must return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CitySelectPresenter newPresenter() {
        return new CitySelectPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_select_city;
    }

    @Override
    public void initData() {
        // Adding the header first creates locationCityCheckBox and hotCityGrid, which the next
        // lines and initView both use.
        mExListView.addHeaderView(createHeadView());

        contractUser = spManager.isContractUser();

        provinceAdapter = new ExpandableCitySelectAdapter(getApplicationContext(), contractUser);
        mExListView.setAdapter(provinceAdapter);

        cityAdapter = new NewCityAdapter(this);
        hotCityGrid.setAdapter(cityAdapter);

        filterAdapter = new FilterCityAdapter();
        mRvCityListView.setLayoutManager(new LinearLayoutManager(this));
        mRvCityListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));

        mRvCityListView.setAdapter(filterAdapter);
        // Listeners are attached last, so the checkbox state set inside createHeadView does not
        // reach onCheckedChanged.
        bindListeners();
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            source = extras.getInt("SOURCE");
        }

        locationProvince = spManager.getLocationProvince();
        selectedCity = spManager.getSelectCity("");
        selectedProvince = spManager.getSelectProvince("");

        // locationCity was filled by createHeadView during initData; with no stored location the
        // checkbox cannot be toggled.
        if (TextUtils.isEmpty(locationCity)) {
            locationCityCheckBox.setEnabled(false);
        }

        // One-time cleanup: when the version name matches and the preference flag is set, this
        // user's cached city file is deleted and the flag is cleared so the deletion does not
        // repeat.
        if (DeviceUtils.getVersionName(this).equals("3.5.1") && spManager.isNeedDeleteFile()) {
            FileCache.deleteFileCache("cityFile" + spManager.getUserId(""));
            spManager.putNeedDeleteFile(false);
        }
        ((CitySelectPresenter) presenter).setSelection(locationProvince, locationCity, selectedProvince, selectedCity);
        ((CitySelectPresenter) presenter).loadCities(spManager);
        ((CitySelectPresenter) presenter).loadHotCities(spManager);
    }

    /**
     * Builds the header from head_city_list and labels the location checkbox; an empty stored city
     * shows a fixed placeholder text instead of a name.
     */
    private View createHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_city_list, null);
        locationCityCheckBox = (CheckBox) headerView.findViewById(R.id.tv_location_city);
        hotCityGrid = (MyGridView) headerView.findViewById(R.id.gv_hot_city);

        locationCity = spManager.getLocationCity("");
        locationCityCheckBox.setText(TextUtils.equals(locationCity, "") ? "未获取" : locationCity);

        // Needs presenter to exist already, because refreshLocationCity calls into it.
        refreshLocationCity(locationCity);

        return headerView;
    }

    private void bindListeners() {
        hotCityGrid.setOnItemClickListener(this);
        provinceAdapter.setOnSelectCityListener(this);
        provinceAdapter.setOnProvinceClickListener(this);
        filterAdapter.setOnItemClickListener(this);
        locationCityCheckBox.setOnCheckedChangeListener(this);
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit switches from the tree to the filter list before the text changes,
                // and afterTextChanged then filters on the whole new text. The tree comes back
                // through showCityLists, expandCityGroup or the back key.
                hideViews(mExListView);
                showViews(mRvCityListView);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((CitySelectPresenter) presenter).filterCities(s.toString());
            }
        });
    }

    @Override
    public void addCities(List<CityItemBean> cities) {
        cityAdapter.addData(cities);
    }

    @Override
    public void addProvinces(List<CityListBean.RegionsBean> provinces) {
        provinceAdapter.addData(provinces);
    }

    @Override
    public void setCityList(List<CityItemBean> cities) {
        cityList = cities;
    }

    @Override
    public void showCityLists() {
        hideViews(mRvCityListView);
        showViews(mExListView);
    }

    @Override
    public void setFilterResults(List<CityItemBean> cities) {
        filterAdapter.setNewData(cities);
    }

    @Override
    public void expandCityGroup(int groupPosition, CityItemBean item) {
        hideViews(mRvCityListView);
        showViews(mExListView);
        Helper.hiddenSoftInput(this, mRvCityListView);

        mExListView.expandGroup(groupPosition);
        mExListView.setSelectedGroup(groupPosition);

        cityClick(item, groupPosition);
    }

    @Override
    public void onCitySelected(String province, String city, String code) {
        // Reached with the final choice. For source 0 the current lastProvincePosition is written
        // to preferences before the result goes back.
        if (source == 0) {
            spManager.putLastProvincePosition(lastProvincePosition);
        }
        finishWithResult(province, city, code);
    }

    @Override
    public void setLocationChecked(boolean checked) {
        // When the state changes, setChecked re-enters onCheckedChanged with itemClickInProgress
        // false, which syncs the hot cities and the tree and clears other checks.
        locationCityCheckBox.setChecked(checked);
        updateLocationIcon(checked);
    }

    @Override
    public void setLastSelectedPosition(int lastPosition, int savedPosition, int defaultPosition) {
        // The last position becomes the province index that the handlers start from; the other two
        // are kept for finishWithSelection.
        lastProvincePosition = lastPosition;
        savedProvincePosition = savedPosition;
        defaultProvincePosition = defaultPosition;
        Log.e("NewSelectCityActivity", "setLastSelectedPosition: lastProvincePosition = " + lastProvincePosition);
    }

    @OnClick({R.id.img_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finishWithSelection();
                break;
            // The right title button hands the whole province tree with its check flags, the
            // source and the preferences to the presenter; the back arrow goes through
            // finishWithSelection.
            case R.id.tv_title_right: {
                ((CitySelectPresenter) presenter).confirmSelection(provinceAdapter.getData(), source, spManager);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("NewSelectCityActivity", "onCheckedChanged: isChecked = " + isChecked);
        updateLocationIcon(isChecked);
        //对于非加盟商用户或者是加盟商用户不选择不同省份城市的情况
        List<CityItemBean> citys = cityAdapter.getData();
        // In the hot cities, the entry named like locationCity follows the checkbox, and other
        // checked entries are cleared unless a click is in progress. Example: the grid holds a
        // checked city A and the location city L; tapping the checkbox on checks L and unchecks A.
        if (citys != null) {
            for (int i = 0; i < citys.size(); i++) {
                CityItemBean cityItemBean = citys.get(i);
                if (TextUtils.equals(cityItemBean.getAreaName(), locationCity)) {
                    citys.get(i).setChecked(isChecked);
                } else {
                    if (cityItemBean.isChecked() && !itemClickInProgress) {
                        cityItemBean.setChecked(false);
                    }
                }
            }
        }

        List<CityListBean.RegionsBean> provinces = provinceAdapter.getData();
        if (provinces != null) {
            // Requires lastProvincePosition to be a valid index into the loaded province list.
            CityListBean.RegionsBean lastProvinceBean = provinces.get(lastProvincePosition);
            List<CityItemBean> lastCities = lastProvinceBean.getCities();
            // If the location lies in another province, that province's checks are cleared first.
            // The location city is then checked there and its siblings unchecked, unless a click is
            // in progress.
            if (!TextUtils.equals(lastProvinceBean.getProvince(), locationProvince)) {
                lastProvinceBean.setChecked(false);
                for (int i = 0; i < lastCities.size(); i++) {
                    lastCities.get(i).setChecked(false);
                }
                //确认当前定位省份在省份列表中的位置
                for (int i = 0; i < provinces.size(); i++) {
                    CityListBean.RegionsBean regionsBean = provinces.get(i);
                    if (TextUtils.equals(regionsBean.getProvince(), locationProvince)) {
                        List<CityItemBean> cities = regionsBean.getCities();
                        for (int j = 0; j < cities.size(); j++) {
                            CityItemBean itemBean = cities.get(j);
                            if (TextUtils.equals(itemBean.getAreaName(), locationCity)) {
                                itemBean.setChecked(isChecked);
                            } else if (!itemClickInProgress) {
                                itemBean.setChecked(false);
                            }
                            // This runs after each city, so the last pass decides the province
                            // flag and may move lastProvincePosition to i.
                            updateProvinceChecked(regionsBean, i);
                        }
                        break;
                    }
                }
            } else {
                // In the same province, only non-contract users get the location city set and its
                // siblings cleared; for contract users the tree is left unchanged and only the hot
                // cities above follow the checkbox.
                if (!contractUser) {
                    for (int i = 0; i < lastCities.size(); i++) {
                        CityItemBean itemBean = lastCities.get(i);
                        if (TextUtils.equals(itemBean.getAreaName(), locationCity)) {
                            itemBean.setChecked(isChecked);
                        } else {
                            if (!itemClickInProgress) {
                                itemBean.setChecked(false);
                            }
                        }
                        updateProvinceChecked(lastProvinceBean, i);
                    }
                }
            }
        }
        // Both lists are redrawn because both sets of beans may have changed.
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        itemClickInProgress = true;
        Log.e("NewSelectCityActivity", "onItemClick: position = " + position);
        // The grid row's tag holds its view holder. The checkbox is toggled first, so ischecked
        // below is the state after the tap.
        NewCityAdapter.CityViewHolder viewHolder = (NewCityAdapter.CityViewHolder) view.getTag();
        viewHolder.itemCity.toggle();

        CityItemBean item = cityAdapter.getItem(position);

        boolean ischecked = viewHolder.itemCity.isChecked();
        Log.e("NewSelectCityActivity", "onItemClick: ischecked = " + ischecked);

        List<CityListBean.RegionsBean> provinces = provinceAdapter.getData();
        String itemClickProvince = item.getProvinceName();
        String itemClickCity = item.getAreaName();
        CityListBean.RegionsBean regionsBean = provinceAdapter.getData().get(lastProvincePosition);
        Log.e("NewSelectCityActivity", "onItemClick: lastProvincePosition = " + lastProvincePosition + "lastProvince = " + regionsBean.getProvince());
        String lastProvince = regionsBean.getProvince();
        // Tapping a city in another province clears the previously checked province and all of its
        // cities in the tree.
        if (!TextUtils.equals(itemClickProvince, lastProvince)) {
            regionsBean.setChecked(false);
            List<CityItemBean> cities = regionsBean.getCities();
            for (int i = 0; i < cities.size(); i++) {
                cities.get(i).setChecked(false);
            }
        }

        // For non-contract users, checking a hot city clears every hot city, so once
        // item.setChecked runs below the tapped one is the only check; unchecking leaves the
        // others as they are.
        if (!contractUser) {
            if (ischecked) {
                List<CityItemBean> citys = cityAdapter.getData();
                for (int i = 0; i < citys.size(); i++) {
                    CityItemBean itemBean = citys.get(i);
                    itemBean.setChecked(false);
                }
            }
        }

        //加盟商不能跨省多选
        if (contractUser) {
            // Contract users keep their other hot cities checked unless the tap crosses into
            // another province.
            if (ischecked) {
                if (!TextUtils.equals(lastProvince, itemClickProvince)) {
                    List<CityItemBean> citys = cityAdapter.getData();
                    for (int i = 0; i < citys.size(); i++) {
                        CityItemBean itemBean = citys.get(i);
                        itemBean.setChecked(false);
                    }
                }
            }
        }

        //更新热门城市列表
        item.setChecked(ischecked);
        // Tapping the location city mirrors the new state onto the location checkbox. A
        // non-contract tap on any other city, or any tap in another province, unchecks it; a
        // contract tap on another city of the location province leaves it alone.
        if (TextUtils.equals(locationProvince, itemClickProvince)) {
            if (!contractUser) {
                if (TextUtils.equals(itemClickCity, locationCity)) {
                    syncAreaChecked(itemClickCity, ischecked);
                } else {
                    locationCityCheckBox.setChecked(false);
                    updateLocationIcon(false);
                }
            } else {
                if (TextUtils.equals(itemClickCity, locationCity)) {
                    syncAreaChecked(itemClickCity, ischecked);
                }
            }
        } else {
            locationCityCheckBox.setChecked(false);
            updateLocationIcon(false);
        }

        //更新省份列表
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getProvinceId() != item.getProvinceId()) continue;
            List<CityItemBean> cities = provinces.get(i).getCities();
            for (int j = 0; j < cities.size(); j++) {
                if (cities.get(j).getCodeId() == item.getCodeId()) {
                    cities.get(j).setChecked(viewHolder.itemCity.isChecked());
                } else {
                    if (!contractUser) {
                        cities.get(j).setChecked(false);
                    }
                }
            }
            //更新省份级别的是否被选择的
            updateProvinceChecked(provinces.get(i), i);
            break;
        }
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        // Cleared at the end, so checkbox changes from other sources clear siblings again.
        itemClickInProgress = false;
    }

    // 点击项目
    @Override
    public void cityClick(CityItemBean selectCity, int position) {
        itemClickInProgress = true;
        // 获取选择的城市
        boolean cityIsChecked = selectCity.isChecked();
        CityListBean.RegionsBean regionsBean = provinceAdapter.getData().get(lastProvincePosition);
        String lastProvince = regionsBean.getProvince();
        String itemClickProvince = selectCity.getProvinceName();
        String itemClickCity = selectCity.getAreaName();
        // Switching provinces clears the old province and its cities. Within the same province, a
        // non-contract check clears the group's other cities, matched by name.
        if (!TextUtils.equals(lastProvince, itemClickProvince)) {
            regionsBean.setChecked(false);
            List<CityItemBean> lastCities = regionsBean.getCities();
            for (int i = 0; i < lastCities.size(); i++) {
                lastCities.get(i).setChecked(false);
            }
        } else {
            if (!contractUser) {
                if (cityIsChecked) {
                    List<CityItemBean> cities = provinceAdapter.getData().get(position).getCities();
                    for (CityItemBean item : cities) {
                        if (!TextUtils.equals(selectCity.getAreaName(), item.getAreaName())) {
                            item.setChecked(false);
                        }
                    }
                }
            }
        }

        // The location checkbox follows a non-contract tap on the location city and is cleared for
        // any other city or province; contract taps inside the location province leave it as it
        // is.
        if (TextUtils.equals(locationProvince, itemClickProvince)) {
            if (!contractUser) {
                if (TextUtils.equals(itemClickCity, locationCity)) {
                    syncAreaChecked(selectCity.getAreaName(), cityIsChecked);
                } else {
                    locationCityCheckBox.setChecked(false);
                    updateLocationIcon(false);
                }
            }
        } else {
            locationCityCheckBox.setChecked(false);
            updateLocationIcon(false);
        }

        // In the hot cities, non-contract users lose every check and contract users lose them only
        // when the province changes; the entry matching both province and city name then takes the
        // new state.
        List<CityItemBean> cities = cityAdapter.getData();
        for (int i = 0; i < cities.size(); i++) {
            CityItemBean cityItemBean = cities.get(i);
            if (!contractUser) {
                cityItemBean.setChecked(false);
            } else {
                //加盟商不能跨省选择
                if (contractUser) {
                    if (!TextUtils.equals(lastProvince, itemClickProvince)) {
                        cityItemBean.setChecked(false);
                    }
                }
            }
            if (TextUtils.equals(itemClickProvince, cityItemBean.getProvinceName()) && TextUtils.equals(itemClickCity, cityItemBean.getAreaName())) {
                cityItemBean.setChecked(cityIsChecked);
            }
        }

        // Only a check moves lastProvincePosition; unchecking keeps the old index. Example:
        // checking a city in group 4 sets lastProvincePosition to 4.
        if (cityIsChecked) {
            lastProvincePosition = position;
        }
        cityAdapter.notifyDataSetChanged();
        itemClickInProgress = false;
    }

    // 点击省
    @Override
    public void provinceClick(int provincePosition, boolean isChecked) {
        itemClickInProgress = true;
        Log.e("NewSelectCityActivity", "provinceClick: groupPosition = " + provincePosition + " isChecked " + isChecked);
        // Checking a province clears the previous province with its cities and every hot city, so
        // only this province's checks remain.
        if (isChecked) {
            CityListBean.RegionsBean lastRegionsBean = provinceAdapter.getData().get(lastProvincePosition);
            lastRegionsBean.setChecked(false);
            List<CityItemBean> cities = lastRegionsBean.getCities();
            for (int i = 0; i < cities.size(); i++) {
                cities.get(i).setChecked(false);
            }
            List<CityItemBean> itemHotCities = cityAdapter.getData();
            for (CityItemBean item : itemHotCities) {
                item.setChecked(false);
            }
        }

        //取消定位城市选中状态
        locationCityCheckBox.setChecked(false);
        updateLocationIcon(false);

        //更新热门城市列表
        CityListBean.RegionsBean regionsBean = provinceAdapter.getData().get(provincePosition);
        regionsBean.setChecked(isChecked);
        List<CityItemBean> cities = regionsBean.getCities();
        // Every city of the province takes the province's state and is mirrored by name onto the
        // location checkbox and the hot-city grid. Example: checking a province of three cities
        // checks all three, plus any hot entries with those names.
        for (int i = 0; i < cities.size(); i++) {
            CityItemBean cityItemBean = cities.get(i);
            cityItemBean.setChecked(isChecked);
            String cityName = cityItemBean.getAreaName();
            syncAreaChecked(cityName, isChecked);

            List<CityItemBean> hotCities = cityAdapter.getData();
            for (int j = 0; j < hotCities.size(); j++) {
                CityItemBean hotCityItemBean = hotCities.get(j);
                if (TextUtils.equals(cityName, hotCityItemBean.getAreaName())) {
                    hotCityItemBean.setChecked(isChecked);
                }
            }
        }
        if (isChecked) {
            lastProvincePosition = provincePosition;
        }
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
        itemClickInProgress = false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a filter row hands the chosen bean and the province tree to the presenter.
        CityItemBean selectedCityBean = filterAdapter.getData().get(position);
        ((CitySelectPresenter) presenter).selectCity(selectedCityBean, provinceAdapter.getData());
    }

    /**
     * A province is checked exactly when at least one of its cities is, and finding one also makes
     * position the new lastProvincePosition. With no checked city the flag is cleared and
     * lastProvincePosition stays unchanged.
     */
    private void updateProvinceChecked(CityListBean.RegionsBean regionsBean, int position) {
        List<CityItemBean> cities = regionsBean.getCities();
        for (int j = 0; j < cities.size(); j++) {
            if (cities.get(j).isChecked()) {
                regionsBean.setChecked(true);
                lastProvincePosition = position;
                return;
            }
        }
        regionsBean.setChecked(false);
    }

    private void refreshLocationCity(String locationCity) {
        // The checkbox and the tick follow presenter.isCitySelected for the given city.
        boolean isCitySelected = ((CitySelectPresenter) presenter).isCitySelected(locationCity, spManager);
        locationCityCheckBox.setChecked(isCitySelected);
        updateLocationIcon(isCitySelected);
    }

    /**
     * Mirrors a state onto the location checkbox only when areaName equals locationCity, and
     * returns whether it did.
     */
    private boolean syncAreaChecked(String areaName, boolean checked) {
        if (TextUtils.equals(locationCity, areaName)) {
            locationCityCheckBox.setChecked(checked);
            updateLocationIcon(checked);
            return true;
        }
        return false;
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the tick is first sized
     * to its minimum width and height; clearing passes null for all four sides.
     */
    private void updateLocationIcon(boolean checked) {
        if (checked) {
            Drawable drawable = AppUtils.getAppContext().getResources().getDrawable(R.mipmap.icon_tick);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationCityCheckBox.setCompoundDrawables(null, null, drawable, null);
        } else {
            locationCityCheckBox.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Builds the back result without reading the tree's check flags. For source 0, a saved
     * selected city wins and the presenter looks up its code; next comes the location city with
     * its stored code and savedProvincePosition; last comes a fixed default. Other sources return
     * three empty strings.
     */
    private void finishWithSelection() {
        String resultProvince = "";
        String resultCity = "";
        String resultCode = "";
        if (source == 0) {
            if (!TextUtils.isEmpty(selectedCity)) {
                resultProvince = selectedProvince;
                resultCity = selectedCity;
                resultCode = ((CitySelectPresenter) presenter).findCityCode(provinceAdapter.getData(), selectedProvince, selectedCity, spManager);
            } else if (TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(locationCity)) {
                resultProvince = locationProvince;
                resultCity = locationCity;
                resultCode = spManager.getLocationCityCode();
                lastProvincePosition = savedProvincePosition;
                spManager.putLastProvincePosition(lastProvincePosition);
            } else if (TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(locationCity)) {
                // Reached only when neither a selected city nor a location city exists; the code
                // stays empty and defaultProvincePosition is saved.
                resultProvince = "浙江省";
                resultCity = "杭州市";
                resultCode = "";
                lastProvincePosition = defaultProvincePosition;
                spManager.putLastProvincePosition(lastProvincePosition);
            }
        }
        finishWithResult(resultProvince, resultCity, resultCode);
    }

    private void finishWithResult(String province, String city, String code) {
        // The province list may not be loaded yet (back before it came or after an error), so
        // only the index is logged.
        Log.e("NewSelectCityActivity", "backResultData: lastProvincePosition = " + lastProvincePosition);
        // The caller reads the extras cityName, province and CITY_CODE under result code 2.
        Intent intent = new Intent();
        intent.putExtra("cityName", city);
        intent.putExtra("province", province);
        intent.putExtra("CITY_CODE", code);
        setResult(2, intent);
        activityManager.popActivity();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetworkError() {
        // A network error only removes the loading view; no message is shown here.
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // While the filter list is visible, back returns to the tree instead of finishing;
        // otherwise it leaves through finishWithSelection.
        if (mRvCityListView.getVisibility() == View.VISIBLE) {
            mRvCityListView.setVisibility(View.GONE);
            mExListView.setVisibility(View.VISIBLE);
        } else
            finishWithSelection();
    }
}
