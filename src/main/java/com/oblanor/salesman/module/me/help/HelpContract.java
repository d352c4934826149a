/*
 * Declares the view callbacks that HelpPresenter drives: replacing the list with page one,
 * appending later pages, marking the end of paging and reporting an empty result.
 */
package com.oblanor.salesman.module.me.help;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.HelpBean;

import java.util.List;

public class HelpContract {
    interface HelpView extends BaseView {
        void showNewList(List<HelpBean.TotalBean> list);

        void showMoreList(List<HelpBean.TotalBean> list);

        void showLoadEnd();

        void showEmpty();
    }
}
