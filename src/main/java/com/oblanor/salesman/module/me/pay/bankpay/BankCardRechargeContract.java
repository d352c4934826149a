/*
 * Declares the view callbacks a presenter uses for the bank-card payment screen: enable the next
 * button, open the code dialog, and report success, failure or a message dialog.
 */
package com.oblanor.salesman.module.me.pay.bankpay;

import com.oblanor.salesman.base.BaseView;

public interface BankCardRechargeContract {

    interface BankCardRechargeView extends BaseView {
        void setNextEnabled(boolean enabled);

        void showSecurityDialog();

        void paySuccess();

        void showPayFailDialog();

        void showDialog(String message, String btnText);

    }
}
