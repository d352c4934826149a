// Stand-in for android.support.multidex.MultiDex (multidex).
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /** On the JVM all classes are on one class path: there are no secondary dex files to install. */
    public static void install(Context context) {
    }
}
