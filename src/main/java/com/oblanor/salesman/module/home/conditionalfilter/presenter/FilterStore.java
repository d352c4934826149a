/*
 * Saves and reads filter state through SpManager for two screens chosen by flag: 0 selects keys
 * with the CHOICE prefix and 1 selects keys with the SEARCH prefix. Every method is static and
 * only picks the key and forwards the value, so the class keeps no state of its own. With any
 * other flag, a setter does nothing and a getter returns null.
 */
package com.oblanor.salesman.module.home.conditionalfilter.presenter;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.utils.SpManager;

public class FilterStore extends BasePresenter {


    public static void setFilterData(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品条件筛选
                spManager.setFilterData("CHOICE_FILTER", filterData);
                break;
            case 1:
                //搜索华丽条件筛选
                spManager.setFilterData("SEARCH_FILTER", filterData);
                break;
        }
    }

    /**
     * Passes an empty string as SpManager's default for the chosen key; a flag other than 0 or 1
     * matches neither case, and null is returned.
     */
    public static String getFilterData(SpManager spManager, int flag) {
        String filterData = null;
        switch (flag) {
            case 0:
                //选品条件筛选
                filterData = spManager.getFilterData("CHOICE_FILTER", "");
                break;
            case 1:
                //搜索华丽条件筛选
                filterData = spManager.getFilterData("SEARCH_FILTER", "");
                break;
        }
        return filterData;
    }

    public static void setLeftEditText(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品条件筛选
                spManager.setLeftEditTextData("CHOICE_FILTER_LEFT_TEXT", filterData);
                break;
            case 1:
                //搜索华丽条件筛选
                spManager.setLeftEditTextData("SEARCH_FILTER_LEFT_TEXT", filterData);
                break;
        }
    }

    /**
     * Uses the same SpManager setter as setLeftEditText but separate keys, so the order price
     * bound and the plain left text are stored apart.
     */
    public static void setOrderPriceLeftText(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品的下单价左侧
                spManager.setLeftEditTextData("CHOICE_FILTER_ORDER_PRICE_LEFT", filterData);
                break;
            case 1:
                //搜索华丽下单价左侧
                spManager.setLeftEditTextData("SEARCH_FILTER_ORDER_PRICE_LEFT", filterData);
                break;
        }
    }

    public static void setRightEditText(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品条件筛选
                spManager.setRightEditTextData("CHOICE_FILTER_RIGHT_TEXT", filterData);
                break;
            case 1:
                //搜索华丽条件筛选
                spManager.setRightEditTextData("SEARCH_FILTER_RIGHT_TEXT", filterData);
                break;
        }
    }

    /**
     * Like setOrderPriceLeftText, it shares setRightEditTextData with setRightEditText but writes
     * under its own ORDER_PRICE keys.
     */
    public static void setOrderPriceRightText(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选的右侧
                spManager.setRightEditTextData("CHOICE_FILTER_ORDER_PRICE_RIGHT", filterData);
                break;
            case 1:
                //搜索华丽右侧
                spManager.setRightEditTextData("SEARCH_FILTER_ORDER_PRICE_RIGHT", filterData);
                break;
        }
    }

    /**
     * Writes under REQUEST keys distinct from setFilterData's, so the two strings for one screen
     * are stored separately.
     */
    public static void setRequestFilterData(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品条件筛选
                spManager.setRequestFilterData("CHOICE_FILTER_REQUEST", filterData);
                break;
            case 1:
                //搜索华丽条件筛选
                spManager.setRequestFilterData("SEARCH_FILTER_REQUEST", filterData);
                break;
        }
    }

    /**
     * Reads back what setRequestFilterData stored under the matching REQUEST key, with the same
     * empty-string default and null for an unknown flag.
     */
    public static String getRequestFilterData(SpManager spManager, int flag) {
        String filterData = null;
        switch (flag) {
            case 0:
                //选品条件筛选
                filterData = spManager.getRequestFilterData("CHOICE_FILTER_REQUEST", "");
                break;
            case 1:
                //搜索华丽条件筛选
                filterData = spManager.getRequestFilterData("SEARCH_FILTER_REQUEST", "");
                break;
        }
        return filterData;
    }

    /**
     * Stores under a RIGHT_TITLE key through its own SpManager setter rather than the edit-text
     * ones.
     */
    public static void setRightTitle(SpManager spManager, int flag, String filterData) {
        switch (flag) {
            case 0:
                //选品条件筛选
                spManager.setRightTitle("CHOICE_RIGHT_TITLE", filterData);
                break;
            case 1:
                //搜索华丽条件筛选
                spManager.setRightTitle("SEARCH_RIGHT_TITLE", filterData);
                break;
        }
    }

}
