package com.oblanor.salesman.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideUtils {

    /**
     * Loads url into the view, cropped to a circle when circle is true; placeholder shows while
     * loading and error when the url is empty or fails.
     */
    public static void loadImg(String url, ImageView imageView, boolean circle, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (circle) {
            // circleCrop returns the options to use, hence the reassignment.
            options = options.circleCrop();
        }
        // Tied to the view's context, so the load follows that screen's lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
