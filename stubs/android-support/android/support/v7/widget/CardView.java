// Stand-in for android.support.v7.widget.CardView (cardview-v7): a FrameLayout on a raised, rounded white card
// (the app's layouts set none of the card attributes, so the card keeps the library's defaults).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        // Always white; the library picks a dark card on a dark theme.
        card.setColor(Color.WHITE);
        card.setCornerRadius(2 * dp);
        setBackground(card);
        setElevation(2 * dp);
    }
}
