/*
 * Sends one message as a UDP datagram to port 8888 of the given host through the shared
 * UdpReceiver.socket, so name lookup and sending happen off the calling thread. Errors are printed
 * and the message is dropped.
 */
package com.elrolia.net;

import java.net.DatagramPacket;
import java.net.InetAddress;

//发送UDP消息
final class UdpSendThread extends Thread {
	final MessageSender parent;
	String message = null;
	String address = null;
	UdpSendThread(MessageSender sender,String address,String message) {	
		this.parent=sender;
		this.address=address;
		this.message=message;
	}
	public final void run() {		
		MessageSender messageSender = this.parent;
		String address=this.address;
		String message=this.message;
		try {
			// Encoded with the platform default charset.
			byte[] data = message.getBytes();
			InetAddress inetAddress = InetAddress.getByName(address);
			DatagramPacket packet = new DatagramPacket(data, data.length,inetAddress, 8888);
			UdpReceiver.socket.send(packet);	
			
		} catch (Exception e) {		
			e.printStackTrace();
		}
	}
}
