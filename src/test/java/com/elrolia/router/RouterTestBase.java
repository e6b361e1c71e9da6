/*
 * Base class for the router tests. Before each test it discards RouterCommandManager's singleton
 * by reflection, so the router starts in its factory state. It also resets the static fields that
 * screens share across tests, and reports Wi-Fi as on, connected to the router's host as gateway,
 * with PHONE_MAC as the phone's MAC. Tests that need pushed messages call startPushService, and
 * the after-hook shuts that service down and restores the router.share property. The remaining
 * helpers find views in an activity, dialog or row, read their text or drawable, click and drain
 * the main looper, and poll for conditions.
 */
package com.elrolia.router;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.elrolia.dialog.RemoteSettingsDialog;
import com.elrolia.service.PushService;
import com.elrolia.ui.ChannelSetActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.SetPasswordActivity;
import com.elrolia.ui.SignalStrengthActivity;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.SmbHelper;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The phone is on the router's Wi-Fi (gateway = router.host) and the router (the HollComm stand-in behind
 * RouterCommandManager) starts from its factory state in every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RouterTestBase {

    /**
     * The Wi-Fi MAC that setUp reports; tests log in with it and expect device rows to show it.
     */
    static final String PHONE_MAC = "02:11:22:33:44:55";

    Application app;
    /**
     * The router.share system property as it was before the test, restored afterwards; null means
     * it was unset.
     */
    private String share;
    /**
     * Set only by startPushService; while it is null the after-hook skips the push teardown.
     */
    private ServiceController<PushService> push;
    private Thread reader;

    @Before
    public void resetRouterAndApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        share = System.getProperty("router.share");
        // a fresh router: the command manager builds a new HollComm and session on its next use
        Field single = RouterCommandManager.class.getDeclaredField("commandManagement");
        single.setAccessible(true);
        single.set(null, null);
        RouterCommandManager.getInstance();
        // These statics outlive a single test, so each is set back to its starting value.
        MeActivity.lastRoute = "";
        MeActivity.currentRoute = "";
        MeActivity.player = null;
        MeActivity.menuVisibility.clear();
        MeActivity.menuShown = false;
        MeActivity.currentVolume = -10;
        // the Me tab's handler exists whenever router screens run; MeActivity replaces it when built
        MeActivity.uiHandler = new Handler(Looper.getMainLooper());
        SetPasswordActivity.hideSsidChanged = false;
        SignalStrengthActivity.saveSucceeded = false;
        ChannelSetActivity.configSaved = false;
        RemoteSettingsDialog.handler = null;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Enabled again on every test because a test may turn Wi-Fi off.
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        String[] octets = SmbHelper.ROUTER_HOST.split("\\.");
        for (int i = 3; i >= 0; i--) {
            dhcp.gateway = (dhcp.gateway << 8) | Integer.parseInt(octets[i]);
        }
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(PHONE_MAC);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The app's push reader (PushService), connected to the router's push port before the router pushes. */
    void startPushService() throws Exception {
        // Threads are snapshotted first so the reader started by create can be found as a new
        // thread whose class name ends in SocketReaderThread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        PushService.running = true;
        push = Robolectric.buildService(PushService.class).create();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getClass().getName().endsWith("SocketReaderThread")) {
                reader = t;
            }
        }
        waitFor("push connection", () -> pushSocket() != null && pushSocket().isConnected());
        // A short pause after the connection is up, before the test makes the router push.
        Thread.sleep(200);
    }

    /**
     * Reads the service's private socket field; a reflection failure becomes an AssertionError, so
     * callers need no checked exception.
     */
    private Socket pushSocket() {
        try {
            Field socket = PushService.class.getDeclaredField("socket");
            socket.setAccessible(true);
            return (Socket) socket.get(push.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopPushAndRestoreShare() throws Exception {
        if (push != null) {
            // the service's reader ends once it sees running false: wake it from its read or sleep
            push.destroy();
            if (pushSocket() != null) {
                pushSocket().close();
            }
            reader.interrupt();
            reader.join(3000);
        }
        // System.setProperty rejects a null value, so an unset property is restored by clearing
        // it.
        if (share == null) {
            System.clearProperty("router.share");
        } else {
            System.setProperty("router.share", share);
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it), at most 8 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Each round drains the main looper before checking, so results posted by background
        // threads are applied first; rounds are 20 ms apart until the 8 s deadline.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static void waitForToast(String text) {
        // showedToast matches any toast shown so far, not just the latest, so it still passes when
        // another toast follows.
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Only the most recent toast; callers read it straight after the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    String str(int id) {
        return app.getString(id);
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views are ready to
        // query.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** A view of an activity, dialog or row. */
    static View view(Object root, int id) {
        // Any root that is not an activity or a dialog is treated as a View.
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    static void type(Object root, int id, String value) {
        ((TextView) view(root, id)).setText(value);
    }

    static void click(Object root, int id) {
        // The looper is drained after the click so handlers posted by it run before the caller
        // asserts.
        view(root, id).performClick();
        idle();
    }

    static int visibility(Object root, int id) {
        return view(root, id).getVisibility();
    }

    static int imageOf(Object root, int id) {
        // Gives the resource id the drawable was made from, which tests compare against R.drawable
        // ids.
        return shadowOf(((ImageView) view(root, id)).getDrawable()).getCreatedFromResId();
    }
}
