/*
 * Loads the red-packet list page by page through the shared request helper and reports each result
 * to the list view. Only the page number is set on the request. Page 1 replaces the list and may
 * show the empty state, while later pages append and end the list when fewer than 10 rows arrive.
 * Every successful page also updates the total count from the response, and failures end refresh
 * and load-more through onError.
 */
package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.RedPacketInfo;
import com.oblanor.salesman.module.me.mywallet.contract.RedPacketContract;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.RedPacketResultBean;

import io.reactivex.disposables.Disposable;

/**
 * 查询红包列表
 */
public class RedPacketListPresenter extends BasePresenter<RedPacketContract.RedPacketListView> {

    private RedPacketContract.RedPacketListView view;


    public RedPacketListPresenter(RedPacketContract.RedPacketListView view) {
        this.view = view;
    }

    /**
     * 查询红包列表
     *
     * @param pageNum 页码从1开始
     */
    public void loadRedPackets(final int pageNum) {
        RedPacketInfo info = new RedPacketInfo();
        // No page size is set on the request; the end check below compares the row count against
        // 10.
        info.setPageNum(pageNum);

        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getRedPacket(info),
                new ApiObserver<RedPacketResultBean>() {
                    @Override
                    protected void handleResult(RedPacketResultBean result) {
                        if (pageNum == 1) {
                            //第一页
                            view.showRedPackets(result.getList());
                            if (result.getList().size() == 0) {
                                //没有红包
                                view.showEmptyRedPackets();
                            }
                        } else {
                            //更多页
                            view.showMoreRedPackets(result.getList());

                            // Page 4 returning 6 packets calls noMoreRedPackets, while a full 10
                            // keeps loading more available.
                            if (result.getList().size() < 10) {
                                view.noMoreRedPackets();
                            }
                        }

                        //更新红包结果总数
                        view.showTotalCount(result.getTotalSize());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.hideLoading();
                        view.onError();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        RedPacketListPresenter.this.addDisposable(d);
                    }
                });
    }
}
