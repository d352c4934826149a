/*
 * Callbacks the seckill presenter uses to show either the loaded slots (showTabs) or the no-slot
 * layout (showEmpty).
 */
package com.oblanor.salesman.module.me.seckill.main;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.SeckillTabTitleBean;

/**
 * Describe: 秒杀
 */

public interface SeckillContract {
    interface SeckillView extends BaseView{
        void showTabs(SeckillTabTitleBean tabs);
        void showEmpty();
    }
}
