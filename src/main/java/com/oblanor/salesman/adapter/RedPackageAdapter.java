/*
 * Binds red packet rows: the packet's type code picks one of three images, and the title,
 * remaining valid days and explanation text are filled in.
 */
package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.RedPacketBean;

public class RedPackageAdapter extends BaseQuickAdapter<RedPacketBean, BaseViewHolder> {

    public RedPackageAdapter() {
        super(R.layout.item_red_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {
        RedPacketBean.RedBagBean redBag = item.getRedBag();
        int res;
        // A string switch throws on a null bag code, so getBagNo must not return null.
        switch (redBag.getBagNo()) {
            case "A":
                res = R.mipmap.img_red_packet_pt;
                break;
            case "B":
                res = R.mipmap.img_red_packet_jx;
                break;
            case "C":
                res = R.mipmap.img_red_packet_ty;
                break;
            default:
                // An unknown code gives resource 0, which leaves the image view empty instead of
                // showing a wrong image.
                res = 0;
                break;
        }
        helper.setText(R.id.tv_title, redBag.getBagTitle())
                .setText(R.id.tv_time, "有效时间剩余：" + redBag.getExpiryDate() + "天")
                .setText(R.id.tv_describe, redBag.getBagExplain())
                .setImageResource(R.id.red_packet_iv, res);
    }
}
