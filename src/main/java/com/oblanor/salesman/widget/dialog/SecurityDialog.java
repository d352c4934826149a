/*
 * createDialog() builds a non-cancelable dialog 85% of the screen wide and routes its controls to
 * one onMulClickListener: the no-code link, the send-code view, the confirm button and each edit
 * of the code field. The confirm button starts disabled and only setButtonState re-enables it.
 * setMobile and setPayType fill the two text lines, and getBtnTime exposes the send-code view to
 * the caller. Every method except dismiss() needs createDialog() to have run first.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.utils.Helper;

/**
 * Bank-card pay step: shows the pay type and the mobile the SMS code went to, takes the code and
 * confirms the payment. Confirming runs the listener, then closes the dialog.
 */
public class SecurityDialog {

    public interface onMulClickListener {
        void noGetCodeListener(View view);

        void sendCodeListener(View view);

        void surePayListener(View view);

        /**
         * smsCode is the field's current text, trimmed, sent after every change including
         * deletions.
         */
        void editTextListener(String smsCode);
    }

    private Dialog dialog;
    private TextView tvPayType;
    private TextView tvMobile;
    private TextView btnTime;
    private Button btnSurePay;
    /**
     * Read at click or edit time, so it may be set after createDialog(). When it is null, the
     * close and confirm controls still dismiss the dialog and the others do nothing.
     */
    private onMulClickListener listener;

    public SecurityDialog createDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_security, null);
        tvPayType = (TextView) view.findViewById(R.id.tv_pay_type);
        tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
        btnTime = (TextView) view.findViewById(R.id.tv_get_code);
        btnSurePay = (Button) view.findViewById(R.id.btn_sure_pay);
        // Kept local; its content reaches the caller only through editTextListener.
        EditText etCode = (EditText) view.findViewById(R.id.et_sms_code);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.noGetCodeListener(v);
            }
        });
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.sendCodeListener(v);
            }
        });
        btnSurePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.surePayListener(v);
                dialog.dismiss();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.editTextListener(s.toString().trim());
            }
        });
        // Confirm starts disabled, and nothing in this class enables it except a caller's
        // setButtonState(true).
        setButtonState(false);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The back key and outside taps cannot close it; only the close icon, confirm or dismiss()
        // can.
        dialog.setCancelable(false);
        // 85% of the screen width, truncated: 1080 px gives 918 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setMobile(String mobile) {
        // The number passes through Helper.getStarMobile before it is displayed.
        tvMobile.setText("验证码已发送至手机 " + Helper.getStarMobile(mobile));
    }

    public void setPayType(String payType) {
        String name;
        // A string switch throws on null, so null is mapped to the empty string, which lands in
        // the default case like any unknown type.
        switch (payType == null ? "" : payType) {
            case "BALANCE_PAY":
                name = "金币充值";
                break;
            case "DEPOSIT_PAY":
                name = "充值保证金";
                break;
            case "DEPOSIT_COMMIT":
                name = "提交保证金";
                break;
            case "PACKAGE_PAY":
                name = "套餐支付";
                break;
            case "MEMBER_PAY":
                name = "会员购买";
                break;
            default:
                name = "银行卡支付";
                break;
        }
        tvPayType.setText("交易类型：" + name);
    }

    /**
     * Returns the send-code view so the caller can change its text or state; its click is already
     * wired to sendCodeListener.
     */
    public TextView getBtnTime() {
        return btnTime;
    }

    /** Enables the confirm button. */
    public void setButtonState(boolean enabled) {
        btnSurePay.setEnabled(enabled);
    }

    public void setOnMulClickListener(onMulClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The null check makes a call before createDialog() do nothing.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
