/*
 * Tests the router panel and the screens reached from it, using Robolectric against the router
 * that RouterCommandManager talks to. Each test opens a screen and drives it by clicks and dialog
 * buttons. It then checks toasts, view text, drawable ids and result intents, and reads the
 * router's state back through RouterCommandManager or shared preferences. confirmOnPanel is the
 * shared path for the reboot and reset tests: log in, accept the default-password prompt, confirm
 * a row, and check the closing outcome. The after-hook stops the upgrade screen's ticker thread so
 * it cannot touch the next test.
 */
package com.elrolia.router;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import com.elrolia.storage.R;
import com.elrolia.ui.AccessDeviceActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.MyRouterActivity;
import com.elrolia.ui.RouterStateActivity;
import com.elrolia.ui.SetUpdateActivity;
import com.elrolia.util.RouterCommandManager;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Router panel with reboot and reset, router state, attached devices, firmware upgrade. */
public class RouterPanelTest extends RouterTestBase {

    @After
    @SuppressWarnings("deprecation")
    public void stopUpgradeTicker() {
        // the upgrade screen's ticker runs 100 s; it must not post into later tests
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The thread is matched by its class name because the test holds no reference to it;
            // any such thread found at the end of a test is stopped.
            if (t.getClass().getName().equals("com.elrolia.ui.ProgressThread")) {
                t.stop();
            }
        }
    }

    /**
     * Opens the panel with the default admin credentials and confirms the action behind the given
     * row. It returns the panel after checking the shared outcome: a low-battery toast, the panel
     * finishing, and a result flag of 1. The reboot and reset rows both end this way, so both
     * tests use this method.
     */
    private MyRouterActivity confirmOnPanel(int row) {
        Intent intent = new Intent().putExtra("account", "admin").putExtra("passWord", "admin");
        MyRouterActivity panel = Robolectric.buildActivity(MyRouterActivity.class, intent).setup().get();
        // Status loads in the background; the advanced row becomes visible only once it has
        // arrived.
        waitFor("status", () -> visibility(panel, R.id.advanced) == View.VISIBLE);
        // logged in with the default admin account: the panel asks to change it
        assertEquals(str(R.string.check_normal_pwd_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clicking the row raises a new confirmation dialog, so the next getLatestAlertDialog
        // returns that dialog, not the password prompt.
        click(panel, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted, so the toast and the finish can be observed.
        idle();
        assertEquals(str(R.string.message_low_battery), toast());
        assertTrue(panel.isFinishing());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1, shadowOf(panel).getResultIntent().getIntExtra("flag", 0));
        return panel;
    }

    @Test
    public void panelLoadsStatusAndReboots() {
        confirmOnPanel(R.id.router_shutdown);
        // Loading status stores the router's serial and MAC under these keys; the empty defaults
        // make a missing key fail.
        SharedPreferences prefs = app.getSharedPreferences("remoteRouter_pref", 0);
        assertEquals("RT20140801000123", prefs.getString("remote_sn", ""));
        assertEquals("001A2B3C4D5E", prefs.getString("remote_mac", ""));
    }

    @Test
    public void factoryResetRestoresTheRouterSettings() {
        RouterCommandManager router = RouterCommandManager.getInstance();
        // The hidden SSID and the Wi-Fi name and password are changed first, so the reset has
        // something to undo; afterwards the router is back to hidden state 0 and name Router_4D5E.
        router.setSsidHidden(1);
        router.updatePassword("Changed", "changed-pass", 0);
        confirmOnPanel(R.id.reset_router);
        assertEquals(0, router.getSsidHiddenState().getValue());
        assertEquals("Router_4D5E", router.getRouterStatus().getStreet());
    }

    @Test
    public void routerStateShowsConnectionWanDisksAndDevices() {
        RouterCommandManager router = RouterCommandManager.getInstance();
        // The phone becomes an attached client, and the static WAN settings make the connection
        // fields differ from the factory values.
        router.loginByMac(PHONE_MAC);
        router.setStaticIp("10.0.0.5", "255.255.255.0", "10.0.0.1", "10.0.0.53");
        RouterStateActivity state = open(RouterStateActivity.class);
        // The state screen fills in asynchronously; a non-empty title means the data has arrived.
        waitFor("state", () -> text(state, R.id.router_state_title).length() > 0);
        assertEquals("1台", text(state, R.id.router_state_title));
        // Each id is read into the same index of shown, so it pairs with the expected array by
        // position; for example connect_mode_value at index 0 must read "STATIC".
        int[] ids = { R.id.connect_mode_value, R.id.account_value, R.id.password_value, R.id.adv_dns_value, R.id.ipadress_value,
                R.id.text_state_value0, R.id.text_state_value1, R.id.text_state_value2, R.id.text_state_value3,
                R.id.text_state_value4, R.id.text_state_value5, R.id.text_state_value6, R.id.client0_field0, R.id.client0_field1 };
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(state, ids[i]);
        }
        assertArrayEquals(new String[] { "STATIC", "10.0.0.1", "255.255.255.0", "10.0.0.53", "10.0.0.5", "Router", "R-V3",
                "1.0.8", "Router_4D5E", "WPA2PSK", "00:1A:2B:3C:4D:5E", "00:1A:2B:3C:4D:5F", "sda1", "ext4" }, shown);
        // the router's disk is the shared folder's sda1
        assertEquals(View.VISIBLE, visibility(state, R.id.client0));
        // Only one disk is reported, so the second client row stays hidden.
        assertEquals(View.GONE, visibility(state, R.id.client1));
    }

    /**
     * Opens a new device screen on each call, so the second call reads the flags from the router
     * rather than from the old row. Row 0 must be the phone, which is checked by its MAC.
     */
    private View deviceRow() {
        ListView list = (ListView) view(open(AccessDeviceActivity.class), R.id.deviceListview);
        waitFor("device list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // phone + footer
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(PHONE_MAC, text(row, R.id.detail));
        return row;
    }

    /**
     * Returns the drawable resource ids of the three option icons in order, so a whole row's flags
     * compare as one array.
     */
    private static int[] icons(View row) {
        return new int[] { imageOf(row, R.id.option1Icon), imageOf(row, R.id.option2Icon), imageOf(row, R.id.option3Icon) };
    }

    @Test
    public void attachedDeviceTogglesShowTheirOwnFlags() {
        RouterCommandManager.getInstance().loginByMac(PHONE_MAC);
        View row = deviceRow();
        // bind off, shared disk on, internet on
        assertArrayEquals(new int[] { R.drawable.greybg, R.drawable.greenbg, R.drawable.greenbg }, icons(row));
        // Only options 1 and 3 are toggled; option 2 stays on, which shows that a toggle changes
        // only its own flag.
        click(row, R.id.option1Layout);
        assertEquals(str(R.string.option_updated), toast());
        click(row, R.id.option3Layout);
        assertEquals(str(R.string.option_updated), toast());
        // a fresh screen reads the flags back from the router
        assertArrayEquals(new int[] { R.drawable.greenbg, R.drawable.greenbg, R.drawable.greybg }, icons(deviceRow()));
    }

    @Test
    public void firmwareUpgradeRunsOnceThenNothingIsPending() {
        // The update screen reads its versions from this static, so it is loaded from the router
        // before the screen opens.
        MeActivity.player = RouterCommandManager.getInstance().getProductInfo();
        SetUpdateActivity update = open(SetUpdateActivity.class);
        assertEquals(str(R.string.current_firm_ver) + "1.0.8", text(update, R.id.current_firm_version));
        assertEquals(str(R.string.new_firm_ver) + "1.0.9", text(update, R.id.new_firm_version));
        click(update, R.id.update_btn);
        // A showing progress dialog means the upgrade has started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // the router now runs 1.0.9: a second request (screen opened before) is refused
        click(open(SetUpdateActivity.class), R.id.update_btn);
        assertEquals(str(R.string.message_no_network), toast());
        // Reloading the player lets the next screen see 1.0.9 as current, with nothing newer, so
        // the update button is disabled.
        MeActivity.player = RouterCommandManager.getInstance().getProductInfo();
        SetUpdateActivity fresh = open(SetUpdateActivity.class);
        assertEquals(str(R.string.current_firm_ver) + "1.0.9", text(fresh, R.id.current_firm_version));
        assertFalse(view(fresh, R.id.update_btn).isEnabled());
    }
}
