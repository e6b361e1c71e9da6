/*
 * Receives files from one peer over an accepted TCP connection and keeps that peer's transfer list
 * up to date. The list comes from MainActivity.statusMap, keyed by the peer's address, and holds
 * the same TransferItem objects the rest of the app sees. run reads a MSG_INF code 303 message,
 * matches its FILE name to a pending item and answers with MSG_RES 303. It then writes the raw
 * bytes that follow to the item's path until the declared length is reached, reports the result,
 * answers with another MSG_INF 303 and waits for the next file. When the session ends, items not
 * marked stopped move into MainActivity.addressMap, and the streams and socket are closed.
 */
package com.elrolia.net;

import android.os.Message;

import com.elrolia.model.Ticket;
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.ui.MainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

final class FileReceiver extends Thread {
	final ServerListener server;
	private String remoteAddress;
	private Socket socket;
	/**
	 * One read of file data at a time; its length is the same frameLength that sendFileResponse
	 * sends to the peer as framelen.
	 */
	byte[] buffer;
	DataOutputStream fileOutput;
	/**
	 * Null when statusMap has no entry for this address, so every method that reads it checks for
	 * null first.
	 */
	List pendingFiles;
	private DataInputStream input;
	private DataOutputStream output;

	public FileReceiver(ServerListener server, Socket socket) {
		this.server = server;
		this.remoteAddress = socket.getInetAddress().toString();
		this.remoteAddress = this.remoteAddress.substring(1,
				this.remoteAddress.length());
		this.socket = socket;
		this.buffer = new byte[UserInfoUtil.frameLength];
		this.pendingFiles = (List) MainActivity.statusMap
				.get(this.remoteAddress);
		try {
			this.input = new DataInputStream(new BufferedInputStream(
					socket.getInputStream()));
			this.output = new DataOutputStream(new BufferedOutputStream(
					socket.getOutputStream()));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an item only for a MSG_INF root with code 303 whose first child node is a FILE
	 * element; anything else gives null. Because only item(0) is checked, a whitespace text node
	 * before FILE also gives null. An absent attribute reads as "", which leaves that field unset.
	 */
	private TransferItem parseFileInfo(String remoteIP, String message) {
		TransferItem result = (TransferItem) null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(
				message.getBytes());
		try {
			// Any message with a DOCTYPE declaration gives null before it is parsed, and run then
			// ends the session.
			if (message.contains("<!DOCTYPE"))
				return result;
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			Element root = doc.getDocumentElement();
			if ((root.getNodeName().equals("MSG_INF"))
					&& (root.getAttribute("code").equalsIgnoreCase("303"))) {
				NodeList nl = root.getChildNodes();
				Node fileInfo = nl.item(0);
				// Node type 1 is ELEMENT_NODE.
				if (fileInfo.getNodeType() == 1) {
					Element fileElement = (Element) fileInfo;
					if ("FILE".equals(fileElement.getNodeName())) {
						TransferItem item = new TransferItem(this.server.context);
						item.setPeer(remoteIP);
						// Turns any literal "&amp;" left after XML decoding back into "&", so the
						// name matches the pending item's name.
						item.setName(
								(new StringBuilder(String.valueOf(fileElement
										.getAttribute("name")))).toString()
										.replace("&amp;", "&"));
						String tempStr = (new StringBuilder(String.valueOf(fileElement
								.getAttribute("length")))).toString();
						if (!tempStr.equals(""))
							item.setSize(Long.parseLong(tempStr));
						tempStr = (new StringBuilder(String.valueOf(fileElement
								.getAttribute("offset")))).toString();
						// The offset attribute is stored through setStartTime and framelen through
						// setRetryCount, as named.
						if (!tempStr.equals(""))
							item.setStartTime(Long.parseLong(tempStr));
						tempStr = (new StringBuilder(String.valueOf(fileElement
								.getAttribute("framelen")))).toString();
						if (!tempStr.equals(""))
							item.setRetryCount(Integer.parseInt(tempStr));
						result = item;
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Polls MainActivity.scanEnabled every 500 ms, at most four times (count reaches 4 and
	 * breaks), so it waits about 2 s at most. Then it merges the unstopped items into this peer's
	 * addressMap list and drops the statusMap entry.
	 */
	private void savePending() {
		if (this.pendingFiles == null) {
			return;
		}
		int count = 0;
		while (MainActivity.scanEnabled) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count++;
			if (count > 3)
				break;
		}
		// Locked so that other code synchronizing on addressMap sees the list either before or
		// after the merge, not part-way through it.
		synchronized (MainActivity.addressMap) {
			List mapFiles = (List) MainActivity.addressMap
					.get(this.remoteAddress);
			for (int i = 0; i < this.pendingFiles.size(); i++) {
				if (!((TransferItem) this.pendingFiles.get(i)).isStopped()) {
					if (mapFiles == null)
						mapFiles = new ArrayList();
					mapFiles.add((TransferItem) this.pendingFiles.get(i));
				}
			}
			// If every item is stopped and the peer had no list before, this stores null for the
			// address.
			MainActivity.addressMap.put(this.remoteAddress, mapFiles);
		}
		synchronized (MainActivity.statusMap) {
			// A later FileReceiver for the same address then finds no pending list.
			MainActivity.statusMap.remove(this.remoteAddress);
		}
	}

	/**
	 * Packs name, path and bytes done into a Ticket and posts it to the file tab; it uses no
	 * instance state.
	 */
	private static void notifyFileReceived(TransferItem item) {
		Ticket ticket = new Ticket();
		ticket.setOwner(item.getName());
		ticket.setTitle(item.getPath());
		// Bytes done are sent as decimal text, for example 1048576 becomes "1048576".
		ticket.setStatus((new StringBuilder(String.valueOf(item.getBytesDone())))
				.toString());
		Message msg = new Message();
		msg.obj = ticket;
		// The file tab's handler exists only once that tab has been opened.
		if (LocalFileActivity.handler != null)
			LocalFileActivity.handler.sendMessage(msg);
	}

	/**
	 * Every item still in status 2131493103 moves to 2131493108, and all others are left as they
	 * are. Afterwards isIdle no longer counts those items as outstanding.
	 */
	private void cancelPending() {
		if (this.pendingFiles == null)
			return;
		for (int i = 0; i < this.pendingFiles.size(); i++)
			if (((TransferItem) this.pendingFiles.get(i)).getStatus().equals(
					this.server.context.getString(2131493103)))
				((TransferItem) this.pendingFiles.get(i))
						.setStatus(this.server.context
								.getString(2131493108));
	}

	/**
	 * The reply echoes the name ('&' escaped) and length, always with offset 0 and the local
	 * frameLength. It returns true once flushed and false on any I/O error.
	 */
	private boolean sendFileResponse(TransferItem item) {
		StringBuffer none = new StringBuffer()
				.append(
						"<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append(
						"<MSG_RES code =\"303\" index=\"303\"  res=\"0\">")
				.append(
						("<FILE name=\"" + item.getName().replace("&", "&amp;")
								+ "\" length=\"" + item.getSize()
								+ "\" offset=\"0\" framelen=\""
								+ UserInfoUtil.frameLength + "\" />"))
				.append("</MSG_RES>");
		try {
			this.output.write(none.toString().getBytes("UTF-8"));
			this.output.flush();
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Scans from the end and returns false at the first non-null item whose status is 2131493103.
	 * A null or empty list counts as idle.
	 */
	private boolean isIdle() {
		if ((this.pendingFiles == null) || (this.pendingFiles.size() == 0)) {
			return true;
		}
		for (int i = this.pendingFiles.size() - 1; i >= 0; i--) {
			if ((this.pendingFiles.get(i) != null)
					&& (((TransferItem) this.pendingFiles.get(i)).getStatus().equals(
							this.server.context.getString(2131493103)))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sent after a file completes and carries offset equal to size; run stores its result in
	 * success.
	 */
	private boolean sendFileRequest(TransferItem item) {
		StringBuffer none = new StringBuffer()
				.append(
						"<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append(
						"<MSG_INF code =\"303\" index=\"303\"  res=\"0\">")
				.append(
						("<FILE name=\"" + item.getName().replace("&", "&amp;")
								+ "\" length=\"" + item.getSize()
								+ "\" offset=\"" + item.getSize() + "\" />"))
				.append("</MSG_INF>");
		try {
			this.output.write(none.toString().getBytes("UTF-8"));
			this.output.flush();
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Matches on the exact name string; with duplicate names the first item wins.
	 */
	private TransferItem findPending(TransferItem item) {
		TransferItem pi = (TransferItem) null;
		if (this.pendingFiles == null)
			return pi;
		for (int i = 0; i < this.pendingFiles.size(); i++) {
			if (((TransferItem) this.pendingFiles.get(i)).getName().equals(item.getName())) {
				return (TransferItem) this.pendingFiles.get(i);
			}
		}
		return pi;
	}

	public final void run() {
		// loopFlag false means strMSG already holds a control message caught inside the data
		// stream, to be handled without reading again. finished records that isIdle ended the
		// loop, so savePending runs only once.
		boolean loopFlag = true;
		boolean success = false;
		boolean finished = false;
		// A single read of up to 1024 bytes is taken as one whole control message.
		byte[] temp = new byte[1024];
		String strMSG = "";
		while (true) {
			// a control message caught during a transfer is handled without reading again
			if (loopFlag) {
				strMSG = "";
				try {
					int cnt = this.input.read(temp);
					// -1 means the peer closed the stream: outstanding items are cancelled and the
					// loop ends.
					if (cnt == -1) {
						cancelPending();
						break;
					}
					// Decoded with the platform default charset.
					strMSG = new String(temp, 0, cnt);
				} catch (IOException e) {
					e.printStackTrace();
					cancelPending();
					break;
				}
			}
			// Text not starting with an XML declaration goes straight to the isIdle check.
			if (strMSG.startsWith("<?xml")) {
				TransferItem info = parseFileInfo(this.remoteAddress, strMSG);
				// An unparsable message or an unknown file name ends the session and cancels
				// whatever is still outstanding.
				if (info == null) {
					cancelPending();
					break;
				}
				TransferItem pending = findPending(info);
				if (pending == null) {
					cancelPending();
					break;
				}
				// The peer's length replaces the item's size and decides when the file is
				// complete.
				pending.setSize(info.getSize());
				pending.setStatus(this.server.context.getString(2131493105));
				if (!sendFileResponse(info)) {
					pending.setStatus(this.server.context
							.getString(2131493109));
					cancelPending();
					break;
				}
				// FileOutputStream truncates any existing file at this path.
				File file = new File(pending.getPath());
				try {
					this.fileOutput = new DataOutputStream(
							new FileOutputStream(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					pending.setStatus(this.server.context
							.getString(2131493110));
					cancelPending();
					if (file.exists())
						file.delete();
					break;
				}
				// fileSize counts the bytes written for this file only, and startTime is the base
				// for the speed figure.
				long fileSize = 0L;
				long startTime = System.currentTimeMillis();
				int cnt = 0;
				try {
					loopFlag = true;
					while ((cnt = this.input.read(this.buffer)) > 0) {
						// Only the first 128 bytes of each chunk are decoded to look for a control
						// header.
						strMSG = new String(this.buffer, 0,
								cnt > 128 ? 128 : cnt);
						// A chunk starting with "<?xml" that contains "code" and "<MSG_" in those
						// bytes ends the transfer. The item is marked 2131493108, the partial file
						// is deleted, and the whole chunk is kept for the outer loop to parse
						// next.
						if ((strMSG.startsWith("<?xml"))
								&& (strMSG.contains("code"))
								&& (strMSG.contains("<MSG_"))) {
							strMSG = new String(this.buffer, 0, cnt);
							pending.setStatus(this.server.context
									.getString(2131493108));
							if (file.exists()) {
								file.delete();
								success = true;
								loopFlag = false;
								break;
							}
							success = true;
							loopFlag = false;
							break;
						}
						try {
							// Flushing after each chunk keeps the bytes on disk in step with
							// bytesDone.
							this.fileOutput.write(this.buffer, 0, cnt);
							this.fileOutput.flush();
						} catch (Exception e) {
							e.printStackTrace();
							pending.setStatus(this.server.context
									.getString(2131493108));
							if (file.exists())
								file.delete();
							success = false;
							loopFlag = true;
							break;
						}
						fileSize += cnt;
						// Whole elapsed seconds, rounded down and held at 1 or more. For example,
						// 3,000,000 bytes after 2.7 s gives s = 2 and a speed of 1,500,000
						// bytes/s.
						int s = (int) ((System.currentTimeMillis() - startTime) / 1000L);
						if (s == 0)
							s = 1;
						int speed = (int) (fileSize / s);
						pending.setSpeed(speed);
						pending.setBytesDone(fileSize);
						// Reading goes on until the bytes written reach the declared size.
						if (fileSize < pending.getSize())
							continue;
						// Complete: the status is set to 2131493111, the file tab is told, and
						// MSG_INF 303 is sent; if that send fails, success turns false and the
						// session ends.
						pending.setStatus(this.server.context
								.getString(2131493111));
						notifyFileReceived(pending);
						success = sendFileRequest(pending);
						loopFlag = true;
						break;
					}
					// The file stream is closed after every exit from the read loop except an I/O
					// error, which closes it below.
					this.fileOutput.close();
					// cnt is 0 or less only when the stream ended mid-file, since every break
					// happens with cnt above 0. A full file still counts as complete; a short one
					// gets 2131493112 and is deleted. The next read then sees the stream end.
					if (cnt <= 0) {
						success = true;
						if (fileSize >= pending.getSize()) {
							pending.setStatus(this.server.context
									.getString(2131493111));
							notifyFileReceived(pending);
						} else {
							pending.setStatus(this.server.context
									.getString(2131493112));
							if (file.exists())
								file.delete();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					pending.setStatus(this.server.context
							.getString(2131493109));
					try {
						this.fileOutput.close();
						break;
					} catch (IOException closeException) {
						closeException.printStackTrace();
						break;
					}
				}
				// A caught control message skips the idle check and is parsed on the next pass.
				if (!loopFlag)
					continue;
				if (!success) {
					cancelPending();
					break;
				}
			}
			// Checked after each handled file or non-XML message; once nothing is outstanding, the
			// list is saved and the session ends.
			if (isIdle()) {
				finished = true;
				savePending();
				break;
			}
		}

		if (!finished)
			savePending();
		// If closing input throws, output and the socket are not closed.
		try {
			if (this.input != null)
				this.input.close();
			if (this.output != null)
				this.output.close();
			if (this.socket != null)
				this.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
