/*
 * WebViewClient that keeps link navigation inside the same WebView and keeps BrowserActivity's
 * toolbar in step with page loads. onPageStarted blocks network images, mirrors the URL into the
 * address field and hides the go and download buttons. Unless orientation is 2, it also records
 * currentUrl and calls startParse. onPageFinished re-enables images and refreshes the back,
 * forward and bookmark icons. SSL errors cancel the load, and other load errors stop it.
 */
package com.elrolia.ui.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrolia.util.FormatUtils;

final class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading the URL itself and returning true means the WebView does not also run its default
     * handling for the link.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Reverses the image blocking set in onPageStarted, so page text loads first and images
        // follow once the page finishes.
        view.getSettings().setBlockNetworkImage(false);
        activity.backButton.setImageResource(2130837591);
        // The bookmark lookup runs only when the WebView reports a non-empty URL.
        if (!(activity.webView.getUrl() == null || activity.webView.getUrl().length() == 0)) {
            activity.updateBookmarkIcon(activity.findBookmarkedUrl(activity.webView.getUrl()));
        }
        if (activity.webView.canGoForward()) {
            activity.forwardButton.setImageResource(2130837602);
        } else {
            activity.forwardButton.setImageResource(2130837633);
        }
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setBlockNetworkImage(true);
        activity.inputFocused = false;
        // lastUrlsKey prevents rewriting the field when the same URL starts again. It must be
        // non-null before the first page starts.
        if (!activity.lastUrlsKey.equals(url)) {
            activity.urlInput.setText(url);
            activity.lastUrlsKey = url;
        }
        // The cursor moves to the end of the URL and is hidden while the page loads, so the field
        // reads as a display rather than an edit.
        activity.urlInput.setSelection(activity.urlInput.length());
        activity.urlInput.setCursorVisible(false);
        activity.goButton.setVisibility(8);
        activity.downloadButton.clearAnimation();
        activity.downloadButton.setVisibility(4);
        // URL parsing for downloads runs only when orientation is not 2 and the URL is not blank.
        // Otherwise the download button simply stays hidden.
        if (activity.orientation != 2) {
            if (!FormatUtils.isBlank(url)) {
                activity.currentUrl = url;
                activity.startParse();
            }
        } else {
            activity.downloadButton.clearAnimation();
            activity.downloadButton.setVisibility(4);
        }
        super.onPageStarted(view, url, favicon);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.stopLoading();
    }
}
