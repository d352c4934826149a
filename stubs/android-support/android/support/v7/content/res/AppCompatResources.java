// Stand-in for android.support.v7.content.res.AppCompatResources (appcompat-v7).
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    /** The platform (API 21+) inflates vector and animated drawables itself. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
