/*
 * Creates each activity the app's package manager lists under Robolectric, collects any failure
 * instead of stopping at the first, and fails once at the end with all of them.
 */
package com.elrolia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every activity of the manifest is created by the host with the app's own resources and classes. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesCreateTest {

    @Test
    public void everyManifestActivityCreates() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // Class.forName with asSubclass throws if a listed class is missing or is not an
                // Activity, and that lands in the catch like any other failure.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                // the browser is always opened at an address
                Intent intent = new Intent(context, type).putExtra("url", "http://127.0.0.1/");
                assertNotNull(Robolectric.buildActivity(type, intent).create().get());
            } catch (Throwable e) {
                // Catching Throwable keeps linkage and other errors from ending the loop, so every
                // activity is still tried.
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // The message has one line per failed activity: its name and its exception.
        if (!failed.isEmpty()) throw new AssertionError(String.join("\n", failed));
    }
}
