/*
 * Toggles the checked flag of the TransferItem at the position captured when TransferAdapter bound
 * the row's checkbox.
 */
package com.elrolia.net;

import android.view.View;

//复选框选中时的事件监听器
final class ItemClickListener implements View.OnClickListener {
	final TransferAdapter adapter;	
	private final int position;
	
	ItemClickListener(TransferAdapter adapter,int position) {
		this.adapter = adapter;			
		this.position=position;
	}
	
	public final void onClick(View v) {
		((TransferItem)adapter.items.get(position)).setChecked(!((TransferItem)adapter.items.get(position)).isChecked());
	}	
}
