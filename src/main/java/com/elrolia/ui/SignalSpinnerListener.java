/*
 * Spinner listener that, on each selection, shows the label for that position, stores the position
 * in levelIndex and hides the time panel.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

final class SignalSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
	
	final SignalStrengthActivity activity;

	SignalSpinnerListener(SignalStrengthActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes levelLabelIds directly, so the array needs one entry for every spinner
		// item.
		activity.levelText.setText(activity.levelLabelIds[position]);
		activity.levelIndex = position;
		activity.hideTimePanel();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
