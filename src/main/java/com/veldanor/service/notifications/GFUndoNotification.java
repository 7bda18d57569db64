package com.veldanor.service.notifications;

import android.content.Context;
import android.view.View;

/**
 * A GFMinimalNotification whose tap is the undo action: it reports to the callback and dismisses
 * the banner.
 */
public class GFUndoNotification extends GFMinimalNotification {

    public GFUndoNotification(Context context, GFMinimalNotificationStyle style, String text, int duration,
                              int animationDuration, final GFUndoNotificationCallback undoCallback) {
        super(context, style, text, duration, animationDuration);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so undoCallback must not be null. The undo runs
                // before the banner starts to slide out.
                undoCallback.onUndoAction(GFUndoNotification.this);
                dismiss();
            }
        });
    }
}
