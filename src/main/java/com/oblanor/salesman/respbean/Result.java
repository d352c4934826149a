/*
 * Abstract response wrapper: subclasses supply the code, message and data, and isSuccess reports
 * whether the code equals SUCCESS.
 */
package com.oblanor.salesman.respbean;

import android.support.annotation.Keep;

@Keep
public abstract class Result<T> {

    /*实现成功*/
    public static final int SUCCESS = 200;


    public abstract int getCode();

    public abstract String getMsg();

    public abstract T getData();

    /**
     * Only an exact 200 counts, so a code of 201 or 0 returns false.
     */
    public boolean isSuccess() {
        return SUCCESS == getCode();
    }

}
