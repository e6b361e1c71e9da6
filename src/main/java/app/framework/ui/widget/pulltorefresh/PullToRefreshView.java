/*
 * Hosts a body view and a header placed just above the top edge by a negative margin, and reveals
 * the header by scrolling the content down as the user drags. dispatchTouchEvent adds half of each
 * finger move to scrollOffset while a refresh runs or the callback reports the body ready, and
 * reports the pull as a percentage. Releasing beyond the header height pins the header and starts
 * a refresh, while a shorter pull snaps back. finishRefresh posts the shared ResetRunnable, which
 * scrolls back and clears refreshing. setRefreshListener supplies both children and the header
 * height, so it must run first.
 */
package app.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 下拉刷新的支持控件。
 */
public class PullToRefreshView extends RelativeLayout {
    /**
     * 刷新回调
     */
    private RefreshCallback listener;
    // 开始刷新的时间戳
    private long refreshStartTime;
    // 下拉头Y偏移
    private int scrollOffset;
    // 下拉头高度
    private int headerHeight;
    // 正在刷新
    boolean refreshing;
    // 禁止下拉标记
    private boolean pullLocked;
    // 下拉头
    private View headerView;
    // body视图
    private View bodyView;
    // 上次触摸的Y坐标
    private float lastTouchY;
    //停止刷新任务
    private Runnable hideTask;

    public PullToRefreshView(Context context) {
        super(context);
        initTask();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTask();
    }

    public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTask();
    }

    /**
     * A cancel copy at the same time and position makes children drop the gesture instead of
     * treating the drag as a scroll or click.
     */
    private static MotionEvent cancelEvent(MotionEvent event) {
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                MotionEvent.ACTION_CANCEL, event.getX(), event.getY(),
                event.getMetaState());
    }

    /**
     * 初始化结束更新任务
     */
    private void initTask() {
        // One task per view, reused by every finishRefresh call.
        hideTask = new ResetRunnable(this);
    }

    /**
     * 开始更新
     */
    private void startRefresh() {
        // finishRefresh measures from this stamp to keep the header shown for at least one second.
        refreshStartTime = System.currentTimeMillis();
        refreshing = true;
        if (listener != null) {
            listener.onRequest();
        }
    }

    /**
     * 重置状态
     */
    final void reset() {
        scrollOffset = 0;
        // Scrolling to zero hides the header again, since it sits above the top edge.
        scrollTo(0, 0);
        if (listener != null) {
            listener.onReversed();
        }
    }

    /**
     * 强制刷新
     */
    public final void refresh() {
        // Unlike a released pull, this path reports no onPullDown before starting.
        scrollOffset = headerHeight;
        scrollTo(0, -scrollOffset);
        startRefresh();
    }

    /**
     * 设置刷新回调
     */
    public final void setRefreshListener(RefreshCallback listener) {
        this.listener = listener;
        // Old children are cleared so repeated calls replace the body and header rather than
        // stacking them.
        removeAllViews();
        // 添加内容区
        bodyView = (View) listener.getBodyView();
        // 内容不要超出边界
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout's TRUE value for these rules.
        lp.addRule(ALIGN_PARENT_LEFT, -1);
        lp.addRule(ALIGN_PARENT_RIGHT, -1);
        lp.addRule(ALIGN_PARENT_TOP, -1);
        addView(bodyView, lp);
        // 添加头部
        headerView = listener.getHeaderView();
        // Zero specs measure the header unconstrained; its natural height becomes both the pull
        // needed to refresh and the height of its slot.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, headerHeight);
        lp.addRule(ALIGN_PARENT_LEFT, -1);
        lp.addRule(ALIGN_PARENT_RIGHT, -1);
        lp.addRule(ALIGN_PARENT_TOP, -1);
        // With this margin, scrolling by -headerHeight brings the header exactly into view.
        lp.topMargin = -headerHeight;
        addView(headerView, lp);
    }

    /**
     * 结束刷新，此方法可在任意线程中调用
     */
    public final void finishRefresh() {
        long dt = System.currentTimeMillis() - refreshStartTime;
        // For example, a call 300 ms after the start posts the reset 700 ms later, and a call
        // after 1500 ms posts it at once.
        if (dt < 1000) {
            postDelayed(hideTask, 1000 - dt);
        } else {
            post(hideTask);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录按下位置
                lastTouchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 不处理刷新时的下拉逻辑
                if (!refreshing) {
                    // With headerHeight 100, a release at offset 130 snaps to 100, reports 100
                    // percent, starts a refresh and turns the release into a cancel for children.
                    if (scrollOffset > headerHeight) {
                        // 开始刷新
                        scrollOffset = headerHeight;
                        scrollTo(0, -scrollOffset);
                        if (listener != null) {
                            listener.onPullDown(100);
                        }
                        startRefresh();
                        event = cancelEvent(event);
                    } else if (scrollOffset != 0) {
                        // 直接归位
                        reset();
                        if (listener != null) {
                            listener.onPullDown(0);
                        }
                    }
                } else {
                    // 确保内容视图滚到正确位置
                    scrollOffset = headerHeight;
                    scrollTo(0, -scrollOffset);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 正在下拉
                float newTouchY = event.getY();
                // && binds tighter than ||, so a running refresh always takes the drag.
                if (refreshing || !pullLocked && listener.isPullReady()) {
                    // 拦截并滚动
                    scrollOffset += (newTouchY - lastTouchY) / 2;
                    if (scrollOffset > 0) {
                        scrollTo(0, -scrollOffset);
                        if (!refreshing && listener != null) {
                            // 回调下拉百分比
                            listener.onPullDown(scrollOffset * 100 / headerHeight);
                        }
                        event = cancelEvent(event);
                    } else {
                        // 归位上滑
                        scrollOffset = 0;
                        scrollTo(0, 0);
                    }
                }
                // Updated on every move, intercepted or not, so a pull starting mid-gesture
                // measures from the latest point.
                lastTouchY = newTouchY;
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
