/*
 * Renders TransferState tasks as download rows showing the name, byte counts, speed, remaining
 * time, a progress bar with percent text, status text and icons. The getTotalBytes value serves as
 * the status code: 5 (failed) takes its reason from getPriority, and 7, 1, 2 (paused) and 3
 * (downloading) each get their own text and colour. getStartTime is used as the total size,
 * getEndTime as the bytes done (counted only for status 3 or 7), and getBytesDone as the speed.
 * editMode swaps the status icon and remaining time for a checkbox. Each bind attaches a
 * DownloadActionListener carrying the row's status and a DownloadCheckListener carrying its index;
 * both change entries in tasks.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolia.assist.MyApplication;
import com.elrolia.model.TransferState;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

public final class DownloadTaskAdapter extends BaseAdapter {
    Context context;
    /**
     * Both public fields are read on every getView, so changing them affects rows only from the
     * next redraw onward.
     */
    public List tasks;
    public boolean editMode;
    /**
     * Rebound on every getView call, so it refers only to the row currently being bound.
     */
    private DownloadViewHolder holder;
    private Resources resources;
    /**
     * A scratch field, replaced several times within a single bind for the bar, the percent text
     * and the end icon.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public DownloadTaskAdapter(Context context, List tasks, boolean editMode) {
        this.context = context;
        this.tasks = tasks;
        this.editMode = editMode;
        resources = context.getResources();
    }

    public final int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten on each bind; it holds the current row's value only for the duration of getView.
     */
    private long downloadedBytes;

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            holder = new DownloadViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(2130903086, null);
            holder.nameView = (TextView) convertView.findViewById(2131427340);
            holder.sizeView = (TextView) convertView.findViewById(2131427668);
            holder.speedView = (TextView) convertView.findViewById(2131427669);
            holder.etaView = (TextView) convertView.findViewById(2131427670);
            holder.statusIcon = (ImageView) convertView.findViewById(2131427671);
            holder.progressBar = (ImageView) convertView.findViewById(2131427673);
            holder.progressEndIcon = (ImageView) convertView.findViewById(2131427675);
            holder.typeIcon = (ImageView) convertView.findViewById(2131427667);
            holder.percentView = (TextView) convertView.findViewById(2131427674);
            holder.statusView = (TextView) convertView.findViewById(2131427666);
            holder.checkBox = (CheckBox) convertView.findViewById(2131427662);
            holder.container = (LinearLayout) convertView.findViewById(2131427665);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }

        // The container tag carries the row index that DownloadActionListener reads to find the
        // task.
        holder.container.setTag(position);
        // A position past the end of the list returns the row without binding anything.
        if (position <= tasks.size() - 1) {
            holder.nameView.setText(((TransferState) tasks.get(position))
                    .getFileName());
            final long size = ((TransferState) tasks.get(position)).getStartTime();
            final int type = ((TransferState) tasks.get(position)).getTotalBytes();
            // Bytes done count only for status 3 or 7. For example, with size 2000, end time 500
            // and status 2, downloadedBytes is 0 and leftBytes is 2000.
            downloadedBytes = type == 3 || type == 7 ? ((TransferState) tasks
                    .get(position)).getEndTime() : 0;
            final long leftBytes = size - downloadedBytes;
            int speed = ((TransferState) tasks.get(position)).getBytesDone();
            // Speed is clamped to the range 0 to 3,000,000; for example -5 becomes 0 and 5,000,000
            // becomes 3,000,000.
            speed = speed >= 0 ? speed : 0;
            speed = speed <= 3000 * 1000 ? speed : 3000 * 1000;
            // With size 0 or less this ratio is taken as 0, so the row shows an empty progress
            // bar.
            float percent = size > 0 ? (float) downloadedBytes / size : 0f;
            holder.checkBox
                    .setChecked(((TransferState) tasks.get(position)).isPaused());
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.etaView.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
            } else {
                ((TransferState) tasks.get(position)).setPaused(editMode);
                holder.etaView.setVisibility(View.VISIBLE);
                // Remaining time is leftBytes * 1000 / speed; for example, 1,000,000 left at speed
                // 200,000 passes 5000 to formatDuration. A zero speed shows formatDuration(0)
                // instead, which avoids dividing by zero.
                if (speed > 0) {
                    holder
                            .etaView
                            .setText(FormatUtils
                                    .formatDuration((int) (leftBytes * 1000.0F / speed)));
                } else {
                    holder.etaView.setText(FormatUtils.formatDuration(0));
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            }

            // A failed row shows zero speed and hides the remaining time; the text set below is
            // then replaced by the reason chosen from getPriority.
            if (((TransferState) tasks.get(position)).getTotalBytes() == 5) {// failed
                holder.speedView.setText("(" + FormatUtils.formatSizeUnit(0)
                        + "/s)");
                holder.etaView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(resources
                        .getColor(2131099658));
                holder.statusView.setText(context.getString(2131493279));

                // You can find all kinds of failures here:
                int statusCode = ((TransferState) tasks.get(position))
                        .getPriority();
                TextView sV = holder.statusView;
                String str;

                // Codes not listed fall back to the same resource as the generic failure text set
                // just above.
                switch (statusCode) {
                    case 7:
                        str = resources.getString(2131493235);
                        break;
                    case 18:
                        str = resources.getString(2131493236);
                        break;
                    case 22:
                        str = resources.getString(2131493237);
                        break;
                    case 23:
                        str = resources.getString(2131493238);
                        break;
                    case 28:
                        str = resources.getString(2131493239);
                        break;
                    case 33:
                        str = resources.getString(2131493240);
                        break;
                    case 47:
                        str = resources.getString(2131493241);
                        break;
                    case 56:
                        str = resources.getString(2131493242);
                        break;
                    case 78:
                        str = resources.getString(2131493243);
                        break;
                    case 201:
                        str = resources.getString(2131493229);
                        break;
                    case 202:
                        str = resources.getString(2131493230);
                        break;
                    case 203:
                        str = resources.getString(2131493231);
                        break;
                    case 204:
                        str = resources.getString(2131493232);
                        break;
                    case 205:
                        str = resources.getString(2131493233);
                        break;
                    case 206:
                        str = resources
                                .getString(2131493234);
                        break;
                    default:
                        str = resources.getString(2131493279);
                        break;
                }
                sV.setText(str);

            } else if (((TransferState) tasks.get(position)).getTotalBytes() == 7) {
                // Statuses 7, 1 and 2 all show zero speed and hide the remaining time; they differ
                // only in text and colour.
                holder.speedView.setText("(" + FormatUtils.formatSizeUnit(0)
                        + "/s)");
                holder.etaView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(resources
                        .getColor(2131099658));
                holder.statusView.setText(context.getString(2131493337));
            } else if (((TransferState) tasks.get(position)).getTotalBytes() == 1) {
                holder.speedView.setText("(" + FormatUtils.formatSizeUnit(0)
                        + "/s)");
                holder.etaView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(resources
                        .getColor(2131099665));
                holder.statusView.setText(context.getString(2131493338));
            } else if (((TransferState) tasks.get(position)).getTotalBytes() == 2) {// paused
                holder.speedView.setText("(" + FormatUtils.formatSizeUnit(0)
                        + "/s)");
                holder.etaView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(resources
                        .getColor(2131099665));
                holder.statusView.setText(context.getString(2131493339));
            } else if (((TransferState) tasks.get(position)).getTotalBytes() == 3) {// downloading
                // Only status 3 shows the real clamped speed and keeps the remaining time visible.
                holder.speedView.setText("(" + FormatUtils.formatSizeUnit(speed)
                        + "/s)");
                holder.etaView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(resources
                        .getColor(2131099665));
                holder
                        .statusView
                        .setText(context.getString(2131493340));
            }


            RouterCommandManager.getInstance();
            // The type icon is picked from the getRetries value, the same value
            // DownloadActionListener broadcasts as "type".
            holder.typeIcon.setBackgroundResource(RouterCommandManager.getStateIcon(((TransferState) tasks.get(position)).getRetries()));

            LinearLayout container = holder.container;
            ImageView statusIcon = holder.statusIcon;
            int statusInt = ((TransferState) tasks.get(position))
                    .getTotalBytes();
            // Status 3 gets one status background; every other status gets the other.
            if (statusInt == 3) {
                statusIcon
                        .setBackgroundResource(2130837605);
            } else {
                statusIcon
                        .setBackgroundResource(2130837598);
            }
            // The listener receives the status captured at bind time rather than the index, so a
            // status change is seen only after the row is bound again.
            container.setOnClickListener(new DownloadActionListener(this,
                    statusInt));

            // For example, 500 of 2000 bytes gives percent 0.25 and progress 25.
            float progress = percent * 100f;
            ImageView progressBar = this.holder.progressBar;
            ImageView progressEndIcon = this.holder.progressEndIcon;
            TextView percentView = this.holder.percentView;
            // Up to 92, the bar's width is percent times getProgressBarWidth (0.25 of 400 gives
            // 100), the percent text sits to its right, and the end icon fills the rest. Above 92,
            // the bar takes the full width and the text is pinned to the parent's right edge.
            if (progress <= 92f) {
                layoutParams = new RelativeLayout.LayoutParams(
                        (int) (MyApplication.instance.getProgressBarWidth() * percent), 2);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                progressBar.setLayoutParams(layoutParams);
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF,
                        2131427673);
                layoutParams.leftMargin = 3;
                percentView.setLayoutParams(layoutParams);
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, 2);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF,
                        2131427674);
                progressEndIcon.setLayoutParams(layoutParams);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        MyApplication.instance.getProgressBarWidth(), 2);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.LEFT_OF,
                        2131427674);
                progressBar.setLayoutParams(layoutParams);
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                percentView.setLayoutParams(layoutParams);
            }
            // The value is truncated, so 0.999 shows as 99%.
            percentView.setText((int) (100.0F * percent) + "%");
            this.holder.checkBox
                    .setOnClickListener(new DownloadCheckListener(this, position));

            // Totals up to 10240 bytes show raw byte counts and hide speed and remaining time; for
            // example, 1200 of 5000 shows "1200/5000". Larger totals use formatSizeDecimal.
            if (size <= 1024 * 10) {
                holder.speedView.setVisibility(View.GONE);
                holder.etaView.setVisibility(View.GONE);
                holder.sizeView.setText(downloadedBytes + "/" + "" + size);
            } else {
                holder.speedView.setVisibility(View.VISIBLE);
                // For larger totals this overrides the remaining-time visibility set earlier,
                // leaving it visible only for status 3.
                if (((TransferState) tasks.get(position)).getTotalBytes() == 3) {
                    holder.etaView.setVisibility(View.VISIBLE);
                } else {
                    holder.etaView.setVisibility(View.GONE);
                }
                holder.sizeView.setText((FormatUtils
                        .formatSizeDecimal(downloadedBytes)
                        + "/" + FormatUtils.formatSizeDecimal(size)));
            }
        }
        return convertView;
    }
}
