package com.elrolia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts an ActivityGroup's embedded activities on the host (the platform's own way needs a running system):
 * each id gets its activity created and resumed as a child of the group, and its window is handed to the
 * TabHost. Switching ids pauses the one left and resumes the one shown; the shown one follows the group's
 * pause and resume. Set in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class HostedLocalActivityManager {

    @RealObject private LocalActivityManager realObject;
    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private String currentId;
    private boolean paused;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> current = currentId == null ? null : started.get(currentId);
        ActivityController<? extends Activity> next = started.get(id);
        if (current != null && current != next && !paused) {
            current.pause();
        }
        if (next == null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            next = Robolectric.buildActivity(type, intent);
            Activity parent = ReflectionHelpers.getField(realObject, "mParent");
            shadowOf(next.get()).setParent(parent);
            next.create().start().postCreate(null).resume();
            started.put(id, next);
        } else if (current != next || paused) {
            next.resume();
        }
        currentId = id;
        paused = false;
        return next.get().getWindow();
    }

    /** The group resumed: so is the child it shows. */
    @Implementation
    protected void dispatchResume() {
        if (currentId != null && paused) {
            started.get(currentId).resume();
            paused = false;
        }
    }

    /** The group paused: so is the child it shows. */
    @Implementation
    protected void dispatchPause(boolean finishing) {
        if (currentId != null && !paused) {
            started.get(currentId).pause();
            paused = true;
        }
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : started.get(currentId).get();
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = started.get(id);
        return controller == null ? null : controller.get();
    }
}
