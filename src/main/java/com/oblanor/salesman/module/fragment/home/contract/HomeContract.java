/*
 * Declares what the home screen must do for HomePresenter: show update info, notices, platform
 * orders, campaigns and payment messages, and open one destination per recognized campaign link,
 * with showLinkAction as the fallback for any other link.
 */
package com.oblanor.salesman.module.fragment.home.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.ApkUpdateBean;
import com.oblanor.salesman.respbean.CampaignBean;
import com.oblanor.salesman.respbean.CurrentSystemNotice;
import com.oblanor.salesman.respbean.PlatformOrderData;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {

        void showApkUpdate(ApkUpdateBean apkUpdateBean);

        void showSystemNotice(CurrentSystemNotice currentSystemNotice);

        void showPlatformOrders(PlatformOrderData platformOrderData);

        void showLinkAction(String scheme, String title);

        void showCampaigns(List<CampaignBean.TotalBean> dataList);

        /**
         * Receives notices of detail type 1 that carry a non-empty image URL; type 0 notices go to
         * showSystemNotice instead.
         */
        void showPopupNotice(CurrentSystemNotice currentSystemNotice);

        void showPayMessage(String message);

        void showHomeSearch();

        void showHomeChoice();

        void showMessageCenter();

        void showMemberCenter();

        void showVoucherCenter();

        void showRecommendPage();

        void showCheapKill();

    }
}
