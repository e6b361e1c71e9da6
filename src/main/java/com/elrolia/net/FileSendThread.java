/*
 * Sends the files queued for one peer over TCP. run opens a socket to the peer string on port
 * 8889, and sendFiles walks the list taken from MainActivity.hostMap. flushPending then moves
 * items not stopped into MainActivity.nameMap and drops the peer from hostMap. Per file, sendFiles
 * writes an XML header with code 303, waits for an XML MSG_RES reply, streams the file while
 * updating speed and progress, then reads one more reply. Statuses are localized strings, so
 * markFailed matches items by status text, and the static maps are locked while changed.
 */
package com.elrolia.net;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class FileSendThread  extends Thread
{
	private String peerAccount;
	/**
	 * The list object held in hostMap for this peer at construction, so status changes made here
	 * show on that shared list.
	 */
	private List items;
	private MainActivity activity;
	Socket socket;
	DataInputStream input;
	DataOutputStream output;
	MessageSender recorder = new MessageSender();

	public FileSendThread(String peerAccount, MainActivity activity)
	{
		this.activity = activity;
		this.peerAccount = peerAccount;
		this.items = (List) MainActivity.hostMap.get(peerAccount);
	}

	private void flushPending()
	{
		// Waits while MainActivity.scanEnabled stays true, at most 4 × 500 ms = 2 s, stopping
		// early once it turns false.
		for (int i = 0; i < 4; i++) {
			if (!MainActivity.scanEnabled)
				break;
			try {
				Thread.sleep(500L);
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
		}
		synchronized (MainActivity.nameMap) {
			List localList = (List) MainActivity.nameMap.get(peerAccount);
			// Items not stopped are appended to any list nameMap already holds for this peer; e.g.
			// three items with one stopped add two. With none to add and no existing list, null is
			// stored.
			for (int i = 0; i < this.items.size(); i++)
				if (!((TransferItem) this.items.get(i)).isStopped()) {
					if (localList == null)
						localList = new ArrayList();
					localList.add((TransferItem) this.items.get(i));
				}
			MainActivity.nameMap.put(peerAccount, localList);
		}
		synchronized (MainActivity.hostMap) {
			MainActivity.hostMap.remove(peerAccount);
			return;
		}
	}

	private boolean sendHeader(TransferItem item) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		buffer.append("<MSG_INF code =\"303\" index=\"303\" >");
		// Only & is escaped; e.g. a&b.txt is sent as a&amp;b.txt.
		String fileName = ((TransferItem)item).getName().replace("&", "&amp;");
		buffer.append("<FILE name=\"" + fileName + "\" length=\"" + 
				(((TransferItem)item).getSize()) + "\" offset=\"" + 0 + 
				"\" framelen=\"" + 65536 + "\"  />");
		buffer.append("</MSG_INF>");
		try {
			output.write(buffer.toString().getBytes("UTF-8"));
			output.flush();
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns false only when the write or flush fails; the caller then fails the items still
		// waiting.
		return false;
	}

	private void sendFiles() {
		int sequenceNumber = 0;		
		byte[] len = new byte[1024];
		String result = "";
		byte[] messageByte = new byte[UserInfoUtil.bufferSize];
		for (int i = 0; i < items.size(); i++) {
			TransferItem transferItem = (TransferItem) items.get(i);
			if (!(transferItem).isFinished()
					&& !(transferItem).isSending()) {
				File file = new File(transferItem.getPath());
				//send header
				transferItem.setStatus(activity.getString(R.string.friend_transmitting));
				boolean sendHeader = sendHeader(transferItem);
				if (!sendHeader) {
					transferItem.setStatus(activity.getString(R.string.friend_send_err));
					markFailed();
					return;
				}
				//receive response
				String messageString;
				try {
					sequenceNumber = input.read(len);
					if (sequenceNumber <= 0) {
						transferItem.setStatus(activity.getString(R.string.friend_send_err));
						markFailed();
						return;
					}
					messageString = new String(len,0,sequenceNumber);
					// Any reply other than XML MSG_RES skips to the next file without sending
					// data, leaving this item's status at transmitting.
					if(messageString.trim().startsWith("<?xml")&&messageString.trim().contains("MSG_RES")){
						
					}else
						continue;
					
				} catch (IOException e) {
					e.printStackTrace();
					transferItem.setStatus(activity.getString(R.string.friend_send_err));
					markFailed();
					return;
				}
				//read file
				DataInputStream dataInputStream = null;
				try {
					dataInputStream = new DataInputStream(new FileInputStream(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					transferItem.setStatus(activity.getString(R.string.reading_err));
					// An unreadable file marks only this item and moves on; the connection stays
					// in use.
					continue;
				}
				messageString.replace("&amp;", "&");
				long totalTransfered = 0L;
				long startTime = System.currentTimeMillis();
				// set when the item was finished or is being sent elsewhere
				boolean stop = false;
				try {
					while ((sequenceNumber = dataInputStream.read(messageByte)) != -1) {
						// Checked before each chunk, so another thread can stop this transfer
						// midway; the loop then waits two seconds and moves to the next item.
						if (transferItem.isFinished() || transferItem.isSending()) {
							stop = true;
							break;
						}
						output.write(messageByte, 0, sequenceNumber);
						output.flush();
						totalTransfered += sequenceNumber;
						// Elapsed time is in whole seconds, at least 1; e.g. 3,000,000 bytes after
						// 2.7 s gives 2 s and a speed of 1,500,000 bytes per second.
						int currentTime = (int) ((System.currentTimeMillis() - startTime) / 1000L);
						if (currentTime == 0)
							currentTime = 1;
						int speed = (int) (totalTransfered / currentTime);
						transferItem.setSpeed(speed);
						transferItem.setBytesDone(totalTransfered);
					}
					if (stop) {
						try {
							Thread.sleep(2000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				//read file end	
				dataInputStream.close();
				if (stop) {
					continue;
				}
				
				// When fewer bytes were read than the header announced, the peer is told to
				// cancel, and the next item follows after two seconds.
				if (totalTransfered < transferItem.getSize()) {
					recorder.sendCancelRequest(transferItem.getPeer(),transferItem.getName());
					transferItem.setStatus(activity.getString(R.string.friend_send_err));
					try {
						Thread.sleep(2000L);
					} catch (InterruptedException localInterruptedException3) {
						localInterruptedException3.printStackTrace();
					}
					continue;
				}
				
				transferItem.setStatus(activity.getString(R.string.friend_transmission_complete));
				} catch (IOException e) {
            		e.printStackTrace();
					transferItem.setStatus(activity.getString(R.string.friend_send_err));
					markFailed();
					try {
						dataInputStream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return;
				}
				
				try {
					sequenceNumber = input.read(len);
					// If nothing is read, result keeps the previous reply text.
					if (sequenceNumber > 0) {
						result = new String(len, 0, sequenceNumber);
					}
					// Either outcome goes on to the next item; only a read error ends the whole
					// transfer.
					if (!result.startsWith("<?xml")
							|| !result.contains("303")) {
						continue;
					} 
				} catch (IOException e) {
					e.printStackTrace();
					markFailed();
					return;
				}
				
			}
		}
	}

	private void markFailed()
	{
		for (int i = 0; i < this.items.size(); i++) {
			if (!((TransferItem) this.items.get(i)).getStatus().equals(
					this.activity.getString(R.string.friend_wait)))
				continue;
			((TransferItem) this.items.get(i))
					.setStatus(this.activity.getString(R.string.now_fail));
		}
	}

	@Override
	public void run() {
		try {
			socket = new Socket(peerAccount, 8889);
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
			sendFiles();
			flushPending();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			for (int i = 0; i < this.items.size(); i++) {
				TransferItem localTransferItem = (TransferItem) this.items
						.get(i);
				localTransferItem.setStatus(this.activity
						.getString(R.string.friend_send_err));
			}
			flushPending();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
