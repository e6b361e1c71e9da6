/*
 * Drives the app's main screen under Robolectric. One test walks the five tabs through their radio
 * buttons, checks which activity each tab hosts and on which tabs a left-edge swipe opens the
 * slider, then checks the crash handler, UDP receiver and file server that the screen starts. The
 * other opens each row of the Me tab and takes the back-key exit dialog through cancel and then
 * confirm. Both lean on Shell to idle the looper and drain started intents, and both begin and end
 * with Shell.reset so static state does not cross tests.
 */
package com.elrolia.shell;

import static com.elrolia.shell.Shell.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TabHost;
import com.elrolia.crash.CrashHandler;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.net.UdpReceiver;
import com.elrolia.service.MusicService;
import com.elrolia.service.PushService;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.storage.R;
import com.elrolia.ui.ExploreActivity;
import com.elrolia.ui.HomeActivity;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.MyInfoActivity;
import com.elrolia.ui.SetingActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.ui.browser.BookmarkManagerActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.ui.browser.NetDownloadManagerActivity;
import com.elrolia.util.LeftSliderLayout;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen (tabs, left slider, what it starts) and the Me hub (rows, exit dialog). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Shell.reset();
    }

    @After
    public void tearDown() {
        // Resetting after the test as well as before keeps the static image list, the menu map and
        // the default uncaught handler set here from reaching later test classes in the same JVM.
        Shell.reset();
        // The exit test records a process kill in ShadowProcess, and clearing it keeps that record
        // from carrying over.
        ShadowProcess.reset();
    }

    @Test
    public void tabsSwitchAndSliderOpensOnFileTabs() throws Exception {
        MainActivity main = Shell.main();
        TabHost tabs = main.findViewById(R.id.appTabHost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals("WEB_TAB", tabs.getCurrentTabTag());
        assertTrue(Shell.currentTab(main) instanceof MainFragmentActivity);

        LeftSliderLayout slider = main.findViewById(R.id.sliderLayout);
        // The swipe is a 500 px rightward drag from x=5. On the web tab it must leave the slider
        // shut, unlike on the file tab below.
        Shell.swipeFromLeftEdge(main);
        assertFalse(slider.isOpen());

        MainActivity.fileRadio.performClick();
        assertEquals("FILE_TAB", tabs.getCurrentTabTag());
        assertTrue(Shell.currentTab(main) instanceof LocalFileActivity);
        Shell.swipeFromLeftEdge(main);
        assertTrue(slider.isOpen());

        MainActivity.wifiRadio.performClick();
        assertEquals("WIFI_TAB", tabs.getCurrentTabTag());
        assertTrue(Shell.currentTab(main) instanceof HomeActivity);
        // Leaving the file tab for the wifi tab closes the open slider, and a swipe there still
        // does not open it.
        assertFalse(slider.isOpen());
        Shell.swipeFromLeftEdge(main);
        assertFalse(slider.isOpen());

        MainActivity.exploreRadio.performClick();
        assertEquals("EXPLORE_TAB", tabs.getCurrentTabTag());
        assertTrue(Shell.currentTab(main) instanceof ExploreActivity);

        MainActivity.meRadio.performClick();
        assertEquals("ME_TAB", tabs.getCurrentTabTag());
        assertTrue(Shell.currentTab(main) instanceof MeActivity);

        MainActivity.webRadio.performClick();
        assertEquals("WEB_TAB", tabs.getCurrentTabTag());

        // what the main screen starts: the crash handler, the UDP receiver (8888) and the file server (8890)
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // The receiver's socket is bound off the main thread, so the check polls through
        // Shell.waitFor for up to 60 rounds instead of asserting at once.
        assertTrue(Shell.waitFor(() -> UdpReceiver.socket != null && UdpReceiver.socket.getLocalPort() == 8888));
        // A successful loopback connect proves that something listens on 8890. Try-with-resources
        // closes the socket again.
        try (Socket fileServer = new Socket(InetAddress.getLoopbackAddress(), 8890)) {
            assertTrue(fileServer.isConnected());
        }
    }

    @Test
    public void meRowsOpenTheirScreensAndBackAsksToExit() throws Exception {
        MainActivity main = Shell.main();
        MainActivity.meRadio.performClick();
        MeActivity me = (MeActivity) Shell.currentTab(main);
        // Drains the intents started while the main screen was built, so each later Shell.started
        // call returns only what one row click started.
        Shell.started();

        int[] rows = {R.id.myinfoLayout, R.id.settingLayout, R.id.bookmarkLayout, R.id.transferLayout,
                R.id.netDownloadLayout};
        Class<?>[] screens = {MyInfoActivity.class, SetingActivity.class, BookmarkManagerActivity.class,
                TaskActivity.class, NetDownloadManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            List<Intent> started = Shell.started();
            // Exactly one intent per click: a row that opened nothing, or opened two screens,
            // fails here.
            assertEquals(1, started.size());
            assertEquals(screens[i].getName(), started.get(0).getComponent().getClassName());
            // Only the bookmark row is also checked for an int extra, bookmarkCollect, which must
            // be 103.
            if (rows[i] == R.id.bookmarkLayout) assertEquals(103, started.get(0).getIntExtra("bookmarkCollect", 0));
        }

        me.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitConfirmDialog);
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tv_cancal).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        me.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A second back press builds a new dialog rather than reshowing the first, so the latest
        // dialog is fetched again and compared by identity.
        assertTrue(confirm != exit && confirm.isShowing());
        confirm.findViewById(R.id.tv_enter).performClick();
        // Confirming sends the user to the launcher: the first intent started afterwards carries
        // the home category.
        Intent home = Shell.started().get(0);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        List<String> stopped = new ArrayList<>();
        Intent s;
        while ((s = shadowOf(app()).getNextStoppedService()) != null) stopped.add(s.getComponent().getClassName());
        assertTrue(stopped.contains(MusicService.class.getName()));
        assertTrue(stopped.contains(PushService.class.getName()));
        assertTrue(stopped.contains(UpDownThreadService.class.getName()));
        assertTrue(me.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
