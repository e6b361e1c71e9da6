/*
 * Drives the browser activity's screen from WebView chrome events. Page-load progress is mirrored
 * into the progress bar and the toolbar layouts, and a full-screen custom view can be swapped into
 * the activity's top frame. onShowCustomView saves the current orientation and the callback, and
 * onHideCustomView later restores that orientation and notifies that callback, so the two calls
 * must pair. The activity's customView field is the shared marker that a custom view is showing.
 */
package com.elrolia.ui.browser;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {

    /**
     * Holds the orientation saved when a custom view is shown and restored when it is hidden. It
     * stays portrait until the first show.
     */
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private CustomViewCallback customViewCallback;
    final BrowserActivity activity;

    BrowserChromeClient(final BrowserActivity a) {
        this.activity = a;
    }

    @Override
    public final void onHideCustomView() {
        activity.bottomFrame.setVisibility(View.VISIBLE);
        if (activity.customView != null) {
            activity.customView.setVisibility(View.GONE);
            activity.topFrame.removeView(activity.customView);
            activity.customView = null;
            activity.topFrame.setVisibility(View.GONE);
            // Exceptions from the callback are swallowed so that the orientation restore below
            // still runs.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (final Exception e) {
            }
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int progress) {
        super.onProgressChanged(webView, progress);
        activity.progressBar.setProgress(progress);
        activity.progressBar.postInvalidate();
        // At 100 the load is done, so the progress bar hides and the toolbar returns to its search
        // and bookmark state. Below 100, the bar is shown if it was hidden and then updated.
        if (progress == 100) {
            activity.inputFocused = true;
            activity.progressBar.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
            activity.menuLayout.setVisibility(View.GONE);
            activity.browseLayout.setVisibility(View.GONE);
            activity.searchIcon.setVisibility(View.VISIBLE);
            activity.bookmarkLayout.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.goButton.setVisibility(View.VISIBLE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onShowCustomView(final View view, final int n, final CustomViewCallback customViewCallback) {
        // Only one custom view is allowed at a time: a second request is told at once that it is
        // hidden, rather than replacing the first.
        if (activity.customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            // Below SDK level 14 the request is ignored and nothing is shown.
            if (BrowserActivity.getSdkVersion() >= 14) {
                activity.topFrame.addView(view);
                activity.customView = view;
                this.customViewCallback = customViewCallback;
                // The orientation is read before n is applied, so that hiding can return to it.
                requestedOrientation = activity.getRequestedOrientation();
                activity.bottomFrame.setVisibility(View.INVISIBLE);
                activity.topFrame.setVisibility(View.VISIBLE);
                activity.topFrame.bringToFront();
                activity.setRequestedOrientation(n);
            }
        }
    }

    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback callback) {
        // The two-argument form passes the current orientation, so the orientation does not
        // actually change when the view is shown.
        this.onShowCustomView(view, activity.getRequestedOrientation(), callback);
        super.onShowCustomView(view, callback);
    }

}
