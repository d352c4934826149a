/*
 * Declares the extra view callback that PaySuccessPresenter uses to deliver a loaded balance.
 */
package com.oblanor.salesman.module.me.pay.success;

import com.oblanor.salesman.base.BaseView;

public interface PaySuccessContract {

    interface PaySuccessView extends BaseView {
        void showBalance(String money);
    }

}
