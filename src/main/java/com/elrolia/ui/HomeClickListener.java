/*
 * Handles clicks from the home screen's edit toggle and from each tab's download, confirm, share
 * and select-all buttons, choosing the branch by view id. It keeps no state itself. It reads and
 * changes fields of the HomeActivity passed in, several static fields of HomeActivity such as
 * atRootDirectory, selectedIndex and photoList, and the static TaskActivity.finishedTasks list.
 * Download buttons gather the checked items and refuse more than 20; on most tabs they compare the
 * summed remote sizes with free local space. They then either show a dialog naming items whose
 * local file already exists, or append one Job per new name to finishedTasks and call
 * onTransferStarted. Share buttons need exactly one checked item, and select-all buttons flip a
 * per-tab flag on the activity; photo and folder rows keep their checked state in
 * Ticket.isResolved, while video, audio and document rows keep it in their adapter's
 * getCheckedStates map.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elrolia.adapter.CheckableListAdapter;
import com.elrolia.adapter.HomeCheckableAdapter;
import com.elrolia.adapter.HomeSelectableAdapter;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * The conflict dialogs' button listeners are built with this listener as their argument, which
 * gives them the same activity reference.
 */
final class HomeClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. The branches below use it for views, adapters, lists, flags and
     * string lookup, so it has to be the activity whose views carry these ids.
     */
    final HomeActivity activity;

    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ids are compared as literal int constants; an id not listed falls to the default branch
        // and the click does nothing.
        switch (view.getId()) {
            // Edit toggle. selectedIndex is cleared and pager.toggleEdit() runs before any tab
            // check, so both happen even when a tab branch below returns without flipping
            // atRootDirectory.
            case 2131427395:
                HomeActivity.selectedIndex = 0;
                this.activity.pager.toggleEdit();
                // atRootDirectory works here as an edit-mode flag that each tab branch flips. True
                // before the flip means edit mode is being left, so the select-all flags of the
                // photo, video, audio and document tabs are cleared, and the next select-all press
                // on those tabs starts by selecting rather than clearing.
                if (HomeActivity.atRootDirectory) {
                    this.activity.logoImage.setBackgroundResource(2130837714);
                    this.activity.isScanning = false;
                    this.activity.isBusy = false;
                    this.activity.isPaused = false;
                    this.activity.isTransferring = false;
                    this.activity.pager.resetSelection();
                    // The count is shown with false here, while the photo, audio and video
                    // select-all branches pass true.
                    this.activity.fileTypeHelper.showSelectionCount(false, HomeActivity.selectedIndex, HomeActivity.statusText);
                } else {
                    this.activity.logoImage.setBackgroundResource(2130837929);
                }
                // selectedPosition picks the list: 0 uses folderItems, 1 photoList, 2 videoList, 3
                // audioList and 4 documentList; any other value leaves the views as they are.
                switch (this.activity.selectedPosition) {
                    case 0:
                        // While loadingVisible is set, the flags are cleared and the method
                        // returns before atRootDirectory is flipped, so the folder tab's edit
                        // state and its item marks stay as they were.
                        if (this.activity.loadingVisible) {
                            this.activity.logoImage.setBackgroundResource(2130837714);
                            this.activity.isScanning = false;
                            this.activity.isBusy = false;
                            this.activity.isPaused = false;
                            this.activity.isTransferring = false;
                            this.activity.pager.resetSelection();
                            return;
                        }
                        // Leaving edit mode restores the tab bar and resets the select-all label.
                        // It also enables folderOptionThree again, in case select-all disabled it
                        // for a folder, and clears isSearching so the next select-all selects.
                        if (HomeActivity.atRootDirectory) {
                            this.activity.folderSortGroup.setVisibility(8);
                            this.activity.tabBar.setVisibility(0);
                            this.activity.folderOptionFour.setText(2131492905);
                            this.activity.folderOptionThree.setEnabled(true);
                            this.activity.isSearching = false;
                            this.activity.isBusy = false;
                        } else {
                            this.activity.folderSortGroup.setVisibility(0);
                            this.activity.tabBar.setVisibility(8);
                        }
                        // Flipped after the visibility choice, which had to read the old value.
                        // For example, true before means the sort group was just hidden and the
                        // flag is now false.
                        HomeActivity.atRootDirectory = !HomeActivity.atRootDirectory;
                        // Marks are cleared both on entering and on leaving edit mode, so a new
                        // edit session never starts with rows from an earlier one still checked.
                        for (int i = 0; i < this.activity.folderItems.size(); i++) {
                            ((Ticket) this.activity.folderItems.get(i)).setResolved(false);
                        }
                        this.activity.folderAdapter.notifyDataSetChanged();
                        return;
                    case 1:
                        // With a null or empty photo list nothing else is done, so atRootDirectory
                        // keeps its value and the views keep their current visibility.
                        if (HomeActivity.photoList != null && HomeActivity.photoList.size() > 0) {
                            if (HomeActivity.atRootDirectory) {
                                this.activity.tabBar.setVisibility(0);
                                this.activity.tabGroup.setVisibility(8);
                            } else {
                                this.activity.tabBar.setVisibility(8);
                                this.activity.tabGroup.setVisibility(0);
                                this.activity.tabRadio4.setText(this.activity.getString(2131492905));
                            }
                            for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                                ((Ticket) HomeActivity.photoList.get(i)).setResolved(false);
                            }
                            HomeActivity.atRootDirectory = !HomeActivity.atRootDirectory;
                            this.activity.photoAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    case 2:
                        // The video, audio and document branches also set a static mode flag on
                        // their adapter class, true when entering edit mode and false when
                        // leaving, alongside the view changes.
                        if (this.activity.videoList != null && this.activity.videoList.size() > 0) {
                            if (HomeActivity.atRootDirectory) {
                                HomeCheckableAdapter.setEditMode(false);
                                this.activity.tabBar.setVisibility(0);
                                this.activity.videoSortGroup.setVisibility(8);
                                this.activity.videoOptionThree.setText(this.activity.getString(2131492905));
                            } else {
                                HomeCheckableAdapter.setEditMode(true);
                                this.activity.tabBar.setVisibility(8);
                                this.activity.videoSortGroup.setVisibility(0);
                            }
                            HomeActivity.atRootDirectory = !HomeActivity.atRootDirectory;
                            // Called on both entering and leaving, before the redraw, so the list
                            // is drawn from the adapter's reset check states.
                            this.activity.videoAdapter.resetCheckedStates();
                            this.activity.videoAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    case 3:
                        if (this.activity.audioList != null && this.activity.audioList.size() > 0) {
                            if (HomeActivity.atRootDirectory) {
                                CheckableListAdapter.setShowCheckboxes(false);
                                this.activity.tabBar.setVisibility(0);
                                this.activity.audioSortGroup.setVisibility(8);
                                this.activity.audioOptionThree.setText(this.activity.getString(2131492905));
                            } else {
                                CheckableListAdapter.setShowCheckboxes(true);
                                this.activity.tabBar.setVisibility(8);
                                this.activity.audioSortGroup.setVisibility(0);
                            }
                            HomeActivity.atRootDirectory = !HomeActivity.atRootDirectory;
                            this.activity.audioAdapter.resetCheckedStates();
                            this.activity.audioAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    case 4:
                        if (this.activity.documentList != null && this.activity.documentList.size() > 0) {
                            if (HomeActivity.atRootDirectory) {
                                HomeSelectableAdapter.setSelectionMode(false);
                                this.activity.tabBar.setVisibility(0);
                                this.activity.documentSortGroup.setVisibility(8);
                                this.activity.documentOptionFour.setText(this.activity.getString(2131492905));
                            } else {
                                HomeSelectableAdapter.setSelectionMode(true);
                                this.activity.tabBar.setVisibility(8);
                                this.activity.documentSortGroup.setVisibility(0);
                            }
                            HomeActivity.atRootDirectory = !HomeActivity.atRootDirectory;
                            // Documents use initCheckStates where video and audio use
                            // resetCheckedStates; it runs before notifyDataSetChanged so the
                            // redraw sees the new states.
                            this.activity.documentAdapter.initCheckStates();
                            this.activity.documentAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            // Photo download. The first pass counts checked photos and lists those whose name
            // already exists in cameraDir. Only the first five names go into the list, the sixth
            // conflict appends one extra resource string, and later ones are only counted; for
            // example, seven conflicts give five lines of names followed by that string.
            case 2131427400: {
                String conflictNames = "";
                int conflictCount = 0;
                int selectedCount = 0;
                for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                    if (((Ticket) HomeActivity.photoList.get(i)).isResolved()) {
                        // The local path is cameraDir, the separator and getOwner(), so the owner
                        // value acts as the file name both here and in the duplicate check against
                        // Job names.
                        File file = new File(new StringBuilder(String.valueOf(StoragePaths.cameraDir)).append(File.separator).append(((Ticket) HomeActivity.photoList.get(i)).getOwner()).toString());
                        if (file.exists()) {
                            if (conflictCount < 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(((Ticket) HomeActivity.photoList.get(i)).getOwner()).append("\n").toString();
                            } else if (conflictCount == 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131493311)).toString();
                            }
                            conflictCount++;
                        }
                        selectedCount++;
                    }
                }
                // The limit of 20 is checked before conflicts are reported, and nothing is queued
                // when it is exceeded; this tab makes no free-space comparison.
                if (selectedCount > 20) {
                    Toast.makeText(this.activity, 2131493317, 0).show();
                } else if (conflictNames == null || conflictNames.equals("")) {
                    // queuedCount counts checked photos, including ones skipped as already queued,
                    // so it is zero only when nothing is checked. For example, two checked photos
                    // that both match existing jobs give two toasts and queuedCount 2, and
                    // onTransferStarted is still called.
                    int queuedCount = 0;
                    for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                        if (((Ticket) HomeActivity.photoList.get(i)).isResolved()) {
                            queuedCount++;
                            // skip items that already have a task with the same name
                            int taskIndex = 0;
                            // Linear search over finishedTasks: a mismatch advances taskIndex and
                            // continues, a match shows the toast, and the break leaves the loop
                            // after one outcome. Names are compared with exact, case-sensitive
                            // equals.
                            while (true) {
                                boolean alreadyQueued;
                                if (taskIndex < TaskActivity.finishedTasks.size()) {
                                    if (((Job) TaskActivity.finishedTasks.get(taskIndex)).getName().equals(((Ticket) HomeActivity.photoList.get(i)).getOwner())) {
                                        Toast.makeText(this.activity, 2131493036, 0).show();
                                        alreadyQueued = true;
                                    } else {
                                        taskIndex++;
                                        continue;
                                    }
                                } else {
                                    alreadyQueued = false;
                                }
                                if (!alreadyQueued) {
                                    // pendingTransfer is replaced for each new job, so after the
                                    // loop it refers to the last job created, or keeps its earlier
                                    // value when every item was a duplicate.
                                    this.activity.pendingTransfer = new Job();
                                    // Photo, audio and video jobs each get their own fixed
                                    // setRetryCount value; folder and document jobs never call it.
                                    this.activity.pendingTransfer.setRetryCount(2130837753);
                                    this.activity.pendingTransfer.setName(((Ticket) HomeActivity.photoList.get(i)).getOwner());
                                    // The url is the item's getTitle(), the same string opened
                                    // with SmbFile for the size, while the name is getOwner().
                                    this.activity.pendingTransfer.setUrl(((Ticket) HomeActivity.photoList.get(i)).getTitle());
                                    try {
                                        // The remote length is read over the network for each new
                                        // job, and setStartedAt receives it cast to int.
                                        this.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) HomeActivity.photoList.get(i)).getTitle()).length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The job joins the shared list at once, so a later checked
                                    // item in this same pass with the same owner name matches it
                                    // and is skipped with the toast.
                                    TaskActivity.finishedTasks.add(this.activity.pendingTransfer);
                                }
                                break;
                            }
                        }
                    }
                    // The return keeps onTransferStarted from running when nothing was checked;
                    // the toast uses the application context.
                    if (queuedCount == 0) {
                        Toast.makeText(this.activity.getApplicationContext(), 2131492929, 0).show();
                        return;
                    }
                    this.activity.onTransferStarted();
                } else {
                    // The message is the capped name list, a space and a resource string. The
                    // button listeners receive this listener, and anything that happens after the
                    // dialog is left to them.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(2131493033);
                    builder.setMessage(new StringBuilder(String.valueOf(conflictNames)).append(" ").append(this.activity.getString(2131492999)).toString());
                    builder.setPositiveButton(2131493034, new AddHomeCheckedListener(this));
                    builder.setNegativeButton(2131493035, new CancelTaskDialogListener(this));
                    builder.create();
                    builder.show();
                }
                return;
            }
            // Passes its own id to confirmSelectedAction; the confirm buttons of the other tabs do
            // the same with their ids.
            case 2131427401:
                this.activity.confirmSelectedAction(2131427401);
                return;
            // Photo share. A new SEND intent is stored in pushIntent before the checks, so it is
            // replaced even when the click ends in a toast.
            case 2131427402: {
                this.activity.pushIntent = new Intent("android.intent.action.SEND");
                int selectedCount = 0;
                String pushUrl = "";
                for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                    if (((Ticket) HomeActivity.photoList.get(i)).isResolved()) {
                        selectedCount++;
                        // Each checked item overwrites pushUrl, so with one checked item it holds
                        // that item's title converted by SmbHelper.toHttpUrl.
                        pushUrl = SmbHelper.toHttpUrl(((Ticket) HomeActivity.photoList.get(i)).getTitle());
                    }
                }
                // Exactly one checked photo is shared; zero and more than one show different
                // toasts and share nothing.
                if (selectedCount == 0) {
                    Toast.makeText(this.activity, 2131492929, 0).show();
                    return;
                } else if (selectedCount > 1) {
                    Toast.makeText(this.activity, 2131492935, 0).show();
                    return;
                } else {
                    ShareHelper.shareFile(this.activity, pushUrl);
                    return;
                }
            }
            // Photo select-all, with isScanning as its state. False means this press selects every
            // photo and sets selectedIndex to the list size; true means it clears them and sets it
            // to 0. For example, with 12 photos the first press sets selectedIndex to 12.
            case 2131427403:
                if (!this.activity.isScanning) {
                    this.activity.tabRadio4.setText(this.activity.getString(2131492889));
                    for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                        ((Ticket) HomeActivity.photoList.get(i)).setResolved(true);
                    }
                    HomeActivity.selectedIndex = HomeActivity.photoList.size();
                } else {
                    this.activity.tabRadio4.setText(this.activity.getString(2131492905));
                    for (int i = 0; i < HomeActivity.photoList.size(); i++) {
                        ((Ticket) HomeActivity.photoList.get(i)).setResolved(false);
                    }
                    HomeActivity.selectedIndex = 0;
                }
                // The flag flips after the loops, which read the old value; the edit toggle clears
                // it when leaving edit mode.
                this.activity.isScanning = !this.activity.isScanning;
                this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                this.activity.photoAdapter.notifyDataSetChanged();
                return;
            // Folder download. The whole branch sits in one try, so an exception from any SmbFile
            // call ends the click after logging, with no toast.
            case 2131427805:
                try {
                    long totalSize = 0L;
                    boolean noneSelected = true;
                    // A checked directory ends the click at the first one found, after its length
                    // has already been added; rows after it are not examined.
                    for (int i = 0; i < this.activity.folderItems.size(); i++) {
                        if (((Ticket) this.activity.folderItems.get(i)).isResolved()) {
                            // The length() values of checked items are summed and compared with the
                            // free space at 280. For example, 100 + 250 gives 350.
                            totalSize += new SmbFile(((Ticket) this.activity.folderItems.get(i)).getTitle()).length();
                            // When isDirectory() is true for a checked item, a toast is shown and
                            // nothing is queued: folders cannot be downloaded.
                            if (new SmbFile(((Ticket) this.activity.folderItems.get(i)).getTitle()).isDirectory()) {
                                Toast.makeText(this.activity, 2131492928, 0).show();
                                return;
                            }
                            noneSelected = false;
                        }
                    }
                    // Free space is compared before noneSelected is looked at, so with nothing
                    // checked a total of 0 is compared first.
                    if (totalSize > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
                        Toast.makeText(this.activity, this.activity.getString(2131493077), 0).show();
                        return;
                    }
                    if (noneSelected) {
                        Toast.makeText(this.activity, 2131492929, 0).show();
                        return;
                    }
                    // Second pass over the same list. Conflicts are looked up in documentsDir, the
                    // same folder the document tab uses, with the same cap of five names plus one
                    // extra string.
                    String conflictNames = "";
                    int conflictCount = 0;
                    int selectedCount = 0;
                    for (int i = 0; i < this.activity.folderItems.size(); i++) {
                        if (((Ticket) this.activity.folderItems.get(i)).isResolved()) {
                            File file = new File(new StringBuilder(String.valueOf(StoragePaths.documentsDir)).append(File.separator).append(((Ticket) this.activity.folderItems.get(i)).getOwner()).toString());
                            if (file.exists()) {
                                if (conflictCount < 5) {
                                    conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(((Ticket) this.activity.folderItems.get(i)).getOwner()).append("\n").toString();
                                } else if (conflictCount == 5) {
                                    conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131493311)).toString();
                                }
                                conflictCount++;
                            }
                            selectedCount++;
                        }
                    }
                    // The limit of 20 is checked only after the directory, free-space and
                    // empty-selection checks have passed.
                    if (selectedCount > 20) {
                        Toast.makeText(this.activity, 2131493317, 0).show();
                        return;
                    }
                    // Unlike the photo, audio, video and document dialogs, this message joins the
                    // names and the resource string without a space.
                    if (conflictNames != null && !conflictNames.equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle(2131493033);
                        builder.setMessage(new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131492999)).toString());
                        builder.setPositiveButton(2131493034, new AddCheckedTasksListener(this));
                        builder.setNegativeButton(2131493035, new CancelOtherDialogListener(this));
                        builder.create();
                        builder.show();
                        return;
                    }
                    // No zero-count check follows this loop, because noneSelected already showed
                    // that at least one item is checked.
                    for (int i = 0; i < this.activity.folderItems.size(); i++) {
                        if (((Ticket) this.activity.folderItems.get(i)).isResolved()) {
                            // skip items that already have a task with the same name
                            int taskIndex = 0;
                            while (true) {
                                boolean alreadyQueued;
                                if (taskIndex < TaskActivity.finishedTasks.size()) {
                                    if (((Job) TaskActivity.finishedTasks.get(taskIndex)).getName().equals(((Ticket) this.activity.folderItems.get(i)).getOwner())) {
                                        alreadyQueued = true;
                                        Toast.makeText(this.activity, 2131493036, 0).show();
                                    } else {
                                        taskIndex++;
                                        continue;
                                    }
                                } else {
                                    alreadyQueued = false;
                                }
                                if (!alreadyQueued) {
                                    // Folder jobs carry only a name, a url and a start value; no
                                    // setRetryCount call is made.
                                    this.activity.pendingTransfer = new Job();
                                    this.activity.pendingTransfer.setName(((Ticket) this.activity.folderItems.get(i)).getOwner());
                                    this.activity.pendingTransfer.setUrl(((Ticket) this.activity.folderItems.get(i)).getTitle());
                                    // As on the other tabs, a failure here is logged and the Job
                                    // is still added without a start value.
                                    try {
                                        this.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.activity.folderItems.get(i)).getTitle()).length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    TaskActivity.finishedTasks.add(this.activity.pendingTransfer);
                                }
                                break;
                            }
                        }
                    }
                    // Reached even if every checked item matched an existing job and none was
                    // added.
                    this.activity.onTransferStarted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2131427806:
                this.activity.confirmSelectedAction(2131427806);
                return;
            // Folder share follows the photo share: exactly one checked item, with its title
            // passed through SmbHelper.toHttpUrl.
            case 2131427808: {
                this.activity.pushIntent = new Intent("android.intent.action.SEND");
                int selectedCount = 0;
                String pushUrl = "";
                for (int i = 0; i < this.activity.folderItems.size(); i++) {
                    if (((Ticket) this.activity.folderItems.get(i)).isResolved()) {
                        selectedCount++;
                        pushUrl = SmbHelper.toHttpUrl(((Ticket) this.activity.folderItems.get(i)).getTitle());
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(this.activity, 2131492929, 0).show();
                    return;
                } else if (selectedCount > 1) {
                    Toast.makeText(this.activity, 2131492935, 0).show();
                    return;
                } else {
                    ShareHelper.shareFile(this.activity, pushUrl);
                    return;
                }
            }
            // Folder select-all, driven by isSearching. Each iteration sets one item, rewrites the
            // label and redraws, so the label is set once per item; with an empty list the label
            // is unchanged but the flag still flips.
            case 2131427809:
                for (int i = 0; i < this.activity.folderItems.size(); i++) {
                    if (this.activity.isSearching) {
                        ((Ticket) this.activity.folderItems.get(i)).setResolved(false);
                        this.activity.folderOptionFour.setText(this.activity.getString(2131492905));
                        this.activity.folderOptionThree.setEnabled(true);
                    } else {
                        ((Ticket) this.activity.folderItems.get(i)).setResolved(true);
                        this.activity.folderOptionFour.setText(this.activity.getString(2131492889));
                    }
                    this.activity.folderAdapter.notifyDataSetChanged();
                }
                // After selecting all, folderOptionThree is disabled if any item's isDirectory() is
                // true. Clearing the selection at 381 enables it again.
                if (!this.activity.isSearching) {
                    for (int i = 0; i < this.activity.folderItems.size(); i++) {
                        if (((Ticket) this.activity.folderItems.get(i)).isResolved()) {
                            try {
                                // Each checked item costs a network isDirectory call; a failure is
                                // logged and leaves folderOptionThree as it was for that item.
                                if (new SmbFile(((Ticket) this.activity.folderItems.get(i)).getTitle()).isDirectory()) {
                                    this.activity.folderOptionThree.setEnabled(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Flipped only after both loops, which read the old value; leaving edit mode on
                // the folder tab resets it to false.
                this.activity.isSearching = !this.activity.isSearching;
                return;
            // Document download. Checked state comes from documentAdapter.getCheckedStates() keyed
            // by row index; an index with no entry would unbox null and throw, so the map has to
            // cover every row of documentList.
            case 2131427814: {
                String conflictNames = "";
                int conflictCount = 0;
                long totalSize = 0;
                int selectedCount = 0;
                for (int i = 0; i < this.activity.documentList.size(); i++) {
                    if (((Boolean) this.activity.documentAdapter.getCheckedStates().get(i)).booleanValue()) {
                        // Document conflicts are looked up in documentsDir, with getOwner() as the
                        // file name.
                        File file = new File(new StringBuilder(String.valueOf(StoragePaths.documentsDir)).append(File.separator).append(((Ticket) this.activity.documentList.get(i)).getOwner()).toString());
                        try {
                            // A failed length() call is logged and adds nothing, so the sum can be
                            // lower than the full selection.
                            totalSize += new SmbFile(((Ticket) this.activity.documentList.get(i)).getTitle()).length();
                        } catch (SmbException e) {
                            e.printStackTrace();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        if (file.exists()) {
                            // These two separate ifs act like the else-if used on the other tabs,
                            // since a count cannot be both below 5 and equal to 5.
                            if (conflictCount < 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(((Ticket) this.activity.documentList.get(i)).getOwner()).append("\n").toString();
                            }
                            if (conflictCount == 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131493311)).toString();
                            }
                            conflictCount++;
                        }
                        selectedCount++;
                    }
                }
                // Checks run in order: more than 20 checked, then total size against free space
                // under rootPath, then conflicts. The first that fails ends the click with its own
                // toast or dialog.
                if (selectedCount > 20) {
                    Toast.makeText(this.activity, 2131493317, 0).show();
                } else if (totalSize > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
                    Toast.makeText(this.activity, this.activity.getString(2131493077), 0).show();
                } else if (conflictNames == null || conflictNames.equals("")) {
                    // As on the photo tab, queuedCount counts checked rows even when each one is a
                    // duplicate, so only an empty selection shows the nothing-selected toast.
                    int queuedCount = 0;
                    for (int i = 0; i < this.activity.documentList.size(); i++) {
                        if (((Boolean) this.activity.documentAdapter.getCheckedStates().get(i)).booleanValue()) {
                            queuedCount++;
                            // skip items that already have a task with the same name
                            int taskIndex = 0;
                            while (true) {
                                boolean alreadyQueued;
                                if (taskIndex < TaskActivity.finishedTasks.size()) {
                                    if (((Job) TaskActivity.finishedTasks.get(taskIndex)).getName().equals(((Ticket) this.activity.documentList.get(i)).getOwner())) {
                                        Toast.makeText(this.activity, 2131493036, 0).show();
                                        alreadyQueued = true;
                                    } else {
                                        taskIndex++;
                                        continue;
                                    }
                                } else {
                                    alreadyQueued = false;
                                }
                                if (!alreadyQueued) {
                                    // Document jobs get no setRetryCount value.
                                    this.activity.pendingTransfer = new Job();
                                    this.activity.pendingTransfer.setName(((Ticket) this.activity.documentList.get(i)).getOwner());
                                    this.activity.pendingTransfer.setUrl(((Ticket) this.activity.documentList.get(i)).getTitle());
                                    try {
                                        this.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.activity.documentList.get(i)).getTitle()).length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    TaskActivity.finishedTasks.add(this.activity.pendingTransfer);
                                }
                                break;
                            }
                        }
                    }
                    if (queuedCount == 0) {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(2131492929), 0).show();
                        return;
                    }
                    this.activity.onTransferStarted();
                } else {
                    // Conflict dialog for documents, with the same title, buttons and message
                    // format as the photo tab but its own listener pair.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(2131493033);
                    builder.setMessage(new StringBuilder(String.valueOf(conflictNames)).append(" ").append(this.activity.getString(2131492999)).toString());
                    builder.setPositiveButton(2131493034, new AddCheckedDownloadListener(this));
                    builder.setNegativeButton(2131493035, new CancelDialogListener2(this));
                    builder.create();
                    builder.show();
                }
                return;
            }
            case 2131427815:
                this.activity.confirmSelectedAction(2131427815);
                return;
            // Document share converts the title of the single checked row with SmbHelper.toHttpUrl
            // before sharing.
            case 2131427817: {
                this.activity.pushIntent = new Intent("android.intent.action.SEND");
                int selectedCount = 0;
                String pushUrl = "";
                for (int i = 0; i < this.activity.documentList.size(); i++) {
                    if (((Boolean) this.activity.documentAdapter.getCheckedStates().get(i)).booleanValue()) {
                        selectedCount++;
                        pushUrl = SmbHelper.toHttpUrl(((Ticket) this.activity.documentList.get(i)).getTitle());
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(this.activity, 2131492929, 0).show();
                    return;
                } else if (selectedCount > 1) {
                    Toast.makeText(this.activity, 2131492935, 0).show();
                    return;
                } else {
                    ShareHelper.shareFile(this.activity, pushUrl);
                    return;
                }
            }
            case 2131427818:
                // For documents, isTransferring holds the select-all state. Its new value is also
                // passed to showSelectionCount below.
                if (!this.activity.isTransferring) {
                    this.activity.documentOptionFour.setText(this.activity.getString(2131492889));
                    // selectedIndex is set inside the loop, so with an empty list it keeps its
                    // earlier value. Only unchecked entries are written, since checked ones are
                    // already true.
                    for (int i = 0; i < this.activity.documentList.size(); i++) {
                        if (!((Boolean) this.activity.documentAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.documentAdapter.getCheckedStates().put(i, true);
                        }
                        HomeActivity.selectedIndex = this.activity.documentList.size();
                    }
                } else {
                    this.activity.documentOptionFour.setText(this.activity.getString(2131492905));
                    // Clearing writes false only to rows that are checked, then sets selectedIndex
                    // to 0 once.
                    for (int i = 0; i < this.activity.documentList.size(); i++) {
                        if (((Boolean) this.activity.documentAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.documentAdapter.getCheckedStates().put(i, false);
                        }
                    }
                    HomeActivity.selectedIndex = 0;
                }
                this.activity.isTransferring = !this.activity.isTransferring;
                this.activity.fileTypeHelper.showSelectionCount(this.activity.isTransferring, HomeActivity.selectedIndex, HomeActivity.statusText);
                this.activity.documentAdapter.notifyDataSetChanged();
                return;
            // Audio download. selectedCount rises for every checked row before the size and
            // conflict checks, and a failed length() adds nothing to the sum; conflicts are looked
            // up in musicsDir.
            case 2131427824: {
                String conflictNames = "";
                int conflictCount = 0;
                long totalSize = 0;
                int selectedCount = 0;
                for (int i = 0; i < this.activity.audioList.size(); i++) {
                    if (((Boolean) this.activity.audioAdapter.getCheckedStates().get(i)).booleanValue()) {
                        selectedCount++;
                        File file = new File(new StringBuilder(String.valueOf(StoragePaths.musicsDir)).append(File.separator).append(((Ticket) this.activity.audioList.get(i)).getOwner()).toString());
                        try {
                            totalSize += new SmbFile(((Ticket) this.activity.audioList.get(i)).getTitle()).length();
                        } catch (SmbException e) {
                            e.printStackTrace();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        if (file.exists()) {
                            // The message holds five names plus the extra string.
                            if (conflictCount < 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(((Ticket) this.activity.audioList.get(i)).getOwner()).append("\n").toString();
                            } else if (conflictCount == 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131493311)).toString();
                            }
                            conflictCount++;
                        }
                    }
                }
                // Same order as the document tab: the count limit, then free space, then
                // conflicts.
                if (selectedCount > 20) {
                    Toast.makeText(this.activity, 2131493317, 0).show();
                } else if (totalSize > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
                    Toast.makeText(this.activity, this.activity.getString(2131493077), 0).show();
                } else if (conflictNames == null || conflictNames.equals("")) {
                    int queuedCount = 0;
                    for (int i = 0; i < this.activity.audioList.size(); i++) {
                        if (((Boolean) this.activity.audioAdapter.getCheckedStates().get(i)).booleanValue()) {
                            // Counts checked rows, duplicates included, as on the other tabs.
                            queuedCount++;
                            // skip items that already have a task with the same name
                            int taskIndex = 0;
                            while (true) {
                                boolean alreadyQueued;
                                if (taskIndex < TaskActivity.finishedTasks.size()) {
                                    if (((Job) TaskActivity.finishedTasks.get(taskIndex)).getName().equals(((Ticket) this.activity.audioList.get(i)).getOwner())) {
                                        Toast.makeText(this.activity, 2131493036, 0).show();
                                        alreadyQueued = true;
                                    } else {
                                        taskIndex++;
                                        continue;
                                    }
                                } else {
                                    alreadyQueued = false;
                                }
                                if (!alreadyQueued) {
                                    this.activity.pendingTransfer = new Job();
                                    // Audio jobs get their own fixed setRetryCount value, distinct
                                    // from the photo and video values.
                                    this.activity.pendingTransfer.setRetryCount(2130837916);
                                    this.activity.pendingTransfer.setName(((Ticket) this.activity.audioList.get(i)).getOwner());
                                    this.activity.pendingTransfer.setUrl(((Ticket) this.activity.audioList.get(i)).getTitle());
                                    try {
                                        this.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.activity.audioList.get(i)).getTitle()).length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    TaskActivity.finishedTasks.add(this.activity.pendingTransfer);
                                }
                                break;
                            }
                        }
                    }
                    if (queuedCount == 0) {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(2131492929), 0).show();
                        return;
                    }
                    this.activity.onTransferStarted();
                } else {
                    // The audio dialog message ends with a different string resource from the
                    // other tabs' dialogs, and its buttons use AddCheckedRemoteListener and
                    // CancelBatchDialogListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(2131493033);
                    builder.setMessage(new StringBuilder(String.valueOf(conflictNames)).append(" ").append(this.activity.getString(2131493032)).toString());
                    builder.setPositiveButton(2131493034, new AddCheckedRemoteListener(this));
                    builder.setNegativeButton(2131493035, new CancelBatchDialogListener(this));
                    builder.create();
                    builder.show();
                }
                return;
            }
            case 2131427825:
                this.activity.confirmSelectedAction(2131427825);
                return;
            // Audio share passes the raw getTitle() to ShareHelper, without the
            // SmbHelper.toHttpUrl conversion used for photos, folders and documents.
            case 2131427827: {
                this.activity.pushIntent = new Intent("android.intent.action.SEND");
                int selectedCount = 0;
                String pushUrl = "";
                for (int i = 0; i < this.activity.audioList.size(); i++) {
                    if (((Boolean) this.activity.audioAdapter.getCheckedStates().get(i)).booleanValue()) {
                        selectedCount++;
                        pushUrl = ((Ticket) this.activity.audioList.get(i)).getTitle();
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(this.activity, 2131492929, 0).show();
                    return;
                } else if (selectedCount > 1) {
                    Toast.makeText(this.activity, 2131492935, 0).show();
                    return;
                } else {
                    ShareHelper.shareFile(this.activity, pushUrl);
                    return;
                }
            }
            // Audio select-all uses isPaused as its state. The flag flips after the loops, and the
            // edit toggle clears it when leaving edit mode.
            case 2131427828:
                if (!this.activity.isPaused) {
                    this.activity.audioOptionThree.setText(this.activity.getString(2131492889));
                    for (int i = 0; i < this.activity.audioList.size(); i++) {
                        if (!((Boolean) this.activity.audioAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.audioAdapter.getCheckedStates().put(i, true);
                        }
                    }
                    HomeActivity.selectedIndex = this.activity.audioList.size();
                } else {
                    this.activity.audioOptionThree.setText(this.activity.getString(2131492905));
                    for (int i = 0; i < this.activity.audioList.size(); i++) {
                        if (((Boolean) this.activity.audioAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.audioAdapter.getCheckedStates().put(i, false);
                        }
                    }
                    HomeActivity.selectedIndex = 0;
                }
                this.activity.isPaused = !this.activity.isPaused;
                this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                this.activity.audioAdapter.notifyDataSetChanged();
                return;
            // Video download. The first checked row whose owner name ends in ".m3u8" ends the
            // click with a fixed-text toast shown through activity.context, before any count, size
            // or conflict result is used.
            case 2131427832: {
                String conflictNames = "";
                int conflictCount = 0;
                long totalSize = 0;
                int selectedCount = 0;
                for (int i = 0; i < this.activity.videoList.size(); i++) {
                    if (((Boolean) this.activity.videoAdapter.getCheckedStates().get(i)).booleanValue()) {
                        if (((Ticket) this.activity.videoList.get(i)).getOwner().endsWith(".m3u8")) {
                            Toast.makeText(this.activity.context, "暂不支持该格式的传输", 0).show();
                            return;
                        }
                        selectedCount++;
                        // Video conflicts are looked up in moviesDir.
                        File file = new File(new StringBuilder(String.valueOf(StoragePaths.moviesDir)).append(File.separator).append(((Ticket) this.activity.videoList.get(i)).getOwner()).toString());
                        try {
                            totalSize += new SmbFile(((Ticket) this.activity.videoList.get(i)).getTitle()).length();
                        } catch (SmbException e) {
                            e.printStackTrace();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        if (file.exists()) {
                            if (conflictCount < 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(((Ticket) this.activity.videoList.get(i)).getOwner()).append("\n").toString();
                            } else if (conflictCount == 5) {
                                conflictNames = new StringBuilder(String.valueOf(conflictNames)).append(this.activity.getResources().getString(2131493311)).toString();
                            }
                            conflictCount++;
                        }
                    }
                }
                // Same order of checks as the audio and document tabs.
                if (selectedCount > 20) {
                    Toast.makeText(this.activity, 2131493317, 0).show();
                } else if (totalSize > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
                    Toast.makeText(this.activity, this.activity.getString(2131493077), 0).show();
                } else if (conflictNames == null || conflictNames.equals("")) {
                    int queuedCount = 0;
                    for (int i = 0; i < this.activity.videoList.size(); i++) {
                        if (((Boolean) this.activity.videoAdapter.getCheckedStates().get(i)).booleanValue()) {
                            queuedCount++;
                            // skip items that already have a task with the same name
                            int taskIndex = 0;
                            while (true) {
                                boolean alreadyQueued;
                                if (taskIndex < TaskActivity.finishedTasks.size()) {
                                    if (((Job) TaskActivity.finishedTasks.get(taskIndex)).getName().equals(((Ticket) this.activity.videoList.get(i)).getOwner())) {
                                        Toast.makeText(this.activity, 2131493036, 0).show();
                                        alreadyQueued = true;
                                    } else {
                                        taskIndex++;
                                        continue;
                                    }
                                } else {
                                    alreadyQueued = false;
                                }
                                if (!alreadyQueued) {
                                    this.activity.pendingTransfer = new Job();
                                    // Video jobs get their own fixed setRetryCount value.
                                    this.activity.pendingTransfer.setRetryCount(2130838026);
                                    this.activity.pendingTransfer.setName(((Ticket) this.activity.videoList.get(i)).getOwner());
                                    this.activity.pendingTransfer.setUrl(((Ticket) this.activity.videoList.get(i)).getTitle());
                                    try {
                                        this.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.activity.videoList.get(i)).getTitle()).length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    TaskActivity.finishedTasks.add(this.activity.pendingTransfer);
                                }
                                break;
                            }
                        }
                    }
                    if (queuedCount == 0) {
                        Toast.makeText(this.activity.getApplicationContext(), 2131492929, 0).show();
                        return;
                    }
                    this.activity.onTransferStarted();
                } else {
                    // Conflict dialog for videos, with AddCheckedLocalListener and
                    // CancelSelectDialogListener on its buttons.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(2131493033);
                    builder.setMessage(new StringBuilder(String.valueOf(conflictNames)).append(" ").append(this.activity.getString(2131492999)).toString());
                    builder.setPositiveButton(2131493034, new AddCheckedLocalListener(this));
                    builder.setNegativeButton(2131493035, new CancelSelectDialogListener(this));
                    builder.create();
                    builder.show();
                }
                return;
            }
            case 2131427833:
                this.activity.confirmSelectedAction(2131427833);
                return;
            // Like audio, video share passes the raw getTitle() with no URL conversion.
            case 2131427835: {
                this.activity.pushIntent = new Intent("android.intent.action.SEND");
                int selectedCount = 0;
                String pushUrl = "";
                for (int i = 0; i < this.activity.videoList.size(); i++) {
                    if (((Boolean) this.activity.videoAdapter.getCheckedStates().get(i)).booleanValue()) {
                        selectedCount++;
                        pushUrl = ((Ticket) this.activity.videoList.get(i)).getTitle();
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(this.activity, 2131492929, 0).show();
                    return;
                } else if (selectedCount > 1) {
                    Toast.makeText(this.activity, 2131492935, 0).show();
                    return;
                } else {
                    ShareHelper.shareFile(this.activity, pushUrl);
                    return;
                }
            }
            // Video select-all keyed on isBusy. The edit toggle sets isBusy to false both in its
            // common reset on leaving edit mode and in the folder branch.
            case 2131427836:
                if (!this.activity.isBusy) {
                    this.activity.videoOptionThree.setText(this.activity.getString(2131492889));
                    for (int i = 0; i < this.activity.videoList.size(); i++) {
                        if (!((Boolean) this.activity.videoAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.videoAdapter.getCheckedStates().put(i, true);
                        }
                    }
                    HomeActivity.selectedIndex = this.activity.videoList.size();
                } else {
                    this.activity.videoOptionThree.setText(this.activity.getString(2131492905));
                    for (int i = 0; i < this.activity.videoList.size(); i++) {
                        if (((Boolean) this.activity.videoAdapter.getCheckedStates().get(i)).booleanValue()) {
                            this.activity.videoAdapter.getCheckedStates().put(i, false);
                        }
                    }
                    HomeActivity.selectedIndex = 0;
                }
                this.activity.isBusy = !this.activity.isBusy;
                // The photo, audio and video select-all branches all pass true here, while the
                // document branch passes the new isTransferring value.
                this.activity.fileTypeHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
                this.activity.videoAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
