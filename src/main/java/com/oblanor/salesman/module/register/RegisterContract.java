/*
 * View callbacks RegisterPresenter drives: form validity, send-code countdown, registration and
 * login results.
 */
package com.oblanor.salesman.module.register;

import com.oblanor.salesman.base.BaseView;

public interface RegisterContract {

    interface RegisterView extends BaseView {
        void setFormValid(boolean isValid);

        void startCountdown();

        void onRegistered();

        void onRegisterSuccess(boolean isNeedOpenVip);
    }
}
