package com.veldanor.service.notifications;

/**
 * Interface definition for a callback to be invoked when a user clicks
 * on a {@link GFMinimalNotification}.
 */
public interface OnGFMinimalNotificationClickListener {
    /**
     * Called when a {@link GFMinimalNotification} was clicked.
     */
    void onClick(GFMinimalNotification notification);
}
