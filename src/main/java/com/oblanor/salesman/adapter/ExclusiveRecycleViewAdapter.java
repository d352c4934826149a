/*
 * Binds each package order to a card showing the amount in units of ten thousand, the loan term
 * and its unit, the name and job, the publish time, and the status image, background and text,
 * plus up to three tag labels built as TextViews at bind time. A delete icon appears on rows bound
 * after setDeleteMode(true), and its taps reach the child-click listener.
 */
package com.oblanor.salesman.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.ComboOrderBean;
import com.oblanor.salesman.utils.DensityUtil;
import com.oblanor.salesman.utils.StateCode;

import java.util.List;

/**
 * 个人套餐订单 adapter
 */

public class ExclusiveRecycleViewAdapter extends BaseQuickAdapter<ComboOrderBean.ComboOrderListBean, BaseViewHolder> {
    /**
     * Drives img_delete through setVisible: false makes it INVISIBLE, so the row keeps its space.
     */
    private boolean showDelete;

    public ExclusiveRecycleViewAdapter() {
        super(R.layout.item_grap_bill_info);
        this.showDelete = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboOrderBean.ComboOrderListBean item) {
        String borrowDate = "--";
        String unit = "个月";
        String loanDateString;
        String termDigits = "";
        // Only the digits of the term text are collected, and the unit is picked from its wording:
        // "12个月" gives "12" with 个月 and "30天" gives "30" with 天. Text with neither keeps its full
        // form with 个月, and a missing term shows "--".
        if (!TextUtils.isEmpty(item.getLength())) {
            for (int i = 0; i < item.getLength().length(); i++) {
                if (item.getLength().charAt(i) >= '0' && item.getLength().charAt(i) <= '9') {
                    termDigits += item.getLength().charAt(i);
                }
            }
            if (item.getLength().contains("个月")) {
                loanDateString = termDigits;
                unit = "个月";
            } else if (item.getLength().contains("天")) {
                loanDateString = termDigits;
                unit = "天";
            } else {
                loanDateString = item.getLength();
                unit = "个月";
            }
        } else {
            loanDateString = borrowDate;
            unit = "个月";
        }
        // A term of "0" drops both the term and the unit and uses "万" without the trailing comma,
        // so the card shows only the amount.
        if (loanDateString.equals("0")) {
            helper.setText(R.id.tv_money_unit, "万");
            loanDateString = "";
            unit = "";
        } else {
            helper.setText(R.id.tv_money_unit, "万,");
        }

        String borrowMountString;
        // Keeps the digits of amount/10000 without the decimal point, so 150000 gives "15.0" and
        // then "150". Together with the term digits this length decides tv_jie, which shows only
        // when the combined count is under 6: "150" plus "12" is 5 digits and shows it.
        String amountText = String.valueOf(item.getAmount() / 10000.0);
        borrowMountString = "";
        for (int i = 0; i < amountText.length(); i++) {
            if (amountText.charAt(i) >= '0' && amountText.charAt(i) <= '9') {
                borrowMountString += amountText.charAt(i);
            }
        }
        TextView borrowType = helper.getView(R.id.tv_applying_type);
        // An amount of -1 shows "--" instead of the quotient.
        helper.
                setText(R.id.tv_borrow_amount, item.getAmount() == -1 ?
                        "--" : String.valueOf(item.getAmount() / 10000.0)).
                setText(R.id.tv_borrow_date, loanDateString).
                setText(R.id.tv_unit, unit).
                setText(R.id.tv_user_name_and_job, TextUtils.isEmpty(item.getName()) ?
                        "" : item.getName() + "  " + StateCode.getJob(item.getJob())).
                setText(R.id.tv_publish_time, "发布时间：" + item.getPublishTimeStr()).
                setImageResource(R.id.img_loan_type,
                        StateCode.getPackageOrderImg(item.getComboOrderStatus(),
                                item.getStatusTag(),
                                item.getBorrowOrderType())).
                setGone(R.id.img_certify, item.getIsAuth() == 1).
                setVisible(R.id.img_delete, showDelete).
                addOnClickListener(R.id.img_delete).
                setBackgroundRes(R.id.rl_applying_background, StateCode.getPackageOrderBackground(item.getComboOrderStatus(), item.getStatusTag())).
                setGone(R.id.tv_jie, (borrowMountString + termDigits).length() < 6);

        StateCode.getPackageOrderText(mContext, borrowType, item.getComboOrderStatus(), item.getStatusTag());
        LinearLayout ll = helper.getView(R.id.ll_parent);
        //标签提示
        List<String> directItemList = item.getTagList();
        // The tag views of the previous item that used this row are dropped first; a null tag list shows none.
        ll.removeAllViews();
        if (directItemList != null) {
            // Up to three tags are shown as they are; more than three show the first two followed
            // by a "..." label, so five tags give two labels plus "...".
            if (directItemList.size() <= 3) {
                for (int i = 0; i < directItemList.size(); i++) {
                    ll.addView(getTextView(directItemList.get(i)));
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    ll.addView(getTextView(directItemList.get(i)));
                }
                ll.addView(getTextView("..."));
            }
        }
    }

    /**
     * Builds one tag label that is single-line and ellipsized at the start. It has 2dp padding and
     * 3dp vertical and 10dp right margins, converted to pixels for the adapter's context.
     */
    public TextView getTextView(String text) {
        TextView view = new TextView(this.mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(this.mContext.getResources().getColor(R.color.item_grap_bill_text_user_info));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 3));
        view.setPadding(DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2));
        view.setEllipsize(TextUtils.TruncateAt.START);
        view.setMaxLines(1);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.item_grap_bill_text_user_info_background);
        return view;
    }

    /**
     * Only sets the flag; rows show the change when convert runs for them again, such as after
     * notifyDataSetChanged.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.showDelete = deleteMode;
    }
}
