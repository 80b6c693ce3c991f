/*
 * Builds a fallback notification from a message's data. It makes sure its channel exists first,
 * then returns the filled builder together with a tag.
 */
package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.camera.core.impl.MultiRoleListener;

import com.google.firebase.messaging.FirebaseMessagingService;

import notification.NotificationBuilder;

public final class NotificationInfos {
    private NotificationInfos() {}

    /**
     * The notification of a message: its title, body and the app's icon, with the message's tag or
     * one made from the time.
     */
    public static NotificationInfo create(FirebaseMessagingService service, MultiRoleListener data) {
        String channelId = "fcm_fallback_notification_channel";
        // Creating a channel whose id already exists doesn't add a second one, so doing this for
        // every message leaves a single channel.
        service.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        // An icon of 0 means the application declares none, so the platform's default app icon is
        // used in its place.
        int icon = service.getApplicationInfo().icon;
        NotificationBuilder builder = new NotificationBuilder(service, channelId);
        builder.builder.setContentTitle(data.getString("gcm.n.title"))
                .setContentText(data.getString("gcm.n.body"))
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setAutoCancel(true);
        String tag = data.getString("gcm.n.tag");
        // isEmpty covers both a missing tag and an empty one. The fallback appends uptime in
        // milliseconds, so a message at uptime 123456 gets a tag ending in 123456.
        if (TextUtils.isEmpty(tag)) {
            tag = "FCM-Notification:" + SystemClock.uptimeMillis();
        }
        return new NotificationInfo(builder, tag);
    }
}
