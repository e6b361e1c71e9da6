/*
 * Lays the menu child at negative x, left of the content, and reveals it by scrolling the whole
 * group to a negative x. A Scroller animates that move, and computeScroll advances it one frame at
 * a time. onInterceptTouchEvent decides whether a gesture belongs to the slider; onTouchEvent then
 * makes the content follow the finger and, on release, settles open or closed from the fling speed
 * or the halfway point. The open flag holds the target state and the scroll position the actual
 * one, and onLayout applies the open offset again after a relayout.
 */
package com.elrolia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

// Side menu holder: the first child is the menu on the left, the second the content. Opening
// slides the content right by the menu's width.
public class LeftSliderLayout extends ViewGroup
{
  private final Scroller scroller;
  private final int touchSlop;
  private final int edgeWidth;
  /**
   * Obtained on the first event onTouchEvent sees and recycled on up or cancel, so each gesture
   * starts with a fresh tracker.
   */
  private VelocityTracker velocityTracker;
  private boolean slideEnabled = true;
  /**
   * Set before the animation starts, so isOpen is already true while the content is still sliding.
   */
  private boolean open = false;
  private boolean dragging = false;
  /**
   * Shared by onInterceptTouchEvent and onTouchEvent, which both record it on ACTION_DOWN.
   */
  private float downX;
  private float downY;
  private float lastX;

  public LeftSliderLayout(Context context)
  {
    this(context, null);
  }

  public LeftSliderLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    scroller = new Scroller(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // 30 dp in pixels; at density 2 the edge strip is 60 px wide.
    edgeWidth = (int) (30 * context.getResources().getDisplayMetrics().density);
  }

  private View getMenuView()
  {
    return getChildCount() > 0 ? getChildAt(0) : null;
  }

  private View getContentView()
  {
    return getChildCount() > 1 ? getChildAt(1) : null;
  }

  private int getMenuWidth()
  {
    // Uses the measured width, so before the first measure pass it is 0 and open() scrolls
    // nowhere; onLayout then applies the offset because open is already true.
    View menu = getMenuView();
    return menu == null ? 0 : menu.getMeasuredWidth();
  }

  public void setSlideEnabled(boolean enabled)
  {
    slideEnabled = enabled;
    if (!enabled)
      close();
  }

  public boolean isOpen()
  {
    return open;
  }

  public void open()
  {
    open = true;
    // A negative scroll x moves the children right, uncovering the menu that onLayout placed at
    // negative coordinates.
    smoothScrollTo(-getMenuWidth());
  }

  public void close()
  {
    open = false;
    smoothScrollTo(0);
  }

  private void smoothScrollTo(int x)
  {
    // Aborting leaves the scroll where the animation had reached, and dx is measured from there,
    // so reversing mid-slide starts from the visible position.
    if (!scroller.isFinished())
      scroller.abortAnimation();
    int dx = x - getScrollX();
    // When nothing needs to move, the scroller stays finished, which lets onLayout snap to the
    // open offset.
    if (dx == 0)
      return;
    // Example: closed with a 300 px menu, open() calls startScroll(0, 0, -300, 0, 250), a 250 ms
    // slide.
    scroller.startScroll(getScrollX(), 0, dx, 0, 250);
    invalidate();
  }

  @Override
  public void computeScroll()
  {
    if (scroller.computeScrollOffset())
    {
      scrollTo(scroller.getCurrX(), scroller.getCurrY());
      // Each frame asks for another, which calls computeScroll again, until computeScrollOffset
      // reports the animation is over.
      postInvalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
    View menu = getMenuView();
    if (menu != null)
    {
      LayoutParams lp = menu.getLayoutParams();
      // A positive layout width is capped at the group's width; MATCH_PARENT and WRAP_CONTENT are
      // negative, so they get three quarters, e.g. 810 of 1080.
      int menuWidth = lp != null && lp.width > 0 ? Math.min(lp.width, width) : width * 3 / 4;
      menu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    View content = getContentView();
    if (content != null)
    {
      content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    View menu = getMenuView();
    // The menu ends at x = 0, just off the left edge, and is seen only once the group is scrolled.
    if (menu != null)
      menu.layout(-menu.getMeasuredWidth(), 0, 0, menu.getMeasuredHeight());
    View content = getContentView();
    if (content != null)
      content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
    // Skipped while an animation runs, so a relayout during a slide does not make it jump.
    if (open && scroller.isFinished())
      scrollTo(-getMenuWidth(), 0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    switch (ev.getAction() & MotionEvent.ACTION_MASK)
    {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        // While open, a touch on the uncovered content only closes the menu.
        return open && downX >= getMenuWidth();
      case MotionEvent.ACTION_MOVE:
        if (!slideEnabled && !open)
          return false;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Closed, only a rightward drag from the left edge opens, so the content keeps its swipes.
        if (!open && (downX > edgeWidth || dx < 0))
          return false;
        // With a slop of 24 px, dx 30 and dy 10 intercepts; dx 30 and dy 40 leaves the move to the
        // children.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))
        {
          dragging = true;
          // Restarting from here makes the first drag step in onTouchEvent measure from the
          // intercept point, not from the down point, so the content does not jump by the slop.
          lastX = ev.getX();
          return true;
        }
        return false;
      default:
        return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    if (velocityTracker == null)
      velocityTracker = VelocityTracker.obtain();
    velocityTracker.addMovement(ev);
    switch (ev.getAction() & MotionEvent.ACTION_MASK)
    {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        lastX = downX;
        // Returning true keeps the rest of the gesture in this view.
        return open || slideEnabled;
      case MotionEvent.ACTION_MOVE:
        // Covers gestures that reached this view without being intercepted, which start dragging
        // once past the slop.
        if (!dragging && Math.abs(ev.getX() - downX) > touchSlop)
          dragging = true;
        if (dragging)
        {
          // The finger moving right lowers scroll x; e.g. a 300 px menu, scroll x -100 and a 50 px
          // move right give -150, and the clamp keeps it within [-300, 0].
          int target = (int) (getScrollX() - (ev.getX() - lastX));
          target = Math.max(-getMenuWidth(), Math.min(0, target));
          scrollTo(target, 0);
          lastX = ev.getX();
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging)
        {
          velocityTracker.computeCurrentVelocity(1000);
          float velocity = velocityTracker.getXVelocity();
          // Velocity is in px/s, positive to the right: a fast right fling opens, a fast left
          // fling closes, and otherwise the menu opens when more than half of it shows, e.g. -160
          // < -150 for a 300 px menu.
          if (velocity > 1000 || (velocity > -1000 && getScrollX() < -getMenuWidth() / 2))
            open();
          else
            close();
        }
        else if (open)
        {
          close();
        }
        dragging = false;
        velocityTracker.recycle();
        velocityTracker = null;
        return true;
      default:
        return true;
    }
  }
}
