/*
 * Opens the target of a tapped shortcut cell, decided by its label text: the "添加" label opens
 * AddAppActivity, and any other label opens BrowserActivity with the URL that ShortcutAdapter
 * stored under the app_name tag and an isFrist flag set to true.
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.Account;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BrowserActivity;

final class ShortcutClickListener implements View.OnClickListener {
    final ShortcutAdapter adapter;
    private final int position;
    
    ShortcutClickListener(ShortcutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // v is the whole row, because ShortcutAdapter sets this listener on the row view, so the
        // label is looked up inside it.
        String text = ((TextView)v.findViewById(R.id.app_name)).getText().toString();
        String url = null;
        if(text.equals("添加")) {
            intent = new Intent(adapter.context, AddAppActivity.class);
        } else {
            Account token = (Account) adapter.items.get(position);
             url = (String) v.getTag(R.id.app_name);
            intent = new Intent(adapter.context, BrowserActivity.class);
            intent.putExtra( "url", token.getEmail());
            // Same key as the line above, so this value replaces it. Both values come from the
            // bound item's URL.
            intent.putExtra("url", url);
            intent.putExtra("isFrist", true);
        }
        adapter.context.startActivity(intent);
    }
}
