/*
 * Lets the user drag items to reorder them when the adapter is a ShortcutAdapter.
 * dispatchTouchEvent records the position of every touch. startDrag, called from outside, then
 * snaps the cell under that point into a bitmap and marks it dragged. While dragging, moves go to
 * moveDrag, which moves the item in the adapter, and up or cancel go to endDrag; dispatchDraw
 * paints the snapshot under the finger. startDrag relies on touchX, touchY and touching from an
 * earlier touch event.
 */
package com.elrolia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.elrolia.adapter.ShortcutAdapter;
import com.elrolia.model.Account;

public class DragGridView extends GridView {
	/**
	 * Written by every touch event, dragging or not, so startDrag always uses the latest point.
	 */
	private int touchX;
	private int touchY;
	/**
	 * Distance from the cell's top-left corner to the touch point, so the snapshot keeps the spot
	 * where it was grabbed.
	 */
	private int offsetX;
	private int offsetY;
	private boolean touching;
	private boolean dragging;
	/**
	 * The adapter position now holding the dragged item, updated on each move.
	 */
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragBitmap;
	private final Paint dragPaint = new Paint();

	public DragGridView(Context context) {
		super(context);
		// Alpha 180 of 255 draws the snapshot partly transparent.
		dragPaint.setAlpha(180);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragPaint.setAlpha(180);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragPaint.setAlpha(180);
	}

	private ShortcutAdapter shortcutAdapter() {
		return getAdapter() instanceof ShortcutAdapter ? (ShortcutAdapter) getAdapter() : null;
	}

	private boolean isAddItem(ShortcutAdapter adapter, int position) {
		// Casts the item to Account and compares its name with the literal; that item can neither
		// be dragged nor be a drop target.
		return "添加".equals(((Account) adapter.getItem(position)).getName());
	}

	public boolean startDrag() {
		ShortcutAdapter adapter = shortcutAdapter();
		if (adapter == null) {
			return false;
		}
		// Edit mode starts even when no item is under the finger, and the method returns true
		// whenever the adapter is a ShortcutAdapter.
		if (!adapter.editing) {
			adapter.startEditing();
			adapter.showEditMode();
		}
		int position = pointToPosition(touchX, touchY);
		if (touching && position != INVALID_POSITION && !isAddItem(adapter, position)) {
			View cell = getChildAt(position - getFirstVisiblePosition());
			// The snapshot is taken only for a laid-out cell; without one the drag still runs and
			// dispatchDraw draws nothing.
			if (cell != null && cell.getWidth() > 0 && cell.getHeight() > 0) {
				dragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
				cell.draw(new Canvas(dragBitmap));
				offsetX = touchX - cell.getLeft();
				offsetY = touchY - cell.getTop();
			}
			dragging = true;
			dragPosition = position;
			// endDrag sets this back to true.
			adapter.setKeepDraggedVisible(false);
			adapter.moveItem(position, -1, position);
		}
		adapter.notifyDataSetChanged();
		invalidate();
		return true;
	}

	private void moveDrag() {
		ShortcutAdapter adapter = shortcutAdapter();
		int target = pointToPosition(touchX, touchY);
		if (adapter != null && target != INVALID_POSITION && target != dragPosition
				&& !isAddItem(adapter, target)) {
			// E.g. dragPosition 2 with the finger over cell 5 gives moveItem(2, 5, 5), and 5
			// becomes the position the next move is compared with.
			adapter.moveItem(dragPosition, target, target);
			dragPosition = target;
			adapter.notifyDataSetChanged();
		}
		invalidate();
	}

	private void endDrag() {
		dragging = false;
		dragPosition = INVALID_POSITION;
		dragBitmap = null;
		ShortcutAdapter adapter = shortcutAdapter();
		if (adapter != null) {
			// stopEditing writes the same value.
			adapter.dragPosition = -100;
			adapter.setKeepDraggedVisible(true);
			adapter.notifyDataSetChanged();
		}
		invalidate();
	}

	public void stopEditing() {
		if (dragging) {
			endDrag();
		}
		ShortcutAdapter adapter = shortcutAdapter();
		if (adapter != null) {
			adapter.dragPosition = -100;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		if (!dragging) {
			// Without a drag, the grid handles the touch normally.
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveDrag();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The grid saw the down but none of the drag moves, so a cancel copied from this event
			// ends its own gesture handling rather than letting it treat the release as a click;
			// the copy is recycled and the original is left untouched.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
			endDrag();
			break;
		default:
			break;
		}
		// While dragging, every event is consumed here.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragging && dragBitmap != null) {
			// Drawn after the children, so it is on top; e.g. touch (200, 300) with offset (40,
			// 50) draws at (160, 250).
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
		}
	}
}
