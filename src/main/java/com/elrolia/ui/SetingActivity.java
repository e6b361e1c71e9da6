/*
 * App settings menu offering back, check for an app update, clear cache and share. Check update
 * shows a cancelable dialog and starts UpdateCheckThread. Clear cache shows a dialog and runs
 * ClearCacheRunnable on a new thread. showNewVersionDialog builds a non-cancelable prompt from
 * newVersionInfo, so that field must be set before it is called. The badge shows when
 * MeActivity.menuVisibility holds a non-null "seting" entry.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import com.elrolia.storage.R;
import com.elrolia.model.FileInfo;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.UpdateChecker;

public class SetingActivity extends Activity implements View.OnClickListener {
	private LinearLayout backButton;
	private LinearLayout checkUpdateButton;
	private LinearLayout downloadButton;
	private LinearLayout feedbackButton;
	private ImageView updateBadge;
	File apkFile = null;
	ProgressDialog progressDialog = null;
	UpdateChecker updater = null;
	FileInfo newVersionInfo = null;
	private TextView versionText;
	Handler handler = new SetingHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_bar);
        updater = new UpdateChecker(this);
		backButton = (LinearLayout)findViewById(R.id.router_back);
		backButton.setOnClickListener(this);
		checkUpdateButton = (LinearLayout)findViewById(R.id.check_update);
		checkUpdateButton.setOnClickListener(this);
		// The field named downloadButton holds the clear_cache row, so onClick handles its clicks
		// as the clear-cache action.
		downloadButton = (LinearLayout)findViewById(R.id.clear_cache);
		downloadButton.setOnClickListener(this);
		feedbackButton = (LinearLayout)findViewById(R.id.feedback);
		feedbackButton.setOnClickListener(this);
		updateBadge = (ImageView)findViewById(R.id.updatebadge);
		versionText = (TextView)findViewById(R.id.curr_version);
		// The two strings are joined with no separator, so any spacing must be inside the
		// resources.
		versionText.setText((getString(R.string.curr_version)+getString(R.string.app_version_name)));
		if (MeActivity.menuVisibility.get("seting")!=null) {
			updateBadge.setVisibility(View.VISIBLE);
		}
	}

	// 显示新版本信息对话框
	static void showNewVersionDialog(SetingActivity activity) {
		// Static; it must run on the UI thread. The message is versionLabel + getPath() +
		// versionSuffix, a newline, then notesLabel + getMime().
		String title = activity.getResources().getString(R.string.new_version_title);
		String positiveText = activity.getResources().getString(R.string.update_now);
		String versionLabel = activity.getResources().getString(R.string.new_version_label);
		String versionSuffix = activity.getResources().getString(R.string.new_version_suffix);
		String notesLabel = activity.getResources().getString(R.string.new_version_notes);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.new_version_icon);
		builder.setTitle(title);
		builder.setMessage(versionLabel + activity.newVersionInfo.getPath() + versionSuffix
				+ "\n" + notesLabel + activity.newVersionInfo.getMime());
		// Not cancelable, so only the two buttons can close the dialog.
		builder.setCancelable(false);
		builder.setPositiveButton(positiveText, new DownloadClickListener2(activity));
		builder.setNegativeButton(R.string.update_later, new DismissClickListener(activity));
		builder.create().show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.router_back:
				finish();
				break;
			case R.id.check_update:
				// The field is replaced on each click. Cancelable means the back key closes the
				// dialog, but the started thread keeps running.
				progressDialog = ProgressDialog.show(this, "", "Checking...");
				progressDialog.setCancelable(true);
				progressDialog.show();
				new UpdateCheckThread(this).start();
				break;
			case R.id.clear_cache:
				progressDialog = ProgressDialog.show(this, getResources().getString(R.string.clear_cache_processing),getResources().getString(R.string.please_wait));
				progressDialog.setCancelable(true);
				progressDialog.show();
				new Thread(new ClearCacheRunnable(this)).start();
				break;
			case R.id.feedback:
				ShareHelper.showAppShare(this);
				break;
			default:
				break;
		}
	}
}
