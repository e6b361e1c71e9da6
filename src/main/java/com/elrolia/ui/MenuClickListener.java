/*
 * Acts on the menu choice for one entry of items, the list passed through ItemMenuDialog, found by
 * dialog.position. Index 0 shares an HTTP URL built from the item's path, 1 queues a Job for the
 * item after a free-space check, 2 opens a remote file info dialog, 3 asks to confirm deletion and
 * 4 asks for a new name. The delete and rename dialogs hand the list and tab to
 * DeleteConfirmListener2 and RenameListener, which do the work and refresh the adapter for that
 * tab.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolia.dialog.RemoteFileInfoDialogBuilder;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.net.MalformedURLException;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

final class MenuClickListener implements DialogInterface.OnClickListener {
    final ItemMenuDialog dialog;
    private final List items;
    /**
     * Tab number passed on to the delete and rename handlers, which treat 3 as audio, 2 as video
     * and 4 as documents.
     */
    private final int tab;

    MenuClickListener(ItemMenuDialog itemMenuDialog, List list, int i) {
        this.dialog = itemMenuDialog;
        this.items = list;
        this.tab = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View inflate;
        EditText editText;
        // Declared outside the switch so that case 2 can pass null on when building the SmbFile
        // fails.
        SmbFile file = null;
        switch (i) {
            case 0:
                ShareHelper.shareFile(this.dialog.activity, this.dialog.activity.smbHelper.toHttpUrl(((Ticket) this.items.get(this.dialog.position)).getTitle()));
                break;
            case 1:
                // Items whose name ends with .m3u8 are turned away with a toast before any size
                // check or Job is made.
                if (!((Ticket) this.items.get(this.dialog.position)).getOwner().endsWith(".m3u8")) {
                    try {
                        // If length() exceeds the storage limit for rootPath, nothing is queued. If
                        // length() throws, the check is skipped and the flow continues.
                        if (new SmbFile(((Ticket) this.items.get(this.dialog.position)).getTitle()).length() > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
                            Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131493077), 0).show();
                            return;
                        }
                    } catch (SmbException e) {
                        e.printStackTrace();
                    } catch (MalformedURLException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    Toast.makeText(this.dialog.activity.context, "暂不支持该格式的传输", 0).show();
                    return;
                }
                // The local target is dir, a separator and the item's name. If no file exists
                // there, a Job is queued at once; otherwise a dialog asks first, and
                // AddTaskListener2 handles the positive button.
                if (!new File(String.valueOf(this.dialog.dir) + File.separator + ((Ticket) this.items.get(this.dialog.position)).getOwner()).exists()) {
                    this.dialog.activity.pendingTransfer = new Job();
                    // The icon resource for the name is stored through setRetryCount, the name
                    // through setName and the remote path through setUrl.
                    int iconResource = FileTypeMatcher.getInstance(this.dialog.activity).getIconResource(((Ticket) this.items.get(this.dialog.position)).getOwner());
                    this.dialog.activity.pendingTransfer.setRetryCount(iconResource);
                    this.dialog.activity.pendingTransfer.setName(((Ticket) this.items.get(this.dialog.position)).getOwner());
                    this.dialog.activity.pendingTransfer.setUrl(((Ticket) this.items.get(this.dialog.position)).getTitle());
                    try {
                        // If length() throws, startedAt stays unset and the Job is still added.
                        this.dialog.activity.pendingTransfer.setStartedAt((int) new SmbFile(((Ticket) this.items.get(this.dialog.position)).getTitle()).length());
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // The Job goes into the static TaskActivity.finishedTasks list, and a toast
                    // confirms it was added.
                    TaskActivity.finishedTasks.add(this.dialog.activity.pendingTransfer);
                    Toast.makeText(this.dialog.activity, (int) 2131492899, 0).show();
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.activity);
                builder.setTitle(2131493033);
                builder.setMessage(2131492998);
                builder.setPositiveButton(2131493034, new AddTaskListener2(this, this.items));
                builder.setNegativeButton(2131493035, new CancelListener(this));
                // show() builds its own dialog from the builder and displays it, so the dialog
                // from create() is not the one shown.
                builder.create();
                builder.show();
                break;
            case 2:
                try {
                    // file stays null on failure and goes to the builder as it is.
                    file = new SmbFile(((Ticket) this.items.get(this.dialog.position)).getTitle());
                } catch (Exception e32) {
                    e32.printStackTrace();
                }
                new RemoteFileInfoDialogBuilder(this.dialog.activity.context, file).setDefaultTitle().setCancelListener(new DismissDialogListener2(this)).setConfirmListener(new CloseListener(this)).build().show();
                break;
            case 3:
                // Delete and rename both need HomeActivity.canEdit; without it, delete shows a
                // toast while rename does nothing.
                if (HomeActivity.canEdit) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this.dialog.activity.context);
                    builder2.setMessage(2131492887);
                    builder2.setTitle(2131492886);
                    builder2.setPositiveButton(2131492888, new DeleteConfirmListener2(this, this.items, this.tab));
                    builder2.setNegativeButton(2131492889, new NegativeDismissListener(this));
                    builder2.create().show();
                    break;
                }
                Toast.makeText(this.dialog.activity, (int) 2131493086, 0).show();
                break;
            case 4:
                if (HomeActivity.canEdit) {
                    // Inflates the rename layout and fills its EditText with the item's current
                    // name; RenameListener later reads the new name from that same EditText.
                    inflate = ((LayoutInflater) this.dialog.activity.getSystemService("layout_inflater")).inflate(2130903117, null);
                    editText = (EditText) inflate.findViewById(2131427803);
                    editText.setText(((Ticket) this.items.get(this.dialog.position)).getOwner());
                    new AlertDialog.Builder(this.dialog.activity).setView(inflate).setTitle(2131492884).setPositiveButton(2131492888, new RenameListener(this, editText, this.items, this.tab)).setNegativeButton(2131492889, new DismissButtonListener(this)).show();
                    break;
                }
                break;
            // Any other index does nothing.
            default:
        }
    }
}
