package com.elrolia.host;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own TabHost run on the host: the main screen's tabs start their activities through the
 * LocalActivityManager, as on a phone (the host's stock TabHost only records the tabs). Set in robolectric.properties.
 */
@Implements(TabHost.class)
public class HostedTabHost extends ShadowViewGroup {

    /** The platform's own tab spec, so that its indicator and intent content reach the TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class HostedTabSpec {
    }
}
