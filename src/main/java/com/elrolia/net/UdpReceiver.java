/*
 * Listens for UDP datagrams on port 8888 and splits each one into XML messages. It appends them to
 * a synchronized queue that the MessageDispatcher started in the constructor drains. The socket is
 * static, and binding failure sets stopped, which ends both loops.
 */
package com.elrolia.net;

import com.elrolia.ui.MainActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UdpReceiver extends Thread {
	public static DatagramSocket socket;
	DatagramPacket packet;
	MessageSender sender;
	byte[] buffer;
	boolean stopped;
	MainActivity activity;
	List queue;

	public UdpReceiver(MainActivity activity) {
		this.sender = new MessageSender();
		// DatagramSocket.receive drops the part of a datagram beyond these 2048 bytes.
		this.buffer = new byte[2048];
		this.activity = activity;
		this.stopped = false;
		// Synchronized because this thread appends while the dispatcher thread reads and removes.
		this.queue = Collections.synchronizedList(new ArrayList());
		new Thread(new MessageDispatcher(this, (byte) 0)).start();
		// Opened here, so the sends that follow the start find it open.
		try {
			socket = new DatagramSocket(8888);
		} catch (SocketException e) {
			e.printStackTrace();
			this.stopped = true;
		}
	}

	private void receivePacket() {
		try {
			this.packet = new DatagramPacket(this.buffer, this.buffer.length);
			socket.receive(this.packet);
			// Concatenating an InetAddress gives the "/addr" form when no host name is set; the
			// leading '/' is removed below.
			String senderIP = "" + this.packet.getAddress();
			if (senderIP.charAt(0) == '/') {
				senderIP = senderIP.substring(1);
			}
			String data = new String(this.packet.getData(), 0,
					this.packet.getLength());
			// Every '&', including one already escaped, becomes "&amp;" so that raw names parse;
			// parseFiles and handleCommand undo that one level afterwards.
			data = data.replace("&", "&amp;");
			// One datagram can hold several messages. Splitting on the declaration gives one piece
			// per message, and the "<?xml" prefix is put back on each piece. Pieces of 6
			// characters or fewer, such as the empty piece before the first declaration, are
			// skipped.
			String[] subMessages = data.split("<\\?xml");
			for (String subMessage : subMessages) {
				if (subMessage.length() > 6) {
					Map message = new HashMap();
					message.put("IP", senderIP);
					message.put("MSG", ("<?xml" + subMessage));
					System.out.println("udp message:" + subMessage);
					this.queue.add(message);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void run() {
		// Each pass blocks in receive until a datagram arrives.
		while (!this.stopped) {
			receivePacket();
		}
	}
}
