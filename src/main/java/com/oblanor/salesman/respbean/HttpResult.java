/*
 * Maps the server's resultCode, resultMessage and resultModel onto Result's generic getCode,
 * getMsg and getData. Shared handling can then read every reply through the same three methods.
 */
package com.oblanor.salesman.respbean;

import android.support.annotation.Keep;

@Keep
public class HttpResult<T> extends Result<T> {

    private int resultCode;
    private String resultMessage;
    private T resultModel;

    @Override
    public int getCode() {
        return resultCode;
    }

    @Override
    public String getMsg() {
        return resultMessage;
    }

    @Override
    public T getData() {
        return resultModel;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public T getResultModel() {
        return resultModel;
    }


}
