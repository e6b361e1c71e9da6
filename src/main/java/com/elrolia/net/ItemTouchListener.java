/*
 * On finger-down over a row's action area, cancels or removes the transfer shown at that position.
 * It looks up the peer's list in the MainActivity map chosen by the item's kind, finds the
 * TransferItem with the same name, and sends a cancel request through the adapter's MessageSender
 * where needed. It then removes the item from that map and removes the row from the adapter list
 * before refreshing. scanEnabled is true while this runs and is reset to false afterwards,
 * including on exception.
 */
package com.elrolia.net;

import android.view.MotionEvent;
import android.view.View;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

//传输列表项操作事件监听器
 final class ItemTouchListener implements View.OnTouchListener {
	final TransferAdapter adapter;
	private final int position;

	ItemTouchListener(TransferAdapter adapter,int position) {
		this.adapter = adapter;		
		this.position=position;
	}

	public final boolean onTouch(View v, MotionEvent event) {		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {	
			try {
				// Guards against a stale position after earlier rows were removed.
				if(position<adapter.items.size()&&position>=0){
					MainActivity.scanEnabled=true;
					int kind=((TransferItem)adapter.items.get(position)).getKind();
					String peer=((TransferItem)adapter.items.get(position)).getPeer();
					String songName=((TransferItem)adapter.items.get(position)).getName();
					
					TransferItem item=null;
					List list=new ArrayList();
					// Kinds 1 to 4 select hostMap, nameMap, statusMap or addressMap, each keyed by
					// peer.
					switch(kind){
					case 1:
						list=MainActivity.hostMap.get(peer);
						break;
					case 2:
						list=MainActivity.nameMap.get(peer);
						break;
					case 3:
						list=MainActivity.statusMap.get(peer);
						break;
					case 4:
						list=MainActivity.addressMap.get(peer);
						break;
					}
					// Matched by name, so the first item with that name in the peer's list is the
					// one acted on.
					for(int i=0;i<list.size();i++){
						if(((TransferItem)list.get(i)).getName().equals(songName)){
							item=(TransferItem)list.get(i);
							break;
						}
					}
					
					switch(kind){						
					case 1:
					case 3:
						// For kinds 1 and 3, a transmitting item is marked finished and stopped,
						// relabelled cancelled and reported to the peer, but it stays in its map.
						// A waiting item is also reported, and any non-transmitting item is then
						// removed.
						if(item.getStatus().equals(adapter.context.getString(R.string.friend_transmitting))){
							item.markFinished();
							item.markStopped();
							item.setStatus(adapter.context.getString(R.string.friend_cancelled));
							adapter.service.sendCancelRequest(item.getPeer(), item.getName());								
						}else{
							if(item.getStatus().equals(adapter.context.getString(R.string.friend_wait))){
								adapter.service.sendCancelRequest(item.getPeer(), item.getName());
							}						
							if(kind==1){
								// Locked on the map itself. The peer's key is dropped once its
								// list is empty, so an empty list is not left behind.
								synchronized (MainActivity.hostMap) {
									MainActivity.hostMap.get(item.getPeer()).remove(item);
									if(MainActivity.hostMap.get(item.getPeer()).size()==0)
										MainActivity.hostMap.remove(item.getPeer());
								}
							}else{
								synchronized (MainActivity.statusMap) {
									MainActivity.statusMap.get(item.getPeer()).remove(item);
									if(MainActivity.statusMap.get(item.getPeer()).size()==0)
										MainActivity.statusMap.remove(item.getPeer());
								}
							}
						}					
						break;
					default:
						// Kinds 2 and 4 are removed from their maps without any cancel request.
						if(kind==2){
							synchronized (MainActivity.nameMap) {
								MainActivity.nameMap.get(item.getPeer()).remove(item);								
								if(MainActivity.nameMap.get(item.getPeer()).size()==0)
									MainActivity.nameMap.remove(item.getPeer());
							}
						}else{
							synchronized (MainActivity.addressMap) {
								MainActivity.addressMap.get(item.getPeer()).remove(item);								
								if(MainActivity.addressMap.get(item.getPeer()).size()==0)
									MainActivity.addressMap.remove(item.getPeer());
							}
						}						
						break;
					}
					MainActivity.scanEnabled=false;
					// The row leaves the adapter list in every case, even when a cancelled item
					// stays in its map.
					adapter.items.remove(position);
					try {					
						// Runs on the thread that delivered the touch and pauses it for 300 ms
						// before the list refresh.
						Thread.sleep(300);				
					} catch (InterruptedException e) {				
						e.printStackTrace();
					}					
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// A row whose transfer is no longer in its map is left as it is.
				MainActivity.scanEnabled=false;
				e.printStackTrace();
			}
		}

		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}
}
