/*
 * Fetches seckill orders, eight per page, for the city and time point set on it, and drives the
 * view through SeckillContract. Each response carries a status. Status 0 shows the not-started
 * state and 2 the ended state. Status 1 shows or appends the page's orders and starts the
 * countdown. After the first response, any change of status is posted on EventBus as a
 * SeckillEvent. The view's timer calls updateCountDown each second and calls resetSeckill when
 * time runs out, which reloads page 1.
 */
package com.oblanor.salesman.module.me.seckill.fragment;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.eventbus.SeckillEvent;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.respbean.SeckillOrderBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SeckillPresenter extends BasePresenter<SeckillContract.SeckillOrdersView> {

    private final SeckillContract.SeckillOrdersView view;
    private String timePoint;
    private String city;

    public SeckillPresenter(SeckillContract.SeckillOrdersView view) {
        this.view = view;
    }

    /**
     * pageNum counts from 1. Page size 8 must match the fewer-than-8 check below that ends
     * load-more.
     */
    public void loadOrders(final int pageNum) {
        HashMap<String, Object> records = new HashMap<>();
        records.put("pageSize", 8);
        records.put("pageNum", pageNum);
        records.put("timePoint", timePoint);
        records.put("city", city);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getRunningSeckillOrders(records), new ApiObserver<SeckillOrderBean>() {
            @Override
            protected void handleResult(SeckillOrderBean result) {
                // Called first on success as well. In the fragment it only hides the loading
                // dialog.
                view.showNetworkError();
                view.showSeckillType(result.getRemark());

                int statusLocal = result.getStatus();
                // Nothing is posted for the first response, even though status starts at -1.
                // Later, a change such as 1 to 2 posts SeckillEvent(2).
                if (status != statusLocal && !firstLoad) {
                    EventBus.getDefault().post(new SeckillEvent(statusLocal));
                }

                firstLoad = false;
                status = statusLocal;

                switch (statusLocal) {
                    case 0:// 尚未开始
                        view.showSeckillSoon();
                        break;
                    case 2://结束
                        view.showSeckillEnd();
                        break;
                    case 1://进行中
                        List<CommonOrderBean> borrowOrders = result.getList();
                        // Page 1 replaces the rows and leaves the load-more decision to the
                        // adapter. A later page is appended, and if it has fewer than 8 rows, for
                        // example 5, the list is marked fully loaded.
                        if (pageNum == 1) {
                            view.showOrders(borrowOrders);
                        } else {
                            view.appendOrders(borrowOrders);
                            if (borrowOrders.size() < 8) {
                                view.showLoadMoreEnd();
                            } else {
                                view.showLoadMoreComplete();
                            }
                        }

                        int countDownNum = result.getCountDownNum();
                        // A non-zero count gains one second (59 becomes 60), and 0 stays 0. The
                        // fragment ignores this value while a timer is already running.
                        int countDownSeconds = countDownNum == 0 ? 0 : (countDownNum + 1);
                        view.showCountDown(countDownSeconds);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void showError(String errorMsg, int errorCode) {
                view.showNetworkError();
                // Code 3068 empties the list, while other errors keep the current rows.
                // hideLoading runs last so that a failed load-more can roll back its page number.
                if (errorCode == 3068) {
                    view.clearOrders();
                }
                view.showMessage(errorMsg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                SeckillPresenter.this.addDisposable(disposable);
            }
        });
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setCity(String city) {
        this.city = city;
    }

    // 将剩余秒数拆分为时、分、秒后显示
    public void updateCountDown(long secondsUntilFinished) {
        // The parameter is whole seconds; the fragment divides by 1000 before calling.
        long totalTime = secondsUntilFinished;
        int temHourRemain = 0;

        int defaultValue = 0;
        int hours = defaultValue;
        int minute = defaultValue;
        int second = defaultValue;

        int minuteTemp = defaultValue;
        int secondTemp = defaultValue;

        int hour = 3600;

        // Worked example: 3725 s is 1 h with 125 s left over, which gives 2 min 5 s. Under an
        // hour, 125 s gives 2 min 5 s directly.
        if (totalTime >= hour) {
            hours = (int) (totalTime / hour);
            temHourRemain = (int) (totalTime % hour);
            if (temHourRemain != 0) {
                if (temHourRemain >= 60) {
                    minute = temHourRemain / 60;
                    if (temHourRemain % 60 != 0) {
                        second = temHourRemain % 60;
                    } else {
                        second = 0;
                    }
                } else {
                    second = temHourRemain;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = (int) (totalTime / 60);
            if (totalTime % 60 != 0) {
                second = (int) (totalTime % 60);
            } else {
                second = 0;
            }
        }

        // Hours, minutes and seconds below 10 get a leading zero, and hours of 10 or more are
        // shown as is. For example, 1 h 2 min 5 s is shown as 01, 02, 05.
        if (hours < 10) {
            minuteTemp = minute;
            String hourTemp = "0" + hours;
            // 小时不足2位 01 02 03 04
            if (minuteTemp < 10) {
                String minuteTemps = "0" + minute;
                // 分钟不足2位
                if (second < 10) {
                    String secondTemps = "0" + second;
                    // 秒钟不足2位
                    view.showCountDownTime(hourTemp, minuteTemps, secondTemps);
                } else {
                    view.showCountDownTime(hourTemp, minuteTemps, second + "");
                }
            } else {
                String minuteTemps = minute + "";
                // 分钟大于等于10
                if (second < 10) {
                    secondTemp = second;
                    String secondTemps = "0" + secondTemp;
                    // 秒钟小于10
                    view.showCountDownTime(hourTemp, minuteTemps, secondTemps);
                } else {
                    view.showCountDownTime(hourTemp, minuteTemps, second + "");
                }
            }
        } else {
            String hourTemp = hours + "";
            // 小时大于等于10
            if (minute < 10) {
                minuteTemp = minute;
                String minuteTemps = "0" + minuteTemp;
                // 分钟小于10
                if (second < 10) {
                    secondTemp = second;
                    String secondTemps = "0" + secondTemp;
                    // 秒钟小于10
                    view.showCountDownTime(hourTemp, minuteTemps, secondTemps);
                } else {
                    view.showCountDownTime(hourTemp, minuteTemps, second + "");
                }
            } else {
                String minuteTemps2 = minute + "";
                // 分钟大于等于10
                if (second < 10) {
                    String secondTemps = "0" + second;
                    // 秒钟小于10
                    view.showCountDownTime(hourTemp, minuteTemps2, secondTemps);
                } else {
                    view.showCountDownTime(hourTemp, minuteTemps2, second + "");
                }
            }
        }
    }

    /**
     * firstLoad suppresses the event for the first response. status holds the last status seen,
     * and -1 before any.
     */
    private boolean firstLoad = true;
    private int status = -1;

    public void resetSeckill() {
        // Shows zeros at once, then reloads page 1. The countdown in that response starts a new
        // timer, because onFinish cleared the old one.
        view.showCountDownTime("00", "00", "00");

        loadOrders(1);
    }
}
