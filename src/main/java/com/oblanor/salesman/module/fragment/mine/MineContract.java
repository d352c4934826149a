/*
 * Declares the contract for the mine screen: MineView extends BaseView with callbacks a presenter
 * calls to push user info, the header image, gold-coin text, verification state, signed state and
 * button visibility.
 */
package com.oblanor.salesman.module.fragment.mine;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.UserBaseInfoBean;

public interface MineContract {
    interface MineView extends BaseView{
        void showUserInfo(UserBaseInfoBean bean);
        void showHeaderImage(String url);
        void showGoldCoin(String goldCoin);
        void showPersonalVerified();
        void hideActivityButton();
        void showVerifying();
        void showVerifyFailed();
        void showActivityButton();
        void showInviteButton();
        void hideInviteButton();
        void showUnsigned();
        void showSigned();
    }
}
