package com.veldanor.service.notifications;

/**
 * Styles to use for the notification.
 */
public enum GFMinimalNotificationStyle {
    /**
     * Order matters if callers rely on ordinal values.
     */
    DEFAULT,
    ERROR,
    SUCCESS,
    INFO,
    WARNING
}
