/*
 * Shows a modal picture notice loaded by Glide. It can only be closed with its close icon, or by
 * tapping the picture when a jump URL is given. Tapping the picture opens that URL in
 * WebCommonActivity and posts a SystemBannerSpotEvent carrying the id as a string. After that the
 * dialog dismisses itself.
 */
package com.oblanor.salesman.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblanor.salesman.R;
import com.oblanor.salesman.eventbus.SystemBannerSpotEvent;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.utils.ClickFilter;

import org.greenrobot.eventbus.EventBus;

public class SystemPictureDialog extends Dialog {

    public SystemPictureDialog(@NonNull Context context, String imgUrl, String jumpUrl, int id) {
        super(context, R.style.ActionSheetDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_picure_notice);
        // Back presses and outside touches are both blocked, so the two click listeners are the
        // only ways to dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView pictureImageView = (ImageView) findViewById(R.id.iv_picture_notice);
        ImageView closeDialog = (ImageView) findViewById(R.id.iv_close_dialog);
        Glide.with(context)
                .asDrawable()
                .load(imgUrl)
                .into(pictureImageView);
        // An empty jumpUrl leaves the picture with no click listener, so it is display only.
        if (!jumpUrl.equals("")) {
            pictureImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickFilter.isFastClick() rejects do nothing, so repeated taps do
                    // not open the page or post the event again.
                    if (!ClickFilter.isFastClick()) {
                        WebCommonActivity.start(context, jumpUrl);
                        EventBus.getDefault().post(new SystemBannerSpotEvent(String.valueOf(id)));
                        SystemPictureDialog.this.dismiss();
                    }
                }
            });
        }

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemPictureDialog.this.dismiss();
            }
        });


    }
}
