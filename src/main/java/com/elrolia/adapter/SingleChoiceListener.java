/*
 * Makes the tapped row's Batch the only archived entry. It clears isArchived on every entry, sets
 * it on the index from the checkbox's tag, and redraws so the other checkboxes uncheck. For
 * example, tapping row 2 while row 0 is archived leaves only row 2 set.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Batch;

final class SingleChoiceListener implements View.OnClickListener {
	final SingleChoiceAdapter adapter;

	SingleChoiceListener(SingleChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View arg) {
		int curIdx = (Integer) (arg.getTag());
		if (this.adapter.items != null) {
			for (int i = 0; i < this.adapter.items.size(); i = i + 1) {
				((Batch) this.adapter.items.get(i)).setArchived(false);
			}
			((Batch) this.adapter.items.get(curIdx)).setArchived(true);
			this.adapter.notifyDataSetChanged();
			return;
		}
	}
}
