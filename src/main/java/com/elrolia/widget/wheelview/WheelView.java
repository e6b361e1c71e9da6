/*
 * Draws the rows around currentItem from a WheelAdapter, shifted vertically by scrollOffset during
 * a drag. onTouchEvent adds finger movement to scrollOffset; each time it passes half a row,
 * currentItem steps by one and a row's height is taken back off, so the text follows the finger.
 * On release the offset returns to 0. The row height is twice the text size from initPaints until
 * initLayout recomputes it from font metrics.
 */
package com.elrolia.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker: the current item in the middle, its neighbours above and below. Dragging
 * moves one item per item height; a cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {
    /**
     * Rows counted in the measured height; onDraw draws one more on each side so partly shown rows
     * appear while dragging.
     */
    private static final int VISIBLE_ITEMS = 3;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;
    private float lastY;
    /**
     * Pixels the rows are shifted during a drag, usually within half a row either way and 0 at
     * rest.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        super(context);
        initPaints();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // 20 sp in pixels, e.g. 40 px at density 2 and font scale 1, giving a row height of 80.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textSize * 2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    // Sizes the rows from the text size and lays the wheel out again
    public void initLayout() {
        Paint.FontMetrics metrics = currentPaint.getFontMetrics();
        // E.g. ascent -37 and descent 10 give ceil(47 * 1.6) = 76 px rows.
        itemHeight = (int) Math.ceil((metrics.descent - metrics.ascent) * 1.6f);
        requestLayout();
        invalidate();
    }

    public void enableCyclic() {
        cyclic = true;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo also maps negatives into range: with 24 items, -1 gives 23 and 25
            // gives 1.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            // An index outside a plain wheel is ignored and the selection stays.
            return;
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    // Text of the item at offset rows from the current one, or null past the ends of a plain wheel
    private String itemAt(int offset) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        int index = currentItem + offset;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter there is room for 2 characters.
        int maxLength = adapter != null ? adapter.getMaximumLength() : 2;
        // Two extra digit widths of margin: a 22 px "0" and a length of 2 give 88 px plus padding.
        int width = (int) (currentPaint.measureText("0") * (maxLength + 2)) + getPaddingLeft()
                + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's constraints override these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + scrollOffset;
        Paint.FontMetrics metrics = currentPaint.getFontMetrics();
        // Shifts the baseline so the text centres on the row's middle, e.g. ascent -37 and descent
        // 10 give 13.5.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        // For 3 visible rows this is 2, so offsets -2..2 draw five rows.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            String text = itemAt(offset);
            if (text != null) {
                canvas.drawText(text, centerX, centerY + offset * itemHeight + baseline,
                        offset == 0 ? currentPaint : itemPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps ancestors from intercepting the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows earlier items, dragging up later ones
                while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f
                        && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover part of a row is dropped without animation; the selection stays
                // where the steps left it.
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
