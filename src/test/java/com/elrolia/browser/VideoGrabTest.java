/*
 * Opens video addresses served from the shared folder in the browser, then checks the download
 * button, the dialogs it leads to and the tasks recorded by RouterCommandManager. setUp gives each
 * test a unique name and a 64 KiB mp4 file, and tearDown deletes every file made under that name:
 * the router's copy in sda1, the stream playlists and segments, and the segment folder. The
 * helpers set the active network type, open the browser from home tile 0 with an address already
 * loaded, and read task lists, using argument 1 for the router and 0 for the phone as the
 * assertions use them. Results come from background work, so the tests poll with idleUntil instead
 * of a single idle.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import com.elrolia.dialog.RemoteSettingsDialog;
import com.elrolia.dialog.StorageChooserDialog;
import com.elrolia.dialog.TouchDismissDialog;
import com.elrolia.model.TransferState;
import com.elrolia.storage.R;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.util.RouterCommandManager;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A video page's download button sends the video to the router's downloader. */
@RunWith(RobolectricTestRunner.class)
public class VideoGrabTest {
    String name;
    File video;

    @Before public void setUp() throws Exception {
        reset();
        clearRouterTasks();
        // nanoTime keeps file names distinct between tests, so a file left over from one test
        // cannot satisfy another test's size checks.
        name = "grab" + System.nanoTime();
        video = shareFile(name + ".mp4", 64 * 1024);
    }

    @After public void tearDown() {
        clearRouterTasks();
        video.delete();
        // The router's fetched copy is stored under sda1 with the same name.
        new File(SHARE, "sda1/" + name + ".mp4").delete();
        for (String f : new String[] {".m3u8", "-sd.m3u8", "-hd.m3u8", "-sd.ts", "-hd.ts"}) new File(SHARE, name + f).delete();
        File folder = new File(SHARE, "sda1/" + name + ".m3u8");
        // listFiles returns null when the folder does not exist, and the loop condition stops on
        // that null.
        File[] parts = folder.listFiles();
        for (int i = 0; parts != null && i < parts.length; i++) parts[i].delete();
        folder.delete();
    }

    /**
     * Writes the text into SHARE as UTF-8, replacing any file already there.
     */
    static void write(String name, String text) throws Exception {
        java.nio.file.Files.write(new File(SHARE, name).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Makes the shadow ConnectivityManager report a connected network of the given type; the
     * download flow shows different dialogs on wifi and on mobile data.
     */
    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The browser from a home tile, with an address typed into its bar and the page started. */
    static BrowserActivity browse(String url) {
        // Tile 0 opens the browser, and the address is entered through the GO editor action the
        // way the keyboard would send it.
        MainFragmentActivity home = home().get();
        tile(home, 0);
        BrowserActivity browser = next(home, BrowserActivity.class);
        AutoCompleteTextView bar = browser.findViewById(R.id.browser_url_input);
        bar.setText(url);
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView web = webView(browser);
        assertEquals(url, web.getUrl());
        // Robolectric does not load pages, so onPageStarted is called on the client by hand to
        // start the page checks that a real load would trigger.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        return browser;
    }

    static List<?> routerTasks() {
        return RouterCommandManager.getInstance().getDownloadTasks(1);
    }

    @Test
    public void aVideoPageOffersItsVideoAndTheTaskReachesTheRouter() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        BrowserActivity browser = browse("http://127.168.80.1/" + name + ".mp4");
        View download = browser.findViewById(R.id.download_btn);
        // The button appears once the page has been checked, and a TouchDismissDialog appears
        // alongside it; that dialog is dismissed so getLatestDialog returns the one opened by the
        // click.
        idleUntil(() -> download.getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouchDismissDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // On wifi the click goes straight to RemoteSettingsDialog.
        download.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoteSettingsDialog);
        // the router's disk as the place
        dialog.findViewById(R.id.layout_expand).performClick();
        idle();
        shadowOf((ListView) dialog.findViewById(R.id.listview_router)).performItemClick(1);
        dialog.findViewById(R.id.btn_download_confirm).performClick();
        // The success toast comes from background work, so it is polled for; the dialog closes and
        // the download badge appears.
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.net_download_badge).getVisibility());

