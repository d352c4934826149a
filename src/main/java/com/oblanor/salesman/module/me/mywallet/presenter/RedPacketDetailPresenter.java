/*
 * Fills the red-packet detail view from one packet item. It sets the explanation, the title and a
 * two-line condition and expiry text. It also shows a head image with a matching type layout
 * picked from the bag number.
 */
package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.me.mywallet.contract.RedPacketDetailContract;
import com.oblanor.salesman.respbean.RedPacketBean;

public class RedPacketDetailPresenter extends BasePresenter<RedPacketDetailContract.RedPacketDetailView> {


    private RedPacketDetailContract.RedPacketDetailView view;

    public RedPacketDetailPresenter(RedPacketDetailContract.RedPacketDetailView view) {
        this.view = view;
    }

    /**
     * 展示红包详情页面数据
     *
     * @param item
     */
    public void showDetail(RedPacketBean.RedBagBean item) {
        view.showBagExplain(item.getBagExplain());
        view.showBagTitle(item.getBagTitle());

        String bagType = item.getBagNo();

        // Builds two lines, the use condition and then the expiry in days, each after a braced
        // label. The whole text goes through the view's formatDetailText before it is displayed.
        String tipContent = "{使用条件  }" + item.getUseCondition() + "\n" + "{到期时间  }" + item.getExpiryDate() + "天";

        view.showDetailText(view.formatDetailText(tipContent));

        view.showHeadImage(headImageFor(bagType));
    }


    /**
     * 展示红包上部圆形图片
     *
     * @param bagNo
     * @return
     */
    private int headImageFor(String bagNo) {
        // Unknown bag numbers return 0 and show no type layout. A null bag number throws
        // NullPointerException from the String switch.
        int headImage = 0;
        switch (bagNo) {
            case "A":
                headImage = R.mipmap.img_red_packet_head_pt;
                view.showTypeA();
                break;
            case "B":
                headImage = R.mipmap.img_red_packet_head_jx;
                view.showTypeB();
                break;
            case "C":
                headImage = R.mipmap.img_red_packet_head_ty;
                view.showTypeC();
                break;
        }
        return headImage;
    }
}
