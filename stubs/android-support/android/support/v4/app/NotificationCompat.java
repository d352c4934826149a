// Stand-in for android.support.v4.app.NotificationCompat (support-compat): builds platform notifications with a
// progress bar, on a default channel (the app names none, and Android 8+ drops notifications without one).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationCompat {
    static final String DEFAULT_CHANNEL = "default";

    public static class Builder {
        private final Context mContext;
        private int mSmallIcon;
        private CharSequence mTitle;
        private CharSequence mText;
        private int mProgressMax;
        private int mProgress;
        private boolean mIndeterminate;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setSmallIcon(int icon) {
            mSmallIcon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            mProgressMax = max;
            mProgress = progress;
            mIndeterminate = indeterminate;
            return this;
        }

        public Notification build() {
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Unlike NotificationCompat, whose Builder(Context) names no channel, this stub makes
            // a low-importance channel with the fixed id "default" when it is missing and builds
            // every notification on it.
            if (nm.getNotificationChannel(DEFAULT_CHANNEL) == null) {
                nm.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "通知", NotificationManager.IMPORTANCE_LOW));
            }
            return new Notification.Builder(mContext, DEFAULT_CHANNEL)
                    .setSmallIcon(mSmallIcon).setContentTitle(mTitle).setContentText(mText)
                    .setProgress(mProgressMax, mProgress, mIndeterminate)
                    .build();
        }
    }
}
