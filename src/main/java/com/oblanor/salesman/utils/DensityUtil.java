/*
 * Converts dp to pixels, reads the screen width, and narrows TabLayout tabs to the width of their
 * titles. showTabTextAdapteIndicator posts its work so that it runs after layout. It takes the tab
 * strip as the TabLayout's first child, measures each tab's title text, and gives that tab the
 * text's width with equal side margins.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Narrows each tab to its title's width once the tabs are laid out, so the indicator under a
     * tab is as wide as its text; the freed width (10dp before layout) goes to both sides.
     */
    public static void showTabTextAdapteIndicator(final Context context, final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Returns when the TabLayout has no children or its first child is not a
                // ViewGroup, since the strip is expected there.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = dip2px(context, 10);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView title = findTextView(tabView);
                    if (title == null || title.getText() == null) {
                        continue;
                    }
                    // The text is measured with the title's own paint and rounded up, so it is not
                    // clipped.
                    int width = (int) Math.ceil(title.getPaint().measureText(title.getText().toString()));
                    // A laid-out tab keeps its slot: the text width sits centred in it.
                    int side = tabView.getWidth() > width ? (tabView.getWidth() - width) / 2 : margin;
                    // Padding is cleared so the width set below holds only the text.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = side;
                    params.rightMargin = side;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Depth-first search that returns the first TextView found, or null when there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
