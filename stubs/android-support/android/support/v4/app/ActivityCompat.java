// Stand-in for android.support.v4.app.ActivityCompat (support-compat).
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    /** The result comes back in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Always the platform call; the support class makes it only on API 23 and up.
        activity.requestPermissions(permissions, requestCode);
    }
}
