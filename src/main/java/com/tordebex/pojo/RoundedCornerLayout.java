/*
 * FrameLayout that clips all child drawing to a rounded rectangle spanning the canvas, with a 15dp
 * corner radius.
 */
package com.tordebex.pojo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
    private static final float CORNER_RADIUS = 15f;

    private float cornerRadius;

    public RoundedCornerLayout(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        final Resources r = context.getResources();
        // Converts dp to pixels for the current screen; at density 2.0, 15dp gives a 30px radius.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, r.getDisplayMetrics());

        // Uses software rendering for this view, because clipPath is not supported on
        // hardware-accelerated canvases on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // The clip is saved here and restored at the end, so it affects only this view's children.
        final int saveCount = canvas.save();

        final Path path = new Path();
        final RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        // INTERSECT keeps any clip already set, so the rounded path stays within the parent
        // clip.
        canvas.clipPath(path, Region.Op.INTERSECT);
        canvas.clipPath(path);

        // Children draw inside the rounded clip.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
