package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.base.BasePresenter;

//占位作用
public class PlaceholderPresenter extends BasePresenter {
}
