/*
 * Binds each campaign entry to a list row by putting its title in the text view and loading its
 * image URL with Glide, which shows a preload picture while loading and a failure picture if the
 * load fails.
 */
package com.oblanor.salesman.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CampaignBean;

public class CampaignAdapter extends BaseQuickAdapter<CampaignBean.TotalBean, BaseViewHolder> {
    public CampaignAdapter() {
        super(R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignBean.TotalBean item) {
        // Glide.with(mContext) scopes the request to the adapter's context, so loads made from an
        // activity context stop along with that activity.
        ImageView image = helper.getView(R.id.iv_activity_picture);
        helper.setText(R.id.tv_activity_describe, item.getTitle());
        // The chain loads item.getUrl() into the row image.
        Glide.with(mContext)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_banner_preload)
                        .error(R.mipmap.img_banner_load_failed))
                .load(item.getUrl())
                .into(image);
    }
}
