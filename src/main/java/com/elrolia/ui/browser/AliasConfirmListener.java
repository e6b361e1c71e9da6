/*
 * Handles the confirm button of the alias dialog in MyWeiYouFragment. Input with special
 * characters is rejected with a toast and the dialog stays open. Any other input is shown in the
 * fragment's alias view and saved as "weiyou_alias".
 */
package com.elrolia.ui.browser;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolia.util.DialogUtil;

final class AliasConfirmListener implements DialogInterface.OnClickListener {
	final MyWeiYouFragment fragment;
	private final EditText aliasText;

	AliasConfirmListener(MyWeiYouFragment fragment, EditText text) {
		this.fragment = fragment;
		this.aliasText = text;

	}

	public final void onClick(DialogInterface arg0, int arg1) {
		String tempNick = aliasText.getText().toString();
		if (DialogUtil.containsSpecialChars(tempNick)) {
			Toast.makeText(fragment.getActivity(), "昵称不能包含特殊字符",
					Toast.LENGTH_SHORT).show();
			DialogUtil.keepDialogOpen(arg0);
		} else {
			fragment.aliasView.setText(tempNick);
			// commit() writes the preference synchronously, so the value is stored before the
			// dialog is dismissed.
			SharedPreferences.Editor editor = fragment.prefs.edit();
			editor.putString("weiyou_alias", tempNick);
			editor.commit();
			DialogUtil.dismissDialog(arg0);
		}
	}
}
