/*
 * Builds the XML control messages for offering, accepting and cancelling files, and sends each on
 * its own new UdpSendThread.
 */
package com.elrolia.net;

import java.util.List;

public final class MessageSender {
	public final void sendXml(String remoteAddress, String xml) {
		UdpSendThread postThread = new UdpSendThread(this, remoteAddress, xml);
		postThread.start();
	}

	/**
	 * MSG_INF 301 with ACTION PUT and one FILE per item, giving name and size. The receiver's
	 * handleInfo reads it as an offer. Names go in unescaped; the receiving UdpReceiver rewrites
	 * every '&' to "&amp;" before parsing.
	 */
	public final void sendPutRequest(String remoteAddress, List files) {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xmlString.append("<MSG_INF code=\"301\" index=\"301\">");
		xmlString.append("<ACTION>PUT</ACTION>");
		for (int i = 0; i < files.size(); i++) {
			String fileSize = (new StringBuilder(String
					.valueOf(((TransferItem) files.get(i)).getSize())))
					.toString();
			xmlString.append("<FILE name=\""
					+ ((TransferItem) files.get(i)).getName() + "\" size=\""
					+ fileSize + "\" />");
		}
		xmlString.append("</MSG_INF>");
		sendXml(remoteAddress, xmlString.toString());
	}

	/**
	 * A 302 message for one file; handleInfo on the peer treats any action other than OK as a
	 * cancel.
	 */
	public final void sendCancelRequest(String remoteAddress, String fileName) {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xmlString.append("<MSG_INF code =\"302\" index=\"302\">");
		xmlString.append("<FILE name=\"" + fileName + "\" action=\"CANCEL\" />");
		xmlString.append("</MSG_INF>");
		sendXml(remoteAddress, xmlString.toString());
	}

	/**
	 * MSG_RES 301 with action OK for checked items and CANCEL for the rest; the peer's
	 * handleResponse sends only the OK ones.
	 */
	public final void sendAcceptance(String remoteAddress, List files) {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xmlString.append("<MSG_RES code=\"301\" index=\"301\" res=\"0\">");
		int i = 0;
		while (i < files.size()) {
			String action = "";
			action = ((TransferItem) files.get(i)).isChecked() ? "OK"
					: "CANCEL";
			xmlString.append("<FILE name=\""
					+ ((TransferItem) files.get(i)).getName() + "\" action=\""
					+ action + "\" />");
			i++;
		}
		xmlString.append("</MSG_RES>");
		sendXml(remoteAddress, xmlString.toString());
	}

	/**
	 * The same 302 cancel message, with one FILE element per item in the list.
	 */
	public final void sendCancelList(String remoteAddress, List files) {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xmlString.append("<MSG_INF code =\"302\" index=\"302\">");
		for (int i = 0; i < files.size(); i++) {
			xmlString.append("<FILE name=\""
					+ ((TransferItem) files.get(i)).getName()
					+ "\" action=\"CANCEL\" />");
		}
		xmlString.append("</MSG_INF>");
		sendXml(remoteAddress, xmlString.toString());
	}
}
