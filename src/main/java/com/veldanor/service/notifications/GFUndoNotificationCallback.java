package com.veldanor.service.notifications;

/**
 * Interface definition for a callback to be invoked when a user clicks
 * on the undo action in a {@link com.veldanor.service.notifications.GFUndoNotification}.
 */
public interface GFUndoNotificationCallback {

    /**
     * Callback when the user clicked the undo button of an undo notification.
     */
    void onUndoAction(GFUndoNotification undoNotification);
}
