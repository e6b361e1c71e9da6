// Stand-in for the share SDK's entry point (cn.sharesdk.framework.ShareSDK, not on Maven Central):
// it only keeps the application context between initSDK and stopSDK.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static synchronized void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized void stopSDK(Context c) {
        context = null;
    }
}
