/*
 * Tests the Me tab's router row: the login dialog and its refusals, login by the phone's MAC, the
 * firmware badges, the no-network hint and the account change screen. Helpers open the login
 * dialog by clicking the router row, fill it in, and wait for an activity started from the Me tab.
 * The me field holds the screen each test opens first, and the helpers read it. Results reach the
 * test through static fields on MeActivity and the RouterCommandManager singleton.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import com.elrolia.storage.R;
import com.elrolia.ui.ManageAccountActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.MyRouterActivity;
import com.elrolia.ui.NoConnectHintActivity;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.util.RouterCommandManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me tab's router row, login, firmware badge, account change, no-connection hint. */
public class ConnectLoginTest extends RouterTestBase {

    private MeActivity me;

    private AlertDialog connectForLogin() {
        // The dialog recorded before the click is kept so that the wait ends only when a different
        // dialog appears, even if an older one is still recorded.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(me, R.id.connectLayout);
        waitFor("login dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void login(AlertDialog dialog, String account, String password) {
        type(dialog, R.id.inputAcount, account);
        type(dialog, R.id.inputPassword, password);
        click(dialog, R.id.sure);
    }

    /**
     * Each poll takes the next started intent from the Me tab and keeps the first one for the
     * wanted class. Intents of other classes polled along the way are consumed. The one-element
     * array lets the lambda store the match.
     */
    private Intent waitForStarted(Class<?> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(me).getNextStartedActivity();
            started[0] = next != null && next.getComponent().getClassName().equals(type.getName()) ? next : started[0];
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void connectLogsInWithPasswordThenByMac() {
        me = open(MeActivity.class);
        login(connectForLogin(), "admin", "admin");
        assertEquals("admin", waitForStarted(MyRouterActivity.class).getStringExtra("account"));
        waitForToast(str(R.string.tip_login_success));
        assertEquals("admin", MeActivity.lastRoute);
        // the router now knows this phone's MAC: the next tap opens the panel without a dialog
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(me, R.id.connectLayout);
        waitForStarted(MyRouterActivity.class);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginRefusalsShowTheirMessages() {
        me = open(MeActivity.class);
        AlertDialog dialog = connectForLogin();
        // A blank account and a blank password are refused at once, so their toasts are read
        // without waiting. The wrong password and the unknown user are answered asynchronously, so
        // their toasts are waited for.
        login(dialog, "", "admin");
        assertEquals(str(R.string.account_notnull), toast());
        login(dialog, "admin", "");
        assertEquals(str(R.string.password_notnull), toast());
        login(dialog, "admin", "wrong");
        waitForToast(str(R.string.tip_login_wrongpassword));
        login(connectForLogin(), "nobody", "admin");
        waitForToast(str(R.string.tip_login_wronguser));
        // None of the refusals may have started the router panel.
        assertNull(shadowOf(me).getNextStartedActivity());
    }

    @Test
    public void newerFirmwareShowsTheBadges() {
        me = open(MeActivity.class);
        assertEquals(View.GONE, visibility(me, R.id.img_photo));
        // The connectivity broadcast makes the Me tab check the router. The router reports
        // firmware 1.0.9, which lights the Me badge and the router panel's update badge.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("firmware badge", () -> visibility(me, R.id.img_photo) == View.VISIBLE);
        assertEquals("1.0.9", MeActivity.player.getFirmware());
        assertEquals(View.VISIBLE, visibility(open(MyRouterActivity.class), R.id.update_badge));
    }

    @Test
    public void noNetworkOpensTheHintWhoseLinkOpensTheBrowser() {
        me = open(MeActivity.class);
        // With no active network, the router row opens the hint instead of a login dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(me, R.id.connectLayout);
        Intent hint = shadowOf(me).getNextStartedActivity();
        assertEquals(NoConnectHintActivity.class.getName(), hint.getComponent().getClassName());
        NoConnectHintActivity screen = Robolectric.buildActivity(NoConnectHintActivity.class, hint).setup().get();
        click(screen, R.id.big_hint_text);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://vendor.example/", browser.getStringExtra("url"));
    }

    /**
     * Each change must finish the screen with the success toast and return flag 1 in its result
     * intent.
     */
    private void changeAccount(String name, String password) {
        ManageAccountActivity account = open(ManageAccountActivity.class);
        type(account, R.id.settingAccountNameEdit, name);
        type(account, R.id.settingAccountPasswordEdit, password);
        click(account, R.id.settingAccountConfirmLayout);
        waitFor("account changed", account::isFinishing);
        assertEquals(str(R.string.successfully_modified), toast());
        assertEquals(1, shadowOf(account).getResultIntent().getIntExtra("flag", 0));
    }

    @Test
    public void adminAccountChangesTwiceAfterOneLogin() {
        me = open(MeActivity.class);
        login(connectForLogin(), "admin", "admin");
        waitForStarted(MyRouterActivity.class);
        // Both changes follow one login. checkPassword must then return 0 for the last name and
        // password.
        changeAccount("boss", "secret1");
        changeAccount("chief", "secret2");
        RouterCommandManager router = RouterCommandManager.getInstance();
        assertEquals(0, router.checkPassword(router.verifyAccount("chief"), "secret2"));
    }

    @Test
    public void accountInputChecks() {
        ManageAccountActivity account = open(ManageAccountActivity.class);
        click(account, R.id.settingAccountConfirmLayout);
        assertEquals(str(R.string.account_name_blank), toast());
        type(account, R.id.settingAccountNameEdit, "boss");
        // Passwords of 4 and 17 characters both get the same length toast, and the screen stays
        // open.
        for (String password : new String[] { "abcd", "abcdefghijklmnopq" }) {
            type(account, R.id.settingAccountPasswordEdit, password);
            click(account, R.id.settingAccountConfirmLayout);
            assertEquals(str(R.string.enter_5_16_new_password), toast());
        }
        assertFalse(account.isFinishing());
    }
}
