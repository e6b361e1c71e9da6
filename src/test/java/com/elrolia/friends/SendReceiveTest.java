/*
 * Runs the friend transfer flow on the loopback, where the app plays both phones. The tests cover
 * sending a document to the one contact found at start, accepting an offer of two files and taking
 * them from a PeerSender, a sender that leaves early, a refused request, and an offer larger than
 * the free space. Each test calls start(), which resets the app's static state and binds the
 * listeners, and tearDown resets again. Results are read from MainActivity's static maps: nameMap
 * after a send, addressMap after a receive, statusMap while files are expected, and deviceMap
 * while a request is pending.
 */
package com.elrolia.friends;

import static com.elrolia.friends.FriendsSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sending files to a friend (UDP 301, TCP 8889) and receiving them (request dialog, FileReceiver). */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveTest {
    /**
     * reset stops the UDP receiver threads and closes their socket, so the next test's main screen
     * can bind port 8888 again.
     */
    @After public void tearDown() throws Exception { reset(); }

    @Test
    public void sendPickedFileToTickedFriend() throws Exception {
        MainActivity main = start();
        idleUntil(() -> contacts(main).size() == 1); // the loopback host answered the sweep at start
        // The file goes under holl/Documents, where documents() inside sendDocument lists it by
        // owner name.
        document("hello-send.pdf", "hello friends".getBytes());
        sendDocument(main, "hello-send.pdf");
        assertEquals("已发送请求,正等待对方响应！", ShadowToast.getTextOfLatestToast());

        // the friend's phone (the loopback host) gets the request and its user accepts
        Dialog request = requestDialog();
        // The title embeds the name the slider shows for row 0.
        assertEquals("你的好友" + contacts(main).get(0) + "发送请求：", ((TextView) request.findViewById(R.id.friend_request_title)).getText().toString());
        request.findViewById(R.id.friend_request_accept).performClick();

        // The transfer runs on the app's threads, which post to the main looper, so the test polls
        // until nameMap holds the peer.
        idleUntil(() -> MainActivity.nameMap.containsKey(PEER));
        TransferItem sent = MainActivity.nameMap.get(PEER).get(0);
        assertEquals(text(R.string.friend_transmission_complete), sent.getStatus());
        // The sender read holl/Documents and the receiver wrote friendsDir, so this reads the
        // received copy, not the original.
        assertEquals("hello friends", new String(Files.readAllBytes(new File(StoragePaths.friendsDir, "hello-send.pdf").toPath())));
    }

    @Test
    public void receiveAcceptedFiles() throws Exception {
        MainActivity main = start();
        // The documents page is opened before the offer, so the last assertion can check that it
        // picked up the received file.
        ListView docs = documents(main);
        // The offered sizes, 11 and 5 bytes, match the payloads written below: "hello peers" and
        // "notes".
        put("report-in.doc", 11, "notes-in.txt", 5);
        Dialog request = requestDialog();
        assertEquals(2, ((ListView) request.findViewById(R.id.friend_request_list)).getAdapter().getCount());
        request.findViewById(R.id.friend_request_accept).performClick();
        assertFalse(request.isShowing());

        try (PeerSender peer = new PeerSender()) {
            assertTrue(peer.header("report-in.doc", 11).contains("<MSG_RES code =\"303\""));
            peer.out.write("hello peers".getBytes());
            // An offset of 11 in the reply means all 11 bytes of the first file arrived.
            assertTrue(peer.read().contains("offset=\"11\""));
            // the second file comes only if the receiver still counts it as waiting
            assertTrue(peer.header("notes-in.txt", 5).contains("notes-in.txt"));
            peer.out.write("notes".getBytes());
            // This blocks until the phone answers the second file, so the socket is not closed
            // under it.
            peer.read();
        }
        idleUntil(() -> MainActivity.addressMap.containsKey(PEER));
        List<TransferItem> got = MainActivity.addressMap.get(PEER);
        assertEquals(2, got.size());
        for (TransferItem item : got) {
            assertEquals(text(R.string.friend_Receive_complete), item.getStatus());
        }
        assertEquals("hello peers", new String(Files.readAllBytes(new File(StoragePaths.friendsDir, "report-in.doc").toPath())));
        assertEquals("notes", new String(Files.readAllBytes(new File(StoragePaths.friendsDir, "notes-in.txt").toPath())));
        // the file tab's documents got the new one
        idle();
        // After the main looper runs, the received document is the first row of the page opened
        // earlier.
        assertEquals(0, row(docs, "report-in.doc"));
    }

    @Test
    public void aSenderThatLeavesBeforeItsFileEndsTheTransfer() throws Exception {
        start();
        put("late-in.doc", 4);
        requestDialog().findViewById(R.id.friend_request_accept).performClick();
        // Accepting alone registers the expected files under PEER, before any TCP connection.
        assertTrue(MainActivity.statusMap.containsKey(PEER));
        // The test connects and closes with no header sent, and the pending entry must then go
        // away.
        new PeerSender().close();
        idleUntil(() -> !MainActivity.statusMap.containsKey(PEER));
        assertFalse(new File(StoragePaths.friendsDir, "late-in.doc").exists());
    }

    @Test
    public void refusedRequestStartsNothing() throws Exception {
        MainActivity main = start();
        idleUntil(() -> contacts(main).size() == 1); // the loopback host answered the sweep at start
        document("refused.pdf", "no".getBytes());
        sendDocument(main, "refused.pdf");
        assertTrue(MainActivity.deviceMap.containsKey(PEER));
        Dialog request = requestDialog();
        request.findViewById(R.id.friend_request_refuse).performClick();
        // the refusal reaches the sender, which drops the request and sends nothing
        idleUntil(() -> !MainActivity.deviceMap.containsKey(PEER));
        // The 300 ms pause gives a wrongly started transfer time to register before the maps are
        // checked.
        Thread.sleep(300);
        assertTrue(MainActivity.hostMap.isEmpty());
        assertTrue(MainActivity.statusMap.isEmpty());
        assertFalse(new File(StoragePaths.friendsDir, "refused.pdf").exists());
    }

    @Test
    public void requestTooBigForFreeSpaceIsNotAccepted() throws Exception {
        start();
        // 1L << 60 is 1,152,921,504,606,846,976 bytes, beyond any storage's free space.
        put("huge-in.iso", 1L << 60);
        Dialog request = requestDialog();
        request.findViewById(R.id.friend_request_accept).performClick();
        assertEquals(text(R.string.storage_full), ShadowToast.getTextOfLatestToast());
        // Refused for space, the dialog stays up and no file is registered as expected.
        assertTrue(request.isShowing());
        assertTrue(MainActivity.statusMap.isEmpty());
    }
}
