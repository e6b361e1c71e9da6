/*
 * Scrolls the view back, then clears refreshing, as posted by finishRefresh.
 */
package app.framework.ui.widget.pulltorefresh;

final class ResetRunnable implements Runnable {

    final PullToRefreshView view;

    ResetRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.reset();
        view.refreshing = false;
    }
}
