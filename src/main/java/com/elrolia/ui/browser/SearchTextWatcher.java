/*
 * Filters AddAppActivity's defaultApps as the URL input changes. Non-empty text hides the home
 * panels, shows a header row quoting the text, and lists the entries that match according to
 * detectInputType. Clearing the text restores the home layout and drops both the header and the
 * results.
 */
package com.elrolia.ui.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elrolia.adapter.SearchResultAdapter;
import com.elrolia.model.Credentials;

final class SearchTextWatcher implements TextWatcher {
  final AddAppActivity activity;

  SearchTextWatcher(AddAppActivity activity)
  {
		this.activity = activity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
		int detectType;
		if (paramEditable.length() > 0) {
			this.activity.leftPanel.setVisibility(View.GONE);
			this.activity.searchLayout.setVisibility(View.GONE);
			this.activity.arrowIcon.setVisibility(View.GONE);
			this.activity.backHomeLayout.setVisibility(View.GONE);
			this.activity.panelUnused.setVisibility(View.VISIBLE);
			String str = this.activity.urlInput.getText().toString();
			// Removing the header before adding it keeps exactly one header row no matter how many
			// times the text changes.
			this.activity.suggestionList
					.removeHeaderView(this.activity.footerView);
			this.activity.suggestionList
					.addHeaderView(this.activity.footerView);
			this.activity.footerText.setText("搜索\"" + str + "\"");
			// Type 2 matches the text against the username, type 1 against the password, and any
			// other type matches nothing. For example, type 2 with text "ab" keeps username "xabc"
			// and drops "xyz".
			detectType = this.activity.detectInputType(str);

			this.activity.pendingApps.clear();
			for (int i = 0; i < this.activity.defaultApps.size(); i++) {
				if (detectType == 2) {
					if (((Credentials) this.activity.defaultApps.get(i)).getUsername()
							.indexOf(str) < 0)
						continue;
					this.activity.pendingApps.add((Credentials) this.activity.defaultApps
							.get(i));
				} else {
					if (detectType != 1)
						continue;
					if (((Credentials) this.activity.defaultApps.get(i)).getPassword()
							.indexOf(str) < 0)
						continue;
					this.activity.pendingApps.add((Credentials) this.activity.defaultApps
							.get(i));
				}

			}

			// A new adapter carrying the typed text is built on every change.
			this.activity.arrayAdapter = new SearchResultAdapter(
					this.activity, this.activity.pendingApps, str);
			this.activity.suggestionList
					.setAdapter(this.activity.arrayAdapter);
		} else {
			this.activity.backHomeLayout.setVisibility(View.VISIBLE);
			this.activity.panelUnused.setVisibility(View.GONE);
			this.activity.suggestionList
					.removeHeaderView(this.activity.footerView);
			this.activity.pendingApps.clear();
		}
  }

  public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before,
			int count)
  {
  }
}
