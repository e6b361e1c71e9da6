/*
 * Dispatches clicks by view id from the local-file screen: one id toggles edit mode for the
 * current tab, and the others act on the items checked in one tab's list. Selection lives in
 * different places per list: a flag on each Ticket in fileItems or Session2 in imageList, or an
 * index-to-Boolean map in the video, audio and other adapters, and each import, send and share
 * action first scans that state. Import actions create the share folder if needed, list names
 * already there in a dialog, and otherwise append Job entries to the static
 * TaskActivity.runningTasks before calling LocalFileActivity.onTaskQueued. Send actions rebuild
 * the static MainActivity.peers list of TransferItem entries, tap backButtonLayout and call
 * LocalFileActivity.refreshMain, while share actions hand one path to ShareHelper.shareFile.
 * Select-all actions flip an all-selected flag on the activity and refresh the adapter.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.elrolia.adapter.SelectableAdapter;
import com.elrolia.model.Job;
import com.elrolia.model.Route;
import com.elrolia.model.Session2;
import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.net.TransferItem;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

/**
 * Keeps no state of its own beyond the activity reference; every branch reads and writes that
 * activity's fields together with static lists and flags shared through LocalFileActivity,
 * MainActivity and TaskActivity.
 */
final class LocalFileClickListener implements View.OnClickListener {

    /**
     * The activity whose views, lists, adapters and selection flags every branch reads and
     * changes; set once by the constructor and never replaced.
     */
    final LocalFileActivity activity;

    LocalFileClickListener(LocalFileActivity _act)
    {
        activity = _act;
    }

