package com.elrolia.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the shell tests: the app's static state, waiting, a stand-in HTTP proxy for outside hosts. */
final class Shell {
    private Shell() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Resets the statics the start and main screen rely on; restores the JVM's uncaught handler. */
    static void reset() {
        MainActivity.headImageIds.clear();
        MeActivity.menuVisibility.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper and polls until the condition holds or a few seconds pass. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Every activity the app has started since the last call. */
    static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) out.add(next);
        return out;
    }

    static long count(List<Intent> intents, Class<?> type) {
        return intents.stream().filter(i -> i.getComponent() != null
                && type.getName().equals(i.getComponent().getClassName())).count();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static Activity currentTab(MainActivity main) {
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** A rightward drag from the left edge of the screen, as a finger does it (through the window). */
    static void swipeFromLeftEdge(MainActivity main) {
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 5 + i * 50, 300, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, 505, 300, 0));
        Shell.idle();
    }

    /**
     * A plain HTTP proxy standing in for the outside update server: the JVM sends requests for hosts that are not
     * local (update.example) to it, and it answers each with the given XML. Closing restores the proxy settings.
     */
    static final class UpdateServer implements AutoCloseable {
        final ServerSocket server;
        final List<String> requests = new ArrayList<>();

        UpdateServer(String xml) throws Exception {
            server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (!server.isClosed()) {
                    try (Socket s = server.accept()) {
                        InputStream in = s.getInputStream();
                        StringBuilder head = new StringBuilder();
                        int c;
                        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) head.append((char) c);
                        synchronized (requests) { requests.add(head.toString().split("\r\n")[0]); }
                        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
                        OutputStream out = s.getOutputStream();
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                        out.write(body);
                        out.flush();
                    } catch (Exception e) {
                        // closed
                    }
                }
            });
            t.setDaemon(true);
            t.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        }

        @Override
        public void close() throws Exception {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.close();
        }
    }
}