        // the router fetches it onto its disk
        File saved = new File(SHARE, "sda1/" + name + ".mp4");
        // The test polls until there is exactly one router task and its getTotalBytes reports 4,
        // the value all three tests wait for before checking the fetched file.
        idleUntil(() -> routerTasks().size() == 1 && ((TransferState) routerTasks().get(0)).getTotalBytes() == 4);
        assertEquals(name + ".mp4", ((TransferState) routerTasks().get(0)).getFileName());
        // The copy on the router's disk has the same length as the served file.
        assertEquals(video.length(), saved.length());
    }

    @Test
    public void onlyParsedPagesOfferAVideoAndMobileDataAsksFirstThenThePhoneIsThePlace() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        shareFile(name + ".html", 100);
        // An html page is left time to be checked, and the button stays INVISIBLE, so only video
        // pages offer a download.
        BrowserActivity page = browse("http://127.168.80.1/" + name + ".html");
        Thread.sleep(300);
        idle();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.download_btn).getVisibility());
        // tearDown does not cover .html files, so this one is deleted here.
        new File(SHARE, name + ".html").delete();

        BrowserActivity browser = browse("http://127.168.80.1/" + name + ".mp4");
        View download = browser.findViewById(R.id.download_btn);
        idleUntil(() -> download.getVisibility() == View.VISIBLE);
        // On mobile data the click first opens StorageChooserDialog; tapping
        // layout_download_settings closes it and opens RemoteSettingsDialog.
        download.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof StorageChooserDialog);
        chooser.findViewById(R.id.layout_download_settings).performClick();
        assertFalse(chooser.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoteSettingsDialog);
        // When the dialog is confirmed without picking a router place, the task goes to the
        // phone's list and the router's list stays empty.
        dialog.findViewById(R.id.btn_download_confirm).performClick();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<?> phone = RouterCommandManager.getInstance().getDownloadTasks(0);
        assertEquals(1, phone.size());
        assertEquals(0, routerTasks().size());
        TransferState task = (TransferState) phone.get(0);
        // getError returns the phone's download folder for this task, and the file is fetched into
        // that folder.
        assertEquals(com.elrolia.util.StoragePaths.downloadDir, task.getError());
        idleUntil(() -> ((TransferState) RouterCommandManager.getInstance().getDownloadTasks(0).get(0)).getTotalBytes() == 4);
        // assertTrue on delete both checks that the fetched file exists and removes it, since
        // tearDown does not cover the phone's download folder.
        assertTrue(new File(task.getError(), name + ".mp4").delete());
    }

    @Test
    public void aStreamPageOffersEachQualityAndTheChosenOneIsFetched() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        String base = "http://127.168.80.1/" + name;
        // A master playlist offers two variant streams at 200000 and 800000 bandwidth. Each
        // variant has its own one-segment media playlist, with a 1000-byte sd segment and a
        // 3000-byte hd segment, so the fetched size shows which variant was chosen.
        write(name + ".m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=200000\n" + base + "-sd.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000\n" + base + "-hd.m3u8\n");
        for (String q : new String[] {"sd", "hd"}) {
            write(name + "-" + q + ".m3u8", "#EXTM3U\n#EXTINF:10,\n" + name + "-" + q + ".ts\n#EXT-X-ENDLIST\n");
        }
        shareFile(name + "-sd.ts", 1000);
        shareFile(name + "-hd.ts", 3000);
        BrowserActivity browser = browse(base + ".m3u8");
        View download = browser.findViewById(R.id.download_btn);
        idleUntil(() -> download.getVisibility() == View.VISIBLE);
        download.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView media = dialog.findViewById(R.id.listview_media);
        // The media list has one row per variant.
        assertEquals(2, media.getAdapter().getCount());
        // Item 1 is the second variant (hd), and the router is chosen as the place.
        shadowOf(media).performItemClick(1);
        shadowOf((ListView) dialog.findViewById(R.id.listview_router)).performItemClick(1);
        dialog.findViewById(R.id.btn_download_confirm).performClick();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> routerTasks().size() == 1 && ((TransferState) routerTasks().get(0)).getTotalBytes() == 4);
        // The router stores a stream in a folder named after the playlist, with segments numbered
        // from 0.ts; a length of 3000 shows that the hd segment was the one fetched.
        assertEquals("/mnt/sda1/" + name + ".m3u8", ((TransferState) routerTasks().get(0)).getError());
        assertEquals(3000, new File(SHARE, "sda1/" + name + ".m3u8/0.ts").length());
    }
}
