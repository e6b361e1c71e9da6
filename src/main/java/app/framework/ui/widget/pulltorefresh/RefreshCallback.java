/*
 * Declares the views and pull events a pull-to-refresh implementer supplies and receives.
 */
package app.framework.ui.widget.pulltorefresh;

import android.view.View;

public interface RefreshCallback {

    View getBodyView();

    View getHeaderView();

    void onRequest();

    void onReversed();

    void onPullDown(int percent);

    boolean isPullReady();
}
