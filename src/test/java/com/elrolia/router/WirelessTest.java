/*
 * Tests the Wi-Fi name, password and hidden-SSID screen and the repeater screen. openWifi waits
 * until the name field holds the router's value, and save types and submits. The repeater helpers
 * wait for the four-row scan list, find rows by SSID, and tap them; a tap joins an open AP at
 * once, opens a password dialog for a secured one, and offers reconnect or delete for a configured
 * one. Results are checked through toasts, drawables, result codes and the router's configured-AP
 * list.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import com.elrolia.dialog.RouterBindDialog;
import com.elrolia.storage.R;
import com.elrolia.ui.ApSetActivtiy;
import com.elrolia.ui.MyRouterActivity;
import com.elrolia.ui.SetPasswordActivity;
import com.elrolia.util.RouterCommandManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Wi-Fi name, password and hidden SSID; the repeater's scan list, join, delete and reconnect. */
public class WirelessTest extends RouterTestBase {

    /**
     * Two of the four networks in the router's scan list; the other checked by name is Office-2F.
     */
    private static final String OPEN_AP = "Cafe-Free";
    private static final String SECURED_AP = "Neighbour-201";

    private static SetPasswordActivity openWifi(String expectedName) {
        SetPasswordActivity wifi = open(SetPasswordActivity.class);
        // Waits until the field shows the name loaded from the router, which proves loading has
        // finished.
        waitFor("ssid", () -> text(wifi, R.id.wifiname_editor).equals(expectedName));
        return wifi;
    }

    private static void save(SetPasswordActivity wifi, String name, String password) {
        type(wifi, R.id.wifiname_editor, name);
        type(wifi, R.id.wifi_password, password);
        click(wifi, R.id.save_button);
    }

    @Test
    public void wifiNameAndHiddenSsidComeBackOnNextOpen() {
        // The panel is paused and stopped so that restarting it later runs its resume path, which
        // reacts to hideSsidChanged.
        ActivityController<MyRouterActivity> panel = Robolectric.buildActivity(MyRouterActivity.class).setup();
        waitFor("panel", () -> visibility(panel.get(), R.id.advanced) == View.VISIBLE);
        panel.pause().stop();
        SetPasswordActivity wifi = openWifi("Router_4D5E");
        assertEquals(View.VISIBLE, visibility(wifi, R.id.password_lay));
        click(wifi, R.id.switch_btn);
        // toggle_on is the drawable just after a tap; a reopened screen shows the saved state as
        // switch_on.
        assertEquals(R.drawable.toggle_on, imageOf(wifi, R.id.switch_btn));
        assertTrue(SetPasswordActivity.hideSsidChanged);
        save(wifi, "Home-AP", "goodpass1");
        assertEquals(str(R.string.ssid_change_waiting), toast());
        assertEquals(1, shadowOf(wifi).getResultIntent().getIntExtra("flag", 0));
        assertEquals(R.drawable.switch_on, imageOf(openWifi("Home-AP"), R.id.switch_btn));
        // back on the router panel the radio is restarted with the hidden SSID, and the flag is cleared
        panel.restart().start().resume();
        assertFalse(SetPasswordActivity.hideSsidChanged);
    }

    @Test
    public void wifiNameAndPasswordLengthChecks() {
        SetPasswordActivity wifi = openWifi("Router_4D5E");
        // 30 characters long: 26 letters and 4 digits.
        String thirty = "abcdefghijklmnopqrstuvwxyz0123";
        // The first two rows have a bad name (blank, 31 characters) and the other three a bad
        // password (empty, 7 characters, 31 characters), which is why the expected message
        // switches at i < 2.
        String[][] refused = { { "  ", "goodpass1" }, { thirty + "x", "goodpass1" }, { "Home", "" }, { "Home", "seven77" },
                { "Home", thirty + "x" } };
        for (int i = 0; i < refused.length; i++) {
            save(wifi, refused[i][0], refused[i][1]);
            assertEquals(str(i < 2 ? R.string.error_invalid_ssid : R.string.error_invalid_password), toast());
        }
        assertFalse(wifi.isFinishing());
        // 30 characters is accepted for both fields; the saved name then comes back as the
        // router's street field.
        save(wifi, thirty, thirty);
        assertTrue(wifi.isFinishing());
        assertEquals(thirty, RouterCommandManager.getInstance().getRouterStatus().getStreet());
    }

    private static ApSetActivtiy openRepeater() {
        ApSetActivtiy ap = open(ApSetActivtiy.class);
        // The screen shows a dialog while it loads the repeater state.
        waitFor("repeater state", () -> !ShadowDialog.getLatestDialog().isShowing());
        return ap;
    }

