/*
 * Fetches a reply from each host that has not been served yet. For every index where
 * FileServer.sentFlags holds 0, it takes the IP at the same index in FileServer.hosts, connects to
 * port 8890 and writes an XML request that matches the pattern ClientHandler checks. It reads up
 * to 128 KiB of reply, stores it in that host's PeerInfo in MainActivity.pendingMap and posts what
 * = 4 to MainActivity.handler. A flag becomes 1 only after a successful exchange, so failed hosts
 * stay at 0 for the next run. FileServer.serving is true while the loop runs.
 */
package com.elrolia.net;

import android.os.Message;

import com.elrolia.ui.MainActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

//这里只传输文件(包括信息)    
final class FileRequestThread extends Thread {

	public FileRequestThread() {
	}

	private static boolean sendFile(String ip) {				
		int byteCount = 0,realRead = 0;
		// Fixed size, so the stored data is always 131072 bytes long. For a 5000-byte reply,
		// PeerInfo gets the whole array with 5000 meaningful bytes followed by zeros.
		byte[] whole = new byte[131072];
		byte[] buffer = new byte[131072];	
		DataOutputStream output=null;
		DataInputStream input = null;
		Socket fileSocket = null;
		boolean result = false;
		try {	
			fileSocket = new Socket(ip,8890);
			input = new DataInputStream(fileSocket.getInputStream());
			output = new DataOutputStream(fileSocket.getOutputStream());
			if(sendHeader(output)){
				// Stops at end of stream or when whole is full. Math.min caps each read at the
				// space left, so System.arraycopy never overruns.
				while (byteCount < whole.length
						&& (realRead = input.read(buffer, 0, Math.min(buffer.length, whole.length - byteCount))) > 0) {	
					System.arraycopy(buffer, 0, whole, byteCount, realRead);	
					byteCount += realRead;					
				}
				if(byteCount > 0){
					// The reply is kept only if a PeerInfo already exists for this IP; otherwise
					// it is discarded and the result stays false.
					PeerInfo info = MainActivity.pendingMap.get(ip);
					if (info == null) {
						result =false;
					}else{
						
						info.setData(whole);
						MainActivity.pendingMap.put(ip, info);						
						result = true;
						Message msg = new Message();
						msg.what = 4;
						MainActivity.handler.sendMessage(msg);						
					}
				}
			}else{
				result = false;
			}
		
				
		} catch (Exception e) {        
			e.printStackTrace();
		}finally{
			try {				
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
				if (fileSocket != null) {
					fileSocket.close();
				}
			} catch (IOException e) {				
				e.printStackTrace();
			}			
		}
		return result;
	}
	/**
	 * Writes the request as UTF-8 and reports false if encoding or writing throws.
	 */
	private static boolean sendHeader(DataOutputStream output) {
		boolean result = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		buffer.append("<CMD_RES code=\"23\" index=\"23\" />");
		try {			
			output.write(buffer.toString().getBytes("UTF-8"));
			output.flush();
			result = true;
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void run() {
		FileServer.serving = true;
		for(int i = 0;i < FileServer.hosts.size();i++){
			// Flags are boxed Integers kept parallel to hosts; 0 means this host has not been
			// fetched yet.
			if(((Integer)FileServer.sentFlags.get(i)).intValue() == 0){
				String ip = (String)FileServer.hosts.get(i);
				
				if(sendFile(ip)){
					FileServer.sentFlags.set(i,1);
				}
			}
		}
		FileServer.serving = false;
	}
}
