package com.oblanor.salesman.base;

/**
 * What every presenter may ask of its view.
 */
public interface BaseView {

    /**
     * The base screens give no default for showLoading or hideLoading; each view maps them itself.
     */
    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showMessage(String message);

    void dismissLoading();
}
