/*
 * Started, unbound service whose creation launches three background threads: a server listener, a
 * download thread and an upload thread. Each gets this service as its context.
 */
package com.elrolia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elrolia.net.ServerListener;
import com.elrolia.util.DownloadThread;
import com.elrolia.util.UpLoadThread;

public class UpDownThreadService extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onCreate(){
		
		Thread serverThread = new Thread(new ServerListener(this));
		serverThread.start();
		
		DownloadThread backgroundThread = new DownloadThread(this);
		backgroundThread.start();
		
		UpLoadThread upLoadThread = new UpLoadThread(this);
		upLoadThread.start();
		super.onCreate();
	}
}
