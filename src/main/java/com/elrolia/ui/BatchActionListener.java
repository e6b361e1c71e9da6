/*
 * Runs the batch action picked from a menu on the checked items of one of five lists, choosing the
 * list by the item id given at construction. For the video list it first enforces a limit on .m3u8
 * entries, then shows a progress dialog and hands the work to a BatchDeleteTask on a new thread.
 * For the audio, document, photo and folder lists it runs SmbHelper.prepareMedia on each checked
 * item's title path on the calling thread, and keeps the item only if the result is not positive.
 * It then rebuilds the selection state and resets the selection count. Any exception ends the pass
 * with a toast.
 */
package com.elrolia.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.util.SmbHelper;

import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

final class BatchActionListener implements DialogInterface.OnClickListener {
    /**
     * Shared with BatchDeleteTask, which reads the video list and its adapter's checked states
     * through this reference.
     */
    final HomeActivity activity;
    /**
     * Menu item id chosen by the user; onClick switches on it, and any id not matched by a case
     * does nothing.
     */
    private final int itemId;

    BatchActionListener(HomeActivity homeActivity, int itemId) {
        this.activity = homeActivity;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Positions of folder items whose result is positive; only the folder case adds to it.
            List<Integer> arrayList = new ArrayList();
            // Tickets to remove, gathered during the scan and removed only after it, so the
            // indices used by the loop stay valid while it runs.
            List arrayList2 = new ArrayList();
            // Tracks taken from HomeActivity.musicList at the same index as each removed audio
            // Ticket, removed together so the two lists stay in step.
            List arrayList3 = new ArrayList();
            int i2;
            // The label lets the m3u8 limit and the folder failure leave the whole switch,
            // skipping the rest of that case's updates.
            outer:
            switch (this.itemId) {
                case 2131427833: {
                    // Only a single m3u8 file may be deleted at a time
                    int m3u8Count = 0;
                    // Counts checked entries whose owner name contains .m3u8. The null check makes
                    // the loop run zero times when there is no video list. Example: with two
                    // checked .m3u8 items, the count reaches 2 on the second, the toast is shown
                    // and the switch is left before any work starts.
                    for (i2 = 0; this.activity.videoList != null && i2 < this.activity.videoList.size(); i2++) {
                        if (((Boolean) this.activity.videoAdapter.getCheckedStates().get(Integer.valueOf(i2))).booleanValue()
                                && ((Ticket) this.activity.videoList.get(i2)).getOwner().contains(".m3u8")) {
                            m3u8Count++;
                            if (m3u8Count > 1) {
                                Toast.makeText(this.activity.context,
                                        "m3u8\u6587\u4ef6\u76ee\u524d\u53ea\u652f\u6301\u5355\u4e2a\u5220\u9664", 0).show();
                                break outer;
                            }
                        }
                    }
                    // The dialog is stored on the activity rather than locally, so it can still be
                    // reached after this method returns; setCancelable(true) lets the user close
                    // it while the thread runs.
                    this.activity.progressDialog = ProgressDialog.show(this.activity.context, "", "\u6b63\u5728\u5220\u9664...");
                    this.activity.progressDialog.setCancelable(true);
                    // The video work runs off the calling thread and this method returns at once;
                    // the task reports back by posting to HomeActivity.wifiHandler.
                    new Thread(new BatchDeleteTask(this)).start();
                    break;
                }
                case 2131427825:
                    // The same index i2 picks both the Ticket in audioList and the Track in
                    // HomeActivity.musicList, so the two lists must share positions.
                    for (i2 = 0; i2 < this.activity.audioList.size(); i2++) {
                        if (((Boolean) this.activity.audioAdapter.getCheckedStates().get(Integer.valueOf(i2))).booleanValue()) {
                            HomeActivity homeActivity2 = this.activity;
                            // dialogChoice grows by one for each checked item tried, whatever
                            // prepareMedia returns.
                            homeActivity2.dialogChoice = homeActivity2.dialogChoice + 1;
                            // Only a positive result marks the item for removal; zero or a
                            // negative value leaves it in the list.
                            if (SmbHelper.prepareMedia(new SmbFile(((Ticket) this.activity.audioList.get(i2)).getTitle())) > 0) {
                                arrayList2.add((Ticket) this.activity.audioList.get(i2));
                                arrayList3.add((Track) HomeActivity.musicList.get(i2));
                            }
                            // Pauses 5 ms after each checked item, so a pass over 20 checked items
                            // sleeps about 100 ms on the calling thread.
                            Thread.sleep(5);
                        }
                    }
                    this.activity.audioOptionThree.setText(this.activity.getString(2131492905));
                    // removeAll matches by Ticket equality and runs after the loop, so the indexed
                    // scan above never sees a shrinking list.
                    this.activity.audioList.removeAll(arrayList2);
                    if (HomeActivity.musicList != null) {
                        HomeActivity.musicList.removeAll(arrayList3);
                    }
                    // Checked states are keyed by position, so after removal they are rebuilt as
                    // false for the new size. Example: 5 items with 2 removed leaves keys 0 to 2.
                    this.activity.audioAdapter.getCheckedStates().clear();
                    for (i2 = 0; i2 < this.activity.audioList.size(); i2++) {
                        this.activity.audioAdapter.getCheckedStates().put(Integer.valueOf(i2), Boolean.valueOf(false));
                    }
                    this.activity.audioAdapter.notifyDataSetChanged();
                    // selectedIndex is reset before showSelectionCount reads it.
                    HomeActivity.selectedIndex = 0;
                    this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                    break;
                case 2131427815:
                    i2 = 0;
                    // Same flow as the audio case but with no music list to keep in step; here the
                    // 5 ms pause follows only a positive result.
                    while (i2 < this.activity.documentList.size()) {
                        if (((Boolean) this.activity.documentAdapter.getCheckedStates().get(Integer.valueOf(i2))).booleanValue()) {
                            HomeActivity homeActivity3 = this.activity;
                            homeActivity3.dialogChoice = homeActivity3.dialogChoice + 1;
                            if (SmbHelper.prepareMedia(new SmbFile(((Ticket) this.activity.documentList.get(i2)).getTitle())) > 0) {
                                arrayList2.add((Ticket) this.activity.documentList.get(i2));
                                Thread.sleep(5);
                            }
                        }
                        i2++;
                    }
                    this.activity.documentOptionFour.setText(this.activity.getString(2131492905));
                    this.activity.documentList.removeAll(arrayList2);
                    this.activity.documentAdapter.getCheckedStates().clear();
                    for (i2 = 0; i2 < this.activity.documentList.size(); i2++) {
                        this.activity.documentAdapter.getCheckedStates().put(Integer.valueOf(i2), Boolean.valueOf(false));
                    }
                    this.activity.documentAdapter.notifyDataSetChanged();
                    HomeActivity.selectedIndex = 0;
                    this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                    break;
                case 2131427401:
                    i2 = 0;
                    // Photos keep their selection on the Ticket itself through isResolved, not in
                    // an adapter map.
                    while (i2 < HomeActivity.photoList.size()) {
                        if (((Ticket) HomeActivity.photoList.get(i2)).isResolved()) {
                            HomeActivity homeActivity4 = this.activity;
                            homeActivity4.dialogChoice = homeActivity4.dialogChoice + 1;
                            if (SmbHelper.prepareMedia(new SmbFile(((Ticket) HomeActivity.photoList.get(i2)).getTitle())) > 0) {
                                arrayList2.add((Ticket) HomeActivity.photoList.get(i2));
                                Thread.sleep(5);
                            }
                        }
                        i2++;
                    }
                    HomeActivity.photoList.removeAll(arrayList2);
                    i2 = 0;
                    // Clears the flag on each remaining photo so that no item stays selected after
                    // the pass.
                    while (i2 < HomeActivity.photoList.size()) {
                        ((Ticket) HomeActivity.photoList.get(i2)).setResolved(false);
                        i2++;
                    }
                    this.activity.photoAdapter.notifyDataSetChanged();
                    HomeActivity.selectedIndex = 0;
                    this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                    break;
                case 2131427806:
                    i2 = 0;
                    // Folder items also use isResolved as their selection flag.
                    while (i2 < this.activity.folderItems.size()) {
                        if (((Ticket) this.activity.folderItems.get(i2)).isResolved()) {
                            HomeActivity homeActivity5 = this.activity;
                            homeActivity5.dialogChoice = homeActivity5.dialogChoice + 1;
                            int prepareMedia = SmbHelper.prepareMedia(new SmbFile(((Ticket) this.activity.folderItems.get(i2)).getTitle()));
                            // A zero result stops the pass at once with a toast. Items already
                            // marked are not removed from folderItems, and the label, the search
                            // flag and the selection count are left unchanged.
                            if (prepareMedia == 0) {
                                Toast.makeText(this.activity, (int) 2131493083, 0).show();
                                break outer;
                            }
                            // A negative result is skipped without any message, and the item stays
                            // in the list.
                            if (prepareMedia > 0) {
                                arrayList.add(Integer.valueOf(i2));
                                arrayList2.add((Ticket) this.activity.folderItems.get(i2));
                            }
                            Thread.sleep(5);
                        }
                        i2++;
                    }
                    this.activity.folderOptionFour.setText(this.activity.getString(2131492905));
                    this.activity.isSearching = false;
                    this.activity.folderItems.removeAll(arrayList2);
                    i2 = 0;
                    while (i2 < this.activity.folderItems.size()) {
                        ((Ticket) this.activity.folderItems.get(i2)).setResolved(false);
                        i2++;
                    }
                    this.activity.folderAdapter.notifyDataSetChanged();
                    HomeActivity.selectedIndex = 0;
                    this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                    break;
            }
        } catch (Exception e) {
            // An exception from the scan, such as a malformed path or an interrupted sleep, is
            // logged and shown as a toast, and the rest of that case is skipped.
            e.printStackTrace();
            Toast.makeText(this.activity.context, (int) 2131492922, 0).show();
        }
    }
}
