/*
 * Wraps a platform Notification.Builder tied to a channel id. Callers set fields directly on
 * builder or through the helpers, then call build once everything is set.
 */
package notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationBuilder {
    public final Notification.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    // A style without a picture leaves the notification plain.
    public void setStyle(PictureStyle style) {
        if (style.picture == null) {
            return;
        }
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle().bigPicture(style.picture.bitmap);
        // The bigLargeIcon call is made only when largeIconSet is true, so a null largeIcon is
        // applied only when it was set on purpose; otherwise the expanded view keeps its default
        // icon.
        if (style.largeIconSet) {
            bigPicture.bigLargeIcon(style.largeIcon);
        }
        builder.setStyle(bigPicture);
    }

    public Notification build() {
        return builder.build();
    }
}
