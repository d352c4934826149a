/*
 * Declares the view callbacks for a paged red-packet list. They cover first and further pages, the
 * total count, empty and end-of-list states, and a load error.
 */
package com.oblanor.salesman.module.me.mywallet.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.RedPacketBean;

import java.util.List;

public interface RedPacketContract {

    interface RedPacketListView extends BaseView {
        //显示红包列表
        void showRedPackets(List<RedPacketBean> list);

        //显示更多红包
        void showMoreRedPackets(List<RedPacketBean> list);

        //显示总的红包数
        void showTotalCount(int totalSize);

        //没有更多的红包了
        void noMoreRedPackets();

        //没有红包可以使用
        void showEmptyRedPackets();

        //加载失败,结束刷新和加载更多
        void onError();
    }
}
