/*
 * Handles the save button of the alias dialog opened from MyInfoActivity. An empty value is
 * rejected with a toast while the dialog stays up; any other value is shown, stored and announced
 * before the dialog closes.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolia.util.DialogUtil;
import com.elrolia.storage.R;

final class AliasSaveListener implements DialogInterface.OnClickListener {
	final MyInfoActivity activity;
	private final EditText aliasField;

	AliasSaveListener(MyInfoActivity activity, EditText aliasField) {
		this.activity = activity;
		this.aliasField = aliasField;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String alias = this.aliasField.getText().toString();
		// Rejecting keeps the dialog open through DialogUtil.keepDialogOpen, so the user can
		// correct the text instead of losing the dialog.
		if (DialogUtil.isEmpty(alias)) {
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.toast_name_empty), Toast.LENGTH_SHORT).show();
			DialogUtil.keepDialogOpen(dialog);
		} else {
			this.activity.aliasText.setText(alias);
			// commit() writes synchronously, so the new alias is already stored when message 3
			// reaches MainActivity.handler.
			SharedPreferences.Editor editor = this.activity.prefs.edit();
			editor.putString("weiyou_alias", alias);
			editor.commit();
			MainActivity.handler.sendEmptyMessage(3);
			DialogUtil.dismissDialog(dialog);
		}
	}
}
