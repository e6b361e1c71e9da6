package com.elrolia.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.storage.StorageManager;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import com.elrolia.model.Job;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The phone of the local screens' tests: its storage and media store, the router's Wi-Fi, the main screen's handler. */
final class LocalTestSupport {
    /** The router's share folder (the hosts serve it as HOLL). */
    static final File SHARE = new File(System.getProperty("router.share", "/tmp/router-share"));
    /** What codes the main screen's handler got. */
    static final List<Integer> mainMessages = new ArrayList<>();
    static File storage;
    /** Unique to the test: in the names of files that it queues for the router, which keep them apart on the share. */
    static String tag;
    /** The storage as the file browser finds it: a card's folder in /mnt (as /mnt/sdcard on a phone). */
    static File mountLink;
    static MediaProvider media;

    /** The phone's media store: a table per kind with the columns the app reads and writes. */
    public static final class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String t : new String[] {"images", "audio", "video"}) {
                db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT,"
                        + " mime_type TEXT, _data TEXT, _size INTEGER, date_modified INTEGER, album TEXT, artist TEXT,"
                        + " duration INTEGER)");
            }
            return true;
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return db.query(uri.getPathSegments().get(1), p, s, a, null, null, o);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            values.put("date_modified", System.nanoTime());
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            return db.delete(uri.getPathSegments().get(1), s, a);
        }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
            return db.update(uri.getPathSegments().get(1), v, s, a);
        }

        /** The platform has a camera's file:// target scanned (old apps): it gets a content Uri. */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + arg.hashCode()));
            return out;
        }

        @Override public String getType(Uri uri) {
            return null;
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh phone: media store, one card (its folders made by StoragePaths as the main screen does), empty lists. */
    static void setUp() throws Exception {
        tag = Long.toString(System.nanoTime(), 36);
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        shadowOf((StorageManager) app().getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("card", storage, "SD", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        StoragePaths.storageVolumes.clear();
        new StoragePaths(app());
        mountLink = new File("/mnt/sdcard-local" + ProcessHandle.current().pid() + "-" + System.nanoTime());
        Files.createSymbolicLink(mountLink.toPath(), storage.toPath());
        LocalFileActivity.imageList = null;
        LocalFileActivity.audioList = null;
        LocalFileActivity.editMode = false;
        LocalFileActivity.selectedCount = 0;
        LocalFileActivity.loading = false;
        TaskActivity.runningTasks.clear();
        TaskActivity.finishedTasks.clear();
        MainActivity.peers.clear();
        mainMessages.clear();
        MainActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                mainMessages.add(msg.what);
            }
        };
    }

    /** Also removes what an upload worker of this JVM (other tests start one) sent of the test's jobs. */
    static void tearDown() throws Exception {
        List<Job> jobs = new ArrayList<>(TaskActivity.runningTasks);
        TaskActivity.runningTasks.clear();
        for (int i = 0; i < 50 && jobs.stream().anyMatch(j -> "doing".equals(j.getStatus())); i++) {
            Thread.sleep(100);
        }
        for (Job j : jobs) {
            for (String folder : new String[] {"Photos", "Musics", "Movies", "Documents"}) {
                new File(SHARE, folder + "/" + j.getName()).delete();
            }
        }
        media.db.close();
        mountLink.delete();
        LocalFileActivity.editMode = false;
        MainActivity.handler = null;
    }

    /** Puts the phone on the router's Wi-Fi (gateway = router host) or takes it off. */
    static void routerWifi(boolean on) {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(on);
        DhcpInfo dhcp = new DhcpInfo();
        String[] parts = SmbHelper.ROUTER_HOST.split("\\.");
        for (int i = 3; i >= 0; i--) {
            dhcp.gateway = (dhcp.gateway << 8) | Integer.parseInt(parts[i]);
        }
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Long-presses the list's row, picks the context menu entry with that label; returns the menu's labels. */
    static List<String> contextMenu(ListView list, int position, String label) {
        idle();
        for (int pass = 0; pass < 2; pass++) {
            list.setSelection(position);
            list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        return pick(label);
    }

    /** Picks the entry with that label in the latest dialog's list; returns the list's labels. */
    static List<String> pick(String label) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(items.getAdapter().getItem(i)));
        }
        shadowOf(items).performItemClick(labels.indexOf(label));
        idle();
        return labels;
    }

    static File file(String relative, int size) throws Exception {
        File f = new File(storage, relative);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** A real picture (PNG) of the given size in pixels. */
    static File picture(String relative, int width, int height) throws Exception {
        File f = file(relative, 0);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** A media store row (table images, audio or video) for the file, as the phone's scanner makes it. */
    static void mediaRow(String table, File f) {
        ContentValues v = new ContentValues();
        v.put("title", f.getName().replaceAll("\\..*", ""));
        v.put("_display_name", f.getName());
        v.put("_data", f.getPath());
        v.put("_size", f.length());
        v.put("duration", 1000);
        app().getContentResolver().insert(Uri.parse("content://media/external/" + table + "/media"), v);
    }

    static int mediaRows(String table, String path) {
        try (Cursor c = app().getContentResolver().query(Uri.parse("content://media/external/" + table + "/media"),
                null, path == null ? null : "_data = ?", path == null ? null : new String[] {path}, null)) {
            return c.getCount();
        }
    }

    /** Runs the main looper until the condition holds (background work posts to it), at most a few seconds. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }
        Assert.assertTrue("timed out", condition.call());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The path names the file (through the card's folder of /mnt or directly). */
    static void assertPath(File file, String path) throws Exception {
        Assert.assertEquals(file.getCanonicalPath(), new File(path).getCanonicalPath());
    }

    /** Presses the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Job job(String name) {
        for (Job j : TaskActivity.runningTasks) {
            if (name.equals(j.getName())) return j;
        }
        return null;
    }
}
