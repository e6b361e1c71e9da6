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

import jcifs.d.be;

/**
 * Handles taps on the local file screen's edit toolbar for the five tabs (0 documents, 1 photos, 2
 * videos, 3 music, 4 files), dispatching by view id.
 */
final class LocalFileClickListener implements View.OnClickListener {

    final LocalFileActivity activity;

    LocalFileClickListener(LocalFileActivity _act)
    {
        activity = _act;
    }

    /**
     * Import branches require 1 to 20 selected items, then check the share for existing names,
     * then queue jobs. Send branches refill MainActivity.peers with at most 20 items and call
     * startTransfer. Share branches need exactly one item, and select-all branches flip a flag and
     * set every check to match.
     */
    @Override
    public final void onClick(View view)
    {
        // The label lets a check inside a selection loop abandon the whole action with "break
        // exit". A plain break inside those loops only ends the loop, and a plain break outside
        // them ends the switch.
        exit:
        switch (view.getId())
        {
        case 2131427395:
            // toggle edit mode of the current tab
            LocalFileActivity.selectedCount = 0;
            if (activity.dataLoaded)
            {
                activity.pager.toggleEdit();
                // This check and each tab branch below read editMode before it is flipped, so both
                // see the value from before the tap.
                if (LocalFileActivity.editMode)
                {
                    activity.editButton.setBackgroundResource(2130837714);
                    activity.allPhotosSelected = false;
                    activity.allVideosSelected = false;
                    activity.allMusicSelected = false;
                    activity.allFilesSelected = false;
                    activity.pager.resetSelection();
                    activity.titleBar.updateSelection(false, LocalFileActivity.selectedCount, LocalFileActivity.tabTitle);
                }
                else
                {
                    activity.editButton.setBackgroundResource(2130837929);
                }
                // editMode is flipped only inside a tab branch, and only when that tab has items.
                // An empty list, the doc sub-list or an unknown tab leaves the flag as it was,
                // although pager.toggleEdit() has already run.
                switch (activity.currentTab)
                {
                case 0:
                    // With the doc sub-list showing, only the select-all flags and the pager
                    // selection are reset. docEditMenu, the bottom bar and editMode are left
                    // unchanged.
                    if (activity.docSubListShown)
                    {
                        activity.editButton.setBackgroundResource(2130837714);
                        activity.allPhotosSelected = false;
                        activity.allVideosSelected = false;
                        activity.allMusicSelected = false;
                        activity.allFilesSelected = false;
                        activity.pager.resetSelection();
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        if (null != activity.docEditMenu)
                        {
                            activity.docEditMenu.setVisibility(View.GONE);
                        }
                        activity.bottomTabBar.setVisibility(View.VISIBLE);
                        activity.docSelectAllText.setText(activity.getString(2131492905));
                        activity.docActionButton.setEnabled(true);
                        activity.allDocsSelected = false;
                        activity.allVideosSelected = false;
                    }
                    else
                    {
                        if (null != activity.docEditMenu)
                        {
                            activity.docEditMenu.setVisibility(View.VISIBLE);
                        }
                        activity.bottomTabBar.setVisibility(View.GONE);
                    }
                    // Selections are cleared both when entering and when leaving edit mode, so
                    // each edit session starts with nothing checked.
                    for (int i = 0; i < activity.docList.size(); i++)
                    {
                        ((Ticket) activity.docList.get(i)).setResolved(false);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    activity.docAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    if (LocalFileActivity.photoList == null || LocalFileActivity.photoList.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        activity.bottomTabBar.setVisibility(View.VISIBLE);
                        activity.photoEditMenu.setVisibility(View.GONE);
                        activity.photoSelectAllText.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.bottomTabBar.setVisibility(View.GONE);
                        activity.photoEditMenu.setVisibility(View.VISIBLE);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
                    {
                        ((Session2) LocalFileActivity.photoList.get(i)).setRevoked(false);
                    }
                    activity.photoAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (activity.videoList == null || activity.videoList.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        activity.videoAdapter.setSelectionMode(false);
                        activity.bottomTabBar.setVisibility(View.VISIBLE);
                        activity.videoEditMenu.setVisibility(View.GONE);
                        activity.videoSelectAllText.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.videoAdapter.setSelectionMode(true);
                        activity.bottomTabBar.setVisibility(View.GONE);
                        activity.videoEditMenu.setVisibility(View.VISIBLE);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < activity.videoList.size(); i++)
                    {
                        // These puts give every index from 0 to size-1 an entry. Later branches
                        // cast get(i) to Boolean and unbox it, which throws NullPointerException
                        // for a missing entry.
                        activity.videoAdapter.getCheckedStates().put(i, false);
                    }
                    activity.videoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    if (LocalFileActivity.musicList == null || LocalFileActivity.musicList.size() <= 0)
                    {
                        break;
                    }
                    if (LocalFileActivity.editMode)
                    {
                        activity.musicAdapter.setSelectionMode(false);
                        activity.bottomTabBar.setVisibility(View.VISIBLE);
                        activity.musicEditMenu.setVisibility(View.GONE);
                        activity.musicSelectAllText.setText(activity.getString(2131492905));
                    }
                    else
                    {
                        activity.musicAdapter.setSelectionMode(true);
                        activity.bottomTabBar.setVisibility(View.GONE);
                        activity.musicEditMenu.setVisibility(View.VISIBLE);
                    }
                    LocalFileActivity.editMode = !LocalFileActivity.editMode;
                    for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
                    {
                        activity.musicAdapter.getCheckedStates().put(i, false);
                    }
                    activity.musicAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // Tab 4 toggles only when data is loaded and fileItemsBySize is non-null and
                    // non-empty.
                    if (activity.dataLoaded && activity.fileItemsBySize != null && activity.fileItemsBySize.size() > 0)
                    {
                        if (LocalFileActivity.editMode)
                        {
                            SelectableAdapter.setSelectionMode(false);
                            activity.bottomTabBar.setVisibility(View.VISIBLE);
                            activity.fileEditMenu.setVisibility(View.GONE);
                            activity.fileSelectAllText.setText(activity.getString(2131492905));
                        }
                        else
                        {
                            SelectableAdapter.setSelectionMode(true);
                            activity.bottomTabBar.setVisibility(View.GONE);
                            activity.fileEditMenu.setVisibility(View.VISIBLE);
                        }
                        LocalFileActivity.editMode = !LocalFileActivity.editMode;
                        for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                        {
                            activity.fileAdapter.getCheckedStates().put(i, false);
                        }
                        activity.fileAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
                }
            }
            break;
        case 2131427400:
        {
            List<Session2> list = new ArrayList<>();
            try
            {
                int count = 0;
                for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
                {
                    if (((Session2) LocalFileActivity.photoList.get(i)).isRevoked())
                    {
                        count++;
                        list.add((Session2) LocalFileActivity.photoList.get(i));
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
                // file and video imports also tap cancelButton.
                if (activity.smbClient.isConnected())
                {
                    be smbFile = new be(SmbHelper.photoUrl);
                    if (!smbFile.l() || !smbFile.i())
                        smbFile.t();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (new be(SmbHelper.photoUrl + File.separator + list.get(i).getEmail()).i())
                        {
                            // Only the first five matching names are listed. When a sixth is
                            // found, one more string is appended and the scan stops, so with
                            // exactly five matches nothing extra is appended.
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
                    // Any selected name already found on the share stops the batch here. This
                    // method queues nothing, and the dialog's buttons get
                    // ImportSelectedPhotosListener with the collected list and
                    // CancelPhotoDialogListener.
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
                        // startImportTasks runs even if every item was skipped.
                        for (int k = 0; k < TaskActivity.tasks.size(); k++)
                        {
                            if (((Job) TaskActivity.tasks.get(k)).getName().equals(list.get(i).getEmail()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            // currentJob is replaced for each new item, so after the loop it
                            // refers to the last job added.
                            activity.currentJob = new Job();
                            activity.currentJob.setRetryCount(2130837753);
                            activity.currentJob.setName(list.get(i).getEmail());
                            activity.currentJob.setUrl(list.get(i).getSessionKey());
                            activity.currentJob.setStartedAt((int) list.get(i).getExpiresAt());
                            TaskActivity.tasks.add(activity.currentJob);
                        }
                    }
                    activity.startImportTasks();
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
            break;
        case 2131427401:
            activity.onMenuClick(2131427401);
            break;
        case 2131427403:
            if (!activity.allPhotosSelected)
            {
                activity.photoSelectAllText.setText(activity.context.getString(2131492889));
                for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
                {
                    ((Session2) LocalFileActivity.photoList.get(i)).setRevoked(true);
                }
                // selectedCount becomes the full list size, whatever was selected before.
                LocalFileActivity.selectedCount = LocalFileActivity.photoList.size();
            }
            else
            {
                activity.photoSelectAllText.setText(activity.getString(2131492905));
                for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
                {
                    ((Session2) LocalFileActivity.photoList.get(i)).setRevoked(false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allPhotosSelected = !activity.allPhotosSelected;
            activity.titleBar.updateSelection(activity.allPhotosSelected, LocalFileActivity.selectedCount, LocalFileActivity.tabTitle);
            activity.photoAdapter.notifyDataSetChanged();
            activity.photoGrid.invalidate();
            break;
        case 2131427805:
        {
            int count = 0;
            for (int i = 0; i < activity.docList.size(); i++)
            {
                // Document selection is kept in each Ticket's resolved flag.
                if (((Ticket) activity.docList.get(i)).isResolved())
                {
                    // One selected directory aborts the whole import through the labeled break,
                    // before the empty and over-20 checks run.
                    if (new File(((Ticket) activity.docList.get(i)).getTitle()).isDirectory())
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
            try
            {
                if (activity.smbClient.isConnected())
                {
                    be smbFile = new be(SmbHelper.docUrl);
                    if (!smbFile.l() || !smbFile.i())
                        smbFile.t();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < activity.docList.size(); i++)
                    {
                        Ticket ticket = (Ticket) activity.docList.get(i);
                        if (ticket.isResolved()
                                && new be(SmbHelper.docUrl + File.separator + ticket.getOwner()).i())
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
                        builder.setPositiveButton(2131493034, new AddTaskClickListener2(this));
                        builder.setNegativeButton(2131493035, new CancelButtonListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int j = 0; j < activity.docList.size(); j++)
                    {
                        Ticket ticket = (Ticket) activity.docList.get(j);
                        if (ticket.isResolved())
                        {
                            boolean bl = false;
                            for (int k = 0; k < TaskActivity.tasks.size(); k++)
                            {
                                if (((Job) TaskActivity.tasks.get(k)).getName().equals(ticket.getOwner()))
                                {
                                    Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                    bl = true;
                                    break;
                                }
                            }
                            if (!bl)
                            {
                                activity.currentJob = new Job();
                                activity.currentJob.setName(ticket.getOwner());
                                activity.currentJob.setUrl(ticket.getTitle());
                                // The cast to int keeps only the low 32 bits of the file length,
                                // so a length above 2,147,483,647 bytes wraps. For example,
                                // 3,000,000,000 becomes -1,294,967,296.
                                activity.currentJob.setStartedAt((int) new File(ticket.getTitle()).length());
                                TaskActivity.tasks.add(activity.currentJob);
                            }
                        }
                    }
                    activity.startImportTasks();
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                activity.cancelButton.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
            break;
        case 2131427806:
            activity.onMenuClick(2131427806);
            break;
        case 2131427807:
        {
            // Cleared first so that a send carries only the current selection.
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.docList.size(); i++)
            {
                Ticket ticket = (Ticket) activity.docList.get(i);
                if (ticket.isResolved())
                {
                    if (new File(ticket.getTitle()).isDirectory())
                    {
                        // A selected directory aborts the send. Items already added to
                        // MainActivity.peers stay there until the next send clears the list.
                        Toast.makeText(activity, 2131493083, Toast.LENGTH_SHORT).show();
                        break exit;
                    }
                    // Same cap of 20 as the other sends: the loop stops at the 21st selected item,
                    // and the first 20 are still sent.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The size passed is the current on-disk length from File.length(), which is 0
                    // for a file that does not exist.
                    activity.transferItem = new TransferItem(activity, ticket.getOwner(), ticket.getTitle(),
                            new File(ticket.getTitle()).length());
                    MainActivity.peers.add(activity.transferItem);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.cancelButton.performClick();
            LocalFileActivity.startTransfer();
        }
            break;
        case 2131427808:
        {
            String str = "";
            int count = 0;
            for (int i = 0; i < activity.docList.size(); i++)
            {
                if (((Ticket) activity.docList.get(i)).isResolved())
                {
                    count++;
                    // str keeps the last selected title. It is used only when exactly one item is
                    // selected.
                    str = ((Ticket) activity.docList.get(i)).getTitle();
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
            // Sharing needs exactly one item; zero and more than one each get their own toast.
            ShareHelper.shareFile(activity, str);
        }
            break;
        case 2131427809:
            // The label text and notifyDataSetChanged run once per item. With an empty docList
            // none of this runs, but allDocsSelected still flips below.
            for (int i = 0; i < activity.docList.size(); i++)
            {
                if (activity.allDocsSelected)
                {
                    ((Ticket) activity.docList.get(i)).setResolved(false);
                    activity.docSelectAllText.setText(activity.getString(2131492905));
                    activity.docActionButton.setEnabled(true);
                }
                else
                {
                    ((Ticket) activity.docList.get(i)).setResolved(true);
                    activity.docSelectAllText.setText(activity.context.getString(2131492889));
                }
                activity.docAdapter.notifyDataSetChanged();
            }
            // This runs when selecting all, because allDocsSelected still holds its old value
            // here.
            if (!activity.allDocsSelected)
            {
                // the action button does not work on directories
                for (int i = 0; i < activity.docList.size(); i++)
                {
                    if (((Ticket) activity.docList.get(i)).isResolved())
                    {
                        try
                        {
                            if (new File(((Ticket) activity.docList.get(i)).getTitle()).isDirectory())
                            {
                                // Once disabled, the button stays disabled for this pass.
                                // Deselect-all re-enables it in the loop above.
                                activity.docActionButton.setEnabled(false);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            activity.allDocsSelected = !activity.allDocsSelected;
            break;
        case 2131427814:
        {
            List<Ticket> list = new ArrayList<>();
            try
            {
                int count = 0;
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    // Expects getCheckedStates() to hold an entry for each index of
                    // fileItemsBySize. A missing one fails to unbox inside the try and ends the
                    // action.
                    if ((Boolean) activity.fileAdapter.getCheckedStates().get(i))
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
                if (activity.smbClient.isConnected())
                {
                    be smbFile = new be(SmbHelper.docUrl);
                    if (!smbFile.l() || !smbFile.i())
                        smbFile.t();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (new be(SmbHelper.docUrl + File.separator + list.get(i).getOwner()).i())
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
                        builder.setPositiveButton(2131493034, new ImportSelectedFilesListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelFileDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.tasks.size(); k++)
                        {
                            if (((Job) TaskActivity.tasks.get(k)).getName().equals(list.get(i).getOwner()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.currentJob = new Job();
                            activity.currentJob.setName(list.get(i).getOwner());
                            activity.currentJob.setUrl(list.get(i).getTitle());
                            // Same int cast as in the document import, so lengths above
                            // 2,147,483,647 wrap.
                            activity.currentJob.setStartedAt((int) new File(list.get(i).getTitle()).length());
                            TaskActivity.tasks.add(activity.currentJob);
                        }
                    }
                    activity.startImportTasks();
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                // Without a connection, the file import also taps cancelButton after the toast.
                activity.cancelButton.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
            break;
        case 2131427815:
            activity.onMenuClick(2131427815);
            break;
        case 2131427816:
        {
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.fileItemsBySize.size(); i++)
            {
                // This loop has no try, so a missing checked-state entry throws out of onClick.
                if ((Boolean) activity.fileAdapter.getCheckedStates().get(i))
                {
                    // Same cap of 20: the loop stops at the 21st checked file, and the first 20
                    // are still sent.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Ticket ticket = (Ticket) activity.fileItemsBySize.get(i);
                    activity.transferItem = new TransferItem(activity, ticket.getOwner(), ticket.getTitle(),
                            new File(ticket.getTitle()).length());
                    MainActivity.peers.add(activity.transferItem);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.cancelButton.performClick();
            LocalFileActivity.startTransfer();
        }
            break;
        case 2131427817:
        {
            String str = "";
            int count = 0;
            for (int i = 0; i < activity.fileItemsBySize.size(); i++)
            {
                if ((Boolean) activity.fileAdapter.getCheckedStates().get(i))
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
                activity.fileSelectAllText.setText(activity.context.getString(2131492889));
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    // Only entries that differ are rewritten. A missing entry fails to unbox here,
                    // outside any try.
                    if (!(Boolean) activity.fileAdapter.getCheckedStates().get(i))
                        activity.fileAdapter.getCheckedStates().put(i, true);
                }
                LocalFileActivity.selectedCount = activity.fileItemsBySize.size();
            }
            else
            {
                activity.fileSelectAllText.setText(activity.getString(2131492905));
                for (int i = 0; i < activity.fileItemsBySize.size(); i++)
                {
                    if ((Boolean) activity.fileAdapter.getCheckedStates().get(i))
                        activity.fileAdapter.getCheckedStates().put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allFilesSelected = !activity.allFilesSelected;
            activity.titleBar.updateSelection(activity.allFilesSelected, LocalFileActivity.selectedCount, LocalFileActivity.tabTitle);
            if (activity.fileAdapter != null)
                activity.fileAdapter.notifyDataSetChanged();
            break;
        case 2131427824:
        {
            List<Track> list = new ArrayList<>();
            try
            {
                int count = 0;
                for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
                {
                    // Music selection uses the adapter's checkedStates map, the same one the edit
                    // toggle fills with false.
                    if ((Boolean) activity.musicAdapter.checkedStates.get(i))
                    {
                        count++;
                        list.add((Track) LocalFileActivity.musicList.get(i));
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
                if (activity.smbClient.isConnected())
                {
                    be smbFile = new be(SmbHelper.musicUrl);
                    if (!smbFile.l() || !smbFile.i())
                        smbFile.t();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        // Music entries are matched against names on the share, and against job
                        // names, by getGenre().
                        if (new be(SmbHelper.musicUrl + File.separator + list.get(i).getGenre()).i())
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
                        builder.setPositiveButton(2131493034, new ImportSelectedEntriesListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelImportDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.tasks.size(); k++)
                        {
                            if (((Job) TaskActivity.tasks.get(k)).getName().equals(list.get(i).getGenre()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.currentJob = new Job();
                            activity.currentJob.setRetryCount(2130837916);
                            activity.currentJob.setName(list.get(i).getGenre());
                            activity.currentJob.setUrl(list.get(i).getUri());
                            activity.currentJob.setStartedAt((int) list.get(i).getAddedAt());
                            TaskActivity.tasks.add(activity.currentJob);
                        }
                    }
                    activity.startImportTasks();
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
            break;
        case 2131427825:
            activity.onMenuClick(2131427825);
            break;
        case 2131427826:
        {
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
            {
                if ((Boolean) activity.musicAdapter.checkedStates.get(i))
                {
                    // Same cap of 20: the loop stops at the 21st checked track, and the first 20
                    // are still sent.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Track track = (Track) LocalFileActivity.musicList.get(i);
                    activity.transferItem = new TransferItem(activity, track.getGenre(), track.getUri(), track.getAddedAt());
                    MainActivity.peers.add(activity.transferItem);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.cancelButton.performClick();
            LocalFileActivity.startTransfer();
        }
            break;
        case 2131427827:
        {
            String str = "";
            int count = 0;
            for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
            {
                if ((Boolean) activity.musicAdapter.checkedStates.get(i))
                {
                    count++;
                    str = ((Track) LocalFileActivity.musicList.get(i)).getUri();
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
            if (!activity.allMusicSelected)
            {
                activity.musicSelectAllText.setText(activity.context.getString(2131492889));
                for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
                {
                    activity.musicAdapter.checkedStates.put(i, true);
                }
                LocalFileActivity.selectedCount = LocalFileActivity.musicList.size();
            }
            else
            {
                activity.musicSelectAllText.setText(activity.getString(2131492905));
                for (int i = 0; i < LocalFileActivity.musicList.size(); i++)
                {
                    activity.musicAdapter.checkedStates.put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allMusicSelected = !activity.allMusicSelected;
            activity.titleBar.updateSelection(activity.allMusicSelected, LocalFileActivity.selectedCount, LocalFileActivity.tabTitle);
            if (activity.musicAdapter != null)
                activity.musicAdapter.notifyDataSetChanged();
            break;
        case 2131427832:
        {
            List<Route> list = new ArrayList<>();
            try
            {
                int count = 0;
                // The loop runs over checkedStates.size() but indexes videoList, so checkedStates
                // must not hold more entries than videoList has items.
                for (int i = 0; i < activity.videoAdapter.checkedStates.size(); i++)
                {
                    if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                    {
                        count++;
                        // One selected ".m3u8" destination cancels the whole import with a toast.
                        // The list is cleared and nothing is queued.
                        if (((Route) activity.videoList.get(i)).getDestination().endsWith(".m3u8"))
                        {
                            Toast.makeText(activity.appContext,
                                    "\u6682\u4e0d\u652f\u6301\u8be5\u683c\u5f0f\u7684\u4f20\u8f93", Toast.LENGTH_SHORT).show();
                            list.clear();
                            break exit;
                        }
                        list.add((Route) activity.videoList.get(i));
                    }
                }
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
                if (activity.smbClient.isConnected())
                {
                    // Only the video import calls refreshConnection before the share checks.
                    activity.smbClient.refreshConnection();
                    be smbFile = new be(SmbHelper.videoUrl);
                    if (!smbFile.l() || !smbFile.i())
                        smbFile.t();
                    // names already on the share, at most five
                    String str = "";
                    int existing = 0;
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (new be(SmbHelper.videoUrl + File.separator + list.get(i).getDestination()).i())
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
                        builder.setPositiveButton(2131493034, new ImportSelectedVideosListener(this, list));
                        builder.setNegativeButton(2131493035, new CancelDownloadDialogListener(this));
                        builder.create();
                        builder.show();
                        break;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        boolean bl = false;
                        for (int k = 0; k < TaskActivity.tasks.size(); k++)
                        {
                            if (((Job) TaskActivity.tasks.get(k)).getName().equals(list.get(i).getDestination()))
                            {
                                Toast.makeText(activity, 2131493036, Toast.LENGTH_SHORT).show();
                                bl = true;
                                break;
                            }
                        }
                        if (!bl)
                        {
                            activity.currentJob = new Job();
                            activity.currentJob.setRetryCount(2130838026);
                            activity.currentJob.setName(list.get(i).getDestination());
                            activity.currentJob.setUrl(list.get(i).getCarrier());
                            activity.currentJob.setStartedAt((int) list.get(i).getDistanceKm());
                            TaskActivity.tasks.add(activity.currentJob);
                        }
                    }
                    activity.startImportTasks();
                    break;
                }
                Toast.makeText(activity, 2131492963, Toast.LENGTH_SHORT).show();
                activity.cancelButton.performClick();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
            break;
        case 2131427833:
            activity.onMenuClick(2131427833);
            break;
        case 2131427834:
        {
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < activity.videoList.size(); i++)
            {
                if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                {
                    Route route = (Route) activity.videoList.get(i);
                    // The same ".m3u8" rule applies to sending. Items added to peers before it
                    // stay until the next send clears the list.
                    if (route.getDestination().endsWith(".m3u8"))
                    {
                        Toast.makeText(activity.appContext,
                                "\u6682\u4e0d\u652f\u6301\u8be5\u683c\u5f0f\u7684\u4f20\u8f93", Toast.LENGTH_SHORT).show();
                        break exit;
                    }
                    // Same cap of 20: the loop stops at the 21st checked video, and the first 20
                    // are still sent.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    activity.transferItem = new TransferItem(activity, route.getDestination(), route.getCarrier(),
                            route.getDistanceKm());
                    MainActivity.peers.add(activity.transferItem);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.cancelButton.performClick();
            LocalFileActivity.startTransfer();
        }
            break;
        case 2131427835:
        {
            String str = "";
            int count = 0;
            for (int i = 0; i < activity.videoList.size(); i++)
            {
                if ((Boolean) activity.videoAdapter.checkedStates.get(i))
                {
                    count++;
                    // The video share uses getCarrier() as the path, the same value the import
                    // stores as the job url.
                    str = ((Route) activity.videoList.get(i)).getCarrier();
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
            if (!activity.allVideosSelected)
            {
                activity.videoSelectAllText.setText(activity.context.getString(2131492889));
                for (int i = 0; i < activity.videoList.size(); i++)
                {
                    activity.videoAdapter.checkedStates.put(i, true);
                }
                LocalFileActivity.selectedCount = activity.videoList.size();
            }
            else
            {
                activity.videoSelectAllText.setText(activity.getString(2131492905));
                for (int i = 0; i < activity.videoList.size(); i++)
                {
                    activity.videoAdapter.checkedStates.put(i, false);
                }
                LocalFileActivity.selectedCount = 0;
            }
            activity.allVideosSelected = !activity.allVideosSelected;
            activity.titleBar.updateSelection(activity.allVideosSelected, LocalFileActivity.selectedCount, LocalFileActivity.tabTitle);
            activity.videoAdapter.notifyDataSetChanged();
            break;
        case 2131427862:
        {
            MainActivity.peers.clear();
            int count = 0;
            for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
            {
                Session2 fileinfo = (Session2) LocalFileActivity.photoList.get(i);
                if (fileinfo.isRevoked())
                {
                    // Sending is capped at 20 items by truncating the batch. With 25 photos
                    // selected, the first 20 are added, the toast shows when the 21st is reached,
                    // and the transfer still starts with those 20. The import branches instead
                    // refuse more than 20 outright.
                    if (count > 19)
                    {
                        Toast.makeText(activity, 2131493082, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    activity.transferItem = new TransferItem(activity, fileinfo.getEmail(), fileinfo.getSessionKey(),
                            fileinfo.getExpiresAt());
                    MainActivity.peers.add(activity.transferItem);
                    count++;
                }
            }
            if (count == 0)
            {
                Toast.makeText(activity, 2131492929, Toast.LENGTH_SHORT).show();
                break;
            }
            activity.cancelButton.performClick();
            LocalFileActivity.startTransfer();
        }
            break;
        case 2131427863:
        {
            String str = "";
            int count = 0;
            for (int i = 0; i < LocalFileActivity.photoList.size(); i++)
            {
                if (((Session2) LocalFileActivity.photoList.get(i)).isRevoked())
                {
                    count++;
                    // getSessionKey() is the shared path here and the job url in the photo import.
                    str = ((Session2) LocalFileActivity.photoList.get(i)).getSessionKey();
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
