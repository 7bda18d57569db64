package com.veldanor.service.notifications;

/**
 * Interface definition for callbacks to be invoked when {@link com.veldanor.service.notifications.GFMinimalNotification}
 * objects are displayed and dismissed.
 */
public interface GFMinimalNotificationCallback {

    /**
     * Callback when the notification was dismissed.
     */
    void didDismissNotification(GFMinimalNotification notification);

    /**
     * Callback when the notification was shown.
     */
    void didShowNotification(GFMinimalNotification notification);
}
