/*
 * Binds order beans to list rows, turning raw fields into display text: amount in 万 or 千, the loan
 * term, a name-and-job line and a price in gold coins. The status image depends on the source
 * string passed in, which picks which StateCode lookup to use. Row and delete clicks go through
 * the base adapter's child-click listener; the checkbox goes to its own onChecked listener.
 * setDeleteMode and setContractUser change flags read during binding and redraw all rows.
 */
package com.oblanor.salesman.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.DensityUtil;
import com.oblanor.salesman.utils.StateCode;

import java.util.List;

/**
 * 订单列表（首页 order_home、秒杀 seckill_order、我的订单 order_me、特价 ORDER_SALES）。
 * 条目 rl_home_item 与删除 tv_delete 交给子控件点击监听；勾选框只在加盟商模式下显示。
 */
public class HomeOrderListAdapter extends BaseQuickAdapter<CommonOrderBean, BaseViewHolder> {

    public interface onChecked {
        /**
         * position has the header rows already taken off, so it indexes the data list; the adapter
         * does not store the checked flag itself.
         */
        void checkedItem(boolean checked, int position);
    }

    private final String source;
    private boolean deleteMode;
    private boolean contractUser;
    private onChecked checkedListener;

    public HomeOrderListAdapter(String source) {
        super(R.layout.item_home_order_list);
        this.source = source;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommonOrderBean item) {
        // Amounts of 10000 or more show in 万, and 25000 becomes "2.5"; amounts from 1 to 9999 show
        // in 千, and 5000 becomes "5"; zero or negative shows "--" with 万.
        int amount = item.getAmount();
        String amountText = "--";
        String amountUnit = "万";
        if (amount >= 10000) {
            amountText = trimZero(amount / 10000.0);
        } else if (amount > 0) {
            amountText = trimZero(amount / 1000.0);
            amountUnit = "千";
        }
        // The price text is parsed and trimmed: "12.50" shows "12.5金币", an unparsable value shows
        // "0金币", and empty shows nothing.
        helper.setText(R.id.tv_borrow_amount, amountText)
                .setText(R.id.tv_money_unit, amountUnit)
                .setText(R.id.tv_borrow_date, termText(item.getLength()))
                .setText(R.id.tv_order_type, StateCode.getBorrowOrderType(item.getBorrowOrderType(), true))
                .setText(R.id.tv_user_name_and_job, nameAndJob(item))
                .setText(R.id.tv_publish_time, "发布时间：" + (item.getPublishTimeStr() == null ? "" : item.getPublishTimeStr()))
                .setText(R.id.tv_price_amount, TextUtils.isEmpty(item.getPriceAmount()) ? "" : trimZero(parse(item.getPriceAmount())) + "金币")
                .setGone(R.id.tv_delete, deleteMode)
                .addOnClickListener(R.id.rl_home_item)
                .addOnClickListener(R.id.tv_delete);

        // A result of 0 means no image, and the view is hidden instead of keeping a recycled
        // image.
        int statusImg = statusImage(item);
        helper.setGone(R.id.iv_order_status, statusImg != 0);
        if (statusImg != 0) {
            helper.setImageResource(R.id.iv_order_status, statusImg);
        }
        // Only home-list orders in state 0 or 1 get a price background from StateCode.
        if ("order_home".equals(source) && (item.getIsApplying() == 0 || item.getIsApplying() == 1)) {
            helper.setBackgroundRes(R.id.tv_price_amount, StateCode.getIsApplyingBackground(item.getIsApplying()));
        }

        bindTags((LinearLayout) helper.getView(R.id.ll_tags), item.getTagList());

        // Orders with statusTag 4 cannot be picked; the box shows for contract users only.
        CheckBox checkBox = helper.getView(R.id.cb_order_check);
        checkBox.setVisibility(contractUser ? View.VISIBLE : View.GONE);
        // The box is disabled rather than hidden, so an order with statusTag 4 still shows its
        // checked flag.
        checkBox.setEnabled(item.getStatusTag() != 4);
        checkBox.setChecked(item.isChecked());
        // A click listener rather than a change listener, so setChecked during binding does not
        // report a click.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedListener != null) {
                    checkedListener.checkedItem(((CheckBox) v).isChecked(),
                            helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    private int statusImage(CommonOrderBean item) {
        // Any source other than the three named cases, including "order_home", uses the default
        // branch.
        switch (source) {
            case "seckill_order":
                return StateCode.getSeckillStatus(item.getIsKilled());
            case "order_me":
                return StateCode.getMyOrderStatus(item.getStatusTag(), item.getNewStatus());
            case "ORDER_SALES":
                return StateCode.getSalesStatus(item.getIsApplying());
            default:
                // getIsApplying knows only 0 (taken) and 1 (open).
                int applying = item.getIsApplying();
                return applying == 0 || applying == 1 ? StateCode.getIsApplying(applying) : 0;
        }
    }

    private static String nameAndJob(CommonOrderBean item) {
        String name = item.getName() == null ? "" : item.getName();
        String job = StateCode.getJob(item.getJob());
        // When the job text is empty, only the name shows, without the two-space separator.
        return TextUtils.isEmpty(job) ? name : name + "  " + job;
    }

    /**
     * "12个月" and "7天" keep their unit; a bare number is months; empty shows "--".
     */
    private static String termText(String length) {
        if (TextUtils.isEmpty(length)) {
            return "--";
        }
        if (length.contains("个月") || length.contains("天")) {
            return length;
        }
        // "12" becomes "12个月".
        return length + "个月";
    }

    private void bindTags(LinearLayout layout, List<String> tags) {
        // Recycled rows still hold the previous order's tag views, so they are cleared first.
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        // Up to 3 tags show in full; a longer list shows 2 and "...".
        int shown = tags.size() <= 3 ? tags.size() : 2;
        for (int i = 0; i < shown; i++) {
            layout.addView(tagView(tags.get(i)));
        }
        if (tags.size() > 3) {
            layout.addView(tagView("..."));
        }
    }

    private TextView tagView(String text) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        view.setTextSize(11);
        view.setTextColor(mContext.getResources().getColor(R.color.item_grap_bill_text_user_info));
        view.setBackgroundResource(R.color.item_grap_bill_text_user_info_background);
        // Padding and margin are given in dp and turned into pixels for the screen density.
        int p = DensityUtil.dip2px(mContext, 2);
        view.setPadding(p, p, p, p);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dip2px(mContext, 8);
        view.setLayoutParams(params);
        return view;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            // Bad text counts as 0, so a malformed price shows "0金币" instead of throwing an
            // exception.
            return 0;
        }
    }

    private static String trimZero(double value) {
        // Whole values drop the ".0", so 3.0 becomes "3" and 2.5 stays "2.5"; the cast to long is
        // only reached when the value has no fraction.
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Shows the delete button on every row; call notifyDataSetChanged to redraw bound rows.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public void setContractUser(boolean contractUser) {
        this.contractUser = contractUser;
        notifyDataSetChanged();
    }

    public void setOnCheckedListener(onChecked listener) {
        this.checkedListener = listener;
    }
}
