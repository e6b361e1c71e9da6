/*
 * Two separate checks run under Robolectric: how WXEntryActivity handles the command type in its
 * launch extras, and how PullToRefreshView pulls, refreshes and springs back under touch events.
 * Caller supplies the body and header views and logs, in order, the calls the widget makes to it.
 * drag sends down, move and up at one instant over a given vertical distance. The refresh test
 * then advances the main looper's clock to let the view's timed spring-back run.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.framework.ui.widget.pulltorefresh.PullToRefreshView;
import app.framework.ui.widget.pulltorefresh.RefreshCallback;
import com.elrolia.storage.wxapi.WXEntryActivity;
import com.elrolia.ui.SplashActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The WeChat callback screen and the pull-to-refresh widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void weChatRequestsRelaunchTheAppOrShowTheirExtraInfo() {
        // Command type 3 relaunches the app through SplashActivity and finishes the entry screen.
        Intent get = new Intent(app(), WXEntryActivity.class).putExtra("_wxapi_command_type", 3);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).setup().get();
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // Command type 4 shows the extInfo extra as a toast and starts no activity.
        Intent show = new Intent(app(), WXEntryActivity.class).putExtra("_wxapi_command_type", 4)
                .putExtra("_wxappextendobject_extInfo", "来自好友的分享");
        entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        assertEquals("来自好友的分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** A caller as the README shows it: records what the widget tells it. */
    static final class Caller implements RefreshCallback {
        final List<String> calls = new ArrayList<>();
        final TextView body = new TextView(app());
        final TextView header = new TextView(app());
        /**
         * Cleared to stand for content that is not scrolled to its top, which should block
         * pulling.
         */
        boolean ready = true;

        Caller() {
            body.setText("内容");
            header.setText("下拉刷新");
        }
        @Override public View getBodyView() { return body; }
        @Override public View getHeaderView() { return header; }
        @Override public void onRequest() { calls.add("request"); }
        @Override public void onReversed() { calls.add("reversed"); }
        @Override public void onPullDown(int percent) { if (percent == 0 || percent == 100) calls.add("pull " + percent); }
        @Override public boolean isPullReady() { return ready; }
    }

    static void drag(PullToRefreshView view, float distance) {
        // All three events share one timestamp, so the gesture has no duration; the move and the
        // up both sit at distance y from a start at 0.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, distance, 0));
    }

    @Test
    public void pullingPastTheHeaderRefreshesUntilTheCallerFinishes() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PullToRefreshView view = new PullToRefreshView(screen);
        screen.setContentView(view);
        Caller caller = new Caller();
        view.setRefreshListener(caller);
        // Setting the listener puts the body at child 0 and the header at child 1.
        assertSame(caller.body, view.getChildAt(0));
        assertSame(caller.header, view.getChildAt(1));
        // The header's measured height scales each drag: one header height is too short to
        // refresh, and four header heights are enough.
        int header = caller.header.getMeasuredHeight();
        assertTrue(header > 0);

        // a short pull springs back without a request
        drag(view, header);
        // A short pull springs back, logging reversed and then pull 0, with the scroll back at 0.
        assertEquals("[reversed, pull 0]", caller.calls.toString());
        assertEquals(0, view.getScrollY());

        // nothing moves while the caller's content is not at its top
        caller.calls.clear();
        caller.ready = false;
        // While isPullReady is false, a long drag neither scrolls the view nor calls the callback.
        drag(view, 4 * header);
        assertEquals(0, view.getScrollY());
        assertTrue(caller.calls.isEmpty());

        // a long pull shows the header and asks for a refresh until finishRefresh
        caller.ready = true;
        drag(view, 4 * header);
        // A long pull reaches 100 percent and requests a refresh, scrolling by minus the header
        // height so the header shows above the body.
        assertEquals("[pull 100, request]", caller.calls.toString());
        assertEquals(-header, view.getScrollY());
        view.finishRefresh();
        // the view keeps a refresh up for a second of wall-clock time from its start; some of it has passed here
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(-header, view.getScrollY());
        // Once the second from the refresh start has passed, the view springs back, logging
        // reversed and returning the scroll to 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[pull 100, request, reversed]", caller.calls.toString());
        assertEquals(0, view.getScrollY());
    }
}
