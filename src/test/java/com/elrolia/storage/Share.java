package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.FileObserver;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.adapter.CheckableListAdapter;
import com.elrolia.adapter.DownloadAdapter;
import com.elrolia.adapter.HomeCheckableAdapter;
import com.elrolia.adapter.HomeSelectableAdapter;
import com.elrolia.model.Ticket;
import com.elrolia.service.PushService;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.SplashActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.SmbHelper;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The router share as the tests see it (its folder here), the phone on the router's Wi-Fi, the program started. */
final class Share {
    static final File ROOT = new File(System.getProperty("router.share", "/tmp/router-share"));
    /** The main screen of the running test. */
    static MainActivity main;
    private static boolean workersStarted;

    private Share() {
    }

    /** Clears the program's shared state that earlier tests may have left. */
    static void reset() {
        HomeActivity.canEdit = false;
        HomeActivity.atRootDirectory = false;
        HomeActivity.selectedIndex = 0;
        TaskActivity.finishedTasks.clear();
        TaskActivity.runningTasks.clear();
        TaskActivity.currentTab = 0;
        MeActivity.menuVisibility.clear();
        PushService.running = true;
        HomeCheckableAdapter.setEditMode(false);
        CheckableListAdapter.setShowCheckboxes(false);
        HomeSelectableAdapter.setSelectionMode(false);
        DownloadAdapter.selectMode = false;
    }

    /** The program's main screen (after the splash screen), the phone on the router's Wi-Fi (gateway = router host). */
    static MainActivity startMain() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        String[] parts = SmbHelper.ROUTER_HOST.split("\\.");
        for (int i = 3; i >= 0; i--) {
            dhcp.gateway = (dhcp.gateway << 8) | Integer.parseInt(parts[i]);
        }
        shadowOf(wifi).setDhcpInfo(dhcp);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** The main screen switched to the router storage tab; its screen, once the share is listed and scanned. */
    static HomeActivity openStorageTab() {
        startMain();
        MainActivity.wifiRadio.performClick();
        HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
        waitFor("the share listed and scanned", () -> HomeActivity.canEdit
                && ((ListView) home.findViewById(R.id.list_home_all)).getAdapter() != null);
        return home;
    }

    /**
     * The splash screen starts the transfer service, whose workers (download, upload) then run for the whole process:
     * once per test run, as the program does once per process.
     */
    static void startWorkers() {
        if (!workersStarted) {
            Robolectric.buildActivity(SplashActivity.class).create();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpDownThreadService.class.getName(), service.getComponent().getClassName());
            Robolectric.buildService(UpDownThreadService.class, service).create();
            workersStarted = true;
        }
    }

    /** A fresh folder sda1/name on the share holding the given files ("a/b.txt" makes folder a too). */
    static File folder(String name, String... files) throws IOException {
        File dir = new File(ROOT, "sda1/" + name);
        delete(dir);
        dir.mkdirs();
        for (String f : files) {
            File file = new File(dir, f);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("content of " + f).getBytes("UTF-8"));
        }
        return dir;
    }

    static void delete(File file) {
        File[] children = file == null ? null : file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        if (file != null) {
            file.delete();
        }
    }

    static String url(File file) {
        return SmbHelper.SHARE_ROOT + ROOT.toPath().relativize(file.toPath()) + (file.isDirectory() ? "/" : "");
    }

    /**
     * The router announces something on its push port as its own parts do: a connection of type 2 carrying one MSG_INF,
     * which the router hands on to every PushService connected.
     */
    static void push(String msgInf) throws IOException {
        try (Socket socket = new Socket(SmbHelper.ROUTER_HOST, SmbHelper.PUSH_PORT)) {
            socket.getOutputStream().write(("<CMD_REQ code=19 index=19 ><SOCKET_TYPE>2</SOCKET_TYPE></CMD_REQ>"
                    + "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + msgInf).getBytes("UTF-8"));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most about 15 s: the share and the workers are real). */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The names a list of the storage screen shows, in order. */
    static List<String> rows(ListView list) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return names(items);
    }

    static List<String> names(List<?> tickets) {
        List<String> names = new ArrayList<String>();
        for (Object t : tickets) {
            names.add(((Ticket) t).getOwner());
        }
        return names;
    }

    /** Taps the row showing name. */
    static void tap(ListView list, String name) {
        int position = rows(list).indexOf(name);
        assertTrue(name + " not in " + rows(list), position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Long-presses the row showing name and picks the menu entry labelled label. */
    static void menu(ListView list, String name, String label) {
        int position = rows(list).indexOf(name);
        assertTrue(name + " not in " + rows(list), position >= 0);
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + name + " not shown", row);
        row.performLongClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in the menu");
    }

    /** Walks the folder list from the share root down to dir (a folder under sda1); returns the list. */
    static ListView browseTo(HomeActivity home, File dir) {
        ListView list = (ListView) home.findViewById(R.id.list_home_all);
        if (!"/sda1/".equals(status(home))) {
            tap(list, "sda1/");
            waitFor("sda1 listed", () -> "/sda1/".equals(status(home)));
        }
        tap(list, dir.getName() + "/");
        waitFor(dir + " listed", () -> ("/sda1/" + dir.getName() + "/").equals(status(home)));
        return list;
    }

    /** The header text: the folder shown, or how many are chosen. */
    static String status(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.select_file)).getText().toString();
    }

    /** Presses a button of the dialog on screen. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /** The next activity the program started, from any of its screens. */
    static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The viewer app closed the local copy: the event the system then gives the program's file observer (the host's
     * file observer reports only creations, changes and deletions).
     */
    static void viewerClosed(HomeActivity home, File copy) throws Exception {
        Field field = HomeActivity.class.getDeclaredField("fileObserver");
        field.setAccessible(true);
        ((FileObserver) field.get(home)).onEvent(FileObserver.CLOSE_NOWRITE, copy.getName());
    }
}
