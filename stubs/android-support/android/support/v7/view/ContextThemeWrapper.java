// Stand-in for android.support.v7.view.ContextThemeWrapper (appcompat-v7): a context with a given theme.
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A null theme comes back as null here, while appcompat's wrapper falls back to a default theme.
 */
public class ContextThemeWrapper extends ContextWrapper {
    private final Resources.Theme mTheme;

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base);
        mTheme = theme;
    }

    @Override
    public Resources.Theme getTheme() {
        return mTheme;
    }
}
