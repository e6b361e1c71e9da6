/*
 * Deletes the shortcut whose delete badge was tapped. The badge's tag gives the position, and the
 * entry's trimmed name is deleted through DatabaseDao before the entry leaves the shared list.
 * Because hasAddItem stays true afterwards, the add entry is appended only once across deletions.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.R;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;

final class ShortcutDeleteListener implements View.OnClickListener {
    final ShortcutAdapter adapter;
    
    ShortcutDeleteListener(ShortcutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        DatabaseDao.deleteNavigation(((Account) adapter.items.get(position)).getName().trim());
        adapter.items.remove(position);
        // append the "add" entry once an item has been removed
        if(!adapter.hasAddItem) {
            adapter.hasAddItem = true;
            Account account = new Account();
            account.setName("添加");
            account.setLevel(R.drawable.add_selector);
            adapter.items.add(account);
        }
        // The refresh rebinds every cell, so each badge gets its position after the shift.
        adapter.notifyDataSetChanged();
    }
}
