package com.oblanor.salesman.app;

/**
 * Desc ${拉起App Schemes}
 */

public class SchemeUrls {
    /** 秒杀页面 */
    public static final CharSequence SEC_KILL_URL = "cqm://secKill";

    /** 订单详情页面 */
    public static final CharSequence ORDER_DETAIL_URL = "cqm://orderDetail?id";
}
