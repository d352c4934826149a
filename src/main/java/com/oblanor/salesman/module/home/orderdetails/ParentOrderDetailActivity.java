/*
 * Base activity for order detail screens. It builds a list whose header shows the borrower,
 * amount, term, address, order number, time, message and phone, and it leaves the detail rows to
 * subclasses. initData sets up the adapter and header; a subclass then calls bindOrderDetail with
 * the loaded model. That call fills the header, passes the built groups to setGroupList and calls
 * refreshContent. The phone number is kept in a field so both the tap handler and the permission
 * result can dial it.
 */
package com.oblanor.salesman.module.home.orderdetails;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblanor.salesman.R;
import com.oblanor.salesman.builder.RechargeOrderBuilder;
import com.oblanor.salesman.adapter.OrderDetailAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.OrderDetailInfo;
import com.oblanor.salesman.respbean.OrderDetailBean;
import com.oblanor.salesman.utils.CallPhoneManager;
import com.oblanor.salesman.utils.netutils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ParentOrderDetailActivity<V, T extends BasePresenter<V>> extends BaseNewActivity {
    /**
     * Status values for bindOrderDetail; only statusHighlighted changes anything in this class.
     */
    protected final int statusNone = 0;
    protected final int statusPending = 1;
    protected final int statusHighlighted = 2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_home_order_detail)
    protected RelativeLayout rlHomeOrderDetail;
    protected OrderDetailAdapter adapter;
    protected ParentOrderDetailActivity<V, T>.MainHolder mainHolder;
    /**
     * Weak reference to this activity, set in initData and read when the header is inflated.
     */
    protected WeakReference<Context> contextRef;

    protected OrderDetailBean orderDetail;
    protected View headerView;
    /**
     * Number dialed on tap and after the call permission is granted; it is set in fillOrderDetail.
     */
    private String mobile;


    @Override
    public void initData() {
        contextRef = new WeakReference<Context>(this);
        setTitle("订单详情");
        setupRecycler();
    }

    /**
     * createHeaderHolder must run before addHeaderView, because that call is what assigns
     * headerView. Without a network connection, the no-network layout becomes the empty view and
     * rlHomeOrderDetail is hidden.
     */
    private void setupRecycler() {
        // The adapter starts with no data; rows arrive later through the subclass.
        adapter = new OrderDetailAdapter(null, true, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainHolder = createHeaderHolder();
        adapter.addHeaderView(headerView);

        if (!NetUtils.isNetworkConnected()) {
            adapter.setEmptyView(R.layout.layout_no_network, recyclerView);
            hideViews(rlHomeOrderDetail);
        }
    }

    protected ParentOrderDetailActivity<V, T>.MainHolder createHeaderHolder() {
        // Inflated with the recycler's parent for its layout parameters but not attached; the
        // adapter adds it as a header.
        headerView = ((Activity) contextRef.get()).getLayoutInflater().inflate(R.layout.layout_order_detail_head, (ViewGroup) recyclerView.getParent(), false);
        return new MainHolder(headerView);
    }

    /**
     * The header and orderDetail are filled before the subclass receives the groups and redraws.
     */
    protected void bindOrderDetail(OrderDetailBean model, int status) {
        fillOrderDetail(model, status);
        setGroupList(RechargeOrderBuilder.buildOrderDetails(model.getGroups()));
        refreshContent();
    }

    private void fillOrderDetail(OrderDetailBean model, int status) {
        this.orderDetail = model;
        mobile = model.getMobile();
        mainHolder.tvUserName.setText(model.getName());
        String amountString;
        // Numeric amounts are scaled, e.g. "25000" becomes "2.5" and "5000" becomes "5.0"; empty
        // and "--" amounts pass through as they are.
        if (!TextUtils.isEmpty(model.getAmount()) && !model.getAmount().equals("--")) {
            amountString = formatAmount(model.getAmount());
        } else {
            amountString = model.getAmount();
        }
        mainHolder.tvBorrowMoney.setText(amountString);

        String month = "";
        if (!TextUtils.isEmpty(model.getLength())) {
            // Keeps only the digits of the term, e.g. "12个月" gives "12"; when there are no digits
            // the term views are hidden.
            for (int i = 0; i < model.getLength().length(); i++) {
                if (model.getLength().charAt(i) >= '0' && model.getLength().charAt(i) <= '9') {
                    month += model.getLength().charAt(i);
                }
            }
        }
        boolean hasMonth = !TextUtils.equals(month, "");
        mainHolder.tvBorrowTime.setText(!hasMonth ? "--" : month);
        mainHolder.tvBorrowTime.setVisibility(!hasMonth ? View.GONE : View.VISIBLE);
        mainHolder.tvBorrowTimeType.setVisibility(!hasMonth ? View.GONE : View.VISIBLE);
        mainHolder.tvBorrowTimeLine.setVisibility(!hasMonth ? View.GONE : View.VISIBLE);

        // Amount views are hidden only for "--"; an empty amount still shows them, with empty
        // text.
        boolean hasUnit = !TextUtils.equals(amountString, "--");
        // The unit follows the same threshold as formatAmount, so "25000" reads 2.5 with 万元 and
        // "5000" reads 5.0 with 千元.
        mainHolder.tvAmountType.setText(unitFor(model.getAmount()));
        mainHolder.tvAmountBorrow.setVisibility(!hasUnit ? View.GONE : View.VISIBLE);
        mainHolder.tvAmountType.setVisibility(!hasUnit ? View.GONE : View.VISIBLE);
        mainHolder.tvBorrowMoney.setVisibility(!hasUnit ? View.GONE : View.VISIBLE);
        mainHolder.tvBorrowAmountLine.setVisibility(!hasUnit ? View.GONE : View.VISIBLE);
        mainHolder.tvAddress.setText(model.getWorkCity());
        mainHolder.tvOrderNum.setText(TextUtils.isEmpty(model.getOrderNo()) ? "订单编号：未知" : "订单编号：" + model.getOrderNo());
        mainHolder.tvApplyingTime.setText("申请时间：" + model.getPublishTimeStr());
        mainHolder.tvInfo.setText(TextUtils.isEmpty(model.getMessage()) ? "未知" : model.getMessage());

        String telNumberStr = model.getMobile() + "(抢单后可联系)";
        SpannableString spannableString = new SpannableString(telNumberStr);
        // The spans cover characters 0 to 10, so an 11-character mobile is enlarged to 18sp and
        // colored while the appended suffix keeps the view's style.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mainHolder.tvUserPhone.getContext(), R.color.light_black)), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mainHolder.tvUserPhone.setText(spannableString);
        // A number containing an asterisk is treated as masked, and the phone view is disabled so
        // it cannot be tapped.
        mainHolder.tvUserPhone.setEnabled(!model.getMobile().contains("*"));
        mainHolder.tvUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhoneManager.getCallManager().callToService(ParentOrderDetailActivity.this, mobile);
            }
        });
        // 根据订单状态设置标色
        if (status == statusHighlighted) {
            // Only statusHighlighted recolors; other statuses keep the colors from the layout.
            mainHolder.tvBorrowMoney.setTextColor(getResources().getColor(R.color.view_vip_pass_dialog_positive_text));
            mainHolder.tvBorrowTime.setTextColor(getResources().getColor(R.color.view_vip_pass_dialog_positive_text));
        }
    }

    /**
     * True for 10000 or more, e.g. "10000" gives 1.0, which is at least 1.
     */
    private boolean isAtLeastTenThousand(String amount) {
        // Non-numeric input throws NumberFormatException; callers filter out empty and "--" first.
        return Double.parseDouble(amount) / 10000 >= 1;
    }

    /**
     * Empty and "--" amounts get 万元 without being parsed.
     */
    private String unitFor(String amount) {
        if (TextUtils.isEmpty(amount) || amount.equals("--")) {
            return "万元";
        }
        return isAtLeastTenThousand(amount) ? "万元" : "千元";
    }

    private String formatAmount(String amount) {
        // String.valueOf on a double always gives a decimal part, e.g. "3000" gives "3.0".
        return String.valueOf(isAtLeastTenThousand(amount) ? Double.parseDouble(amount) / 10000 : Double.parseDouble(amount) / 1000);
    }

    /**
     * Receives the rows built from the model's groups; it is called before refreshContent.
     */
    protected abstract void setGroupList(List<OrderDetailInfo> groupList);

    protected abstract void refreshContent();


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The call permission request; the saved mobile is dialed once it is granted.
            case CallPhoneManager.REQUEST_CALL_PHONE://拨打电话
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneManager.getCallManager().call(ParentOrderDetailActivity.this, mobile);
                }
                break;
        }
    }

    /**
     * Header holder; ButterKnife fills its fields through its binding class when the holder is
     * constructed.
     */
    class MainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_borrow_money)
        TextView tvBorrowMoney;
        @BindView(R.id.tv_borrow_time)
        TextView tvBorrowTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_applying_time)
        TextView tvApplyingTime;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_user_phone)
        TextView tvUserPhone;
        @BindView(R.id.tv_amount_type)
        TextView tvAmountType;
        @BindView(R.id.tv_borrow_time_type)
        TextView tvBorrowTimeType;
        @BindView(R.id.tv_borrow_time_line)
        View tvBorrowTimeLine;
        @BindView(R.id.tv_amount_borrow)
        TextView tvAmountBorrow;
        @BindView(R.id.tv_borrow_amount_line)
        View tvBorrowAmountLine;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
