/*
 * Checks the friend tab of TaskActivity against receives driven by a PeerSender. The cases are:
 * the progress and speed of a half-sent file and the waiting label of the next one; a cancel by
 * the user, which sends UDP 302 to the loopback peer; a cancel and a dropped connection by the
 * peer; and opening a finished sent file from the tab. Rows are found by their send_name text, and
 * items by name in MainActivity.statusMap under PEER. The TaskActivity controller is held in a
 * field so tearDown can pause, stop and destroy it before reset.
 */
package com.elrolia.friends;

import static com.elrolia.friends.FriendsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.TaskActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The friend transfers tab of TaskActivity, with cancel (UDP 302). */
@RunWith(RobolectricTestRunner.class)
public class TransfersTabTest {
    /**
     * The field stays null in tests that never build TaskActivity, and tearDown then skips it.
     */
    ActivityController<TaskActivity> task;

    @After public void tearDown() throws Exception {
        if (task != null) task.pause().stop().destroy();
        reset();
    }

    /**
     * Returns null when no item under PEER has the name.
     */
    static TransferItem item(String name) {
        for (TransferItem i : MainActivity.statusMap.get(PEER)) if (i.getName().equals(name)) return i;
        return null;
    }

    /**
     * Inflates each row through the adapter and compares the trimmed send_name text. It returns
     * null once a row is gone, which the cancel check relies on.
     */
    static View transferRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.send_name)).getText().toString().trim().equals(name)) return row;
        }
        return null;
    }

    @Test
    public void tabShowsProgressAndCancelStopsThatTransfer() throws Exception {
        start();
        // The big file is 200000 bytes, so half of it is 100000 bytes.
        put("big-in.bin", 200000, "small-in.bin", 1000);
        requestDialog().findViewById(R.id.friend_request_accept).performClick();
        try (PeerSender peer = new PeerSender()) {
            peer.header("big-in.bin", 200000);
            peer.out.write(new byte[100000]);
            // The test waits until the receiver has counted the half, so the tab is built with
            // that state.
            idleUntil(() -> item("big-in.bin").getBytesDone() == 100000);

            task = Robolectric.buildActivity(TaskActivity.class).setup();
            // radio_share switches TaskActivity to the friend transfers list.
            task.get().findViewById(R.id.radio_share).performClick();
            ListView list = task.get().findViewById(R.id.list_task_share);
            View big = transferRow(list, "big-in.bin");
            // 100000 of 200000 bytes done is 50 percent.
            assertEquals(50, ((ProgressBar) big.findViewById(R.id.sending_progress)).getProgress());
            // A running row shows a rate ending in "/S". A row not yet started shows friend_wait
            // instead.
            assertTrue(((TextView) big.findViewById(R.id.sending_speed)).getText().toString().endsWith("/S"));
            assertEquals(text(R.string.friend_wait), ((TextView) transferRow(list, "small-in.bin").findViewById(R.id.sending_speed)).getText());

            // the user cancels the running one: the peer is told (UDP 302) and the row goes
            long now = SystemClock.uptimeMillis();
            // A lone ACTION_DOWN on the row's action area cancels it. The status changes and the
            // row leaves the list at once, before the looper runs.
            big.findViewById(R.id.item_action_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals(text(R.string.friend_cancelled), item("big-in.bin").getStatus());
            assertNull(transferRow(list, "big-in.bin"));
            // the loopback peer's phone handles that cancel for the file of that name
            idleUntil(() -> item("big-in.bin").isSending());

            // the peer stops that file and goes on with the next one
            assertTrue(peer.header("small-in.bin", 1000).contains("small-in.bin"));
            // The test sends all 1000 bytes, then reads, so the reply comes before the socket
            // closes.
            peer.out.write(new byte[1000]);
            peer.read();
        }
        idleUntil(() -> MainActivity.addressMap.containsKey(PEER));
        List<TransferItem> done = MainActivity.addressMap.get(PEER);
        // Only the completed file reaches addressMap. The cancelled one leaves neither an entry
        // there nor a file in friendsDir.
        assertEquals(1, done.size());
        assertEquals("small-in.bin", done.get(0).getName());
        assertEquals(text(R.string.friend_Receive_complete), done.get(0).getStatus());
        assertFalse(new File(StoragePaths.friendsDir, "big-in.bin").exists());
        assertEquals(1000, new File(StoragePaths.friendsDir, "small-in.bin").length());
    }

    @Test
    public void peerCancelsOrDropsTransfer() throws Exception {
        start();
        put("first-in.bin", 5000, "second-in.bin", 5000);
        requestDialog().findViewById(R.id.friend_request_accept).performClick();
        // the peer cancels the first file before sending it
        udp(PEER, "<?xml version=\"1.0\" encoding=\"utf-8\"?><MSG_INF code =\"302\" index=\"302\">"
                + "<FILE name=\"first-in.bin\" action=\"CANCEL\" /></MSG_INF>");
        // The peer's 302 arrives by UDP on another thread, so the test polls for the cancelled
        // status.
        idleUntil(() -> text(R.string.friend_cancelled).equals(item("first-in.bin").getStatus()));
        // Cancelling the first file leaves the second waiting.
        assertEquals(text(R.string.friend_wait), item("second-in.bin").getStatus());
        // then drops the connection half way through the second
        try (PeerSender peer = new PeerSender()) {
            peer.header("second-in.bin", 5000);
            peer.out.write(new byte[2000]);
            // Once 2000 of the 5000 bytes are counted, the try block closes the socket mid-file.
            idleUntil(() -> item("second-in.bin").getBytesDone() == 2000);
        }
        idleUntil(() -> MainActivity.addressMap.containsKey(PEER));
        // The second file sits at index 1 of the finished list, after the first file's entry.
        TransferItem second = MainActivity.addressMap.get(PEER).get(1);
        assertEquals("second-in.bin", second.getName());
        assertEquals(text(R.string.friend_Transmission_errors), second.getStatus());
        // The error status comes with deletion of the partial 2000-byte file.
        assertFalse(new File(StoragePaths.friendsDir, "second-in.bin").exists());
    }

    @Test
    public void finishedSentFileOpensFromTheTab() throws Exception {
        MainActivity main = start();
        idleUntil(() -> contacts(main).size() == 1); // the loopback host answered the sweep at start
        File file = document("opened-send.pdf", "to open".getBytes());
        sendDocument(main, "opened-send.pdf");
        // The same app accepts its own request, so the send completes and lands in nameMap.
        requestDialog().findViewById(R.id.friend_request_accept).performClick();
        idleUntil(() -> MainActivity.nameMap.containsKey(PEER));
        TransferItem sent = MainActivity.nameMap.get(PEER).get(0);

        task = Robolectric.buildActivity(TaskActivity.class).setup();
        task.get().findViewById(R.id.radio_share).performClick();
        ListView list = task.get().findViewById(R.id.list_task_share);
        int position = 0;
        while (list.getAdapter().getItem(position) != sent) position++;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Opening a sent row targets the source document's file URI, not the received copy in
        // friendsDir.
        assertEquals(Uri.fromFile(file), shadowOf(task.get()).getNextStartedActivity().getData());
    }
}
