// Stand-in for the push SDK's entry point (cn.jpush.android.api.JPushInterface, an AAR, not a jar on Maven Central):
// init only keeps the application context; no push cloud is reached.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context context;

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
    }
}
