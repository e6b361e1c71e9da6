/*
 * Backs a list of Account rows, each showing an icon, the name, the token text and one button
 * whose label depends on isActive. getView reuses recycled rows through an AppViewHolder kept in
 * the view tag. It attaches a fresh AppAddClickListener on every bind. context, items and
 * maxHomeItems are package-visible because that listener reads them, changes entries in items and
 * calls showToast.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.model.Account;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    Context context;
    List items;
    /**
     * A single Toast is kept so that showToast replaces the text of the current toast instead of
     * queuing a new one for each message.
     */
    private Toast toast = null;
    private AppViewHolder holder;
    private String openButtonText;
    private String addButtonText;
    int maxHomeItems;

    public AppListAdapter(Context context, List items, int maxHomeItems) {
        this.context = context;
        this.items = items;
        this.maxHomeItems = maxHomeItems;
        openButtonText = context.getString(2131493260);
        addButtonText = context.getString(2131493099);
    }

    /**
     * The context argument is used only to create the toast on the first call; later calls reuse
     * that toast and ignore it.
     */
    public final void showToast(Context context, String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

        toast.show();
    }

    public final int getCount() {
        // A null list is reported as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the index itself, not the Account; callers needing the account read items directly.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            holder = new AppViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater
                    .inflate(2130903073, null);
            holder.icon = (ImageView) convertView.findViewById(2131427607);
            holder.titleView = (TextView) convertView.findViewById(2131427337);
            holder.subtitleView = (TextView) convertView
                    .findViewById(2131427608);
            holder.actionButton = (TextView) convertView
                    .findViewById(2131427609);
            convertView.setTag(holder);
        } else
            holder = (AppViewHolder) convertView.getTag();

        Account account = (Account) items.get(position);
        // The getLevel value is passed straight to setImageResource, so it must be a drawable
        // resource id.
        holder.icon.setImageResource(account.getLevel());
        holder.titleView.setText(account.getName());
        holder.subtitleView.setText(account.getToken());
        holder.actionButton.setText(account.isActive() ? openButtonText
                : addButtonText);
        // The listener is replaced on every bind because a recycled row would otherwise keep a
        // listener holding a former account and position.
        holder.actionButton
                .setOnClickListener(new AppAddClickListener(this, account,
                        position));

        return convertView;
    }
}
