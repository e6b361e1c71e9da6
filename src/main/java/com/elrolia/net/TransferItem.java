/*
 * Holds the state of one transfer: file name, path, size, bytes done, speed, status text, peer and
 * timing, plus flags for checked, finished, sending, stopped and confirmed. kind picks which
 * MainActivity map holds it when ItemTouchListener removes it. Status is a localized string, and
 * the full constructor starts it at the waiting text. finished, sending, stopped and confirmed
 * only have methods that set them to true; only copyFrom can set them back.
 */
package com.elrolia.net;

import android.content.Context;

import com.elrolia.R;

//传输项实体类，用于存储文件的传输信息
public final class TransferItem {
	/**
	 * Used here only to read the initial status string in the four-argument constructor.
	 */
	private Context context;
	
	private String name;
	private String path;
	private long size;
	private long bytesDone;
	private int speed;
	private String status;
	private String peer;
	private long startTime;
	
	private int retryCount;//重试计数

	private boolean checked;//复选框选中

	private boolean finished;//移除标记
	private boolean sending;//发送标记
	private boolean stopped;//取消标记
	private boolean confirmed;//完成标记
	/**
	 * Defaults to 1, the hostMap kind in ItemTouchListener.
	 */
	private int kind = 1;//传输类型标记

	/**
	 * Leaves status null, while TransferAdapter and ItemTouchListener call getStatus().equals, so
	 * status must be set before the item is shown or touched.
	 */
	public TransferItem(Context cxt) {
		this.context = cxt;
	}
	public TransferItem(Context cxt, String name, String path, long size) {
		this.context = cxt;
		this.name = name;
		this.path = path;
		this.size = size;
		confirmed = false;
		status = this.context.getString(R.string.friend_wait);

	}
//将item对象的属性值复制给当前对象
	public final void copyFrom(TransferItem item) {
		name = item.name;
		path = item.path;
		size = item.size;
		bytesDone = item.bytesDone;
		speed = item.speed;
		status = item.status;
		peer = item.peer;
		startTime = item.startTime;
		retryCount = item.retryCount;
		checked = item.checked;
		finished = item.finished;
		sending = item.sending;
		stopped = item.stopped;
		confirmed = item.confirmed;
		kind = item.kind;

	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int k) {
		kind = k;
	}

	public final long getBytesDone() {
		return bytesDone;
	}

	public final void setBytesDone(long bytesDone) {
		this.bytesDone = bytesDone;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setRetryCount(int count) {
		this.retryCount = count;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final String getPeer() {
		return peer;
	}

	public final void setPeer(String peer) {
		this.peer = peer;
	}

	public final boolean isSending() {
		return sending;
	}

	public final void markSending() {
		sending = true;
	}

	public final long getSize() {
		return size;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final int getSpeed() {
		return speed;
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void markFinished() {
		finished = true;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final boolean isStopped() {
		return stopped;
	}

	public final void markStopped() {
		stopped = true;
	}

	public final boolean isConfirmed() {
		return confirmed;
	}

	public final void markConfirmed() {
		confirmed = true;
	}

}
