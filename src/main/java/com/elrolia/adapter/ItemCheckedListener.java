/*
 * Copies a checkbox's new state into the verified flag of the Account at the index held in the
 * checkbox's tag; SelectableAppAdapter sets that tag before attaching this listener.
 */
package com.elrolia.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elrolia.model.Account;

final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectableAppAdapter adapter;
	private final CheckBox checkBox;
	ItemCheckedListener(SelectableAppAdapter adapter,CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int position = (Integer) buttonView.getTag();
		((Account) adapter.items.get(position)).setVerified(isChecked);
		// SelectableAppAdapter passes the same checkbox that fires this callback, and
		// CompoundButton.setChecked with an unchanged value does not fire the listener again.
		checkBox.setChecked(isChecked);
	}
	
}
