/*
 * Adapts a list-valued response to the Result contract by overriding getCode, getMsg and getData
 * to read this class's own resultCode, resultMessage and resultModel fields. @Keep marks the class
 * to be retained by code shrinking.
 */
package com.oblanor.salesman.respbean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MultiResult<T> extends Result<List<T>>{
    private int resultCode;
    private String resultMessage;
    private List<T> resultModel;

    @Override
    public int getCode() {
        return resultCode;
    }

    @Override
    public String getMsg() {
        return resultMessage;
    }

    @Override
    public List<T> getData() {
        return resultModel;
    }
}
