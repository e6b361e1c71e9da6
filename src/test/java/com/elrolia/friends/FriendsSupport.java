package com.elrolia.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.model.Ticket;
import com.elrolia.net.FileServer;
import com.elrolia.net.TransferAdapter;
import com.elrolia.net.UdpReceiver;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.storage.R;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.LeftSliderLayout;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The LAN of the friends' tests is the loopback. Port 8888 (UDP), 8889 and 8890 (TCP) can be bound once per
 * machine and the app binds them on every address, so the app's own listeners answer for the peer at 127.0.0.1:
 * what the app sends to that peer comes back to the app itself. The test plays the peer's other parts (its UDP
 * messages, its side of the TCP connections) and its user (the request dialog). The phone is at 127.0.0.9.
 */
final class FriendsSupport {
    static final String PEER = "127.0.0.1";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(int id) {
        return app().getString(id);
    }

    /** The phone's own Wi-Fi address. */
    static void wifi(String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Ends the UDP receivers earlier main screens started (the first one holds port 8888), empties the app's lists. */
    static void reset() throws Exception {
        Field stopped = UdpReceiver.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        List<Thread> receivers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof UdpReceiver) {
                stopped.setBoolean(t, true);
                receivers.add(t);
            }
        }
        if (UdpReceiver.socket != null) {
            UdpReceiver.socket.close();
        }
        for (Thread t : receivers) {
            t.join(2000);
        }
        UdpReceiver.socket = null;
        MainActivity.peers.clear();
        MainActivity.hostMap.clear();
        MainActivity.nameMap.clear();
        MainActivity.statusMap.clear();
        MainActivity.addressMap.clear();
        MainActivity.deviceMap.clear();
        MainActivity.pendingMap.clear();
        MainActivity.headImageIds.clear();
        MainActivity.scanEnabled = false;
        StoragePaths.storageVolumes.clear();
        LocalFileActivity.handler = null;
        FileServer.hosts = null;
        FileServer.sentFlags = null;
        FileServer.serving = false;
        TransferAdapter.selectionMode = false;
        TaskActivity.currentTab = 0;
    }

    static MainActivity start() throws Exception {
        return start("127.0.0.9");
    }

    /** The phone at the address with the main screen up, ready to take files (UpDownThreadService's listener, once). */
    static MainActivity start(String ip) throws Exception {
        reset();
        wifi(ip);
        boolean free;
        try (ServerSocket probe = new ServerSocket(8889)) {
            free = true;
        } catch (java.io.IOException busy) {
            free = false;
        }
        if (free) {
            Robolectric.buildService(UpDownThreadService.class).create();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void openSlider(MainActivity main) {
        ((LeftSliderLayout) main.findViewById(R.id.sliderLayout)).open();
    }

    /** The names the slider's contact list shows. */
    static List<String> contacts(MainActivity main) {
        ListView list = main.findViewById(R.id.contactList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.item_user_id)).getText().toString());
        }
        return names;
    }

    /** The main screen's file tab (LocalFileActivity) on its documents page. */
    static ListView documents(MainActivity main) throws Exception {
        main.findViewById(R.id.mainTabBtnFile).performClick();
        idle();
        LocalFileActivity files = (LocalFileActivity) main.getLocalActivityManager().getCurrentActivity();
        files.findViewById(R.id.btn_document).performClick();
        idleUntil(() -> ((ListView) files.findViewById(R.id.list_home_document)).getAdapter() != null);
        return files.findViewById(R.id.list_home_document);
    }

    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Ticket) list.getAdapter().getItem(i)).getOwner())) {
                return i;
            }
        }
        return -1;
    }

    /** The user picks "send to friend" on a document in the file tab, then ticks the first contact and presses send. */
    static void sendDocument(MainActivity main, String name) throws Exception {
        ListView docs = documents(main);
        int pos = row(docs, name);
        docs.getOnItemLongClickListener().onItemLongClick(docs, null, pos, pos);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (text(R.string.send_to_friend).equals(actions.getAdapter().getItem(i))) {
                shadowOf(actions).performItemClick(i);
            }
        }
        idle();
        ListView contacts = main.findViewById(R.id.contactList);
        shadowOf(contacts).performItemClick(0);
        main.findViewById(R.id.left_menu_button).performClick();
    }

    /** A document on the phone's storage, where the file tab's documents page finds it. */
    static File document(String name, byte[] content) throws Exception {
        File f = new File(StoragePaths.rootPath, "holl/Documents/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        return f;
    }

    /** The friend's request dialog, once the request has come in. */
    static Dialog requestDialog() throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.friend_request_accept) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A UDP message from a peer at the given loopback address to the phone's port 8888. */
    static void udp(String from, String xml) throws Exception {
        try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(from, 0))) {
            byte[] data = xml.getBytes("UTF-8");
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 8888));
        }
    }

    /** The peer asks to send files: MSG_INF 301 PUT. names and sizes alternate. */
    static void put(Object... files) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><MSG_INF code=\"301\" index=\"301\"><ACTION>PUT</ACTION>");
        for (int i = 0; i < files.length; i += 2) {
            xml.append("<FILE name=\"").append(files[i]).append("\" size=\"").append(files[i + 1]).append("\" />");
        }
        udp(PEER, xml.append("</MSG_INF>").toString());
    }

    /** The peer's side of a file connection to the phone's port 8889. */
    static final class PeerSender implements AutoCloseable {
        final Socket socket;
        final OutputStream out;
        final InputStream in;

        PeerSender() throws Exception {
            socket = new Socket(PEER, 8889);
            out = socket.getOutputStream();
            in = socket.getInputStream();
        }

        /** Announces a file (MSG_INF 303) and returns the phone's answer. */
        String header(String name, long length) throws Exception {
            out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?><MSG_INF code =\"303\" index=\"303\" ><FILE name=\"" + name
                    + "\" length=\"" + length + "\" offset=\"0\" framelen=\"65536\"  /></MSG_INF>").getBytes("UTF-8"));
            return read();
        }

        String read() throws Exception {
            byte[] b = new byte[1024];
            int n = in.read(b);
            return n < 0 ? "" : new String(b, 0, n, "UTF-8");
        }

        @Override public void close() throws Exception {
            socket.close();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's threads post to it), ten seconds at most. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
