/*
 * Listens on TCP port 8890 without end and starts a new ClientHandler thread for each accepted
 * socket. Its static fields are the state FileRequestThread reads and updates.
 */
package com.elrolia.net;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

//本地端用来传输文件图片和信息的类，这里只传输文件(包括信息)
public final class FileServer implements Runnable {

	/**
	 * Parallel to sentFlags: index i of both lists describes the same host.
	 */
	public static List hosts;
	public static List sentFlags;
	public static boolean serving;

	public final void run() {
		try {
			ServerSocket server = new ServerSocket(8890);
			while (true) {
				try {
					// Per-connection errors are caught inside the loop so that serving continues;
					// the outer catch ends run only if the port cannot be opened.
					Socket socket = server.accept();
					new ClientHandler(this, socket).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
