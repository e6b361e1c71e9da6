/*
 * Binds transfer Jobs to rows showing the name, speed text, a progress bar with percent, a
 * file-type icon and, once finished, a storage location. Modes 0 and 1 differ in their texts and
 * in where that location comes from: SmbHelper URLs for 0, StoragePaths folders for 1. The static
 * selectMode, shared by every instance, swaps the delete action for a checkbox that toggles the
 * Job's auto-retry flag. Binding also writes back to the model: a finished row sets its Job's
 * duration to -1. Row listeners capture the position, so any list change needs
 * notifyDataSetChanged to rebind them.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.Job;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter for the transfer task list; the mode selects which storage paths and texts are shown.
 */
public final class DownloadAdapter extends BaseAdapter {

    /**
     * The caller's Job list; the click listeners in this package read and remove entries through
     * this field directly.
     */
    List items = null;
    private Context context;
    public static boolean selectMode = false;  // checkboxes shown instead of the delete action
    int mode = 0; // 0 or 1, see getView

    public DownloadAdapter(Context context, List items, int mode) {
        super();
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    // Formats a byte count with a KB/MB/GB unit; "0" gives "unkn"
    static private String formatSize(String unit) {
        if (unit == "0" || unit.equals("0"))
            return "unkn";

        try {
            float unit2 = Float.parseFloat(unit);
            DecimalFormat df = new DecimalFormat("##0.00");
            // Picks the first unit whose scaled value stays under 1023: 2048 gives 2048/1024 =
            // 2.0, so "2.00KB"; 1048576 gives 1024 KB, which fails that test, then 1.0 MB, so
            // "1.00MB".
            if ((unit2 / 1024) < 1023) {
                return df.format((unit2 / 1024)) + "KB";
            } else if ((unit2 / (1024 * 1024)) < 1023) {
                return df.format((unit2 / (1024 * 1024))) + "MB";
            } else if ((unit2 / (1024 * 1024 * 1024)) < 1023) {
                return df.format((unit2 / (1024 * 1024 * 1024))) + "GB";
            }
        } catch (NumberFormatException e) {
            // Non-numeric input is logged and shown as "0KB".
            e.printStackTrace();
            return "0KB";
        }

        // Reached when no unit test passes, for example at 1023 GB and above.
        return "0KB";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses each Job's retry count as its row id instead of the position.
        return ((Job) items.get(position)).getRetryCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row and cached in a holder stored as its
        // tag; recycled rows reuse that holder.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.download_mgr_post_items, null);

            holder.name = (TextView) convertView.findViewById(R.id.preView_fileName);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progress);
            holder.speed = (TextView) convertView.findViewById(R.id.speed);
            holder.actionLayout = (LinearLayout) convertView
                    .findViewById(R.id.actionlayout);
            holder.icon = (ImageView) convertView.findViewById(R.id.doc_type);
            holder.percent = (TextView) convertView.findViewById(R.id.percent);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cbx_delete);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);
            holder.pathText = (TextView) convertView.findViewById(R.id.path);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int mProgress = 0;
        holder.name.setText(new StringBuilder(String.valueOf((((Job) items.get(position))
                .getName()))).append("   ").toString());

        // The speed text is getDuration formatted as a byte count: a duration of 0 formats to
        // "unkn" and shows the waiting text in both modes, while 2048 shows " 2.00KB/S". Later
        // steps may overwrite this text.
        if (formatSize(
                new StringBuilder(String.valueOf(((Job) items.get(position)).getDuration())).toString())
                .equalsIgnoreCase("unkn") && mode == 0) {

            holder.speed.setText(R.string.task_wait);
        } else if (formatSize(
                new StringBuilder(String.valueOf(((Job) items.get(position)).getDuration())).toString())
                .equalsIgnoreCase("unkn") && mode == 1) {

            holder.speed.setText(R.string.task_wait);
        } else {
            holder.speed.setText(" " + formatSize(
                    new StringBuilder(String.valueOf(((Job) items.get(position)).getDuration())).toString())
                    + "/S");


        }

        // progress in percent
        mProgress = (int) ((((Job) items.get(position)).getFinishedAt() * 1.0 / (((Job) items.get(position))
                .getStartedAt())) * 100);
        // icon resource for the file type
        int tag = FileTypeMatcher.getInstance(context).getIconResource(((Job) items.get(position)).getName());

        // Reset to visible on every bind, undoing the finished branch's hide when a row view is
        // recycled.
        holder.progressBar.setVisibility(View.VISIBLE);

        String oPath = "";
        // Hidden on every bind and shown only in the finished branch, so a recycled row does not
        // keep a location message meant for another Job.
        holder.statusText.setVisibility(View.GONE);

        // mProgress is getFinishedAt over getStartedAt as a truncated percentage: 512 of 1024
        // gives 50. A value of 100 or more, or a "finished" status, switches the row to its done
        // state and pins mProgress to 100, so 1500 of 1000 shows 100%, not 150%.
        if (mProgress >= 100
                || ((Job) items.get(position)).getStatus().equals(
                "finished")) {

            holder.progressBar.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);

            if (mode == 0) {  // target folder by file type
                String oUrl = "";
                // The icon chosen by FileTypeMatcher doubles as the file-type test: image, music
                // and video icons each pick their own SmbHelper URL, and any other icon picks the
                // document URL.
                if (tag == R.drawable.ic_image) {
                    oUrl = SmbHelper.photoUrl;
                } else if (tag == R.drawable.music_icon) {
                    oUrl = SmbHelper.musicUrl;
                } else if (tag == R.drawable.video_icon) {
                    oUrl = SmbHelper.videoUrl;
                } else {
                    oUrl = SmbHelper.docUrl;
                }

                if (oUrl != null) {
                    holder.pathText.setText(new StringBuilder(String.valueOf(oUrl)).toString());
                }
                // pathText keeps the full URL, while the status text shows it with its first 19
                // characters dropped after the shared_disk label.
                oPath = oUrl.substring(19);
                holder.statusText.setText(new StringBuilder(
                        String.valueOf(context.getString(R.string.shared_disk))).append(
                        oPath).toString());
            } else if (mode == 1) { // local folder by file type
                String oUrl = "";
                if (tag == R.drawable.ic_image) {
                    oUrl = StoragePaths.cameraDir;
                } else if (tag == R.drawable.music_icon) {
                    oUrl = StoragePaths.musicsDir;
                } else if (tag == R.drawable.video_icon) {
                    oUrl = StoragePaths.moviesDir;
                } else {
                    oUrl = StoragePaths.documentsDir;
                }

                holder.pathText.setText(new StringBuilder(String.valueOf(oUrl)).toString());
                // Same pattern for local folders: the first 5 characters of the StoragePaths
                // folder are dropped after the local_directory label.
                oPath = oUrl.substring(5);
                holder.statusText.setText(new StringBuilder(
                        String.valueOf(context.getString(R.string.local_directory))).append(
                        oPath).toString());
            }
            // Pinned so the percent text and the bar show 100 even when the ratio went past it or
            // only the status marked the Job finished.
            mProgress = 100;
        }

        String per = new StringBuilder(String.valueOf(mProgress)).append("%").toString();
        holder.percent.setText(per);
        holder.progressBar.setProgress(mProgress);

        // A duration of -2 formats as a KB figure in the speed text above; this check replaces
        // that text with the error message.
        if (((Job) items.get(position)).getDuration() == -2) {

            holder.speed.setText(context.getString(R.string.transmission_errors));
        }

        // Reads back the value just set on the bar. A done row gets duration -1 written into its
        // Job and the mode's finish text, which wins over the -2 error text set just above.
        if (holder.progressBar.getProgress() == 100) {

            if (mode == 0) {
                ((Job) items.get(position)).setDuration(-1);
                holder.speed.setText(R.string.upload_finish);
            } else if (mode == 1) {
                ((Job) items.get(position)).setDuration(-1);
                holder.speed.setText(R.string.download_finish);
            }
        }

        // selectMode is static, so switching it affects every DownloadAdapter, and rows pick up
        // the change only when they are rebound.
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.GONE);
            // Both modes show the Job's auto-retry flag as the checked state and flip it on click,
            // through two separate listeners with the same body.
            if (mode == 0) {
                holder.checkBox.setChecked(((Job) items.get(position))
                        .isAutoRetry());
                holder.checkBox
                        .setOnClickListener(new CheckToggleListener(this, position));
            } else if (mode == 1) {
                holder.checkBox.setChecked(((Job) items.get(position))
                        .isAutoRetry());
                holder.checkBox
                        .setOnClickListener(new SecondCheckToggleListener(this, position));
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
        }

        holder.icon.setImageResource(tag);

        // cancels the task and removes it from the list
        holder.actionLayout.setOnClickListener(new DeleteClickListener(this, position));

        return convertView;
    }

}
