// Stand-in for android.support.v4.app.NotificationCompat (support-compat): builds platform notifications.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {
    /** The channel used when the caller names none (Android 8+ drops notifications without one). */
    static final String DEFAULT_CHANNEL = "default";

    public static class Builder {
        private final Context mContext;
        private final String mChannelId;
        private int mSmallIcon;
        private CharSequence mTitle;
        private CharSequence mText;
        private int mProgressMax;
        private int mProgress;
        private boolean mIndeterminate;

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        /** @deprecated use {@link #Builder(Context, String)}; this one posts to a default channel. */
        @Deprecated
        public Builder(Context context) {
            this(context, null);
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
            Notification.Builder b;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel = mChannelId;
                if (channel == null) {
                    channel = DEFAULT_CHANNEL;
                    NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (nm.getNotificationChannel(channel) == null) {
                        nm.createNotificationChannel(new NotificationChannel(channel, "通知", NotificationManager.IMPORTANCE_LOW));
                    }
                }
                b = new Notification.Builder(mContext, channel);
            } else {
                b = new Notification.Builder(mContext);
            }
            b.setSmallIcon(mSmallIcon).setContentTitle(mTitle).setContentText(mText);
            if (mProgressMax != 0 || mIndeterminate) {
                b.setProgress(mProgressMax, mProgress, mIndeterminate);
            }
            return b.build();
        }
    }
}
