package com.elrolia.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;
import com.elrolia.model.TransferState;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.ui.browser.NetDownloadManagerActivity;
import com.elrolia.util.ActivityStack;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.widget.DragGridView;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Main-screen state, screens started from one another, and the router's task list for the browser tests. */
final class BrowserSupport {
    static final File SHARE = new File(System.getProperty("router.share", "/tmp/router-share"));

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen's tab bar as the web tab finds it; empty activity stack and download badges. */
    static void reset() {
        while (ActivityStack.getInstance().peekTop() != null) {
            ActivityStack.getInstance().remove(ActivityStack.getInstance().peekTop());
        }
        MainActivity.radioGroup = new RadioGroup(app());
        MainActivity.webRadio = null;
        MeActivity.menuVisibility.clear();
        MeActivity.currentRoute = "";
        AddAppActivity.pageSize = 0;
        NetDownloadManagerActivity.dirty = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posts to it), at most a few seconds. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }

    /** The screen `from` started last, which must be of class `type`, created from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String nextUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    static ActivityController<MainFragmentActivity> home() {
        return Robolectric.buildActivity(MainFragmentActivity.class).setup();
    }

    /** Taps a tile of the web tab's home grid. */
    static void tile(Activity home, int index) {
        ((DragGridView) home.findViewById(R.id.dragGridView)).getChildAt(index).performClick();
    }

    /** The home site saved with this address, or null. */
    static Account site(String url) {
        for (Object o : DatabaseDao.getNavigations()) {
            if (url.equals(((Account) o).getEmail())) return (Account) o;
        }
        return null;
    }

    static List<String> names(List<?> sites) {
        List<String> out = new ArrayList<>();
        for (Object s : sites) out.add(((Account) s).getName());
        return out;
    }

    static WebView webView(BrowserActivity browser) {
        return (WebView) ((ViewGroup) browser.findViewById(R.id.browser_content_layout)).getChildAt(0);
    }

    static MotionEvent touch(int action, View target) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, target.getLeft() + target.getWidth() / 2f,
                target.getTop() + target.getHeight() / 2f, 0);
    }

    /** A file on the router's disk (the share), served over HTTP too. */
    static File shareFile(String name, int size) throws Exception {
        File file = new File(SHARE, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Empties the router's download list (phone place 0 and router place 1) through the app's own commands. */
    static void clearRouterTasks() {
        for (int place = 0; place < 2; place++) {
            List<?> tasks = RouterCommandManager.getInstance().getDownloadTasks(place);
            for (Object task : tasks) {
                RouterCommandManager.getInstance().setDownloadTaskState(((TransferState) task).getRemoteId(), "6", place);
            }
        }
    }

    /** A web server whose files never finish coming: their router tasks stay running until it closes. */
    static final class SlowServer implements Closeable {
        final ServerSocket server;
        final List<Socket> clients = new CopyOnWriteArrayList<>();

        SlowServer() throws IOException {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = server.accept();
                        clients.add(client);
                        client.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: 10000000\r\n\r\n").getBytes());
                        client.getOutputStream().write(new byte[20000]);
                        client.getOutputStream().flush();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        String url(String name) {
            return "http://127.0.0.1:" + server.getLocalPort() + "/" + name + ".mp4";
        }

        @Override public void close() throws IOException {
            server.close();
            for (Socket client : clients) client.close();
        }
    }
}
