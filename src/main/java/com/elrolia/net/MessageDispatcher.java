/*
 * Drains the UdpReceiver's shared message queue on its own thread. Each entry is a map with "MSG"
 * (XML text) and "IP"; it is parsed and routed by root name. CMD_REQ and CMD_RES go to
 * handleCommand, MSG_RES to handleResponse, and MSG_INF to handleInfo. The handlers update
 * MainActivity's static maps, post messages to MainActivity.handler, start FileSendThread or
 * FileRequestThread, and reply through the listener's MessageSender. When the queue is empty it
 * sleeps one second, and it exits once the listener is stopped.
 */
package com.elrolia.net;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;

import com.elrolia.ui.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

final class MessageDispatcher implements Runnable {
	final UdpReceiver listener;

	private MessageDispatcher(UdpReceiver listener) {
		this.listener = listener;
	}

	/**
	 * The byte argument is unused; this constructor only passes the listener on to the private
	 * one.
	 */
	MessageDispatcher(UdpReceiver listener, byte unused) {
		this(listener);
	}

	/**
	 * Code 302 is a cancel list: each FILE without action OK marks the same-named item markSending
	 * with status 2131493108. That happens in statusMap, or in hostMap when statusMap had no
	 * match. Code 301 is an offer: every file is preselected and the list is posted with what 5.
	 */
	private void handleInfo(Element responseElement, String remoteAddress) {
		String value = responseElement.getAttribute("code");
		if (value.equalsIgnoreCase("302")) {
			List files = parseFiles(responseElement, remoteAddress);
			boolean changed = false;
			if (files.size() > 0)
				synchronized (MainActivity.statusMap) {
					List lFiles = (List) MainActivity.statusMap
							.get(remoteAddress);
					// With no list for this peer, nothing matches and null is put back for the
					// address.
					for (int i = 0; (lFiles != null) && (i < files.size()); i++) {
						TransferItem file = (TransferItem) files.get(i);
						if (file.isChecked())
							continue;
						for (int j = 0; j < lFiles.size(); j++) {
							if (((TransferItem) lFiles.get(j)).getName().equals(
									file.getName())) {
								((TransferItem) lFiles.get(j)).markSending();
								((TransferItem) lFiles.get(j))
										.setStatus(this.listener.activity
												.getString(2131493108));
								changed = true;
								// Only the first item with a matching name is changed for each
								// cancelled file.
								break;
							}
						}
					}
					MainActivity.statusMap.put(remoteAddress, lFiles);
				}
			// hostMap is searched only when no statusMap item changed.
			if ((!changed) && (files.size() > 0))
				synchronized (MainActivity.hostMap) {
					List lFiles = (List) MainActivity.hostMap
							.get(remoteAddress);
					for (int i = 0; (lFiles != null) && (i < files.size()); i++) {
						TransferItem file = (TransferItem) files.get(i);
						if (file.isChecked())
							continue;
						for (int j = 0; j < lFiles.size(); j++) {
							if (((TransferItem) lFiles.get(j)).getName().equals(
									file.getName())) {
								((TransferItem) lFiles.get(j)).markSending();
								((TransferItem) lFiles.get(j))
										.setStatus(this.listener.activity
												.getString(2131493108));
								break;
							}
						}
					}
					MainActivity.hostMap.put(remoteAddress, lFiles);
				}
		} else if (value.equalsIgnoreCase("301")) {
			List files = parseFiles(responseElement, remoteAddress);
			if (files.size() > 0) {
				for (int i = 0; i < files.size(); i++) {
					((TransferItem) files.get(i)).setChecked(true);
				}

				Message msg = new Message();
				msg.what = 5;
				msg.obj = files;
				MainActivity.handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Handles code 301 acceptances only. It returns early if hostMap already holds a non-empty
	 * list for the peer or deviceMap holds nothing for it. Otherwise it copies the accepted
	 * deviceMap items into a new hostMap list, which FileSendThread then sends.
	 */
	private void handleResponse(Element responseElement, String remoteAddress) {
		List files = null;
		String value = responseElement.getAttribute("code");
		if (value.equalsIgnoreCase("301")) {
			files = parseFiles(responseElement, remoteAddress);
		}
		if ((files != null) && (files.size() > 0)) {
			List lFiles = (List) MainActivity.hostMap.get(remoteAddress);
			if ((lFiles != null) && (lFiles.size() > 0)) {
				return;
			}

			lFiles = new ArrayList();
			List lDevices = (List) MainActivity.deviceMap.get(remoteAddress);
			if ((lDevices == null) || (lDevices.size() == 0)) {
				return;
			}

			for (int i = 0; i < files.size(); i++) {
				TransferItem file = (TransferItem) files.get(i);
				if (!file.isChecked()) {
					continue;
				}
				for (int j = 0; j < lDevices.size(); j++) {
					if (((TransferItem) lDevices.get(j)).getName().equals(
							file.getName())) {
						TransferItem aFile = new TransferItem(
								this.listener.activity);
						aFile.copyFrom((TransferItem) lDevices.get(j));
						// Each copy is set to kind 1, checked and bound to this peer.
						aFile.setKind(1);
						aFile.setChecked(true);
						aFile.setPeer(remoteAddress);
						lFiles.add(aFile);
						break;
					}
				}
			}
			// The offered list is dropped even when the peer accepted nothing.
			MainActivity.deviceMap.remove(remoteAddress);
			if (lFiles.size() > 0) {
				synchronized (MainActivity.hostMap) {
					MainActivity.hostMap.put(remoteAddress, lFiles);
				}
				FileSendThread sendThread = new FileSendThread(remoteAddress,
						this.listener.activity);
				sendThread.start();
			}
		}
	}

	/**
	 * Builds one item per FILE child element. Action "OK" in any case means checked; any other
	 * value, or none, means unchecked. A non-numeric size throws NumberFormatException, which run
	 * catches, dropping the whole message.
	 */
	private List parseFiles(Element element, String remoteAddress) {
		List files = new ArrayList();
		NodeList nl = element.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node fileInfo = nl.item(i);
			if (fileInfo.getNodeType() == 1) {
				Element itelm = (Element) fileInfo;
				if ("FILE".equals(itelm.getNodeName())) {
					TransferItem file = new TransferItem(
							this.listener.activity);
					file.setPeer(remoteAddress);
					String name = (new StringBuilder(String.valueOf(itelm
							.getAttribute("name")))).toString();
					file.setName(name.replace("&amp;", "&"));
					String aString = (new StringBuilder(String.valueOf(itelm
							.getAttribute("action")))).toString();
					if (aString.equalsIgnoreCase("OK"))
						file.setChecked(true);
					else {
						file.setChecked(false);
					}
					aString = (new StringBuilder(String.valueOf(itelm
							.getAttribute("size")))).toString();
					if (!aString.equals("")) {
						file.setSize(Long.parseLong(aString));
					}
					files.add(file);
				}
			}
		}
		return files;
	}

	/**
	 * Acts on code 22 only. A host not yet known and not this device is added to discoveredHosts
	 * with flag 0, and its PeerInfo is filled from Nickname, Picturetype and PictureID. Every code
	 * 22 message then posts what 4. A CMD_REQ from another address is answered with a CMD_RES
	 * carrying this device's alias and picture settings.
	 */
	private void handleCommand(Element responseElement, String remoteAddress) {
		String value = responseElement.getAttribute("code");
		if (value.equalsIgnoreCase("22")) {
			if ((!this.listener.activity.discoveredHosts.contains(remoteAddress))
					&& (!remoteAddress
							.equalsIgnoreCase(UserInfoUtil.getIpAddress(this.listener.activity)))) {
				this.listener.activity.discoveredHosts.add(remoteAddress);
				this.listener.activity.selectionFlags.add(Integer.valueOf(0));
				PeerInfo host = (PeerInfo) MainActivity.pendingMap
						.get(remoteAddress);
				if (host == null) {
					host = new PeerInfo();
				}
				NodeList items = responseElement.getChildNodes();
				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					if (item.getNodeType() == 1) {
						Element cf = (Element) item;
						if ("Nickname".equals(cf.getNodeName())) {
							host.setDisplayName(cf.getTextContent().replace(
									"&amp;", "&"));
						} else if ("Picturetype".equals(cf.getNodeName())) {
							host.setTotal(Integer
									.parseInt(cf.getTextContent()));
						} else {
							if (!"PictureID".equals(cf.getNodeName()))
								continue;
							host.setReceived(Integer
									.parseInt(cf.getTextContent()));
						}
					}
				}

				// With no child nodes, the display name falls back to the address and both counts
				// to 0.
				if ((items == null) || (items.getLength() == 0)) {
					host.setDisplayName(remoteAddress);
					host.setTotal(0);
					host.setReceived(0);
				}
				MainActivity.pendingMap.put(remoteAddress, host);
				boolean findTh = false;
				// FileServer.hosts and sentFlags are parallel lists. A FileRequestThread starts
				// only if this host's flag is 0 and FileServer.serving is false.
				if (host.getTotal() == 1) {
					if (FileServer.hosts == null) {
						FileServer.hosts = new ArrayList();
						FileServer.sentFlags = new ArrayList();
						FileServer.hosts.add(remoteAddress);
						FileServer.sentFlags.add(Integer.valueOf(0));
						findTh = true;
					} else if (FileServer.hosts.contains(remoteAddress)) {
						findTh = ((Integer) FileServer.sentFlags
								.get(FileServer.hosts.indexOf(remoteAddress)))
								.intValue() == 0;
					} else {
						FileServer.hosts.add(remoteAddress);
						FileServer.sentFlags.add(Integer.valueOf(0));
						findTh = true;
					}
					if ((findTh) && (!FileServer.serving)) {
						FileRequestThread requestTh = new FileRequestThread();
						requestTh.start();
					}
				}
			}
			Message msg = new Message();
			msg.what = 4;
			MainActivity.handler.sendMessage(msg);
			if ((responseElement.getNodeName().equals("CMD_REQ"))
					&& (!remoteAddress.equalsIgnoreCase(UserInfoUtil
							.getIpAddress(this.listener.activity)))) {
				StringBuffer sb = new StringBuffer();
				sb
						.append("<?xml version=\"1.0\" encoding=\"utf-8\"?> <CMD_RES code=\"22\" index=\"20\" res =\"0\">");
				this.listener.activity.getBaseContext();
				SharedPreferences preParas = this.listener.activity
						.getSharedPreferences("weiyou_info", 0);
				// The alias falls back to Build.MODEL when unset; if it is stored as empty, the
				// own IP address is sent instead.
				String settingValue = preParas.getString("weiyou_alias",
						Build.MODEL);
				if ((settingValue == null) || (settingValue.equals("")))
					sb.append("<Nickname>"
							+ UserInfoUtil.getIpAddress(this.listener.activity)
							+ "</Nickname>");
				else {
					sb.append("<Nickname>" + settingValue + "</Nickname>");
				}
				int photoSerialID = preParas.getInt("weiyou_type", 0);
				sb.append("<Picturetype>" + photoSerialID + "</Picturetype>");
				// PictureID carries the stored value only when Picturetype is 0; otherwise it is
				// sent as 0.
				if (photoSerialID == 0) {
					int photoID = preParas.getInt("weiyou_value", 0);
					sb.append("<PictureID>" + photoID + "</PictureID>");
				} else {
					sb.append("<PictureID>0</PictureID>");
				}
				sb.append("</CMD_RES>");
				this.listener.sender.sendXml(remoteAddress, sb.toString());
			}
		}
	}

	public final void run() {
		while (!this.listener.stopped) {
			if (this.listener.queue.size() > 0) {
				// The entry stays at index 0 while it is handled and is removed afterwards; the
				// receiver thread only appends.
				Map message = (Map) this.listener.queue.get(0);
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						((String) message.get("MSG")).getBytes());
				String remoteAddress = (String) message.get("IP");
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = null;
				try {
					builder = factory.newDocumentBuilder();
					Document doc = builder.parse(inputStream);
					Element root = doc.getDocumentElement();
					if ((root.getNodeName().equals("CMD_RES"))
							|| (root.getNodeName().equals("CMD_REQ"))) {
						handleCommand(root, remoteAddress);
					} else if (root.getNodeName().equals("MSG_RES")) {
						handleResponse(root, remoteAddress);
					} else if (root.getNodeName().equals("MSG_INF")) {
						handleInfo(root, remoteAddress);
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Removed whether or not handling succeeded, so a message that fails to parse is
				// not retried.
				this.listener.queue.remove(0);
			} else {
				try {
					// An empty queue is checked once a second, so a new message can wait up to
					// that long.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