    /** Waits for the four neighbours, with ssid shown as connected or not. */
    private static ListView scanned(ApSetActivtiy ap, String ssid, boolean connected) {
        ListView list = (ListView) view(ap, R.id.listView);
        // Waits for all four rows and for the named row's connected marker to match connected;
        // comparing the two booleans lets the same wait serve either state.
        waitFor("scan list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4
                && (visibility(row(list, ssid), R.id.ap_connected_status) == View.VISIBLE) == connected);
        return list;
    }

    /**
     * Linear search by the AP name text; the SSID must be in the list.
     */
    private static int position(ListView list, String ssid) {
        int p = 0;
        while (!text(list.getAdapter().getView(p, null, list), R.id.ap_name).equals(ssid)) {
            p++;
        }
        return p;
    }

    private static View row(ListView list, String ssid) {
        return list.getAdapter().getView(position(list, ssid), null, list);
    }

    private static void tap(ListView list, String ssid) {
        // The clicked view and position come from the same lookup, so the click reaches the row
        // for that SSID.
        list.performItemClick(row(list, ssid), position(list, ssid), 0);
        idle();
    }

    private static Dialog join(ListView list, String ssid, String password) {
        tap(list, ssid);
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind instanceof RouterBindDialog);
        // The password goes into the dialog's et_router_sn field.
        type(bind, R.id.et_router_sn, password);
        click(bind, R.id.btn_addrouter);
        return bind;
    }

    @Test
    public void repeaterScansAndJoinsOpenAndSecuredAps() {
        ApSetActivtiy ap = openRepeater();
        assertEquals(R.drawable.off, imageOf(ap, R.id.switchImage));
        click(ap, R.id.switchImage);
        ListView list = scanned(ap, OPEN_AP, false);
        assertEquals(R.drawable.on, imageOf(ap, R.id.switchImage));
        assertEquals(R.drawable.wifi_default120, imageOf(row(list, SECURED_AP), R.id.connected_signal)); // -48 dBm
        assertEquals(R.drawable.wifi_default60, imageOf(row(list, "Office-2F"), R.id.connected_signal)); // -83 dBm
        assertEquals(View.INVISIBLE, visibility(row(list, OPEN_AP), R.id.ap_encrype_mode));
        assertEquals(View.VISIBLE, visibility(row(list, SECURED_AP), R.id.ap_encrype_mode));
        // an open AP is joined at once and shows as connected after the rescan; a secured one asks for its password
        tap(list, OPEN_AP);
        assertEquals(str(R.string.message_setting_success), toast());
        scanned(ap, OPEN_AP, true);
        join(list, SECURED_AP, "neighbour-pass");
        assertEquals(str(R.string.tip_runroutersucc), toast());
        // A successful secured join also sets RESULT_OK on the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(ap).getResultCode());
        assertTrue(RouterCommandManager.getInstance().getConfiguredApList().contains(SECURED_AP));
    }

    /**
     * Tapping an AP that is already configured opens an alert dialog; here the neutral button
     * reconnects and the positive button deletes.
     */
    private static void answer(ListView list, String ssid, int button) {
        tap(list, ssid);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void configuredApIsReconnectedOrDeleted() {
        RouterCommandManager router = RouterCommandManager.getInstance();
        router.addAp(SECURED_AP, "neighbour-pass");
        // With both APs configured, the list is expected to show OPEN_AP as the connected one.
        router.addAp(OPEN_AP, "");
        ApSetActivtiy ap = openRepeater();
        answer(scanned(ap, OPEN_AP, true), SECURED_AP, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(str(R.string.wireless_reconnect), toast());
        assertTrue(ap.isFinishing());
        // The route switch label names the AP the repeater is now using.
        assertEquals(SECURED_AP, router.getRouteSwitch().getLabel());
        ApSetActivtiy again = openRepeater();
        answer(scanned(again, SECURED_AP, true), OPEN_AP, AlertDialog.BUTTON_POSITIVE);
        // After the delete the list is rescanned with SECURED_AP still connected.
        scanned(again, SECURED_AP, true);
        assertFalse(router.getConfiguredApList().contains(OPEN_AP));
    }

    @Test
    public void repeaterRefusals() {
        ApSetActivtiy ap = openRepeater();
        click(ap, R.id.switchImage);
        // "short" is refused by the router; the screen stays open.
        join(scanned(ap, OPEN_AP, false), SECURED_AP, "short");
        assertEquals(str(R.string.tip_runrouterfail), toast());
        assertFalse(ap.isFinishing());
        // off the router's Wi-Fi the switch is refused and the screen closes
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        click(ap, R.id.switchImage);
        assertEquals(str(R.string.unable_connect_cloud), toast());
        assertTrue(ap.isFinishing());
    }
}