    /**
     * Import branches require 1 to 20 selected items, then check the share for existing names,
     * then queue jobs. Send branches refill MainActivity.peers with at most 20 items and call
     * refreshMain. Share branches need exactly one item, and select-all branches flip a flag and
     * set every check to match.
     */
    @Override
    public final void onClick(View view)
    {
        // The label lets a branch leave the whole switch from inside its item loop; a plain break
        // there would only end the loop and let the branch go on to its count checks, the share
        // lookups or refreshMain.
        exit:
        switch (view.getId())
        {
        case 2131427395:
            // toggle edit mode of the current tab
            LocalFileActivity.selectedCount = 0;
            if (activity.scanDone)
            {
                activity.pager.toggleEdit();
                // editMode is read here before any tab case below flips it; when it is true the
                // back icon, four of the all-selected flags and the pager selection are reset, and
                // the count display is refreshed with a count of zero.
                if (LocalFileActivity.editMode)
                {
                    activity.backIcon.setBackgroundResource(2130837714);
                    activity.allPhotosSelected = false;
                    activity.allVideosSelected = false;
                    activity.allMusicSelected = false;
                    activity.allFilesSelected = false;
                    activity.pager.resetSelection();
                    activity.fileTypeChecker.showSelectionCount(false, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
                }
                else
                {
                    activity.backIcon.setBackgroundResource(2130837929);
                }
                // Each tab case clears that tab's checks and flips the static editMode; tabs 1 to
                // 4 stop early without flipping when their list is null or empty, so editMode only
                // changes when that tab has something to select.
                switch (activity.tabIndex)
                {
                case 0:
                    // With the document sub-list shown, the branch only repeats the reset from
                    // above and leaves editMode, the title bar and the Ticket flags as they are.
                    if (activity.docSubListShown)
                    {
                        activity.backIcon.setBackgroundResource(2130837714);
                        activity.allPhotosSelected = false;
                        activity.allVideosSelected = false;
                        activity.allMusicSelected = false;
                        activity.allFilesSelected = false;
                        activity.pager.resetSelection();
                        break;
                    }
                    // A true value means edit mode is being left: the title bar returns, the type
                    // bar hides, the document select-all label and fileTypeAll are reset, and
                    // allDocsSelected is cleared so the next select-all tap starts by selecting.
                    if (LocalFileActivity.editMode)
                    {
                        if (null != activity.fileTypeGroup)
                        {
                            activity.fileTypeGroup.setVisibility(View.GONE);
                        }
                        activity.titleLayout.setVisibility(View.VISIBLE);
                        activity.fileTypeVideo.setText(activity.getString(2131492905));
                        activity.fileTypeAll.setEnabled(true);
                        activity.allDocsSelected = false;
                        activity.allVideosSelected = false;
                    }
                    else
                    {
                        if (null != activity.fileTypeGroup)
                        {
                            activity.fileTypeGroup.setVisibility(View.VISIBLE);
                        }
                        activity.titleLayout.setVisibility(View.GONE);
                    }
                    // Clearing every Ticket flag in both directions means this tab enters and
                    // leaves edit mode with nothing selected.
                    for (int i = 0; i < activity.fileItems.size(); i++)
                    {
                        ((Ticket) activity.fileItems.get(i)).setResolved(false);
                    }
                    // The flip comes after the view changes above, which test the old value.
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    activity.fileAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Photo selection lives in each Session2's revoked flag rather than in an
                    // adapter map, so the reset below writes to the items themselves.
                    if (LocalFileActivity.imageList == null || LocalFileActivity.imageList.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        activity.titleLayout.setVisibility(View.VISIBLE);
                        activity.gridTypeGroup.setVisibility(View.GONE);
                        activity.gridTypeMusic.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.titleLayout.setVisibility(View.GONE);
                        activity.gridTypeGroup.setVisibility(View.VISIBLE);
                    }
                    // Here the flip precedes the reset loop; the order changes nothing since the
                    // loop does not read editMode.
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
                    {
                        ((Session2) LocalFileActivity.imageList.get(i)).setRevoked(false);
                    }
                    activity.imageAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (activity.videoItems == null || activity.videoItems.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        // The video adapter is given the opposite of the current editMode, which
                        // is the value editMode takes after the flip below, so both end up
                        // matching.
                        activity.videoAdapter.setEditMode(false);
                        activity.titleLayout.setVisibility(View.VISIBLE);
                        activity.videoTabGroup.setVisibility(View.GONE);
                        activity.videoTabApk.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.videoAdapter.setEditMode(true);
                        activity.titleLayout.setVisibility(View.GONE);
                        activity.videoTabGroup.setVisibility(View.VISIBLE);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < activity.videoItems.size(); i++)
                    {
                        // Writes an entry for every index of videoItems, which the video import,
                        // send and share branches unbox when they read the map.
                        activity.videoAdapter.getCheckedStates().put(i, false);
                    }
                    activity.videoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // audioList is static on LocalFileActivity, unlike videoItems, so this
                    // emptiness check reads state shared with other code.
                    if (LocalFileActivity.audioList == null || LocalFileActivity.audioList.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        activity.audioAdapter.setEditMode(false);
                        activity.titleLayout.setVisibility(View.VISIBLE);
                        activity.videoTypeGroup.setVisibility(View.GONE);
                        activity.videoTypeDoc.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.audioAdapter.setEditMode(true);
                        activity.titleLayout.setVisibility(View.GONE);
                        activity.videoTypeGroup.setVisibility(View.VISIBLE);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
                    {
                        // Same reset as the video tab, one entry per index of audioList, which the
                        // music branches later read back.
                        activity.audioAdapter.getCheckedStates().put(i, false);
                    }
                    activity.audioAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // scanDone is already true inside this branch; the check repeats it together
                    // with the null and empty checks on fileItemsBySize.
                    if (activity.scanDone && activity.fileItemsBySize != null && activity.fileItemsBySize.size() > 0)
                    {
                        if (LocalFileActivity.editMode)
                        {
                            // Selection mode for this tab is a static switch on SelectableAdapter
                            // rather than a call on the otherAdapter instance.
                            SelectableAdapter.setSelectionMode(false);
                            activity.titleLayout.setVisibility(View.VISIBLE);
                            activity.imageTypeGroup.setVisibility(View.GONE);
                            activity.imageTypeGif.setText(activity.getString(2131492905));
                        }
                        else
                        {
                            SelectableAdapter.setSelectionMode(true);
                            activity.titleLayout.setVisibility(View.GONE);
                            activity.imageTypeGroup.setVisibility(View.VISIBLE);
                        }
                        LocalFileActivity.editMode = !LocalFileActivity.editMode;
                        for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                        {
                            activity.otherAdapter.getCheckedStates().put(i, false);
                        }
                        activity.otherAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
                }
            }
            break;
        case 2131427400:
        {
            // Only items whose revoked flag is set are collected, in list order, and this same
            // list is later handed to the dialog's confirm listener.
            List<Session2> list = new ArrayList<>();
            try
            {
                // count grows together with list, so it equals list.size(); zero selected shows
                // the nothing-selected toast and 21 or more the limit toast, and each of those
                // breaks leaves the switch.
                int count = 0;
                for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
                {
                    if (((Session2) LocalFileActivity.imageList.get(i)).isRevoked())
                    {
                        count++;
                        list.add((Session2) LocalFileActivity.imageList.get(i));
                    }
                }
                if (count == 0)
                {
                    Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (count > 20)
                {
                    Toast.makeText(activity, 2131493316, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Without a connection, the photo import only shows the toast below. The document,
                // file and video imports also tap backButtonLayout.
                if (activity.sizeFormatter.isOnDeviceWifi())
                {
                    // new SmbFile can throw MalformedURLException and the jcifs exists,
                    // isDirectory and mkdir calls can throw SmbException; both end in the catch
                    // below with the same toast as the no-connection path.
                    SmbFile smbFile = new SmbFile(SmbHelper.photoUrl);
                    // The folder is created when it is missing or is not a directory; only when it
                    // both exists and is a directory is mkdir skipped.
                    if (!smbFile.isDirectory() || !smbFile.exists())
                        smbFile.mkdir();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        // Each selected photo's getEmail value is looked up under the photo
                        // folder. Example with seven selected, all already present: names one to
                        // five are appended with newlines, the sixth match finds existing at 5,
                        // appends the extra resource text and stops, and the seventh is never
                        // checked.
                        if (new SmbFile(SmbHelper.photoUrl + File.separator + list.get(i).getEmail()).exists())
                        {
                            if (existing == 5)
                            {
                                str += activity.getResources().getString(2131493311);
                                break;
                            }
                            String str2 = list.get(i).getEmail();
                            str += str2 + "\n";
                            existing++;
                        }
                    }
                    // Any match opens a dialog listing the names plus a resource string; nothing
                    // is queued at this point, the positive listener receives this listener and
                    // the collected list, and the break means onTaskQueued is not called on this
                    // path.
                    if (str != null && !str.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492996);
                        builder.setMessage(str + activity.getResources().getString(2131493052));
                        builder.setPositiveButton(2131493034, new ImportSelectedPhotosListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelPhotoDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        // A selected item whose name equals an existing job's name is skipped with
                        // a toast, once per such item. The rest are still queued, and
                        // onTaskQueued runs even if every item was skipped.
                        for (int k = 0; k < TaskActivity.runningTasks.size(); k++)
                        {
                            // The compare also sees jobs added earlier in this same loop, so two
                            // selected photos with the same getEmail value queue one job and show
                            // the duplicate toast for the second.
                            if (((Job) TaskActivity.runningTasks.get(k)).getName().equals(list.get(i).getEmail()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            // pendingTask is replaced for each new item, so after the loop it
                            // refers to the last job added.
                            activity.pendingTask = new Job();
                            // The photo, music and video imports each pass their own fixed number
                            // to setRetryCount; the document and file imports make no such call.
                            activity.pendingTask.setRetryCount(2130837753);
                            activity.pendingTask.setName(list.get(i).getEmail());
                            activity.pendingTask.setUrl(list.get(i).getSessionKey());
                            // getExpiresAt is narrowed with an int cast, which keeps only the low
                            // 32 bits of a value outside the int range.
                            activity.pendingTask.setStartedAt((int) list.get(i).getExpiresAt());
                            TaskActivity.runningTasks.add(activity.pendingTask);
                        }
                    }
                    // Runs once after the loop, not once per job.
                    LocalFileActivity.onTaskQueued(activity);
                    break;
                }
                // Reached only when isOnDeviceWifi returns false, since every path through the
                // connected block ends in a break.
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                // Any exception, including one from reading imageList or the flags, is logged and
                // reported with the same toast as a missing connection.
                e.printStackTrace();
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2131427401:
            // The tapped id is handed to the activity unchanged; this listener does no counting or
            // checks for it, and the other tabs' batch buttons do the same.
            activity.showBatchConfirm(2131427401);
            break;
        case 2131427403:
            // When not yet all selected, every Session2 is marked and selectedCount becomes the
            // list size, so 12 photos give 12; otherwise every item is cleared and the count
            // becomes 0.
            if (!activity.allPhotosSelected)
            {
                activity.gridTypeMusic.setText(activity.appContext.getString(2131492889));
                for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
                {
                    ((Session2) LocalFileActivity.imageList.get(i)).setRevoked(true);
                }
                LocalFileActivity.selectedCount = LocalFileActivity.imageList.size();
            }
            else
            {
                activity.gridTypeMusic.setText(activity.getString(2131492905));
                for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
                {
                    ((Session2) LocalFileActivity.imageList.get(i)).setRevoked(false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            // The flag is flipped before showSelectionCount so the call receives the new state
            // together with the new count.
            activity.allPhotosSelected = !activity.allPhotosSelected;
            activity.fileTypeChecker.showSelectionCount(activity.allPhotosSelected, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
            activity.imageAdapter.notifyDataSetChanged();
            activity.gridView.invalidate();
            break;
        case 2131427805:
        {
            // Unlike the other imports, this one counts straight from the Ticket flags in
            // fileItems without building a list, and scans fileItems again in each later loop.
            int count = 0;
            for (int i = 0; i < activity.fileItems.size(); i++)
            {
                if (((Ticket) activity.fileItems.get(i)).isResolved())
                {
                    // A selected directory stops the whole action through the labeled break,
                    // before the count checks, with its own toast and nothing queued.
                    if (new File(((Ticket) activity.fileItems.get(i)).getTitle()).isDirectory())
                    {
                        Toast.makeText(activity, 2131492937, Toast.LENGTH_SHORT).show();
                        break exit;
                    }
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 20)
            {
                Toast.makeText(activity, 2131493316, Toast.LENGTH_SHORT).show();
                break;
            }
            // The count and directory checks sit outside the try, so only the connected work below
            // reports failures through the catch.
            try
            {
                if (activity.sizeFormatter.isOnDeviceWifi())
                {
                    SmbFile smbFile = new SmbFile(SmbHelper.docUrl);
                    if (!smbFile.isDirectory() || !smbFile.exists())
                        smbFile.mkdir();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < activity.fileItems.size(); i++)
                    {
                        Ticket ticket = (Ticket) activity.fileItems.get(i);
                        // Only selected tickets are looked up, by getOwner under the document
                        // folder; unselected ones never add to the listed names even if they exist
                        // on the share.
                        if (ticket.isResolved()
                                && new SmbFile(SmbHelper.docUrl + File.separator + ticket.getOwner()).exists())
                        {
                            if (existing == 5)
                            {
                                str += activity.getResources().getString(2131493311);
                                break;
                            }
                            String str2 = ticket.getOwner();
                            str += str2 + "\n";
                            existing++;
                        }
                    }
                    if (str != null && !str.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492996);
                        builder.setMessage(str + activity.getResources().getString(2131493052));
                        // The confirm listener here receives only this listener, with no copy of
                        // the selection, unlike the photo, file, music and video imports.
                        builder.setPositiveButton(2131493034, new AddTaskClickListener2(this));
                        builder.setNegativeButton(2131493035, new CancelButtonListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int j = 0; j < activity.fileItems.size(); j++)
                    {
                        Ticket ticket = (Ticket) activity.fileItems.get(j);
                        if (ticket.isResolved())
                        {
                            boolean bl = false;
                            // As in the photo import, jobs added earlier in this loop take part in
                            // the compare, so two selected tickets with the same getOwner value
                            // give one job.
                            for (int k = 0; k < TaskActivity.runningTasks.size(); k++)
                            {
                                if (((Job) TaskActivity.runningTasks.get(k)).getName().equals(ticket.getOwner()))
                                {
                                    Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                    bl = true;
                                    break;
                                }
                            }
                            if (!bl)
                            {
                                // The job name is getOwner and the url getTitle; these are the
                                // same values used as the share lookup name and as the local path
                                // given to File.
                                activity.pendingTask = new Job();
                                activity.pendingTask.setName(ticket.getOwner());
                                activity.pendingTask.setUrl(ticket.getTitle());
                                // File.length is a long and returns 0 for a path that does not
                                // exist; the int cast turns a 3,000,000,000-byte file into
                                // -1,294,967,296.
                                activity.pendingTask.setStartedAt((int) new File(ticket.getTitle()).length());
                                TaskActivity.runningTasks.add(activity.pendingTask);
                            }
                        }
                    }
                    LocalFileActivity.onTaskQueued(activity);
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                activity.backButtonLayout.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2131427806:
            activity.showBatchConfirm(2131427806);
            break;
        case 2131427807:
        {
            // peers is cleared before any check, so a nothing-selected exit leaves it empty and a
            // later directory exit leaves it holding the tickets already added, with refreshMain
            // not called.
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.fileItems.size(); i++)
            {
                Ticket ticket = (Ticket) activity.fileItems.get(i);
                if (ticket.isResolved())
                {
                    if (new File(ticket.getTitle()).isDirectory())
                    {
                        Toast.makeText(activity, 2131493083, Toast.LENGTH_SHORT).show();
                        break exit;
                    }
                    // count > 19 lets at most 20 items in, and this break ends only the for loop,
                    // so the first 20 are still sent. Example: 25 selected give 20 entries, one
                    // limit toast, then the back tap and refreshMain; directories after the 21st
                    // selected item are never checked.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // pendingDownload is replaced on each pass and ends at the last TransferItem
                    // added; the size argument is the file's length in bytes as a long, not
                    // narrowed as in the import.
                    activity.pendingDownload = new TransferItem(activity, ticket.getOwner(), ticket.getTitle(),
                            new File(ticket.getTitle()).length());
                    MainActivity.peers.add(activity.pendingDownload);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            // backButtonLayout.performClick runs its own click handler before refreshMain is
            // called, and only when at least one item was added.
            activity.backButtonLayout.performClick();
            LocalFileActivity.refreshMain();
        }
            break;
        case 2131427808:
        {
            // str keeps the title of the last selected ticket; the checks below only let the call
            // through when exactly one was selected, so that last one is the only one. Example:
            // two selected give the multiple-items toast and no share.
            String str = "";
            int count = 0;
            for (int i = 0; i < activity.fileItems.size(); i++)
            {
                if (((Ticket) activity.fileItems.get(i)).isResolved())
                {
                    count++;
                    str = ((Ticket) activity.fileItems.get(i)).getTitle();
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 1)
            {
                Toast.makeText(activity, 2131492935, Toast.LENGTH_SHORT).show();
                break;
            }
            ShareHelper.shareFile(activity, str);
        }
            break;
        case 2131427809:
            // The label text and notifyDataSetChanged run once per item. With an empty fileItems
            // none of this runs, but allDocsSelected still flips below.
            for (int i = 0; i < activity.fileItems.size(); i++)
            {
                // allDocsSelected is read inside the loop but only flipped after it, so every item
                // gets the same treatment on one tap.
                if (activity.allDocsSelected)
                {
                    ((Ticket) activity.fileItems.get(i)).setResolved(false);
                    activity.fileTypeVideo.setText(activity.getString(2131492905));
                    activity.fileTypeAll.setEnabled(true);
                }
                else
                {
                    ((Ticket) activity.fileItems.get(i)).setResolved(true);
                    activity.fileTypeVideo.setText(activity.appContext.getString(2131492889));
                }
                activity.fileAdapter.notifyDataSetChanged();
            }
            // Runs on the select path, where the old flag is false; a single directory among the
            // now-selected tickets disables fileTypeAll, and the deselect path and leaving edit
            // mode enable it again.
            if (!activity.allDocsSelected)
            {
                // the action button does not work on directories
                for (int i = 0; i < activity.fileItems.size(); i++)
                {
                    if (((Ticket) activity.fileItems.get(i)).isResolved())
                    {
                        try
                        {
                            // The try guards the File check on each selected title; a failure is
                            // logged and the scan goes on with the next item.
                            if (new File(((Ticket) activity.fileItems.get(i)).getTitle()).isDirectory())
                            {
                                activity.fileTypeAll.setEnabled(false);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Unlike the other select-all branches, this one leaves selectedCount and the count
            // display unchanged.
            activity.allDocsSelected = !activity.allDocsSelected;
            break;
        case 2131427814:
        {
            List<Ticket> list = new ArrayList<>();
            try
            {
                int count = 0;
                // Checks come from otherAdapter's map, indexed by position in fileItemsBySize;
                // each index below the list size needs an entry, since a missing one unboxes null
                // and the exception lands in the catch below.
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    if ((Boolean) activity.otherAdapter.getCheckedStates().get(i))
                    {
                        count++;
                        list.add((Ticket) activity.fileItemsBySize.get(i));
                    }
                }
                if (count == 0)
                {
                    Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (count > 20)
                {
                    Toast.makeText(activity, 2131493316, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (activity.sizeFormatter.isOnDeviceWifi())
                {
                    // Files from this tab use the document folder, so their names are checked
                    // against the same place as the document import.
                    SmbFile smbFile = new SmbFile(SmbHelper.docUrl);
                    if (!smbFile.isDirectory() || !smbFile.exists())
                        smbFile.mkdir();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (new SmbFile(SmbHelper.docUrl + File.separator + list.get(i).getOwner()).exists())
                        {
                            if (existing == 5)
                            {
                                str += activity.getResources().getString(2131493311);
                                break;
                            }
                            String str2 = list.get(i).getOwner();
                            str += str2 + "\n";
                            existing++;
                        }
                    }
                    if (str != null && !str.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492996);
                        builder.setMessage(str + activity.getResources().getString(2131493052));
                        // The confirm listener receives the collected Ticket list; the negative
                        // listener is the same class the music import uses.
                        builder.setPositiveButton(2131493034, new ImportSelectedFilesListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelImportDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    // Same duplicate rule as the other imports: each new job's getOwner name is
                    // compared against every job in runningTasks, including ones added a moment
                    // earlier in this loop.
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.runningTasks.size(); k++)
                        {
                            if (((Job) TaskActivity.runningTasks.get(k)).getName().equals(list.get(i).getOwner()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.pendingTask = new Job();
                            activity.pendingTask.setName(list.get(i).getOwner());
                            activity.pendingTask.setUrl(list.get(i).getTitle());
                            // Same job fields as the document import: getOwner, getTitle and the
                            // int-cast file length, with no setRetryCount call.
                            activity.pendingTask.setStartedAt((int) new File(list.get(i).getTitle()).length());
                            TaskActivity.runningTasks.add(activity.pendingTask);
                        }
                    }
                    LocalFileActivity.onTaskQueued(activity);
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                // Without a connection, the file import also taps backButtonLayout after the toast.
                activity.backButtonLayout.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2131427815:
            activity.showBatchConfirm(2131427815);
            break;
        case 2131427816:
        {
            // peers is cleared first, so a nothing-selected tap still leaves the main list empty.
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.fileItemsBySize.size(); i++)
            {
                // Unlike the document send there is no directory check, and the map lookup sits
                // outside any try, so every index below the list size needs an entry.
                if ((Boolean) activity.otherAdapter.getCheckedStates().get(i))
                {
                    // The same 20-item cap as the other sends: the 21st checked item shows the
                    // limit toast and ends the loop, and the first 20 still go through.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Ticket ticket = (Ticket) activity.fileItemsBySize.get(i);
                    activity.pendingDownload = new TransferItem(activity, ticket.getOwner(), ticket.getTitle(),
                            new File(ticket.getTitle()).length());
                    MainActivity.peers.add(activity.pendingDownload);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.backButtonLayout.performClick();
            LocalFileActivity.refreshMain();
        }
            break;
        case 2131427817:
        {
            String str = "";
            int count = 0;
            // Same single-item rule as the document share, reading checks from otherAdapter's map
            // and the path from getTitle.
            for (int i = 0; i < activity.fileItemsBySize.size(); i++)
            {
                if ((Boolean) activity.otherAdapter.getCheckedStates().get(i))
                {
                    count++;
                    str = ((Ticket) activity.fileItemsBySize.get(i)).getTitle();
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 1)
            {
                Toast.makeText(activity, 2131492935, Toast.LENGTH_SHORT).show();
                break;
            }
            ShareHelper.shareFile(activity, str);
        }
            break;
        case 2131427818:
            if (!activity.allFilesSelected)
            {
                activity.imageTypeGif.setText(activity.appContext.getString(2131492889));
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    // Only entries whose value differs are rewritten; the end state is the same as
                    // writing every index, and each lookup needs an entry to unbox.
                    if (!(Boolean) activity.otherAdapter.getCheckedStates().get(i))
                        activity.otherAdapter.getCheckedStates().put(i, true);
                }
                // selectedCount is the full list size after selecting, for example 8 for 8 items,
                // regardless of how many were checked before.
                LocalFileActivity.selectedCount = activity.fileItemsBySize.size();
            }
            else
            {
                activity.imageTypeGif.setText(activity.getString(2131492905));
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    if ((Boolean) activity.otherAdapter.getCheckedStates().get(i))
                        activity.otherAdapter.getCheckedStates().put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allFilesSelected = !activity.allFilesSelected;
            activity.fileTypeChecker.showSelectionCount(activity.allFilesSelected, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
            if (activity.otherAdapter != null)
                activity.otherAdapter.notifyDataSetChanged();
            break;
        case 2131427824:
        {
            // Music uses Track: getGenre is the name checked on the share and used for the job,
            // getUri becomes the url and getAddedAt the start value.
            List<Track> list = new ArrayList<>();
            try
            {
                int count = 0;
                for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
                {
                    // This reads the adapter's checkedStates field directly, where the files tab
                    // goes through getCheckedStates; each index of audioList needs an entry for
                    // the unboxing.
                    if ((Boolean) activity.audioAdapter.checkedStates.get(i))
                    {
                        count++;
                        list.add((Track) LocalFileActivity.audioList.get(i));
                    }
                }
                if (count == 0)
                {
                    Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (count > 20)
                {
                    Toast.makeText(activity, 2131493316, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (activity.sizeFormatter.isOnDeviceWifi())
                {
                    // Music goes to its own folder under musicUrl, created here when missing or
                    // not a directory.
                    SmbFile smbFile = new SmbFile(SmbHelper.musicUrl);
                    if (!smbFile.isDirectory() || !smbFile.exists())
                        smbFile.mkdir();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (new SmbFile(SmbHelper.musicUrl + File.separator + list.get(i).getGenre()).exists())
                        {
                            if (existing == 5)
                            {
                                str += activity.getResources().getString(2131493311);
                                break;
                            }
                            String str2 = list.get(i).getGenre();
                            str += str2 + "\n";
                            existing++;
                        }
                    }
                    if (str != null && !str.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492996);
                        builder.setMessage(str + activity.getResources().getString(2131493052));
                        // The confirm listener receives the collected Track list, and the negative
                        // listener is shared with the files import.
                        builder.setPositiveButton(2131493034, new ImportSelectedEntriesListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelImportDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.runningTasks.size(); k++)
                        {
                            if (((Job) TaskActivity.runningTasks.get(k)).getName().equals(list.get(i).getGenre()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.pendingTask = new Job();
                            activity.pendingTask.setRetryCount(2130837916);
                            activity.pendingTask.setName(list.get(i).getGenre());
                            activity.pendingTask.setUrl(list.get(i).getUri());
                            // getAddedAt is narrowed to int for the job, keeping only the low 32
                            // bits of a larger value.
                            activity.pendingTask.setStartedAt((int) list.get(i).getAddedAt());
                            TaskActivity.runningTasks.add(activity.pendingTask);
                        }
                    }
                    LocalFileActivity.onTaskQueued(activity);
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2131427825:
            activity.showBatchConfirm(2131427825);
            break;
        case 2131427826:
        {
            MainActivity.peers.clear();
            int count = 0;
            // Music sends read the same map as the music import and cap the list at 20 the same
            // way.
            for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
            {
                if ((Boolean) activity.audioAdapter.checkedStates.get(i))
                {
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Track track = (Track) LocalFileActivity.audioList.get(i);
                    // The size argument is getAddedAt unchanged, the same value the import narrows
                    // to int.
                    activity.pendingDownload = new TransferItem(activity, track.getGenre(), track.getUri(), track.getAddedAt());
                    MainActivity.peers.add(activity.pendingDownload);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.backButtonLayout.performClick();
            LocalFileActivity.refreshMain();
        }
            break;
        case 2131427827:
        {
            String str = "";
            int count = 0;
            // The shared path here is the Track's getUri, and the single-item rule is the same as
            // in the other share branches.
            for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
            {
                if ((Boolean) activity.audioAdapter.checkedStates.get(i))
                {
                    count++;
                    str = ((Track) LocalFileActivity.audioList.get(i)).getUri();
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 1)
            {
                Toast.makeText(activity, 2131492935, Toast.LENGTH_SHORT).show();
                break;
            }
            ShareHelper.shareFile(activity, str);
        }
            break;
        case 2131427828:
            // Every index of audioList is written in both directions, which fills the entries the
            // music import, send and share branches unbox.
            if (!activity.allMusicSelected)
            {
                activity.videoTypeDoc.setText(activity.appContext.getString(2131492889));
                for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
                {
                    activity.audioAdapter.checkedStates.put(i, true);
                }
                LocalFileActivity.selectedCount = LocalFileActivity.audioList.size();
            }
            else
            {
                activity.videoTypeDoc.setText(activity.getString(2131492905));
                for (int i = 0; i < LocalFileActivity.audioList.size(); i++)
                {
                    activity.audioAdapter.checkedStates.put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allMusicSelected = !activity.allMusicSelected;
            activity.fileTypeChecker.showSelectionCount(activity.allMusicSelected, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
            if (activity.audioAdapter != null)
                activity.audioAdapter.notifyDataSetChanged();
            break;
        case 2131427832:
        {
            List<Route> list = new ArrayList<>();
            try
            {
                int count = 0;
                // The loop runs over checkedStates.size() but indexes videoItems, so checkedStates
                // must not hold more entries than videoItems has items.
                for (int i = 0; i < activity.videoAdapter.checkedStates.size(); i++)
                {
                    if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                    {
                        count++;
                        // A selected name ending in .m3u8 anywhere in the selection aborts the
                        // whole import with a fixed-text toast; list is cleared first and nothing
                        // is queued or shown.
                        if (((Route) activity.videoItems.get(i)).getDestination().endsWith(".m3u8"))
                        {
                            Toast.makeText(activity.appContext,
                                    "\u6682\u4e0d\u652f\u6301\u8be5\u683c\u5f0f\u7684\u4f20\u8f93", Toast.LENGTH_SHORT).show();
                            list.clear();
                            break exit;
                        }
                        list.add((Route) activity.videoItems.get(i));
                    }
                }
                // Here the limit check precedes the empty check; they exclude each other, so the
                // order changes nothing.
                if (count > 20)
                {
                    Toast.makeText(activity, 2131493316, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (count == 0)
                {
                    Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (activity.sizeFormatter.isOnDeviceWifi())
                {
                    // Only the video import calls refreshConnection on sizeFormatter before
                    // touching the share.
                    activity.sizeFormatter.refreshConnection();
                    SmbFile smbFile = new SmbFile(SmbHelper.videoUrl);
                    if (!smbFile.isDirectory() || !smbFile.exists())
                        smbFile.mkdir();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        // Route.getDestination is the name checked under videoUrl and used as the
                        // job name; getCarrier becomes the url and getDistanceKm the start value.
                        if (new SmbFile(SmbHelper.videoUrl + File.separator + list.get(i).getDestination()).exists())
                        {
                            if (existing == 5)
                            {
                                str += activity.getResources().getString(2131493311);
                                break;
                            }
                            String str2 = list.get(i).getDestination();
                            str += str2 + "\n";
                            existing++;
                        }
                    }
                    if (str != null && !str.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492996);
                        builder.setMessage(str + activity.getResources().getString(2131493052));
                        // The confirm listener receives the collected Route list, and the negative
                        // listener is a class used only by this import.
                        builder.setPositiveButton(2131493034, new ImportSelectedVideosListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelDownloadDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.runningTasks.size(); k++)
                        {
                            if (((Job) TaskActivity.runningTasks.get(k)).getName().equals(list.get(i).getDestination()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.pendingTask = new Job();
                            activity.pendingTask.setRetryCount(2130838026);
                            activity.pendingTask.setName(list.get(i).getDestination());
                            activity.pendingTask.setUrl(list.get(i).getCarrier());
                            // getDistanceKm is narrowed with an int cast for the job, unlike the
                            // send branch, which passes it unchanged.
                            activity.pendingTask.setStartedAt((int) list.get(i).getDistanceKm());
                            TaskActivity.runningTasks.add(activity.pendingTask);
                        }
                    }
                    LocalFileActivity.onTaskQueued(activity);
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                activity.backButtonLayout.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2131427833:
            activity.showBatchConfirm(2131427833);
            break;
        case 2131427834:
        {
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.videoItems.size(); i++)
            {
                if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                {
                    Route route = (Route) activity.videoItems.get(i);
                    // The .m3u8 test runs before the limit test for each item, so such an item
                    // among the first 21 selected exits with peers partly filled and no
                    // refreshMain; one later in the list is never reached.
                    if (route.getDestination().endsWith(".m3u8"))
                    {
                        Toast.makeText(activity.appContext,
                                "\u6682\u4e0d\u652f\u6301\u8be5\u683c\u5f0f\u7684\u4f20\u8f93", Toast.LENGTH_SHORT).show();
                        break exit;
                    }
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The TransferItem takes getDestination as the name, getCarrier as the path
                    // and getDistanceKm as the size, matching the fields the video import puts
                    // into its job.
                    activity.pendingDownload = new TransferItem(activity, route.getDestination(), route.getCarrier(),
                            route.getDistanceKm());
                    MainActivity.peers.add(activity.pendingDownload);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.backButtonLayout.performClick();
            LocalFileActivity.refreshMain();
        }
            break;
        case 2131427835:
        {
            String str = "";
            int count = 0;
            // The shared path is the Route's getCarrier, the same value used as the url when
            // importing or sending.
            for (int i = 0; i < activity.videoItems.size(); i++)
            {
                if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                {
                    count++;
                    str = ((Route) activity.videoItems.get(i)).getCarrier();
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 1)
            {
                Toast.makeText(activity, 2131492935, Toast.LENGTH_SHORT).show();
                break;
            }
            ShareHelper.shareFile(activity, str);
        }
            break;
        case 2131427836:
            // Every index of videoItems is written in both directions, and selectedCount becomes
            // the list size or 0 to match.
            if (!activity.allVideosSelected)
            {
                activity.videoTabApk.setText(activity.appContext.getString(2131492889));
                for (int i = 0; i < activity.videoItems.size(); i++)
                {
                    activity.videoAdapter.checkedStates.put(i, true);
                }
                LocalFileActivity.selectedCount = activity.videoItems.size();
            }
            else
            {
                activity.videoTabApk.setText(activity.getString(2131492905));
                for (int i = 0; i < activity.videoItems.size(); i++)
                {
                    activity.videoAdapter.checkedStates.put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allVideosSelected = !activity.allVideosSelected;
            activity.fileTypeChecker.showSelectionCount(activity.allVideosSelected, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
            activity.videoAdapter.notifyDataSetChanged();
            break;
        case 2131427862:
        {
            MainActivity.peers.clear();
            int count = 0;
            // Photo sends read the revoked flag and pass getEmail, getSessionKey and getExpiresAt,
            // the same three values the photo import puts into its job; the last is passed without
            // the int cast.
            for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
            {
                Session2 fileinfo = (Session2) LocalFileActivity.imageList.get(i);
                if (fileinfo.isRevoked())
                {
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    activity.pendingDownload = new TransferItem(activity, fileinfo.getEmail(), fileinfo.getSessionKey(),
                            fileinfo.getExpiresAt());
                    MainActivity.peers.add(activity.pendingDownload);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.backButtonLayout.performClick();
            LocalFileActivity.refreshMain();
        }
            break;
        case 2131427863:
        {
            String str = "";
            int count = 0;
            // The shared path is the Session2's getSessionKey, and as in the other share branches
            // only a single selected item reaches shareFile.
            for (int i = 0; i < LocalFileActivity.imageList.size(); i++)
            {
                if (((Session2) LocalFileActivity.imageList.get(i)).isRevoked())
                {
                    count++;
                    str = ((Session2) LocalFileActivity.imageList.get(i)).getSessionKey();
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            if (count > 1)
            {
                Toast.makeText(activity, 2131492935, Toast.LENGTH_SHORT).show();
                break;
            }
            ShareHelper.shareFile(activity, str);
        }
            break;
        default:
            break;
        }
    }
}
