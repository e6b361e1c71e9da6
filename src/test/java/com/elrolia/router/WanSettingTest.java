/*
 * Tests the WAN setting screen in its static-address, DHCP and PPPoE modes. Each helper picks a
 * mode by its label, fills that mode's fields and saves by clicking the title. Outcomes are read
 * from toasts, the result intent, whether the screen is finishing, and the route info in
 * RouterCommandManager. The PPPoE test starts the push service so the router's dial result reaches
 * the screen; the last test delivers the same kind of result as a direct broadcast.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.elrolia.model.Order;
import com.elrolia.storage.R;
import com.elrolia.ui.WanSettingActivity;
import com.elrolia.util.RouterCommandManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WAN settings by PPPoE (with MAC clone), DHCP or static address; the router pushes the dial outcome. */
public class WanSettingTest extends RouterTestBase {

    private static WanSettingActivity openWan() {
        WanSettingActivity wan = open(WanSettingActivity.class);
        // The screen shows a dialog while it loads the current settings; the test continues once
        // that dialog is hidden.
        waitFor("wan settings", () -> !ShadowDialog.getLatestDialog().isShowing());
        return wan;
    }

    private static void staticAddress(WanSettingActivity wan, String ip, String mask, String gateway, String dns) {
        // The static label is clicked first so that the static fields, not the PPPoE ones, are
        // saved.
        click(wan, R.id.static_ip_label);
        type(wan, R.id.ip_address_edit, ip);
        type(wan, R.id.subnet_mask_edit, mask);
        type(wan, R.id.gate_way_edit, gateway);
        type(wan, R.id.dns_edit, dns);
        // Clicking the title saves the settings.
        click(wan, R.id.title_text_view);
    }

    private static void dial(WanSettingActivity wan, String user, String password, String mac) {
        click(wan, R.id.dynamic_ip_label);
        type(wan, R.id.dynamic_username_edit, user);
        type(wan, R.id.dynamic_pwd_edit, password);
        type(wan, R.id.wans_mode_mac_edit, mac);
        click(wan, R.id.title_text_view);
    }

    @Test
    public void pppoeDialsWithMacCloneAndTheRouterPushesTheOutcome() throws Exception {
        // The push connection must exist before dialing, or the router's outcome push cannot reach
        // the app.
        startPushService();
        dial(openWan(), "user@isp", "isp-pass", "00:11:22:33:44:66");
        // showedToast is used because the pushed outcome toast may already have replaced this one
        // as the latest.
        assertTrue(ShadowToast.showedToast(str(R.string.config_dial_success)));
        waitForToast(str(R.string.pppoe_auth_success));
        // the account comes back on the next open
        WanSettingActivity again = openWan();
        assertEquals("user@isp", text(again, R.id.dynamic_username_edit));
        assertEquals("isp-pass", text(again, R.id.dynamic_pwd_edit));
        assertEquals("00:11:22:33:44:66", text(again, R.id.wans_mode_mac_edit));
    }

    @Test
    public void dhcpAndStaticAddressAreSaved() {
        WanSettingActivity wan = openWan();
        staticAddress(wan, "10.0.0.5", "255.255.255.0", "10.0.0.1", "10.0.0.53");
        assertEquals(str(R.string.config_static_ip_success), toast());
        assertEquals(1, shadowOf(wan).getResultIntent().getIntExtra("flag", 0));
        // The route info carries the mode in orderId and the WAN address in customerName.
        Order route = RouterCommandManager.getInstance().getRouteInfo();
        assertEquals("STATIC", route.getOrderId());
        assertEquals("10.0.0.5", route.getCustomerName());
        // the screen opens on DHCP: saving at once switches the router back
        WanSettingActivity dhcp = openWan();
        // Saving with no edits keeps DHCP selected, which switches the router off the static
        // address.
        click(dhcp, R.id.title_text_view);
        assertEquals(str(R.string.config_dhcp_success), toast());
        assertTrue(dhcp.isFinishing());
        assertEquals("DHCP", RouterCommandManager.getInstance().getRouteInfo().getOrderId());
    }

    @Test
    public void wanInputChecksAndRefusals() {
        WanSettingActivity wan = openWan();
        // 256 is outside an octet's 0–255 range, so the input is refused on the phone: focus moves
        // to the gateway field and the screen stays open.
        staticAddress(wan, "10.0.0.5", "255.255.255.0", "10.0.0.256", "10.0.0.53");
        assertEquals(str(R.string.invalid_ip_config), toast());
        assertTrue(view(wan, R.id.gate_way_edit).hasFocus());
        assertFalse(wan.isFinishing());
        // a gateway outside the address's subnet: the router refuses it (2) and the screen closes
        staticAddress(wan, "10.0.0.5", "255.255.255.0", "10.9.0.1", "10.0.0.53");
        assertEquals(str(R.string.connect_router_failed), toast());
        assertTrue(wan.isFinishing());
        WanSettingActivity pppoe = openWan();
        // Each call fixes the field the previous call got wrong, so the checks are reached in
        // order: account, then password, then MAC format.
        dial(pppoe, "", "", "");
        assertEquals(str(R.string.no_account), toast());
        dial(pppoe, "user@isp", "", "");
        assertEquals(str(R.string.no_password), toast());
        // Dashes instead of colons are refused.
        dial(pppoe, "user@isp", "isp-pass", "00-11-22-33-44-66");
        assertEquals("克隆MAC地址的格式不符合要求，请重新输入", toast());
        dial(pppoe, "user@isp", "isp-pass", "00:11:22:33:44:6"); // a digit short
        assertEquals("克隆MAC地址的格式不符合要求，请重新输入", toast());
        // a dial that authenticates but gets no address names the reason
        app.sendBroadcast(new Intent("com.elrolia.ui.wansettingactivity").putExtra("dialStatus", "2").putExtra("dialCode", "7"));
        waitForToast(str(R.string.err_user_name));
        assertTrue(ShadowToast.showedToast(str(R.string.auth_success_ip_failed)));
    }
}
