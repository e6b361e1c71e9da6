/*
 * Serializable holder for one router push message. SocketReaderThread fills it while parsing and
 * hands it to HomeActivity.wifiHandler as Message.obj.
 */
package com.elrolia.service;

import java.io.Serializable;

/**
 * 
 * The class PushMessage saves the message pushed from the router
 *
 */
@SuppressWarnings("serial")
public final class PushMessage implements Serializable {

	public  String action;
	public  String urlFrom;
	public  String urlTo;
	/**
	 * Taken from the text of the MSG_NO element.
	 */
	public  int msgNo;
	/**
	 * Taken from the first attribute of the MSG element.
	 */
	public  int code;

	public final String getAction() {
		return action;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final String getUrlFrom() {
		return urlFrom;
	}

	public final void setUrlFrom(String urlFrom) {
		this.urlFrom = urlFrom;
	}

	public final void setUrlTo(String urlTo) {
		this.urlTo = urlTo;
	}

	public final void setMsgNo(int msgNo) {
		this.msgNo = msgNo;
	}

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}
}
