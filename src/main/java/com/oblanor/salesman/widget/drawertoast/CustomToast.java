/*
 * Shows a short message with a fixed emoji image through DrawerToast. Each call inflates a fresh
 * layout, sets the text and image, and measures the view at its natural size. It then passes that
 * measured width and the Context to DrawerToast.getInstance and shows the view through the
 * returned object. The static fields hold only the objects from the most recent call.
 */
package com.oblanor.salesman.widget.drawertoast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.salesman.R;

public class CustomToast {

    private static DrawerToast toastStart;
    private static ImageView mImageView;
    private static TextView mTextView;

    public static void showToast(Context mContext, String message) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_toast, null);

        mTextView = view.findViewById(R.id.message);
        mImageView = view.findViewById(R.id.imageView);

        mTextView.setText(message);
        mImageView.setImageResource(R.mipmap.img_emoji);

        // The view is not attached yet, so its width is still 0. Measuring with UNSPECIFIED specs
        // gives the width the content naturally needs, which is then passed on below.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //在自定义布局的构造方法中更新宽、高
        toastStart = DrawerToast.getInstance(view.getMeasuredWidth(), mContext);
        //显示Toast
        toastStart.show(view);
    }
}
