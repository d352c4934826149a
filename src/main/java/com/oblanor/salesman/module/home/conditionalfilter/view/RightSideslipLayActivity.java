/*
 * Shows a filter panel as a ListView of attribute groups. The groups come from the JSON saved for
 * HomeFragment.currentTab, or from the filter.json asset when nothing is saved. Ticking a value
 * writes into the BorrowOrderCriteriaInfo request, and the adapter's edit callbacks keep the range
 * box text in four String fields. OK validates both ranges, saves the displayed list and the
 * request as JSON through FilterStore, then posts a tab-specific event and a ChangeRightTitleEvent
 * before finishing. Reset reloads the asset, clears the criteria to -1000, and saves and posts the
 * same way, while a ChangeRightViewEvent reloads the saved state.
 */
package com.oblanor.salesman.module.home.conditionalfilter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.RightSideslipLayAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.ChangeRightTitleEvent;
import com.oblanor.salesman.eventbus.ChangeRightViewEvent;
import com.oblanor.salesman.eventbus.FilterChoiceDataEvent;
import com.oblanor.salesman.eventbus.FilterSearchDataEvent;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.module.fragment.home.view.HomeFragment;
import com.oblanor.salesman.module.home.conditionalfilter.bean.AttrList;
import com.oblanor.salesman.module.home.conditionalfilter.presenter.FilterStore;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.dialog.AlertDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Right-side filter panel for the home list. It keeps one saved filter state per
 * HomeFragment.currentTab in FilterStore and reports the result by EventBus.
 */
public class RightSideslipLayActivity extends BaseNewActivity {
    @BindView(R.id.selsectFrameLV)
    ListView selectList;
    /**
     * The empty area beside the panel; tapping it finishes the activity without saving or posting
     * anything.
     */
    @BindView(R.id.right_sides_null_view)
    View leftView;
    private RightSideslipLayAdapter adapter;
    /**
     * Displayed groups and their values; hasSelectedValue and onAttrValueSelected read each
     * value's check flag from here, and OK or reset serializes it for the current tab.
     */
    private AttrList attrList;
    /**
     * Request object carried by the posted events; it is replaced by the saved request JSON when
     * one exists, otherwise the instance made in initView is used.
     */
    private BorrowOrderCriteriaInfo criteria;
    /**
     * Raw text of the two range rows, written by the edit callbacks: adapter item 0 feeds the
     * order price pair, any other item the loan amount pair.
     */
    private String loanPriceLeft;
    private String loanPriceRight;
    private String orderPriceLeft;
    private String orderPriceRight;
    private WeakReference<Context> contextRef;
    /**
     * Set by resetFilter and cleared only when a value is ticked; while true, OK skips validation
     * and saving and just reposts the current criteria.
     */
    private boolean isReset;
    /**
     * Chooses between the 已筛选 and 筛选 titles; OK recomputes it from the ticked values unless a
     * reset is in effect.
     */
    private boolean hasFilter;
    /**
     * Inclusive bounds for each loan amount box: 500 and 500000 pass, 499 and 500001 do not.
     */
    private int maxAmount = 500000;
    private int minAmount = 500;

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // criteria must exist before loadFilterData runs, because selections write into it even
        // when no saved request JSON replaces it.
        criteria = new BorrowOrderCriteriaInfo();
        contextRef = new WeakReference<>(this);
        initCallbacks();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_right_sideslip_layout;
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEvent(ChangeRightViewEvent event){
        refreshFilterData();
    }
    
    private void initCallbacks() {
        // Must run first: it creates the adapter that the two callback setters below dereference.
        loadFilterData();

        adapter.setEditLeftCallBack(new RightSideslipLayAdapter.EditTextLeftCallBack() {
            @Override
            public void getLeftText(String text, int item) {
                if (item == 0){
                    orderPriceLeft = text;
                }else{
                    loanPriceLeft = text;
                }
                // Each callback recomputes hasFilter from its own side only; OK overwrites it with
                // hasSelectedValue when no reset is in effect.
                hasFilter = !TextUtils.isEmpty(loanPriceLeft) || !TextUtils.isEmpty(orderPriceLeft);
            }
        });

        adapter.setEditRightCallBack(new RightSideslipLayAdapter.EditTextRightCallBack() {
            @Override
            public void getRightText(String text, int item) {
                if (item == 0){
                    orderPriceRight = text;
                }else{
                    loanPriceRight = text;
                }
                hasFilter = !TextUtils.isEmpty(orderPriceRight) || !TextUtils.isEmpty(loanPriceRight);
            }
        });
    }

