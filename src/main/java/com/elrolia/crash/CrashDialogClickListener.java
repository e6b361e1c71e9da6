/*
 * Handles the crash dialog's button. It schedules MainActivity of the same package to start
 * through AlarmManager one second ahead, then calls exit on the application object.
 */
package com.elrolia.crash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrolia.assist.MyApplication;

 final class CrashDialogClickListener implements
		DialogInterface.OnClickListener
{
	 final CrashDialogThread dialogThread;

	 CrashDialogClickListener(CrashDialogThread dialogThread)
	{
		this.dialogThread = dialogThread;
	}

	@SuppressLint("NewApi")
	public void onClick(DialogInterface dialogInterface, int paramInt)
	{
		CrashHandler crashHandle = dialogThread.crashHandler;
		Intent localIntent = new Intent();
		localIntent.setClassName(crashHandle.context.getPackageName(),
								 "com.elrolia.ui.MainActivity");
		// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so a repeated crash
		// schedules a fresh one instead of reusing the old one.
		PendingIntent localPendingIntent = 
			PendingIntent.getActivity(crashHandle.context.getApplicationContext(), 0, 
								localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager localAlarmManager = 
			(AlarmManager)crashHandle.context.getSystemService(Context.ALARM_SERVICE);
		// restart the main activity one second later
		localAlarmManager.set(AlarmManager.RTC, 
			System.currentTimeMillis()+1000L, localPendingIntent);
		((MyApplication) ((Activity) crashHandle.context).getApplication()).exit();
	}
}
