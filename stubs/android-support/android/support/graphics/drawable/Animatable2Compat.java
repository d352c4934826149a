// Stand-in for android.support.graphics.drawable.Animatable2Compat (support-vector-drawable / animated-vector-drawable).
package android.support.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {
    /**
     * Lacks the library's onAnimationStart and its methods for registering callbacks.
     */
    abstract class AnimationCallback {
        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