    private void loadFilterData() {
        String jsonFile = null;

        try {
            // A read failure leaves jsonFile null; the text is parsed only when no saved list
            // exists for the tab.
            jsonFile = ConvertUtils.toString(getAssets().open("filter.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Saved state is keyed by HomeFragment.currentTab, so each tab restores its own ticks and
        // request.
        String filterData = FilterStore.getFilterData(spManager, HomeFragment.currentTab);
        if (!TextUtils.isEmpty(filterData)) {
            attrList = GsonUtil.fromJson(filterData,AttrList.class);
        }

        if (attrList != null) {
            adapter = new RightSideslipLayAdapter(contextRef.get(), attrList.getAttr());
            selectList.setAdapter(adapter);
        } else {
            attrList = GsonUtil.fromJson(jsonFile, AttrList.class);
            // Reuses an adapter that already exists and swaps its data, so the ListView keeps the
            // same adapter instance.
            if (adapter == null) {
                adapter = new RightSideslipLayAdapter(contextRef.get(), attrList.getAttr());
                selectList.setAdapter(adapter);
            } else {
                adapter.replaceAll(attrList.getAttr());
            }
        }

        String requestFilterData = FilterStore.getRequestFilterData(spManager,HomeFragment.currentTab);
        // Without a saved request, the fresh criteria from initView stays, with every field at its
        // default.
        if (!TextUtils.isEmpty(requestFilterData)){
            criteria = GsonUtil.fromJson(requestFilterData,BorrowOrderCriteriaInfo.class);
        }

        // Set after the adapter exists in both branches, so every tap reaches onAttrValueSelected.
        adapter.setSelectCallBack(new RightSideslipLayAdapter.SelectCallBack() {
            @Override
            public void selectPosition(int attrPosition, int valPosition) {
                onAttrValueSelected(attrPosition, valPosition);
            }
        });
    }

    /**
     * Maps the tapped value to one criteria field by attribute key 1 to 6, writing the value's
     * param when it reports checked and -1000 when not; other keys change nothing. Example: a
     * checked key-3 value with param 2 sets hasCar to 2, and when that value is unchecked, hasCar
     * becomes -1000.
     */
    private void onAttrValueSelected(int attrPosition, int valPosition) {
        AttrList.Attr attr = attrList.getAttr().get(attrPosition);
        AttrList.Attr.Vals vals = attr.getVals().get(valPosition);
        if(vals.isCheck()) {
            switch (attr.getKey()) {
                case 1: // 职业
                    criteria.setJob(vals.getParam());
                    break;
                case 2: // 社保
                    criteria.setHasSocialSecurity(vals.getParam());
                    break;
                case 3: // 车产
                    criteria.setHasCar(vals.getParam());
                    break;
                case 4: // 房产
                    criteria.setHasHouse(vals.getParam());
                    break;
                case 5: // 唯立贷
                    criteria.setHasWeilidai(vals.getParam());
                    break;
                case 6: // 芝麻分
                    criteria.setHasZhima(vals.getParam());
                    break;
                default:
                    break;
            }
            // Any tick cancels an earlier reset, so the next OK validates and saves again.
            isReset = false;
        } else {
            switch (attr.getKey()) {
                case 1: // 职业
                    criteria.setJob(-1000);
                    break;
                case 2: // 社保
                    criteria.setHasSocialSecurity(-1000);
                    break;
                case 3: // 车产
                    criteria.setHasCar(-1000);
                    break;
                case 4: // 房产
                    criteria.setHasHouse(-1000);
                    break;
                case 5: // 唯立贷
                    criteria.setHasWeilidai(-1000);
                    break;
                case 6: // 芝麻分
                    criteria.setHasZhima(-1000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshFilterData() {
        String jsonFile = null;
        try {
            jsonFile = ConvertUtils.toString(getAssets().open("filter.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        String filterData = FilterStore.getFilterData(spManager, HomeFragment.currentTab);
        String requestFilterData = FilterStore.getRequestFilterData(spManager,HomeFragment.currentTab);


        // criteria is replaced only when saved JSON exists; otherwise ticks made while the panel
        // is open stay in it. Both list branches use replaceAll because the adapter already exists
        // here.
        if (!TextUtils.isEmpty(requestFilterData)){
            criteria = GsonUtil.fromJson(requestFilterData,BorrowOrderCriteriaInfo.class);
        }
        if (!TextUtils.isEmpty(filterData)) {
            attrList = GsonUtil.fromJson(filterData,AttrList.class);
            adapter.replaceAll(attrList.getAttr());
        } else {
            attrList = GsonUtil.fromJson(jsonFile, AttrList.class);
            adapter.replaceAll(attrList.getAttr());
        }
    }

    /**
     * Sets the six attribute fields and both loan amount bounds to -1000; the order price bounds
     * are set only in onViewClicked.
     */
    private void resetCriteria(){
        criteria.setJob(-1000);
        criteria.setHasSocialSecurity(-1000);
        criteria.setHasCar(-1000);
        criteria.setHasHouse(-1000);
        criteria.setMinAmount(-1000);
        criteria.setMaxAmount(-1000);
        criteria.setHasZhima(-1000);
        criteria.setHasWeilidai(-1000);
    }

    @OnClick({R.id.right_sides_null_view, R.id.fram_reset_btn, R.id.fram_ok_btn})
    public void onViewClicked(View view) {
        // An empty loan box keeps its 0, which fails the minAmount check. Example: left 1000 with
        // right empty gives 0 < 500, so the toast shows and nothing is saved.
        int orderPriceLeftInt = 0;
        int orderPriceRightInt = 0;
        int loanPriceLeftInt = 0;
        int loanPriceRightInt = 0;

        switch (view.getId()) {
            case R.id.right_sides_null_view:
                finish();

                break;
            case R.id.fram_reset_btn:
                showResetDialog();
                break;
            case R.id.fram_ok_btn:
                // After a reset the saved state is already cleared, so this block is skipped and
                // only the events and title below are produced.
                if (!isReset){
                    hasFilter = hasSelectedValue(attrList.getAttr());
                    // Both loan boxes empty clears the amount range and its saved text for this
                    // tab.
                    if (TextUtils.isEmpty(loanPriceLeft) && TextUtils.isEmpty(loanPriceRight)){
                        criteria.setMinAmount(-1000);
                        FilterStore.setLeftEditText(spManager,HomeFragment.currentTab,"");
                        criteria.setMaxAmount(-1000);
                        FilterStore.setRightEditText(spManager,HomeFragment.currentTab,"");
                    }else{
                        if (!TextUtils.isEmpty(loanPriceLeft)){
                            loanPriceLeftInt = parseAmount(loanPriceLeft);
                        }
                        if (!TextUtils.isEmpty(loanPriceRight)){
                            loanPriceRightInt = parseAmount(loanPriceRight);
                        }
                        // Example: 1000 and 20000 pass. A box holding 100, or text that
                        // parseAmount turns into -1, shows the toast and returns before anything
                        // is saved or posted.
                        if (loanPriceLeftInt < minAmount || loanPriceLeftInt > maxAmount || loanPriceRightInt < minAmount || loanPriceRightInt > maxAmount){
                            ToastUtils.showToast("请输入金额" + minAmount + "-" + maxAmount + "元");
                            return;
                        }
                        criteria.setMinAmount(loanPriceLeftInt);
                        FilterStore.setLeftEditText(spManager,HomeFragment.currentTab,loanPriceLeft);
                        criteria.setMaxAmount(loanPriceRightInt);
                        FilterStore.setRightEditText(spManager,HomeFragment.currentTab,loanPriceRight);
                    }

                    if (TextUtils.isEmpty(orderPriceLeft) && TextUtils.isEmpty(orderPriceRight)){
                        criteria.setMinPrice(-1000);
                        FilterStore.setOrderPriceLeftText(spManager,HomeFragment.currentTab,"");
                        criteria.setMaxPrice(-1000);
                        FilterStore.setOrderPriceRightText(spManager,HomeFragment.currentTab,"");
                    }else{
                        // An empty order box is open-ended, with 1 as the floor and
                        // Integer.MAX_VALUE as the ceiling. Example: left empty, right 200 gives 1
                        // to 200, while left 300, right 200 fails the right < left test.
                        if (!TextUtils.isEmpty(orderPriceLeft)){
                            orderPriceLeftInt = parseAmount(orderPriceLeft);
                        }else{
                            orderPriceLeftInt = 1;
                        }
                        if (!TextUtils.isEmpty(orderPriceRight)){
                            orderPriceRightInt = parseAmount(orderPriceRight);
                        }else {
                            orderPriceRightInt = Integer.MAX_VALUE;
                        }
                        if (orderPriceLeftInt < 1 || orderPriceRightInt < 1 || orderPriceRightInt < orderPriceLeftInt){
                            ToastUtils.showToast("订单金额需大于0或金额区间不正确");
                            return;
                        }
                        criteria.setMinPrice(orderPriceLeftInt);
                        FilterStore.setOrderPriceLeftText(spManager,HomeFragment.currentTab,orderPriceLeft);
                        criteria.setMaxPrice(orderPriceRightInt);
                        FilterStore.setOrderPriceRightText(spManager,HomeFragment.currentTab,orderPriceRight);
                    }

                    // Both the ticked list and the request are saved, so reopening the panel on
                    // this tab restores the same screen and query.
                    String filterDataStr = GsonUtil.toJson(attrList);
                    String requestFilterData = GsonUtil.toJson(criteria);
                    if (!TextUtils.isEmpty(filterDataStr)){
                        FilterStore.setFilterData(spManager, HomeFragment.currentTab,filterDataStr);
                    }
                    if (!TextUtils.isEmpty(requestFilterData)){
                        FilterStore.setRequestFilterData(spManager,HomeFragment.currentTab,requestFilterData);
                    }
                }

                // Tab 0 and tab 1 get different event types; any other tab value posts no filter
                // event.
                if (HomeFragment.currentTab == 0){
                    FilterChoiceDataEvent event = new FilterChoiceDataEvent(criteria);
                    event.setLoanPriceLeft(loanPriceLeft);
                    event.setLoanPriceRight(loanPriceRight);
                    event.setOrderPriceLeft(orderPriceLeft);
                    event.setOrderPriceRight(orderPriceRight);
                    EventBus.getDefault().post(event);
                }else if (HomeFragment.currentTab == 1){
                    FilterSearchDataEvent event = new FilterSearchDataEvent(criteria);
                    event.setLoanPriceLeft(loanPriceLeft);
                    event.setLoanPriceRight(loanPriceRight);
                    event.setOrderPriceLeft(orderPriceLeft);
                    event.setOrderPriceRight(orderPriceRight);
                    EventBus.getDefault().post(event);
                }

                // The title reads 已筛选 only when something is ticked and no reset is in effect. It
                // is saved before ChangeRightTitleEvent is posted.
                FilterStore.setRightTitle(spManager,HomeFragment.currentTab,hasFilter && !isReset?"已筛选":"筛选");
                EventBus.getDefault().post(new ChangeRightTitleEvent());

                finish();
                break;
        }
    }

    /**
     * The typed digits as an int; -1 when they do not fit one, which both range checks reject.
     */
    private int parseAmount(String digits) {
        try {
            // Non-digit text and values beyond the int range, such as 3000000000, both throw
            // NumberFormatException and so become -1.
            return Integer.valueOf(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns true at the first checked value in any group. An empty list, or groups with no
     * checked value, give false; range text is not looked at.
     */
    private boolean hasSelectedValue(List<AttrList.Attr> attr) {
        for (int i = 0; i < attr.size(); i++){
            List<AttrList.Attr.Vals> vals = attr.get(i).getVals();
            for (int j = 0; j < vals.size(); j++){
                if (vals.get(j).isCheck()){
                    return true;
                }
            }
        }
        return false;
    }

    private void showResetDialog() {
        // Only the positive button acts; the negative button's listener does nothing.
        new AlertDialog(contextRef.get()).builder()
                .setMsg("重置将清除设置，\n确认重置？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetFilter();
                    }
                })
                .show();

    }

    /**
     * Restores the asset list and clears criteria, then saves both with empty range texts before
     * posting, so the current tab stays cleared when the panel reopens.
     */
    private void resetFilter() {
        String jsonFile = null;
        try {
            jsonFile = ConvertUtils.toString(getAssets().open("filter.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // There is no saved-list fallback here; the asset is the only source.
        attrList = GsonUtil.fromJson(jsonFile,AttrList.class);
        adapter.replaceAll(attrList.getAttr());

        resetCriteria();

        String filterDataStr = GsonUtil.toJson(attrList);
        String requestFilterData = GsonUtil.toJson(criteria);

        FilterStore.setRequestFilterData(spManager, HomeFragment.currentTab,requestFilterData);
        FilterStore.setFilterData(spManager, HomeFragment.currentTab,filterDataStr);
        FilterStore.setLeftEditText(spManager, HomeFragment.currentTab,"");
        FilterStore.setRightEditText(spManager, HomeFragment.currentTab,"");
        FilterStore.setOrderPriceLeftText(spManager,HomeFragment.currentTab,"");
        FilterStore.setOrderPriceRightText(spManager,HomeFragment.currentTab,"");
        // With hasFilter false and isReset true, the title below always becomes 筛选. The next OK
        // skips saving until a value is ticked.
        hasFilter = false;
        isReset = true;


        if (HomeFragment.currentTab == 0){
            FilterChoiceDataEvent event = new FilterChoiceDataEvent(criteria);
            event.setLoanPriceLeft(loanPriceLeft);
            event.setLoanPriceRight(loanPriceRight);
            event.setOrderPriceLeft(orderPriceLeft);
            event.setOrderPriceRight(orderPriceRight);
            EventBus.getDefault().post(event);
        }else if (HomeFragment.currentTab == 1){
            FilterSearchDataEvent event = new FilterSearchDataEvent(criteria);
            event.setLoanPriceLeft(loanPriceLeft);
            event.setLoanPriceRight(loanPriceRight);
            event.setOrderPriceLeft(orderPriceLeft);
            event.setOrderPriceRight(orderPriceRight);
            EventBus.getDefault().post(event);
        }

        FilterStore.setRightTitle(spManager,HomeFragment.currentTab,hasFilter && !isReset?"已筛选":"筛选");
        EventBus.getDefault().post(new ChangeRightTitleEvent());

        finish();
    }

}
