/*
 * Declares the callbacks the password-change presenter uses to drive its screen, beyond those
 * BaseView provides.
 */
package com.oblanor.salesman.module.me.setting.alertpassword;

import com.oblanor.salesman.base.BaseView;

public interface AlertPasswordContract {
    interface AlertPasswordView extends BaseView {
        void setCompleteEnabled(boolean enable);

        void navigateAfterLogin(boolean goToContract);

        void onChangeSuccess();
    }
}
