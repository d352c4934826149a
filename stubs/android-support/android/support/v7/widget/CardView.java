// Stand-in for android.support.v7.widget.CardView (cardview-v7): a FrameLayout on a raised, rounded card.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        TypedArray a = appAttr(context, attrs, "cardBackgroundColor");
        card.setColor(a != null ? a.getColor(0, Color.WHITE) : Color.WHITE);
        a = appAttr(context, attrs, "cardCornerRadius");
        card.setCornerRadius(a != null ? a.getDimension(0, 2 * dp) : 2 * dp);
        setBackground(card);
        a = appAttr(context, attrs, "cardElevation");
        setElevation(a != null ? a.getDimension(0, 2 * dp) : 2 * dp);
    }

    /** The app-namespace attribute {@code name} as set on this view; null when the app declares or sets none. */
    private static TypedArray appAttr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0 || attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        return a.hasValue(0) ? a : null;
    }
}
