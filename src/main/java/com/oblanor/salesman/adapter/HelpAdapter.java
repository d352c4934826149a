/*
 * Binds help-center entries to rows that show only each entry's title.
 */
package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.HelpBean;

/**
 * 帮助中心问题列表，点击条目查看详情
 */
public class HelpAdapter extends BaseQuickAdapter<HelpBean.TotalBean, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.TotalBean item) {
        helper.setText(R.id.tv_help_title, item.getTitle());
    }
}
