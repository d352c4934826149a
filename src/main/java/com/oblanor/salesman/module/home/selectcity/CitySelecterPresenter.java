/*
 * Supplies city data to the selection screen. Hot cities come from the network through
 * RxRequestHelper. The full list is parsed from a JSON string on an io thread into SortModels
 * tagged with the first pinyin letter (or "#"), sorted with PinyinComparator and delivered on the
 * main thread. Filtering runs synchronously on the caller's thread and pushes results through
 * updateSortedCities. cityInfos is filled by loadCities and read by filterCities, so loadCities
 * must run first.
 */
package com.oblanor.salesman.module.home.selectcity;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.CityInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.SortModel;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.PinyinComparator;
import com.oblanor.salesman.utils.SpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelecterPresenter extends BasePresenter<CitySelecterContract.CitySelecterView> {
    private List<CityInfo> cityInfos;

    /**
     * Every callback goes to this view, given at construction.
     */
    private CitySelecterContract.CitySelecterView cityView;


    public CitySelecterPresenter(CitySelecterContract.CitySelecterView view) {
        this.cityView = view;
    }

    public void loadHotCities() {
        // Loading is shown here and ended in both callbacks through showNetworkError.
        cityView.showLoading();
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getHotCities(), new ApiObserver<List<String>>() {
            @Override
            protected void handleResult(List<String> result) {
                cityView.showNetworkError();
                cityView.showHotCities(result);
            }

            @Override
            protected void showError(String msg, int code) {
                cityView.showNetworkError();
                cityView.showMessage(msg);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                // Passes the request's Disposable on so the presenter tracks it.
                CitySelecterPresenter.this.addDisposable(disposable);
            }
        });
    }


    public void loadCities(final String cityJson, final SpManager spManager) {
        // A fresh list on each call. It is filled on the io thread below, so a filter that runs
        // before parsing finishes may see it empty.
        cityInfos = new ArrayList<>();
        // 获取全部城市
        Observable.create(new ObservableOnSubscribe<List<SortModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SortModel>> emitter) throws Exception {
                // Null or empty JSON skips parsing, and an empty sorted list is still emitted.
                if (!TextUtils.isEmpty(cityJson)) {
                    ArrayList<CityInfo> list = (ArrayList<CityInfo>) GsonUtil.fromJsonList(cityJson, CityInfo.class);
                    cityInfos.addAll(list);
                }
                // 把数据放在ArrayList中
                List<SortModel> sortModels = buildSortModels();
                // 根据a-z进行排序源数据
                Collections.sort(sortModels, new PinyinComparator());
                // A single list is emitted, and the subscriber shows it on the main thread.
                emitter.onNext(sortModels);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SortModel>>() {
                    @Override
                    public void accept(List<SortModel> sortModels) throws Exception {
                        cityView.showSortedCities(sortModels);
                    }
                });

    }

    /**
     * Converts every parsed city, in input order, into a SortModel carrying name, province, pinyin
     * and section letter; the caller does the sorting.
     */
    public List<SortModel> buildSortModels() {
        List<SortModel> sortModels = new ArrayList<SortModel>();
        for (int i = 0; i < cityInfos.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(cityInfos.get(i).getCity());
            sortModel.setProvince(cityInfos.get(i).getProvince());
            sortModel.setPinYin(cityInfos.get(i).getPinYin());
            // 取拼音首字母
            String sortString = cityInfos.get(i).getPinYin().substring(0, 1).toUpperCase();
            // Each pinyin must be non-empty, or the substring above throws. Pinyin "hangzhou"
            // gives "H"; pinyin starting with a digit or other non-letter gives "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    /**
     * With empty text, the caller's own list, not a copy, is sorted and sent back. Otherwise a
     * city matches when its name contains the text or its pinyin starts with it, case-sensitively:
     * "hang" keeps pinyin "hangzhou" but "Hang" does not. Matches are then re-sorted into pinyin
     * order.
     */
    public void filterCities(String filterStr, List<SortModel> sortModels) {
        PinyinComparator pinyinComparator = new PinyinComparator();
        List<SortModel> filteredList = new ArrayList<SortModel>();
        if (!TextUtils.isEmpty(filterStr)) {
            if (!cityInfos.contains(filterStr)) {
                filteredList.clear();
                for (SortModel sortModel : sortModels) {
                    String name = sortModel.getName();
                    String pinYin = sortModel.getPinYin();
                    if (name.contains(filterStr) || pinYin.startsWith(filterStr)) {
                        filteredList.add(sortModel);
                    }
                }
            } else {
                filteredList.clear();
                for (int i = 0; i < cityInfos.size(); i++) {
                    String pinyin = cityInfos.get(i).getPinYin();
                    if (isFuzzyMatch(pinyin, filterStr)) {
                        filteredList.addAll(toSortModels(cityInfos));
                    }
                }
            }
        } else {
            filteredList = sortModels;
        }
        // 根据a-z进行排序
        Collections.sort(filteredList, pinyinComparator);
        cityView.updateSortedCities(filteredList);
    }

    /**
     * Builds SortModels the same way as buildSortModels but leaves the province unset.
     */
    private List<SortModel> toSortModels(List<CityInfo> infoList) {
        List<SortModel> sortModels = new ArrayList<SortModel>();
        for (int i = 0; i < infoList.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(infoList.get(i).getCity());
            sortModel.setPinYin(infoList.get(i).getPinYin());
            // 取拼音首字母
            String sortString = infoList.get(i).getPinYin().substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    /**
     * @param source 需要判断的字符
     * @param src    需要模糊匹配的字符
     * @return true为可以匹配
     */
    private boolean isFuzzyMatch(String source, String src) {
        // Returns true once every character of src occurs somewhere in source, each checked on its
        // own and in any order; an empty src returns false. With source "hangzhou", src "zh" finds
        // 'z', then finds 'h' at the last index and returns true, while src "zx" fails at 'x'.
        for (int i = 0; i < src.length(); i++) {
            String key = src.substring(i, i + 1);
            if (source.contains(key)) {
                if (i == src.length() - 1) {
                    return true;
                }
                continue;
            }
            if (source.contains(key)) {
                source = source.substring(source.indexOf(key) + 1, source.length());
                if (i == src.length() - 1) {
                    return true;
                }
                continue;
            }
            return false;
        }
        return false;
    }
}
