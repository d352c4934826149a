/*
 * Binds each membership tier row: price, city count and order cap become labelled text, the tier
 * picture is loaded from the item's first picture URL, and taps on the pay icon go to the
 * adapter's child-click listener.
 */
package com.oblanor.salesman.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.MemberBean;
import com.oblanor.salesman.utils.GlideUtils;

public class MemberAdapter extends BaseQuickAdapter<MemberBean.DataBean, BaseViewHolder> {

    public MemberAdapter() {
        super(R.layout.item_member_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DataBean item) {
        // Registering the pay icon here is what lets a screen tell a pay tap apart from a tap on
        // the whole row.
        helper.addOnClickListener(R.id.iv_member_item_pay)
                .setText(R.id.tv_member_item_type_price, "¥ " + item.getPrice())
                .setText(R.id.tv_member_city_number, "可接城市数：" + item.getCityNum())
                .setText(R.id.tv_member_maximum, "最高上限: " + item.getSumAmount() + "单");
        ImageView memberImage = helper.getView(R.id.iv_member_img);
        // icon_diamond is given for both drawable arguments, so rows without a usable picture
        // still show the same diamond icon.
        GlideUtils.loadImg(item.getPicUrlFirst(), memberImage, false, R.mipmap.icon_diamond, R.mipmap.icon_diamond);

    }

}
