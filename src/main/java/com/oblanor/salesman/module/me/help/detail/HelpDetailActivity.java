/*
 * Shows the title and answer of one help question that HelpActivity passes in under the "help"
 * extra. The screen uses no presenter.
 */
package com.oblanor.salesman.module.me.help.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.respbean.HelpBean;

public class HelpDetailActivity extends BaseNewActivity {

    @BindView(R.id.tv_help_detail_title)
    TextView tvHelpDetailTitle;
    @BindView(R.id.tv_help_detail_answer)
    TextView tvHelpDetailAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        setTitle("问题详情");
    }

    @Override
    public void initView() {
        // Expects to be started with extras, since getExtras returns null otherwise. Without the
        // "help" key, the two text views keep their layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("help")) {
            HelpBean.TotalBean totalBean = (HelpBean.TotalBean) bundle.getSerializable("help");
            tvHelpDetailTitle.setText(totalBean.getTitle());
            tvHelpDetailAnswer.setText(totalBean.getContent());

        }
    }
}
