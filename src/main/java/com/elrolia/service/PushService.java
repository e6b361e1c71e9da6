/*
 * Keeps a socket open to the router's push port and listens for messages on it. onCreate registers
 * the connectivity receiver and starts SocketReaderThread, which calls connectServer to connect
 * and parses what arrives. The socket, streams, reader and currentMessage are plain fields shared
 * between this service and that thread. onDestroy clears running, sets destroyed and closes the
 * socket, which stops the reader loop.
 */
package com.elrolia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.SmbHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 
 * The service to listen message from the router
 *
 */
public class PushService extends Service {


	Socket socket;

	/**
	 * Only receives the first reply after the handshake; the content is not inspected.
	 */
	byte[] receiveBuffer = null;
	BufferedReader reader = null;
	
	private OutputStream outputStream;
	InputStream inputStream;
	private StringBuffer requestBuffer;
	
	/**
	 * Receives SSID changes from ConnectivityReceiver.
	 */
	RouterCommandManager settings;

	/**
	 * Starts empty, so the first SSID seen counts as "not yet recorded".
	 */
	String wifiSsid ="";
	
	/**
	 * Static; set true in onCreate and cleared in onDestroy, which makes every running reader
	 * thread exit.
	 */
	public static boolean running = true;
	/** Set in onDestroy; ends this instance's reader even when a later onCreate sets running again. */
	volatile boolean destroyed = false;
	private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);
	String tag = "tll";

	// 连接服务器，发送连接消息(客户端标识)，返回套接字
	final int connectServer() {
		// Returns 1 only when the handshake was written and the router answered with at least one
		// byte. Any exception is printed and the method returns 0, leaving socket possibly null or
		// unconnected.
		int ret = 0;
		try {
			if (socket != null) {
				String currentTag = tag + System.currentTimeMillis()+Thread.currentThread();
				// An existing socket is closed first so that each call owns exactly one
				// connection.
				socket.close();
				socket = null;
			}

			socket = new Socket(SmbHelper.ROUTER_HOST, SmbHelper.PUSH_PORT);
			if (socket != null) {
				outputStream = socket.getOutputStream();
				requestBuffer = new StringBuffer();
				requestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				// The registration request is code and index 19 with SOCKET_TYPE 1.
				requestBuffer.append("<CMD_REQ code=19  index=19 >");
				requestBuffer.append("<SOCKET_TYPE>1</SOCKET_TYPE>");
				requestBuffer.append("</CMD_REQ>");
				String sendstring = requestBuffer.toString();
				
				if(outputStream != null)
				{
					outputStream.write(sendstring.getBytes());
					outputStream.flush();
					
					inputStream = socket.getInputStream();
					if(inputStream != null)
					{
						receiveBuffer = new byte[128];
						// Blocks until the router replies, reading at most 128 bytes. End of
						// stream gives -1 and a return of 0.
						int length = inputStream.read(receiveBuffer);
						if(length != -1)
							return 1;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	PushMessage currentMessage;
	@Override
	public void onCreate() {
		String currentTag = tag + System.currentTimeMillis()+Thread.currentThread();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
		settings = RouterCommandManager.getInstance();
		// Set before the thread starts so its loop condition holds on entry.
		running = true;
		new SocketReaderThread(this).start();
		super.onCreate();
	}

	public void onDestroy() {
		running = false;
		destroyed = true;
		if (socket != null) {
			try {
				// Closing the socket makes a blocked read in the reader thread throw, so it
				// notices the flags without waiting for data.
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		return null;
	}
}
