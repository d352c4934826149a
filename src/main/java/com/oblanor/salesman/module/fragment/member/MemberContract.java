/*
 * Declares the callbacks the member presenter uses to push list pages, header info, the end of
 * load-more and the empty state to the member-center screen.
 */
package com.oblanor.salesman.module.fragment.member;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.MemberBean;

import java.util.List;

public class MemberContract {
    interface MemberView extends BaseView {
        void showMemberInfo(MemberBean data);
        void showNonMemberInfo(MemberBean data);
        void showMemberList(List<MemberBean.DataBean> datas);
        void appendMemberList(List<MemberBean.DataBean> datas);
        void showLoadMoreEnd();
        void showEmptyView();
    }
}
