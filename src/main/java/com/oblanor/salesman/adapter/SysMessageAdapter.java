/*
 * Binds system messages, with an icon chosen from the message type by StateCode, title, formatted
 * time and content. Taps on the delete button go to the base adapter's child-click listener.
 */
package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.SystemNoticesBean;
import com.oblanor.salesman.utils.DateTimeUtils;
import com.oblanor.salesman.utils.StateCode;

/**
 * 消息列表：图标按消息类型选取，删除按钮交给子控件点击监听
 */
public class SysMessageAdapter extends BaseQuickAdapter<SystemNoticesBean.ShowDataBean, BaseViewHolder> {

    public SysMessageAdapter() {
        super(R.layout.item_sys_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNoticesBean.ShowDataBean item) {
        helper.setImageResource(R.id.iv_message_icon, StateCode.getMessageImage(item.getType()))
                .setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_time, DateTimeUtils.format(item.getCreateDateline(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_message_content, item.getContent())
                .addOnClickListener(R.id.tv_delete);
    }
}
