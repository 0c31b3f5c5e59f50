/*
 * Image view with a user-adjustable crop area kept in cropRect as fractions from 0 to 1 of the
 * view's drawing rect. onMeasure may fit the view to the drawable's aspect ratio and, in circle
 * mode, makes the crop a centered square in pixels. onDraw dims everything outside a crop circle
 * and draws outlines and handles. On touch down the grabbed edges are recorded in a bit mask, each
 * move turns the pixel delta into fractions and shifts or resizes the crop, and touch up releases
 * the grab.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import helpers.MathUtils;

public class CropImageView extends AppCompatImageView {

    private RectF cropRect;
    /**
     * Scratch copy for resizing. Edits land here first, so a step that leaves the 0..1 range is
     * dropped without touching cropRect.
     */
    private RectF tempRect;
    /**
     * Last touch position in view pixels, set on every down and move; each move measures its delta
     * from it.
     */
    private float lastTouchX = -1.0f;
    private float lastTouchY = -1.0f;
    private Paint paint;
    /**
     * Refreshed from getDrawingRect in onDraw and onTouchEvent, so pixel math follows the view's
     * current scroll and size.
     */
    private Rect drawingRect = new Rect();
    private Path path;
    /**
     * Bit mask of grabbed edges: 0x01 top, 0x02 left, 0x04 right, 0x08 bottom. The value 0x0f, all
     * four bits, means the whole crop is moved rather than resized.
     */
    private int activeHandles = 0;

    /**
     * When true, resizing keeps the crop square in pixels, and handles sit at edge midpoints
     * instead of corners.
     */
    private boolean circleMode = true;

    public CropImageView(Context context) {
        super(context);
        paint = new Paint();
        this.cropRect = new RectF(0, 0, 1, 1);
        this.tempRect = new RectF();
        path = new Path();
        initPaint();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        this.cropRect = new RectF(0, 0, 1, 1);
        this.tempRect = new RectF();
        path = new Path();
        initPaint();
    }

    /**
     * Fits the drawable inside maxWidth by maxHeight at its own aspect ratio, in effect using the
     * smaller scale factor. A 200 by 100 drawable in a 400 by 400 box gives hRatio 2 and vRatio 4;
     * the width of 800 overflows, so the result is 400 by 200.
     */
    private void measureToDrawable(Drawable d, int maxWidth, int maxHeight) {
        int dWidth = d.getIntrinsicWidth();
        int dHeight = d.getIntrinsicHeight();
        final float hRatio =  maxWidth / (float) dWidth;
        final float vRatio =  maxHeight / (float) dHeight;
        if (hRatio > vRatio) {
            int newHeight = (int) (dHeight * hRatio);
            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                maxWidth = (int)(dWidth * vRatio);
            }
            setMeasuredDimension(maxWidth, newHeight);
        } else {
            int newWidth = (int) (dWidth * vRatio);
            if (newWidth > maxWidth) {
                newWidth = maxWidth;
                maxHeight = (int)(dHeight * hRatio);
            }
            setMeasuredDimension(newWidth, maxHeight);
        }
    }

    /**
     * Returns the live rect, not a copy, so later drags show through it and writes to it move the
     * crop.
     */
    public RectF getCrop() { return cropRect; }

    /**
     * Draws with the paint's current style and color. onDraw calls this twice, first as white 4 px
     * strokes and then as black fills of the same radius, which leaves a thin white ring around
     * each black dot.
     */
    private void drawHandles(Canvas canvas) {
        if(circleMode) {
            final float r = 16.0f;
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.centerX(), drawingRect.top + drawingRect.height() * cropRect.top, r, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.left, drawingRect.top + drawingRect.height() * cropRect.centerY(), r, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.right, drawingRect.top + drawingRect.height() * cropRect.centerY(), r, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.centerX(), drawingRect.top + drawingRect.height() * cropRect.bottom, r, paint);
        } else {
            final float cornerRadius = 16.0f;
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.left, drawingRect.top + drawingRect.height() * cropRect.top, cornerRadius, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.right, drawingRect.top + drawingRect.height() * cropRect.top, cornerRadius, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.left, drawingRect.top + drawingRect.height() * cropRect.bottom, cornerRadius, paint);
            canvas.drawCircle(drawingRect.left + drawingRect.width() * cropRect.right, drawingRect.top + drawingRect.height() * cropRect.bottom, cornerRadius, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getDrawingRect(drawingRect);

        // Restores half opacity on the paint that the previous draw left black and filled, or that
        // initPaint set up on the first draw.
        paint.setAlpha(0x7f);
        float left = drawingRect.left;
        float right = drawingRect.right;
        float top = drawingRect.top;
        float bottom = drawingRect.bottom;

        float cropTop = drawingRect.height() * cropRect.top;
        float cropLeft = drawingRect.width() * cropRect.left;
        float cropRight = drawingRect.width() * cropRect.right;
        float cropBottom = drawingRect.height() * cropRect.bottom;

        // Dim everything outside the crop circle
        path.reset();
        path.setFillType(Path.FillType.WINDING);
        path.addRect(left, top, right, bottom, Path.Direction.CW);
        path.addCircle(cropRect.centerX() * drawingRect.width(), cropRect.centerY() * drawingRect.height(),
                Math.max(cropRect.width() * drawingRect.width(), cropRect.height() * drawingRect.height()) * 0.5f,
                Path.Direction.CCW);
        // The rect is wound clockwise and the circle counterclockwise, so under WINDING fill their
        // winding numbers cancel inside the circle and only the area outside it is dimmed.
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
        // setColor replaces the alpha as well, so the outline uses this color's 0x88 alpha, not
        // the 0x7f set above.
        paint.setColor(0x88ffffff);
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, paint);

        paint.setColor(0xffffffff);
        canvas.drawCircle(cropRect.centerX() * drawingRect.width(), cropRect.centerY() * drawingRect.height(),
                Math.max(cropRect.width() * drawingRect.width(), cropRect.height() * drawingRect.height()) * 0.5f, paint);

        drawHandles(canvas);

        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.FILL);
        drawHandles(canvas);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable  = getDrawable();

        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // AT_MOST equals Integer.MIN_VALUE, so the view is fitted to the drawable only when both
        // dimensions are upper limits. In every other case the image view's own measuring applies.
        if (Integer.MIN_VALUE == widthMode && Integer.MIN_VALUE == heightMode) {
            measureToDrawable(drawable, widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        int finalWidth = getMeasuredWidth();
        int finalHeight  = getMeasuredHeight();

        // Trims the longer axis of cropRect so the crop is square in pixels. A 400 by 200 view
        // gives h = (200 * 0.5) / 400 = 0.25, so left is 0.25 and right 0.75, which is 200 px
        // wide. Every measure pass resets that axis to centered.
        if (circleMode) {
            if (finalWidth < finalHeight) {
                final float v = ((finalHeight - finalWidth) * 0.5f)/finalHeight;
                cropRect.top = 0.0f + v;
                cropRect.bottom = 1.0f - v;
            }

            if (finalWidth > finalHeight) {
                final float h = ((finalWidth - finalHeight) * 0.5f)/finalWidth;
                cropRect.left = 0.0f + h;
                cropRect.right = 1.0f - h;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        getDrawingRect(drawingRect);
        final float x = ev.getX();
        final float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            startTouch(x, y);
            invalidate();
            // Consuming the down event is what lets the view receive the following move and up
            // events.
            return true;
        } else if (MotionEvent.ACTION_MOVE == action) {
            updateTouch(x, y);
            invalidate();
            return true;
        } else if (MotionEvent.ACTION_UP == action) {
            // Must be cleared here because startTouch only ORs bits into the mask.
            activeHandles = 0;
            invalidate();
            return true;
        }

        return super.onTouchEvent(ev);

    }

    /**
     * True when the touch is within 96 px horizontally of the edge at vEdgeX and its y lies
     * between the edge's ends, as MathUtils.isBetween judges.
     */
    private boolean isNearVerticalEdge(float x, float y, float vEdgeX, float vEdgeTop, float vEdgeBottom) {
        final float EDGE_TOUCH_DISTANCE = 96.0f;
        return (Math.abs(x - vEdgeX) <= EDGE_TOUCH_DISTANCE && MathUtils.isBetween(y, vEdgeTop, vEdgeBottom));
     }

    private boolean isNearHorizontalEdge(float x, float y, float hEdgeY, float hEdgeLeft, float hEdgeRight) {
        final float EDGE_TOUCH_DISTANCE = 96.0f;
        return (Math.abs(y - hEdgeY) <= EDGE_TOUCH_DISTANCE && MathUtils.isBetween(x, hEdgeLeft, hEdgeRight));
    }

    private void initPaint() {
        paint.setColor(0xff000000);
        paint.setAlpha(0x7f);
        paint.setAntiAlias(true);
    }

    /**
     * Grabs each crop edge near the touch, so a touch near the top-left corner sets 0x01 and 0x02
     * and resizes both. All four bits are set, to move the crop, only when no edge is near and the
     * touch is inside the crop.
     */
    private void startTouch(float x, float y) {
        float handleTop = drawingRect.top + drawingRect.height() * cropRect.top;
        float handleLeft = drawingRect.left +  drawingRect.width() * cropRect.left;
        float handleRight = drawingRect.left + drawingRect.width() * cropRect.right;
        float handleBottom = drawingRect.top + drawingRect.height() * cropRect.bottom;

        if (isNearHorizontalEdge(x, y, handleTop, handleLeft, handleRight)) {
            activeHandles = activeHandles | 0x01;
        }

        if (isNearVerticalEdge(x, y, handleLeft, handleTop, handleBottom)) {
            activeHandles = activeHandles | 0x02;
        }

        if (isNearVerticalEdge(x, y, handleRight, handleTop, handleBottom)) {
            activeHandles = activeHandles | 0x04;
        }

        if (isNearHorizontalEdge(x, y, handleBottom, handleLeft, handleRight)) {
            activeHandles = activeHandles | 0x08;
        }

        if (activeHandles == 0
                && MathUtils.isBetween(x, handleLeft, handleRight)
                && MathUtils.isBetween(y, handleTop, handleBottom)) {
            activeHandles = 0x0f;
        }

        if (activeHandles != 0) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }

        lastTouchX = x;
        lastTouchY = y;
    }

    private boolean isWithinBounds(RectF r) {
        return MathUtils.isBetween(r.top, 0, 1) && MathUtils.isBetween(r.left, 0, 1)
                && MathUtils.isBetween(r.right, 0, 1) && MathUtils.isBetween(r.bottom, 0, 1);
    }

    /**
     * Sets the fractional width to height / ratio around the current center, where ratio is view
     * width over height. On a 400 by 200 view a full-height crop gets width 0.5, which is 200 px
     * each way.
     */
    private static void fitWidthToRatio(RectF r, float ratio) {
        final float halfRange = (r.height()/ratio) * 0.5f;
        final float center = r.centerX();
        r.left = center - halfRange;
        r.right = center + halfRange;
    }

    private static void fitHeightToRatio(RectF r, float ratio) {
        final float halfRange = (r.width()*ratio) * 0.5f;
        final float center = r.centerY();
        r.top = center - halfRange;
        r.bottom = center + halfRange;
    }

    /**
     * Each axis moves only if both of its edges stay strictly inside 0 and 1; otherwise that axis
     * stays put for this step. For example, left 0.2 and right 0.7 with dx 0.4 would put right at
     * 1.1, so no horizontal move happens at all.
     */
    private void moveCrop(float dx, float dy) {
        if ((cropRect.left + dx > 0) && (cropRect.right + dx < 1)) {
            cropRect.left += dx;
            cropRect.right += dx;
        }
        if ((cropRect.top + dy > 0) && (cropRect.bottom + dy < 1)) {
            cropRect.top += dy;
            cropRect.bottom += dy;
        }
    }

    /**
     * Top is clamped between 0 and the bottom edge. In circle mode the width is then refitted
     * around its center, which can push left or right out of range and cause the whole step to be
     * dropped in updateTouch.
     */
    private void dragTopEdge(float dy, float ratio) {
        tempRect.top = MathUtils.clamp(tempRect.top + dy, 0, tempRect.bottom);

        if (circleMode) {
            fitWidthToRatio(tempRect, ratio);
        }
    }

    private void dragLeftEdge(float dx, float ratio) {
        tempRect.left = MathUtils.clamp(tempRect.left + dx, 0, tempRect.right);
        if (circleMode) {
            fitHeightToRatio(tempRect, ratio);
        }
    }

    private void dragRightEdge(float dx, float ratio) {
        tempRect.right = MathUtils.clamp(tempRect.right + dx, tempRect.left, 1);
        if (circleMode) {
            fitHeightToRatio(tempRect, ratio);
        }
    }

    private void dragBottomEdge(float dy, float ratio) {
        tempRect.bottom = MathUtils.clamp(tempRect.bottom + dy, tempRect.top, 1);
        if (circleMode) {
            fitWidthToRatio(tempRect, ratio);
        }
    }

    /**
     * Converts the pixel delta to fractions of the drawing rect, so 40 px on a 400 px wide view is
     * 0.1. Edge drags run in the order top, left, right, bottom on tempRect, and in circle mode a
     * later refit overrides an earlier one.
     */
    private void updateTouch(float x, float y) {
        final float dx = x - lastTouchX;
        final float dy = y - lastTouchY;
        float dXH = dx/drawingRect.width();
        float dYH = dy/drawingRect.height();
        float ratio = drawingRect.width()/(float)drawingRect.height();
        if (activeHandles == 0x0f) {
            moveCrop(dXH, dYH);
        } else if (activeHandles != 0) {
            tempRect.set(cropRect);
            if ((activeHandles & 0x01) == 0x01) {
                dragTopEdge(dYH, ratio);
            }

            if ((activeHandles & 0x02) == 0x02) {
                dragLeftEdge(dXH, ratio);
            }

            if ((activeHandles & 0x04) == 0x04) {
                dragRightEdge(dXH, ratio);
            }

            if ((activeHandles & 0x08) == 0x08) {
                dragBottomEdge(dYH, ratio);
            }

            // Commits only if all four edges are within 0..1. Otherwise this step's delta is lost,
            // because the last touch position is still updated below.
            if (isWithinBounds(tempRect)) {
                cropRect.set(tempRect);
            }
        }

        lastTouchX = x;
        lastTouchY = y;
    }

}
