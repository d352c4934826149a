/*
 * Declares the screen callbacks LoginPresenter drives beyond BaseView: toggling the login button
 * and reporting success along with a VIP-opening flag.
 */
package com.oblanor.salesman.module.login;

import com.oblanor.salesman.base.BaseView;

public interface LoginContract {
    interface LoginView extends BaseView {
        /**
         * 设置登录按钮是否可用
         *
         * @param enabled true为可用，false为不可用
         */
        void setLoginButtonEnabled(boolean enabled);

        /**
         * 登录成功
         */
        void onLoginSuccess(boolean isNeedOpenVip);
    }
}
