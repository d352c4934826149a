/*
 * Binds each manager record into a card row. The avatar is loaded through Glide, with a preload
 * image while loading and another image on failure. The name, the job number under a fixed title,
 * and the mobile are set as text. Taps on the phone view and the QR-code view are passed to the
 * listener given through setOnChildClickListener. The row at layout position 0 gets a larger top
 * margin and its own iv_header visibility, so the top card sits apart from the rest.
 */
package com.oblanor.salesman.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.ManagerBean;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.widget.RoundImageView;

/**
 * Desc ${经理人适配器}
 */

public class VipAuthAdapter extends BaseQuickAdapter<ManagerBean.ResultBean, BaseViewHolder> {

    /**
     * Checked on every bind, so a listener set later reaches only the rows bound after it is set.
     */
    private onChildClickListener mChildListener;
    public interface onChildClickListener {
        void clickPhone(String phone);
        void clickQRCode(String info,String url);
    }

    public void setOnChildClickListener(onChildClickListener listener) {
        mChildListener=listener;
    }

    public VipAuthAdapter() {
        super(R.layout.item_vip_certify_manager);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ManagerBean.ResultBean item) {
        CardView card_view = helper.getView(R.id.card_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and converted to px. Position 0 gets a 100dp top margin and
        // every other row gets 12dp, with 12dp at the sides and none at the bottom.
        layoutParams.setMargins(Helper.dp2px(mContext,12)
                , Helper.dp2px(mContext,helper.getLayoutPosition()==0?100:12)
                ,Helper.dp2px(mContext,12), 0);

        card_view.setLayoutParams(layoutParams);

        RoundImageView ivUserAvater = helper.getView(R.id.iv_manager_header);
        //加载头像
        Glide.with(mContext).asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_vip_certify_preload)
                        .error(R.mipmap.img_vip_certify_load_failed))
                .load(item.getPhotoUrl())
                .into(ivUserAvater);

        // The visibility of iv_header depends only on whether this is the first row.
        helper.setText(R.id.tv_manager_name, item.getName())
                .setText(R.id.tv_manager_introduce,"大客户经理\n工号：" + item.getJobNo())
                .setText(R.id.tv_manager_phone, item.getMobile())
                .setGone(R.id.iv_header, helper.getLayoutPosition()==0);

        // Each click handler captures the final item it was bound with, so a tap reports that
        // row's mobile, or its name and QR URL. A recycled view has its handlers replaced on its
        // next bind.
        if (mChildListener!=null) {
            helper.getView(R.id.tv_manager_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildListener.clickPhone(item.getMobile());
                }
            });

            helper.getView(R.id.tv_load_QR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildListener.clickQRCode(item.getName(),item.getQrCodeUrl());
                }
            });
        }
    }
}
