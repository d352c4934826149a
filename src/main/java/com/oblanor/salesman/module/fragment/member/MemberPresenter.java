/*
 * Fetches one page of membership grades, ten rows per page, through the shared request helper and
 * sends the result to the view. Page 1 replaces the list, later pages append rows and may end
 * load-more, and a response with rows also rebuilds the header as member or non-member info.
 * Subscriptions are passed to BasePresenter's addDisposable. It also maps a grade name to its
 * badge icon.
 */
package com.oblanor.salesman.module.fragment.member;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.MemberInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.MemberBean;

import io.reactivex.disposables.Disposable;

public class MemberPresenter extends BasePresenter<MemberContract.MemberView> {

    private MemberContract.MemberView view;
    public MemberPresenter(MemberContract.MemberView view) {
        this.view = view;
    }

    /**
     * The callback reads pageNum, so each reply is handled as the page it was asked for. A page-2
     * reply with 4 rows appends them and then ends load-more because 4 is below 10; a page-1 reply
     * with 0 rows shows the empty list and the empty view and leaves the header unchanged.
     */
    public void loadMembers(int pageNum) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setPageNum(pageNum);
        memberInfo.setPageSize(10);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getMemberGradeList(memberInfo), new ApiObserver<MemberBean>() {
            @Override
            protected void handleResult(MemberBean data) {
                if (pageNum == 1) {
                    view.showMemberList(data.getData());
                    if (data.getData().size() == 0) {
                        view.showEmptyView();
                    }
                } else {
                   int size = data.getData().size();
                   if (size > 0) {
                       view.appendMemberList(data.getData());
                   }
                   if (size >= 0 && data.getData().size() < 10) {
                       view.showLoadMoreEnd();
                   }
                }

                //设置用户数据
                if (data.getData().size() > 0) {
                    // Status -1 selects the non-member header; any other value, 0 included,
                    // selects the member header.
                    if (data.getMemberStatus() != -1) {
                        view.showMemberInfo(data);
                    } else {
                        view.showNonMemberInfo(data);
                    }
                }
            }

            @Override
            protected void showError(String msg, int code) {
                // hideLoading steps back a pending load-more page and stops the refresh animation
                // before the error text is shown.
                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            protected void addDisposable(Disposable d) {
                MemberPresenter.this.addDisposable(d);
            }
        });
    }



    /**
     * Names not matched by any case return the diamond icon, the same as the diamond case.
     */
    public int getMemberGradeIcon(String memberGradeName) {
        int result = R.mipmap.diamond_member;
        switch (memberGradeName) {
            case "白银会员":
                result = R.mipmap.silver_member;
                break;
            case "黄金会员":
                result = R.mipmap.gold_member;
                break;
            case "铂金会员":
                result = R.mipmap.platinum_member;
                break;
            case "钻石会员":
                result = R.mipmap.diamond_member;
                break;
        }
        return result;
    }

}
