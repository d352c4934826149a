/*
 * Declares the view callbacks that the real-name verification presenter drives: showing the
 * picture code, enabling or disabling the commit button, and reporting success. These sit on top
 * of the BaseView methods for messages and loading.
 */
package com.oblanor.salesman.module.me.certification;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.info.RealNameVerifyInfo;
import com.oblanor.salesman.respbean.PictureCodeBean;

/**
 * 实名认证
 */

public interface CertificationContract {

    interface CertificationView extends BaseView {
        /**
         * 显示验证码
         *
         * @param bean
         */
        void showPicCode(PictureCodeBean bean);

        /**
         * 控制提交按钮是否可用
         *
         * @param enable
         */
        void setCommitEnabled(boolean enable);

        /**
         * 验证成功
         *
         * @param info
         */
        void showVerifySuccess(RealNameVerifyInfo info);
    }

}
