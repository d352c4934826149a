/*
 * Shows one red packet's details. initView takes the serialized bag from the extras under
 * "red_packet_detail" and passes it to RedPacketDetailPresenter. The callbacks here set the title,
 * explanation, header image and formatted condition text, and pick one of three divider layouts.
 * formatDetailText colours brace-marked text. The next button clears the activity stack, then
 * posts events that switch to the main tab and to a home tab chosen by the bag number.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.eventbus.HomePageTabEvent;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.me.mywallet.contract.RedPacketDetailContract;
import com.oblanor.salesman.module.me.mywallet.presenter.RedPacketDetailPresenter;
import com.oblanor.salesman.respbean.RedPacketBean;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.ColorPhrase;

import org.greenrobot.eventbus.EventBus;

public class RedPacketDetailActivity extends BaseNewActivity implements RedPacketDetailContract.RedPacketDetailView {


    @BindView(R.id.red_packet_name_tv)
    TextView redPacketNameTv;
    @BindView(R.id.red_packet_context_tv)
    TextView redPacketContextTv;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.red_select_line_v)
    RelativeLayout redSelectLineV;
    @BindView(R.id.red_common_line_v)
    View redCommonLineV;

    /**
     * Bag number that selects the home tab. It keeps "B" when the extras lack the bag, which leads
     * to tab 0.
     */
    private String bagType = "B";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {

        setTitle("红包详情");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // Only when the key is present does the presenter get the bag and bagType get replaced.
        if (bundle.containsKey("red_packet_detail")) {

            RedPacketBean.RedBagBean redBagBean = (RedPacketBean.RedBagBean) bundle.getSerializable("red_packet_detail");
            ((RedPacketDetailPresenter) presenter).showDetail(redBagBean);

            bagType = redBagBean.getBagNo();
        }
    }

    protected RedPacketDetailPresenter newPresenter() {
        return new RedPacketDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_detail;
    }

    @OnClick(R.id.red_detail_next_btn)
    public void onViewClicked() {

        // The activity stack is cleared first, and then the two events ask the main page for tab 0
        // and the home page for a sub-tab.
        activityManager.popAllActivity();
        EventBus.getDefault().post(new MainPageTabEvent(0));
        // Bag number "A" selects home tab 1; "B", "C" or any other value selects tab 0.
        EventBus.getDefault().post(new HomePageTabEvent(bagType.equals("A") ? 1 : 0));
    }

    public void showToast(String message) {

        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
    }

    public void onError() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showBagTitle(String name) {

        redPacketNameTv.setText(name);
    }

    @Override
    public void showBagExplain(String content) {

        redPacketContextTv.setText(content);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showHeadImage(@DrawableRes int resId) {

        // View.setBackground needs API 16, which is why this method carries the JELLY_BEAN
        // annotation.
        redPacketNameTv.setBackground(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void showDetailText(CharSequence spanText) {

        tvCondition.setText(spanText);
    }

    @Override
    public void showTypeA() {
        // Type A shows the plain divider and hides the selectable row; type B does the reverse,
        // and type C hides both.
        showViews(redCommonLineV);
        hideViews(redSelectLineV);
    }

    @Override
    public void showTypeB() {
        showViews(redSelectLineV);
        hideViews(redCommonLineV);
    }

    @Override
    public void showTypeC() {
        hideViews(redSelectLineV, redCommonLineV);
    }


    @Override
    public CharSequence formatDetailText(String text) {
        // Text inside braces becomes light black and text outside becomes light gray. For example,
        // "满{100}元可用" shows 100 darker than the rest.
        return ColorPhrase.from(text).withSeparator("{}")
                .innerColor(getResources().getColor(R.color.light_black))
                .outerColor(getResources().getColor(R.color.gray_light))
                .format();
    }
}
