/*
 * Runs the points screen's requests and the gold-to-points arithmetic. checkSignIn shows loading
 * and, whether sign-in succeeds or fails, follows with loadExchangeInfo, which dismisses the
 * loading through showNetworkError on either outcome. The exchangeInfo it stores is shared state.
 * calculateIntegral uses its rate to turn a typed gold amount into a points label, and exchange
 * parses that label back and checks it against the user's balance before exchangeScore posts it.
 * loadFlowList pages the point records eight at a time.
 */
package com.oblanor.salesman.module.me.integral;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.ShowAccountInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.ExchangeFlowBean;
import com.oblanor.salesman.respbean.ExchangeInfoBean;
import com.oblanor.salesman.respbean.SignOnBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class IntegralPresenter extends BasePresenter<IntegralContract.IntegralView> {

    /**
     * Last exchange info response. It stays null until loadExchangeInfo succeeds and is read by
     * calculateIntegral and exchange.
     */
    public ExchangeInfoBean exchangeInfo;
    private final IntegralContract.IntegralView view;

    public IntegralPresenter(IntegralContract.IntegralView view) {
        this.view = view;
    }

    public void loadFlowList(final int pageNum) {
        ShowAccountInfo info = new ShowAccountInfo();
        info.setPageNum(pageNum);
        // Page size 8 matches the short-page check in handleResult.
        info.setPageSize(8);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getExchangeFlow(info), new ApiObserver<ExchangeFlowBean>() {
            @Override
            protected void handleResult(ExchangeFlowBean result) {
                List<ExchangeFlowBean.ScoreFlowListBean> scoreFlowList = result.getScoreFlowList();
                // Page 1 replaces the list and carries the earned and used totals, truncated to
                // int for display; later pages are appended. Example with 20 records: page 2
                // returns 8 and completes, while page 3 returns 4, which is below 8, so paging
                // ends.
                if (pageNum == 1) {
                    view.showNewList(scoreFlowList);
                    int exchanges = (int) result.getExchangeScore();
                    int income = (int) result.getIncomeScore();
                    view.showScore(exchanges, income);

                } else {
                    view.showMoreList(scoreFlowList);
                    if (scoreFlowList.size() < 8) {
                        view.endLoadMore();
                    } else {
                        view.completeLoadMore();
                    }
                }
            }

            @Override
            protected void showError(String errorMessage, int code) {
                // hideLoading decides from the adapter's state whether this was a load-more
                // failure or a refresh failure.
                view.showMessage(errorMessage);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                IntegralPresenter.this.addDisposable(disposable);
            }
        });
    }

    public void loadExchangeInfo() {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getExchangeInfo(), new ApiObserver<ExchangeInfoBean>() {
                    @Override
                    protected void handleResult(ExchangeInfoBean result) {
                        // showNetworkError here only dismisses the loading dialog that checkSignIn
                        // opened, and it is called on success too.
                        view.showNetworkError();
                        exchangeInfo = result;
                        view.showExchangeInfo(result);
                    }

                    @Override
                    protected void showError(String errorMessage, int code) {
                        view.showNetworkError();
                        view.showMessage(errorMessage);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        IntegralPresenter.this.addDisposable(disposable);
                    }
                }
        );
    }

    // 签到
    public void checkSignIn() {
        view.showLoading();
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().signOn(), new ApiObserver<SignOnBean>() {
                    @Override
                    protected void handleResult(SignOnBean result) {
                        // The reward dialog is shown first. Exchange info is loaded on both paths,
                        // so the balance and rate appear even when sign-in fails.
                        view.showSignResult(result.getScoreAmount());
                        loadExchangeInfo();
                    }

                    @Override
                    protected void showError(String errorMessage, int code) {
                        loadExchangeInfo();
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        IntegralPresenter.this.addDisposable(disposable);
                    }
                }
        );
    }

    // 积分兑换
    public void exchangeScore(int exchangeAmount) {
        view.showLoading();
        Map<String, Integer> params = new HashMap<>();
        // The amount is sent as the only entry of the params map, under the exchangeAmount key.
        params.put("exchangeAmount", exchangeAmount);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().exchangeScore(params),
                new ApiObserver() {
                    @Override
                    protected void handleResult(Object result) {
                        view.showNetworkError();
                        view.showMessage("兑换成功");
                        // refreshData reloads the records and the exchange info, so the header
                        // shows the new balance.
                        view.refreshData();
                    }

                    @Override
                    protected void showError(String errorMessage, int code) {
                        view.showNetworkError();
                        view.showMessage(errorMessage);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        IntegralPresenter.this.addDisposable(disposable);
                    }
                }
        );
    }

    // 兑换积分
    public void exchange(String needIntegral) {
        // Drops the last two characters, which are the "积分" suffix that calculateIntegral appends;
        // for example, "6积分" becomes "6". The text must be at least two characters long and the
        // rest a decimal integer, or substring or Integer.valueOf throws.
        needIntegral = needIntegral.substring(0, needIntegral.length() - 2);
        int amount = 0;
        if (!TextUtils.isEmpty(needIntegral))
            amount = Integer.valueOf(needIntegral);

        // An empty remainder stays 0 and is rejected here. Reaching the balance check needs
        // exchangeInfo to be loaded. While it is null, calculateIntegral writes "0积分", which
        // parses to 0 and stops at this first branch.
        if (amount == 0) {
            view.showMessage("请输入需要兑换的金币数");
        } else if (amount > exchangeInfo.getUserScore()) {
            view.showMessage("积分不足");
        } else {
            exchangeScore(amount);
        }
    }


    public String calculateIntegral(String changeTo) {
        int integralRem = 0;
        // 需用到的积分
        String integral = "";
        // Empty input counts as 0 gold. Any other text must be a decimal integer for
        // Integer.valueOf.
        if (!TextUtils.isEmpty(changeTo)) {
            integralRem = Integer.valueOf(changeTo);
        }

        // Without a loaded rate, the cost is reported as 0 points.
        if (exchangeInfo == null) {
            return "0积分";
        } else {
            double exchangeRate = exchangeInfo.getKeyValue().getExchangeRate();
            // Dividing an int by a double gives a double, which is then truncated. With a rate of
            // 0.5, 3 gold needs 6 points. With 0.3, 1 gold gives 3.33, which becomes 3.
            integralRem = (int) (integralRem / exchangeRate);
            integral = integralRem + "积分";
        }

        return integral;
    }


}
