/*
 * Declares the callback the sharing presenter uses to hand loaded invite data to the screen.
 */
package com.oblanor.salesman.module.me.sharing.share;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.ShareUserDataBean;

interface ShareContract {

    interface ShareView extends BaseView {

        /**
         * 展示分享信息
         */
        void showShareData(ShareUserDataBean data);
    }
}
