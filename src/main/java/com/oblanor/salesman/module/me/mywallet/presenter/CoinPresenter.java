/*
 * Drives the coin screen in three ways: it loads coin records page by page, checks whether the
 * lottery feature is switched on, and fetches the lottery page address. Each request goes through
 * the shared request helper, and its subscription is registered on this presenter. Record loading
 * uses the same first-page and later-page split as the other wallet lists, with a page size of 10,
 * and every success also passes the whole response to showCoinInfo. The three requests share no
 * state apart from the view.
 */
package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.CoinInfo;
import com.oblanor.salesman.module.me.mywallet.contract.CoinContract;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.CoinByUserBean;
import com.oblanor.salesman.respbean.GetLotteryUrlBean;
import com.oblanor.salesman.respbean.LotteryButtonBean;

import io.reactivex.disposables.Disposable;

public class CoinPresenter extends BasePresenter<CoinContract.CoinView> {

    private CoinContract.CoinView view;


    public CoinPresenter(CoinContract.CoinView view) {
        this.view = view;
    }

    /**
     * 请求返店币列表，分页加载
     *
     * @param pageNum 页码
     */
    public void loadCoins(final int pageNum) {
        CoinInfo coinInfo = new CoinInfo();
        coinInfo.setPageNum(pageNum);
        coinInfo.setPageSize(10);

        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getGoldCoinInfoByUser(coinInfo),
                new ApiObserver<CoinByUserBean>() {
                    @Override
                    protected void handleResult(CoinByUserBean result) {
                        // On page 1 the view replaces its list, and an empty first page calls
                        // noCoins, which covers a user with no coin records at all.
                        if (pageNum == 1) {
                            /**第一页请求*/
                            view.showCoinList(result.getList());
                            if (result.getList().size() == 0) {
                                //没有可用返店币
                                view.noCoins();
                            }
                        } else {
                            //更多请求
                            view.showMoreCoins(result.getList());
                            // Fewer than the 10 requested rows ends the list: page 2 with 4
                            // records calls noMoreCoins, while a full page of 10 does not.
                            if (result.getList().size() < 10) {
                                view.noMoreCoins();
                            }
                        }

                        // Runs for both kinds of page, so the coin summary is refreshed on every
                        // successful page load.
                        view.showCoinInfo(result);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        // Clears loading and ends refresh or load-more through onError; no message
                        // is shown.
                        view.hideLoading();
                        view.onError();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        CoinPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 查询抽奖状态是否开启
     */
    public void checkLotteryStatus() {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().checkLotteryButton(),
                new ApiObserver<LotteryButtonBean>() {
                    @Override
                    protected void handleResult(LotteryButtonBean result) {

                        // Only "0" and "1" change the view; any other key value leaves the lottery
                        // entry as it was.
                        if (result.getKeyValue().equals("0")) {
                            //抽奖功能关闭
                            view.showLotteryOff();
                        } else if (result.getKeyValue().equals("1")) {
                            view.showLotteryOn();
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        // A failed status check only hides loading and leaves the lottery state
                        // unchanged.
                        view.hideLoading();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        CoinPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 加载抽奖地址
     */
    public void loadLotteryUrl() {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getLotteryUrl(),
                new ApiObserver<GetLotteryUrlBean>() {
                    @Override
                    protected void handleResult(GetLotteryUrlBean result) {
                        // The address is forwarded to the view unchanged.
                        view.showLotteryUrl(result.getH5Address());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.hideLoading();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        CoinPresenter.this.addDisposable(d);
                    }
                });
    }

}
