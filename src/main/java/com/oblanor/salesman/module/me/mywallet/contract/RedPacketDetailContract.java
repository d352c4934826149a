/*
 * Declares the detail-view callbacks. The view both formats the detail text and displays it, and
 * it shows one of three type layouts chosen from the packet's bag number.
 */
package com.oblanor.salesman.module.me.mywallet.contract;

import android.support.annotation.DrawableRes;

import com.oblanor.salesman.base.BaseView;

public interface RedPacketDetailContract {

    interface RedPacketDetailView extends BaseView {
        CharSequence formatDetailText(String str);

        void showDetailText(CharSequence str);

        void showHeadImage(@DrawableRes int resId);

        void showBagExplain(String str);

        void showBagTitle(String str);

        void showTypeC();

        void showTypeB();

        void showTypeA();
    }
}
