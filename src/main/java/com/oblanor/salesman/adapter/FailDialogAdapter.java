/*
 * Shows failure reasons as a single-choice list where each row's checkbox mirrors its bean's check
 * flag. A row tap rewrites the flags of the whole list, redraws it and then reports the chosen
 * index to the listener.
 */
package com.oblanor.salesman.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.FailReaseaBean;

import java.util.List;

/**
 * 下款失败原因单选列表：点击一行即选中它并取消其它行
 */
public class FailDialogAdapter extends BaseQuickAdapter<FailReaseaBean, BaseViewHolder> {

    public interface ItemSelectListener {
        void itemSelect(int position);
    }

    private ItemSelectListener selectListener;

    public FailDialogAdapter(int layoutResId, List<FailReaseaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FailReaseaBean item) {
        helper.setText(R.id.tv_fail_reason, item.getReason())
                .setChecked(R.id.cb_fail_reason, item.isCheck());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position minus any header rows gives the index into getData.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                List<FailReaseaBean> data = getData();
                // Sets only the tapped row to true and all others to false; a position outside the
                // list leaves every row unchecked.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheck(i == position);
                }
                notifyDataSetChanged();
                // Called after the redraw, so the listener sees the flags already updated.
                if (selectListener != null) {
                    selectListener.itemSelect(position);
                }
            }
        });
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.selectListener = listener;
    }
}
