/*
 * Shrinks a TextView's text until it fits the space the view is measured in. Each measure pass
 * with bounded width and height runs fitText, which steps a copy of the paint down one pixel at a
 * time from the largest size. It lays out the wrapped text with a StaticLayout at each size until
 * the text height fits or the 8 sp floor is reached. The size found is applied before the normal
 * measure runs.
 */
package com.tordebex.customcontrols;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text, down to MIN_TEXT_SIZE sp, until the wrapped text fits the space
 * it is measured in. The size given to setTextSize is the largest size used.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE = 8;

    /**
     * Largest size in px, recorded from getTextSize whenever setTextSize is called here; fitText
     * applies its shrunken size through super, so this ceiling is not overwritten.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
            // The space left inside the compound padding is what the wrapped text must fit.
            fitText(width, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE, getResources().getDisplayMetrics());
        // A copy, so trying out sizes never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minSize && textHeight(text, paint, width, size) > height) {
            // For example, at a density of 2 the floor is 16 px, so a 48 px text tries 48, 47 and
            // so on, and Math.max makes the last try land exactly on 16 rather than below it.
            size = Math.max(size - 1, minSize);
        }
        // Only a changed size is applied, because every change asks for a new layout.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        // The layout uses the view's own line spacing and font padding, so the measured height
        // matches how the view will draw the text.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight();
    }
}
