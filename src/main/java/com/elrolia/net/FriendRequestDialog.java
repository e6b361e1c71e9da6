/*
 * Dialog that lists the file requests one peer sent and plays a sound when constructed.
 * FriendRequestAcceptListener and FriendRequestCancelListener read requests and recorder to send
 * the reply. RequestListAdapter draws one row per request with a checkbox.
 */
package com.elrolia.net;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class FriendRequestDialog extends Dialog
{
	/**
	 * requests：好友发来的文件请求列表 recorder：消息发送对象
	 */
	List requests = new ArrayList();
	LayoutInflater inflater = null;
	MessageSender recorder;

	Button acceptButton, refuseButton;
	TextView titleText;
	ListView requestList;
	MainActivity activity;

	public FriendRequestDialog(MainActivity mainActivity, List requests)
	{
		super(mainActivity);
		this.activity = mainActivity;
		this.requests = requests;
		recorder = new MessageSender();
		// MediaPlayer.create returns null when the sound cannot be loaded, and playback is then
		// skipped.
		MediaPlayer localMediaPlayer = MediaPlayer.create(mainActivity,
				R.raw.dlg);
		if (localMediaPlayer != null) {
			// create already prepares the player; stop then prepare puts it back in the prepared
			// state before start, and a prepare failure is only printed.
			localMediaPlayer.stop();
			try {
				localMediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}

			localMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player releases itself after playing, as no field keeps it.
					mp.release();
				}
			});
			localMediaPlayer.start();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		requestWindowFeature(1);
		setContentView(R.layout.friendrequest);
		// Must be set before the adapter is attached, since getView inflates rows through it.
		inflater = LayoutInflater.from(this.activity);

		titleText = (TextView) findViewById(R.id.friend_request_title);
		acceptButton = (Button) findViewById(R.id.friend_request_accept);
		acceptButton.setOnClickListener(new FriendRequestAcceptListener(this));
		refuseButton = (Button) findViewById(R.id.friend_request_refuse);
		refuseButton.setOnClickListener(new FriendRequestCancelListener(this));
		requestList = (ListView) findViewById(R.id.friend_request_list);
		RequestListAdapter adapter = new RequestListAdapter(this, (byte) 0);
		requestList.setAdapter(adapter);
		String peerString = ((TransferItem) requests.get(0)).getPeer();
		// The display name from pendingMap is used when known; otherwise the raw peer string
		// appears in the title.
		PeerInfo peerInfo = (PeerInfo) MainActivity.pendingMap.get(peerString);
		if ((peerInfo != null) && (peerInfo.getDisplayName() != null))
			titleText.setText("你的好友" + peerInfo.getDisplayName() + "发送请求：");
		else
			titleText.setText("你的好友" + peerString + "发送请求：");
	}
}
