package com.oblanor.salesman.module.home.payment.c;

import com.oblanor.salesman.base.BasePresenter;

/**
 * 支付
 */
public class PaymentPresenterBase extends BasePresenter {
}
