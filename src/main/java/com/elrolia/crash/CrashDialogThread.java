/*
 * Runs on a separate thread started by CrashHandler. It prepares a Looper, shows a non-cancelable
 * dialog whose only button runs CrashDialogClickListener, then loops to deliver the dialog's
 * events.
 */
package com.elrolia.crash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Looper;

 final class CrashDialogThread extends Thread
{
	 final CrashHandler crashHandler;

	CrashDialogThread(CrashHandler crashHandler)
	{
		super();
		this.crashHandler = crashHandler;
	}

	@SuppressLint("NewApi")
	public void run()
	{
		Looper.prepare();
		new AlertDialog.Builder(crashHandler.context)
				.setTitle("抱歉")
				.setCancelable(false)
				.setMessage("程序出了小差！")
				.setNeutralButton("我知道了！", new CrashDialogClickListener(this))
				.create().show();
		Looper.loop();
	}
}
