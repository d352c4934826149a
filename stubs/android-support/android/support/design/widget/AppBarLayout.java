// Stand-in for android.support.design.widget.AppBarLayout (design): a vertical LinearLayout for the top of a
// screen. Without a CoordinatorLayout it does not collapse, so its offset stays 0; listeners hear that offset
// after its first layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    private final ArrayList<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private boolean mDispatched;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reports the offset once only, at first layout; listeners added after that hear nothing.
        if (!mDispatched) {
            mDispatched = true;
            for (OnOffsetChangedListener listener : mListeners) {
                listener.onOffsetChanged(this, 0);
            }
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
