/*
 * Pairs a notification builder with its tag; both are fixed at construction.
 */
package messaging;

import notification.NotificationBuilder;

public final class NotificationInfo {
    public final NotificationBuilder builder;
    public final String tag;

    public NotificationInfo(NotificationBuilder builder, String tag) {
        this.builder = builder;
        this.tag = tag;
    }
}
