/*
 * Drives a city picker. It loads provinces with their cities from a per-user cache file, or from
 * the network when the cache is empty, and it loads hot cities from the network. It marks the
 * entries that match the saved or located selection and pushes the lists to the view. Both loads
 * end in notifyIfLoaded, so the loading view is hidden only after each has finished, whether it
 * succeeded or failed. allCities is flattened from the regions and backs the search in
 * filterCities. confirmSelection checks the chosen province and cities, joins names and codes with
 * colons, and may write the regions back to the cache file.
 */
package com.oblanor.salesman.module.home.newselectcity;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.CityItemBean;
import com.oblanor.salesman.respbean.CityListBean;
import com.oblanor.salesman.respbean.NewHotCityBean;
import com.oblanor.salesman.utils.FileCache;
import com.oblanor.salesman.utils.SpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CitySelectPresenter extends BasePresenter<NewSelectCityContract.NewSelectCityView> {

    /**
     * Kept alongside the generic view from BasePresenter; every callback in this class reports
     * through this reference.
     */
    private NewSelectCityContract.NewSelectCityView view;
    /**
     * Flat list of every city across all provinces. It starts empty so filterCities can run before
     * any load, and collectCities replaces it with a new list rather than clearing it.
     */
    private List<CityItemBean> allCities = new ArrayList<>();
    /**
     * Created on the first non-empty search and then reused, so the list handed to the view
     * changes with each later search.
     */
    private List<CityItemBean> filteredCities;
    private String locationProvince;
    private String locationCity;
    private String selectedProvince;
    /**
     * Colon-separated city names, e.g. "A:B"; empty means there is no saved choice.
     */
    private String selectedCities;
    /**
     * These two flags gate hideLoading in notifyIfLoaded; each is set on success and on error, so
     * a failed request still ends the loading view.
     */
    private boolean regionsLoaded = false;
    private boolean hotCitiesLoaded = false;

    public CitySelectPresenter(NewSelectCityContract.NewSelectCityView view) {
        this.view = view;
    }

    /**
     * Call this before the load responses arrive, since markChecked and markSelectedRegions read
     * these fields when they run.
     */
    public void setSelection(String locationProvince, String locationCity, String selectedProvince, String selectedCities) {
        this.locationProvince = locationProvince;
        this.locationCity = locationCity;
        this.selectedProvince = selectedProvince;
        this.selectedCities = selectedCities;

        // A city with no saved selection means the selection came from location, so the location
        // entry is shown.
        if (TextUtils.isEmpty(this.selectedCities) && !TextUtils.isEmpty(this.locationCity)) {
            view.setLocationChecked(true);
        }
    }

    /**
     * Reads the cache file named "cityFile" plus the user id on an io thread and handles the
     * result on the main thread. A non-empty list restores the stored province position and is
     * shown as is, without markSelectedRegions; an empty result falls through to loadAllCities.
     */
    public void loadCities(SpManager spManager) {
        view.showLoading();
        Observable.create(new ObservableOnSubscribe<List<CityListBean.RegionsBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityListBean.RegionsBean>> e) throws Exception {
                List<CityListBean.RegionsBean> city = FileCache.getFile2List("cityFile" + spManager.getUserId(""));
                // Runs on the worker thread, but it still calls the view through setCityList.
                collectCities(city);
                e.onNext(city);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityListBean.RegionsBean>>() {
                    @Override
                    public void accept(List<CityListBean.RegionsBean> regionsBeans) throws Exception {
                        if (regionsBeans != null && regionsBeans.size() > 0) {
                            // Only the current province position comes from storage; the location
                            // and other positions are passed as 0.
                            view.setLastSelectedPosition(spManager.getLastProvincePosition(), 0, 0);
                            regionsLoaded = true;
                            notifyIfLoaded();
                            view.addProvinces(regionsBeans);
                        } else {
                            // regionsLoaded stays false on this path, so the loading view waits
                            // for the network result.
                            loadAllCities(spManager);
                        }
                    }
                });
    }

    /**
     * Hot cities come only from the network; the list is marked first and then handed to
     * addCities.
     */
    public void loadHotCities(SpManager spManager) {
        view.showLoading();
        RxRequestHelper.getInstance()
                .subscribe(RetrofitClient.getApiService().getHotCityMap(), new ApiObserver<NewHotCityBean>() {
                    @Override
                    protected void handleResult(NewHotCityBean model) {
                        // Marks must be set before addCities so the list draws with the
                        // selected cities checked.
                        markChecked(model.getData(), spManager);
                        hotCitiesLoaded = true;
                        notifyIfLoaded();
                        view.addCities(model.getData());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        hotCitiesLoaded = true;
                        notifyIfLoaded();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        // Routes the subscription into the presenter's own disposable tracking
                        // from BasePresenter.
                        CitySelectPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The order collectCities, markSelectedRegions, addProvinces means search data, checked marks,
     * the stored location code and the selected positions are all ready before the provinces are
     * drawn.
     */
    public void loadAllCities(SpManager spManager) {
        RxRequestHelper.getInstance()
                .subscribe(RetrofitClient.getApiService().getRegions(), new ApiObserver<CityListBean>() {
                    @Override
                    protected void handleResult(CityListBean model) {
                        collectCities(model.getRegions());
                        markSelectedRegions(model.getRegions(), spManager);
                        regionsLoaded = true;
                        notifyIfLoaded();
                        view.addProvinces(model.getRegions());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        regionsLoaded = true;
                        notifyIfLoaded();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        CitySelectPresenter.this.addDisposable(d);
                    }
                });
    }

    private void collectCities(List<CityListBean.RegionsBean> regions) {
        allCities = new ArrayList<>();
        for (CityListBean.RegionsBean region : regions) {
            List<CityItemBean> list = region.getCities();
            allCities.addAll(list);
        }
        view.setCityList(allCities);
    }

    /**
     * Hot cities are matched by area name against the colon-separated entries of
     * selectedCities, or against locationCity alone when there are none.
     */
    private void markChecked(List<CityItemBean> datas, SpManager mSpManager) {
        // A one-slot array holds the located city when no saved selection exists.
        String[] select = new String[1];
        if (!TextUtils.isEmpty(selectedCities)) {
            select = selectedCities.split(":");
        } else {
            if (TextUtils.isEmpty(selectedCities) && !TextUtils.isEmpty(locationCity)) {
                select[0] = locationCity;
            } else if (TextUtils.isEmpty(selectedCities) && TextUtils.isEmpty(locationCity)) {
                return;
            }
        }

        for (String sCity : select) {
            // Empty entries, e.g. the middle one in "A::B", are skipped.
            if (!TextUtils.isEmpty(sCity)) {
                for (int j = 0; j < datas.size(); j++) {
                    // Matching is by exact name across the whole hot list, so a name listed twice
                    // marks every copy; nothing is unchecked here.
                    if (TextUtils.equals(datas.get(j).getAreaName(), sCity)) {
                        datas.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Checks the province of the current selection and its matching cities, stores the located
     * city's code, and sends the view three indexes: the checked province, the province where the
     * located city was found (searched only inside the checked province), and the province named
     * "浙江省". Each index is 0 when nothing matches. For example, with province P at index 3 holding
     * cities A and B and selectedCities "A:B", P, A and B are checked and the first index is 3.
     */
    private List<CityListBean.RegionsBean> markSelectedRegions(List<CityListBean.RegionsBean> regions, SpManager mSpManager) {
        String[] select = new String[1];
        String province = "";
        int currentProvincePosition = 0;
        int locationProvincePosition = 0;
        int zjPosition = 0;

        if (!TextUtils.isEmpty(selectedCities)) {
            select = selectedCities.split(":");
            // With a saved selection the chosen province is used; with a located city only, the
            // location province is used.
            province = selectedProvince;
        } else {
            if (TextUtils.isEmpty(selectedCities) && !TextUtils.isEmpty(locationCity)) {
                select[0] = locationCity;
                province = locationProvince;
            } else if (TextUtils.isEmpty(selectedCities) && TextUtils.isEmpty(locationCity)) {
                return regions;
            }
        }

        for (int i = 0; i < regions.size(); i++) {
            CityListBean.RegionsBean province_item = regions.get(i);
            String provinceName = province_item.getProvince();
            if (TextUtils.equals(provinceName, "浙江省")) {
                zjPosition = i;
            }

            if (TextUtils.equals(provinceName, province)) {
                province_item.setChecked(true);
                currentProvincePosition = i;
                List<CityItemBean> cities = province_item.getCities();

                // The inner scan runs once per selected name, so the location check below repeats
                // for each entry with the same result.
                for (String sCity : select) {
                    for (int j = 0; j < cities.size(); j++) {
                        CityItemBean city = cities.get(j);
                        // The located city is found in the chosen province: its code is saved to
                        // SpManager and this province's index becomes the location position.
                        if (TextUtils.equals(locationCity, city.getAreaName())) {
                            mSpManager.putLocationCityCode(String.valueOf(city.getCodeId()));
                            locationProvincePosition = i;
                        }

                        if (TextUtils.equals(city.getAreaName(), sCity)) {
                            city.setChecked(true);
                        }
                    }
                }
            }
        }

        view.setLastSelectedPosition(currentProvincePosition, locationProvincePosition, zjPosition);
        return regions;
    }

    /**
     * Empty text restores the full grouped list. Otherwise a city matches when its name contains
     * the text, its first spelling starts with it, or its full spelling contains it; e.g. "hz"
     * matches any city whose first spelling begins with "hz". Matching is case sensitive.
     */
    public void filterCities(String text) {
        if (TextUtils.isEmpty(text)) {
            view.showCityLists();
        } else {
            if (filteredCities == null) {
                filteredCities = new ArrayList<>();
            }
            if (!filteredCities.isEmpty()) {
                filteredCities.clear();
            }
            // allCities is empty until regions have loaded, so a search before that finds nothing.
            for (CityItemBean cityBean : allCities) {
                String cityName = cityBean.getAreaName();
                String firstSpell = cityBean.getFirstSpell();
                String fullSpell = cityBean.getFullSpell();
                if (cityName.contains(text) || firstSpell.startsWith(text) || fullSpell.contains(text)) {
                    filteredCities.add(cityBean);
                }
            }
            view.setFilterResults(filteredCities);
        }
    }

    /**
     * Checks the province whose id equals the city's province id, and inside it the city with the
     * same code, then asks the view to expand that group. cityItem stays null when the province
     * has no such city.
     */
    public void selectCity(CityItemBean city, List<CityListBean.RegionsBean> regions) {
        int provinceId = city.getProvinceId();
        int cityId = city.getCodeId();
        int index;
        CityItemBean cityItem = null;
        for (index = 0; index < regions.size(); index++) {
            CityListBean.RegionsBean bean = regions.get(index);
            if (provinceId == bean.getProvinceId()) {
                bean.setChecked(true);
                for (CityItemBean item : bean.getCities()) {
                    if (cityId == item.getCodeId()) {
                        cityItem = item;
                        cityItem.setChecked(true);
                        break;
                    }
                }
                break;
            }
        }
        // no matching province: fall back to the first position
        if (index >= regions.size()) {
            index = 0;
        }
        view.expandCityGroup(index, cityItem);
    }

    /**
     * Works from the checked flags in regions. Exactly one province must be checked, with at least
     * one of its cities. Only one city is allowed when from is 10 or 1, or when the user is not a
     * contract user. Names and codes are joined in list order, e.g. checked cities A (3301) and B
     * (3302) give "A:B" and "3301:3302".
     */
    public void confirmSelection(List<CityListBean.RegionsBean> regions, int from, SpManager mSpManager) {
        boolean isContractUser = mSpManager.isContractUser();
        int selectProvinceNum = 0;
        List<CityItemBean> availableCities = null;
        String province = "";
        // The list is null while the regions have not loaded (e.g. after a network error).
        for (CityListBean.RegionsBean region : regions != null ? regions : new ArrayList<CityListBean.RegionsBean>()) {
            if (region.isChecked()) {
                selectProvinceNum++;
                // A second checked province stops the whole confirmation with a message.
                if (selectProvinceNum > 1) {
                    view.showMessage("最多只能选择一个省份");
                    return;
                }
                availableCities = region.getCities();
                province = region.getProvince();
            }
        }

        // Null here means no province was checked.
        if (availableCities == null) {
            view.showMessage("请选择订单城市，最多选择一个省份");
            return;
        }

        // 选择城市
        int selectCityNum = 0;
        StringBuilder selectCity = new StringBuilder();
        StringBuilder selectCityCode = new StringBuilder();
        for (CityItemBean cityItemBean : availableCities) {
            if (cityItemBean.isChecked()) {
                selectCityNum++;
                // These two from values are tested before the contract rule, so their message wins
                // when both apply.
                if ((from == 10 || from == 1) && selectCityNum > 1) {
                    view.showMessage("在秒杀状态下，您当前只能选择一个城市");
                    return;
                }
                if (!isContractUser && selectCityNum > 1) {
                    view.showMessage("只能选择一个订单城市");
                    return;
                }
                if (selectCity.length() > 0) {
                    selectCity.append(":");
                    selectCityCode.append(":");
                }
                selectCity.append(cityItemBean.getAreaName());
                selectCityCode.append(cityItemBean.getCodeId());
            }
        }

        if (selectCityNum == 0) {
            view.showMessage("请选择订单城市，最多选择一个省份");
            return;
        }

        // For from 10 and 1 the choice is reported but not written to the cache file that
        // loadCities reads.
        if (from != 10 && from != 1) {
            saveRegionsToFile(regions, mSpManager);
        }

        view.onCitySelected(province, selectCity.toString(), selectCityCode.toString());
    }

    /**
     * Writes on a plain new thread, and no result or error is reported back; loadCities later
     * reads the same per-user file name.
     */
    private void saveRegionsToFile(final List<CityListBean.RegionsBean> regions, final SpManager mSpManager) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCache.saveData2File("cityFile" + mSpManager.getUserId(""), regions);
            }
        }).start();
    }

    /**
     * Compares against the stored colon-separated selection. With nothing stored, the split yields
     * one empty entry, so only an empty cityName matches.
     */
    public boolean isCitySelected(String cityName, SpManager mSpManager) {
        String[] selectCity = mSpManager.getSelectCity("").split(":");
        for (String city : selectCity) {
            if (TextUtils.equals(cityName, city)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stored city code wins. Only when it is empty is the code looked up by province and city
     * name, and the last match wins. The stored value is returned unchanged when nothing matches
     * or regions is null.
     */
    public String findCityCode(List<CityListBean.RegionsBean> regions, String province, String city, SpManager mSpManager) {
        String cityCode = mSpManager.getSelectCityCode();
        if (TextUtils.isEmpty(cityCode) && regions != null) {
            for (CityListBean.RegionsBean region : regions) {
                if (TextUtils.equals(region.getProvince(), province)) {
                    List<CityItemBean> data = region.getCities();
                    for (CityItemBean cityItem : data) {
                        if (TextUtils.equals(cityItem.getAreaName(), city)) {
                            cityCode = String.valueOf(cityItem.getCodeId());
                        }
                    }
                }
            }
        }
        return cityCode;
    }

    /**
     * Both flags must be set, so whichever load finishes second hides the loading view.
     */
    private void notifyIfLoaded() {
        if (regionsLoaded && hotCitiesLoaded) {
            view.hideLoading();
        }
    }
}
