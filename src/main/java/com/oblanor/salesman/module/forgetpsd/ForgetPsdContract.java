/*
 * Declares the callbacks the password-reset presenter drives on its screen: form validity,
 * countdown start and reset success.
 */
package com.oblanor.salesman.module.forgetpsd;

import com.oblanor.salesman.base.BaseView;

public interface ForgetPsdContract {

    interface ForgetPsdView extends BaseView {
        void setFormValid(boolean isValid);

        void startCountdown();

        void onResetSuccess();
    }
}
