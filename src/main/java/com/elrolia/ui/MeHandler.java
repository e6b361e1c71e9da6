/*
 * Message dispatcher for MeActivity. Each code maps to a screen change, a login dialog, a
 * background task, a state reset or a download dialog, and unmatched codes become error toasts.
 * Every message first calls util.getWanMode, whatever its code.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.dialog.DownloadProgressDialog;
import com.elrolia.dialog.LoginDialog;
import com.elrolia.util.RouterCommandManager;

final class MeHandler extends Handler {
	final MeActivity activity;

	MeHandler(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.util.getWanMode();
		switch (msg.what) {
		case 0:
			this.activity.openActivityClearTop(MyRouterActivity.class);
			break;
		case 1:
			new LoginDialog(this.activity);
			break;
		case 2:
			// The intent is kept on the activity and carries the player's brand under "name" to
			// MyRouterActivity.
			this.activity.intent = new Intent(this.activity, MyRouterActivity.class);
			this.activity.intent.putExtra("name", MeActivity.player.getBrand());
			this.activity.startActivity(this.activity.intent);
			break;
		case 3:
			new Thread(this.activity.updateTask).start();
			break;
		case 4:
			this.activity.resetState();
			this.activity.updateBadgeVisibility();
			this.activity.refreshTimer.cancel();
			break;
		case 5:
			// 0 starts the worker thread. Any other value loads remote_sn and remote_mac from
			// remoteRouterPrefs, using empty strings when they are missing, switches the wan mode
			// to 2 and shows the download dialog.
			if (msg.arg1 == 0) {
				this.activity.startWorkerThread();
			} else {
				this.activity.currentIp = this.activity.remoteRouterPrefs.getString("remote_sn",
						"");
				this.activity.currentAlias = this.activity.remoteRouterPrefs.getString("remote_mac",
						"");
				this.activity.util.setWanMode(2);
				// The dialog is created once and kept in settingsHelper. Later messages call
				// setupLayout on the same instance before showing it again, so the values passed
				// at creation are not replaced.
				if (this.activity.settingsHelper == null) {
					this.activity.settingsHelper = new DownloadProgressDialog(this.activity, this.activity.currentIp,
							this.activity.currentAlias, 2);
					this.activity.settingsHelper.show();
				} else {
					this.activity.settingsHelper.setupLayout();
					this.activity.settingsHelper.show();
				}
			}
			break;
		default:
			// Code -2 is passed over with no toast; any other unmatched code is turned into text
			// by RouterCommandManager.getErrorMessage.
			if (msg.what != -2) {
				Toast.makeText(this.activity, RouterCommandManager.getErrorMessage(msg.what), Toast.LENGTH_SHORT
						).show();
			}
			break;
		}
		super.handleMessage(msg);
	}

}
