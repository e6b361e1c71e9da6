/*
 * Exercises deleting, renaming, link sharing and the properties dialog for files on the share, and
 * checks every result both in the folder on disk and in the screen's lists. The item menu refuses
 * folders for deleting and for sharing, and a rename to a name already on the share is refused.
 * The shared link is expected under SmbHelper.HTTP_ROOT with the space percent-encoded. The video
 * tab's share sends text with no stream attached. checkVideo puts the video tab in edit mode with
 * one row checked, ready for the video share and the video batch delete.
 */
package com.elrolia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.dialog.RemoteFileInfoDialog;
import com.elrolia.ui.HomeActivity;
import com.elrolia.util.SmbHelper;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Delete, rename, share link and properties of files on the router share. */
@RunWith(RobolectricTestRunner.class)
public class EditTest extends ShareTest {

    @Test
    public void deleteOneThenTheRestInABatch() throws Exception {
        dir = Share.folder("del" + System.nanoTime(), "a.txt", "b.txt", "sub/c.txt");
        HomeActivity home = Share.openStorageTab();
        ListView list = Share.browseTo(home, dir);

        // a folder is not deleted from the menu
        Share.menu(list, "sub/", Share.text(R.string.btn_del));
        assertEquals(Share.text(R.string.delete_folder), Share.toast());
        assertTrue(new File(dir, "sub").exists());

        Share.menu(list, "a.txt", Share.text(R.string.btn_del));
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "a.txt").exists());
        // After the confirmation the list is refreshed to the remaining rows, folder first.
        assertEquals(Arrays.asList("sub/", "b.txt"), Share.rows(list));

        home.findViewById(R.id.btn_exdit).performClick();
        home.findViewById(R.id.r_btn_choose).performClick();
        // Unlike the menu, select-all plus delete removes the folder too, with its c.txt, so the
        // directory ends up empty.
        home.findViewById(R.id.r_btn_del).performClick();
        Share.idle();
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), Share.rows(list));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void renameFromTheItemMenu() throws Exception {
        dir = Share.folder("ren" + System.nanoTime(), "old.mp3", "taken.mp3");
        HomeActivity home = Share.openStorageTab();
        // The music tab lists old.mp3 and taken.mp3 without browsing into the test folder, so the
        // rename works from that list.
        home.findViewById(R.id.btn_music).performClick();
        Share.idle();
        ListView audio = (ListView) home.findViewById(R.id.list_home_music);

        // a name already on the share is refused, and the list keeps the old name
        Share.menu(audio, "old.mp3", Share.text(R.string.rename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.newFileName)).setText("taken.mp3");
        Share.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(dir, "old.mp3").exists());
        assertTrue(Share.rows(audio).contains("old.mp3"));

        Share.menu(audio, "old.mp3", Share.text(R.string.rename));
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText name = (EditText) prompt.findViewById(R.id.newFileName);
        // The prompt opens with the current name already filled in.
        assertEquals("old.mp3", name.getText().toString());
        name.setText("new.mp3");
        Share.press(DialogInterface.BUTTON_POSITIVE);
        // dir.list() has no set order, so it is sorted before comparing.
        assertEquals(Arrays.asList("new.mp3", "taken.mp3"), Arrays.asList(dir.list()).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertTrue(Share.rows(audio).contains("new.mp3"));
        assertFalse(Share.rows(audio).contains("old.mp3"));
    }

    @Test
    public void shareLinkAndProperties() throws Exception {
        dir = Share.folder("info" + System.nanoTime(), "a b.pdf", "sub/c.txt", "shared-clip.mp4");
        File pdf = new File(dir, "a b.pdf");
        // The time set here must come back in the dialog's upload time field in the same
        // "yyyy-MM-dd HH:mm:ss" pattern.
        pdf.setLastModified(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 17:13:49").getTime());
        HomeActivity home = Share.openStorageTab();
        ListView list = Share.browseTo(home, dir);

        Share.menu(list, "a b.pdf", Share.text(R.string.share));
        Intent chooser = Share.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The space in "a b.pdf" must appear as %20. endsWith allows other text before the link,
        // and the message argument prints the actual text on failure.
        String link = SmbHelper.HTTP_ROOT + "sda1/" + dir.getName() + "/a%20b.pdf";
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        Share.menu(list, "sub/", Share.text(R.string.share));
        assertEquals(Share.text(R.string.toast_share_not_allowed), Share.toast());

        Share.menu(list, "a b.pdf", Share.text(R.string.properties));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof RemoteFileInfoDialog);
        assertEquals("a b.pdf", text(info, R.id.file_name));
        assertEquals(Share.text(R.string.file), text(info, R.id.file_type));
        // The size is compared through SmbHelper.formatSize on the byte length given as a string,
        // so the test follows that helper's format.
        assertEquals(SmbHelper.formatSize(String.valueOf(pdf.length())), text(info, R.id.file_size));
        assertEquals(Share.url(pdf), text(info, R.id.file_path));
        assertEquals("2026-12-17 17:13:49", text(info, R.id.file_up_time));
        // For a plain file the dialog shows read and write as yes and hidden as no.
        assertEquals(Share.text(R.string.yes), text(info, R.id.file_read));
        assertEquals(Share.text(R.string.yes), text(info, R.id.file_write));
        assertEquals(Share.text(R.string.no), text(info, R.id.file_hide));

        // the video tab shares the router's address as a link
        checkVideo(home, "shared-clip.mp4");
        home.findViewById(R.id.r_btn_video_share).performClick();
        send = Share.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Unlike the item-menu share above, the link here is compared against Share.url.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Share.url(new File(dir, "shared-clip.mp4"))));
    }

    @Test
    public void videoBatchDeleteClosesItsDialog() throws Exception {
        dir = Share.folder("vdel" + System.nanoTime(), "gone-clip.mp4");
        HomeActivity home = Share.openStorageTab();
        checkVideo(home, "gone-clip.mp4");
        home.findViewById(R.id.r_btn_video_del).performClick();
        Share.press(DialogInterface.BUTTON_POSITIVE);
        // The latest dialog right after the confirmation is the delete's progress; waiting until
        // it stops showing proves the dialog closes when the delete ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        Share.waitFor("the delete done", () -> !progress.isShowing());
        assertFalse(new File(dir, "gone-clip.mp4").exists());
    }

    /** The video tab in edit mode with the row showing name checked. */
    private static void checkVideo(HomeActivity home, String name) {
        home.findViewById(R.id.btn_video).performClick();
        home.findViewById(R.id.btn_exdit).performClick();
        Share.idle();
        ListView videos = (ListView) home.findViewById(R.id.list_home_video);
        int position = Share.rows(videos).indexOf(name);
        // A row view is built from the adapter, since the ListView may not have laid out that
        // position. Clicking its check view marks the item while in edit mode.
        videos.getAdapter().getView(position, null, videos).findViewById(R.id.check).performClick();
    }

    /**
     * Reads a TextView of the dialog as a String for equality checks.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
