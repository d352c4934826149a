/*
 * Read-only holder for one seckill time point: its remark, status code, orders and a countdown
 * number.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * Seckill orders of one time point; status 0 soon, 1 running, 2 ended.
 */
public class SeckillOrderBean {
    private String remark;
    private int status;
    private List<CommonOrderBean> list;
    private int countDownNum;

    public String getRemark() {
        return remark;
    }

    /**
     * An unfilled status reads 0, which is the 'soon' state.
     */
    public int getStatus() {
        return status;
    }

    public List<CommonOrderBean> getList() {
        return list;
    }

    public int getCountDownNum() {
        return countDownNum;
    }
}
