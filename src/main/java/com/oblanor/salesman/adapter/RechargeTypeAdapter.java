/*
 * Shows a list of payment types in which exactly one row is checked at a time. A tap on a row
 * checks that item, clears all others, redraws the list and then tells the optional listener the
 * index. getSelectPosition gives the index of the item most recently checked.
 */
package com.oblanor.salesman.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.RechargeTypeBean;

import java.util.List;

public class RechargeTypeAdapter extends BaseQuickAdapter<RechargeTypeBean, BaseViewHolder> {

    public interface onCheckButtonStateListener {

        void checkState(int position);
    }

    /**
     * Defaults to 0 before any tap; it is only changed when checkPosition gets an index that is
     * inside the list.
     */
    private int selectPosition = 0;
    private onCheckButtonStateListener mListener;

    public RechargeTypeAdapter(@Nullable List<RechargeTypeBean> data) {
        super(R.layout.item_recharge_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeBean item) {
        helper.setImageResource(R.id.img_type, item.getImageResource())
                .setText(R.id.tv_pay_method, item.getRechargeType())
                .setText(R.id.tv_describe, item.getRechargeDescribe())
                .setTextColor(R.id.tv_describe, Color.parseColor(item.isEnable() ? "#979797" : "#FD4A2E"));
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isCheck());
        helper.getView(R.id.item_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout position minus one is used as the data index, so a row at layout position
                // 2 checks item 1.
                checkPosition(helper.getLayoutPosition() - 1);
                if (mListener != null) {
                    mListener.checkState(helper.getLayoutPosition() - 1);
                }
            }
        });
    }

    /**
     * Checks only the item at position and clears the rest. A position outside the list, such as
     * -1, clears every item and leaves selectPosition unchanged.
     */
    public void checkPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getData().get(i).setCheck(true);
                selectPosition = i;
                Log.i(TAG, "checkPosition: selectPosition = " + selectPosition);
            } else {
                getData().get(i).setCheck(false);
            }
        }
        // A full refresh is needed because the row that lost its check must redraw as well.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnCheckButtonStateListener(onCheckButtonStateListener listener) {
        this.mListener = listener;
    }
}
