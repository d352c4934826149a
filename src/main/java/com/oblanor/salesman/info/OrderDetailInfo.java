/*
 * Models one row of a multi-type list, either a title row or a content row backed by a
 * CommonGroupBean.ParamsBean. getItemType hands back the constructor's type, which a
 * BaseRecyclerViewAdapterHelper multi-item adapter uses to choose the row layout.
 */
package com.oblanor.salesman.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblanor.salesman.respbean.CommonGroupBean;

public class OrderDetailInfo implements MultiItemEntity {

    public static final int ORDER_DETAIL_TITLE = 1;
    public static final int ORDER_DETAIL_CONTENT = 2;

    private int type;
    private String title;
    private CommonGroupBean.ParamsBean paramsBean;

    /**
     * Title-row constructor; paramsBean stays null, so getParamsBean returns null for these rows.
     */
    public OrderDetailInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Content-row constructor; title stays null here, and neither constructor checks type against
     * the two constants.
     */
    public OrderDetailInfo(int type, CommonGroupBean.ParamsBean paramsBean) {
        this.type = type;
        this.paramsBean = paramsBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public CommonGroupBean.ParamsBean getParamsBean() {
        return paramsBean;
    }
}
