/*
 * Draws a horizontal bar of equal rounded segments separated by gaps. Segments are filled up to
 * the drawable's level, and the rest are drawn in a second color. The numbers 1 to 12 are then
 * drawn along the lower part of the bounds. onLevelChange invalidates the drawable so that each
 * new level repaints. The fill color is reset at the start of every draw because it is switched
 * while drawing.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.outline.shared.support.OutlineSupport;

public final class SegmentProgressDrawable extends Drawable {

    /**
     * Default count, which the constructor always overwrites; a value of zero would make the width
     * formula below divide by zero.
     */
    public int segmentCount = 11;

    public final Paint fillPaint = new Paint();
    /**
     * Reused across draws; reset to the first slot at the top of draw and shifted right one slot
     * per loop pass.
     */
    public final RectF segmentRect = new RectF();


    public final String label = "abcd";
    public final Paint textPaint = new Paint();

    public SegmentProgressDrawable(Context context, int segmentCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.segmentCount = segmentCount;
    }

    @Override
    public void draw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Worked example: level 5000 gives 0.5. With 11 segments, segment 5 (5/11≈0.45 to
        // 6/11≈0.55) becomes the partial one.
        float level = getLevel() / 10000f; // Level is between 0 and 10000
        Rect bounds = getBounds();

        // The gap is a fifth of the height, using integer division: a height of 52 gives 10.
        float spacing = bounds.height() / 5;
        // Example: a width of 560, 11 segments and a spacing of 10 give (560 - 100) / 11 ≈ 41.8
        // per segment.
        float segmentWidth = (bounds.width() - (segmentCount - 1) * spacing) / segmentCount;
        segmentRect.set(0, 0, segmentWidth, bounds.height());
        fillPaint.setColor(Color.parseColor("#60D56A"));
        for (int i = 0; i < segmentCount; i++) {
            // Both ends of each fraction range are inclusive. At level 0, segment 0 counts as
            // partial and is split at its computed position.
            boolean isPartial = (float) i / segmentCount <= level && level <= (float) (i + 1) / segmentCount;
            // The split x-position comes from OutlineSupport.scaledOffset, given the level, this
            // segment's start fraction, the span of all segments and the segment's left edge. The
            // filled rect ends at that position and the remainder starts there.
            if (isPartial) {
                // Segment containing the current level
                float currentPosition = OutlineSupport.scaledOffset(level, (float) i / segmentCount,
                        segmentCount * segmentWidth, segmentRect.left);
                System.out.println("@@@ level11..." + level);
                System.out.println("@@@ level22..." + currentPosition);

                // Filled part up to the current position
                canvas.drawRoundRect(
                    segmentRect.left,
                    segmentRect.top,
                    currentPosition,
                    segmentRect.bottom,
                    8f,
                    8f, fillPaint
                );

                // Rest of this segment and all following segments are white
                fillPaint.setColor(Color.parseColor("#FFFFFF"));

                canvas.drawRoundRect(
                    currentPosition,
                    segmentRect.top,
                    segmentRect.right,
                    segmentRect.bottom,
                    8f,
                    8f, fillPaint
                );
            } else {
                // Draw the whole segment in the current color
                canvas.drawRoundRect(
                    segmentRect, 8f, 8f, fillPaint
                );
            }

            // Advances by one width plus one gap, so the left edge of slot i is i × (width +
            // spacing).
            segmentRect.offset(segmentRect.width() + spacing, 0);
        }

        Rect rect = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), rect);
        textPaint.setColor(Color.parseColor("#27292E"));
        textPaint.setTextSize(40f);
        // The label step equals the segment pitch, one segment width plus one gap.
        float textX = segmentRect.width() + spacing;
        // The baseline sits at three quarters of the height using integer halves and quarters: a
        // height of 52 gives 26 + 13 = 39.
        int textY = bounds.height() / 2 + bounds.height() / 4;
        System.out.println(OutlineSupport.concat("@@@@ height..", textY));
        System.out.println("@@@@ mSegmentheight.." + segmentRect.height());

        // Labels 1 to 12 below the segments
        for (int i = 0; i < 12; i++) {
            // Twelve labels are drawn whatever segmentCount is. Index 0 sits at half a width minus
            // a gap, indices 1 to 8 step by the pitch from a third of a width, and indices 9 to 11
            // step by the pitch plus one gap.
            if (i == 0) {
                canvas.drawText(String.valueOf(i + 1), segmentWidth / 2 - spacing, textY, textPaint);
            } else if (i < 9) {
                canvas.drawText(String.valueOf(i + 1), segmentRect.width() / 3 + i * textX, textY, textPaint);
            } else {
                canvas.drawText(String.valueOf(i + 1), i * textX + spacing, textY, textPaint);
            }
        }

    }

    /**
     * Returning true tells the framework that the drawable's appearance changed with the level.
     */
    @Override
    public boolean onLevelChange(int level) {
        invalidateSelf(); // Trigger a redraw
        return true;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT for any content; setAlpha and setColorFilter leave drawing
        // unchanged.
        return PixelFormat.TRANSLUCENT;
    }
}
