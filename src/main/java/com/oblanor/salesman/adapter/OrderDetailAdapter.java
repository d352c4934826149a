/*
 * Shows order details as a mixed list of section titles and key/value rows. Each value is shown
 * plain, or in red with phone links when it is the phone number or its paid-only placeholder. The
 * two constructor flags set whether labels end in a colon and whether each row's divider is
 * visible.
 */
package com.oblanor.salesman.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.info.OrderDetailInfo;
import com.oblanor.salesman.respbean.CommonGroupBean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailInfo, BaseViewHolder> {
   /**
    * showColon appends a colon to each label; showLine is passed to setGone for the divider.
    */
   private boolean showColon;
   private boolean showLine;

   public OrderDetailAdapter(List<OrderDetailInfo> data, boolean showColon, boolean showLine) {
      super(data);
      // A content type row is a key/value row and a title type row a section title.
      addItemType(OrderDetailInfo.ORDER_DETAIL_CONTENT, R.layout.item_order_detail_content);
      addItemType(OrderDetailInfo.ORDER_DETAIL_TITLE, R.layout.item_order_detail_title);
      this.showColon = showColon;
      this.showLine = showLine;
   }

   @Override
   protected void convert(BaseViewHolder helper, OrderDetailInfo item) {
      // Reset on every bind, so a recycled row that showed a phone number does not keep its red
      // style.
      boolean isPhoneNumber = false;
      switch (helper.getItemViewType()) {
         case OrderDetailInfo.ORDER_DETAIL_CONTENT:
            TextView textView = helper.getView(R.id.tv_right_content);
            CommonGroupBean.ParamsBean paramsBean = item.getParamsBean();
            helper.setText(R.id.tv_left_content, paramsBean.getK() + (showColon ? ":" : ""));
            // getV and getK must be non-null, since equals is called on them directly.
            if (paramsBean.getV().equals("付费后显示") || paramsBean.getK().equals("手机号码")) {
               isPhoneNumber = true;
            }
            textView.setText(paramsBean.getV());
            textView.setTextColor(isPhoneNumber ? ContextCompat.getColor(mContext, R.color.payment_red) : ContextCompat.getColor(mContext, R.color.order_details_platform_comment));
            if (isPhoneNumber) {
               // Linkify only turns digit runs into links; the placeholder text gets the red color
               // but no link.
               Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
               textView.setLinkTextColor(mContext.getResources().getColor(R.color.payment_red));
            }
            // getLineCount is 0 until the view has been laid out, so a freshly bound row falls to
            // right alignment; only text that has already wrapped is aligned left.
            if (textView.getLineCount() > 1) {
               textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
               textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            // setGone shows the divider when showLine is true and removes it when false.
            helper.setGone(R.id.v_order_detail_line, showLine);
            break;
         case OrderDetailInfo.ORDER_DETAIL_TITLE:
            // An empty or null title removes the view, so a title row takes no height.
            helper.setGone(R.id.tv_order_detail_title, !TextUtils.isEmpty(item.getTitle())).setText(R.id.tv_order_detail_title, item.getTitle());
            break;
      }
   }
}
