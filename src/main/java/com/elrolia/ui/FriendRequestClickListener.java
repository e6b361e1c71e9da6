/*
 * Sends the pending transfer items to every selected host, but only while the slider is open. A
 * toast refuses the request when hasDuplicatePeer is true, when no host is selected, or when
 * MainActivity.peers is empty. For each selected IP that has nothing in hostMap, every peer item
 * is cloned and tagged with that IP; the clones are appended to that IP's deviceMap list and sent
 * in a single put request.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.Toast;

import com.elrolia.net.TransferItem;

import java.util.ArrayList;
import java.util.List;

final class FriendRequestClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    FriendRequestClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public final void onClick(View view) {
        if (activity.slider.isOpen()) {
            if (MainActivity.hasDuplicatePeer()) {
                Toast.makeText(activity, 0x7f0c00dd, 0).show();
            } else {
                activity.updateSelectedHosts();
                if (activity.selectedHosts.size() > 0) {
                    if (MainActivity.peers.size() > 0) {
                        for (int i = 0; i < activity.selectedHosts.size(); i++) {
                            String ip = (String) activity.selectedHosts.get(i);
                            List<TransferItem> ticketList = (List<TransferItem>) MainActivity.deviceMap.get(ip);
                            // deviceMap may not yet hold a list for this host, so an empty one is
                            // created; it is stored by the put at the end of the branch.
                            if (ticketList == null) {
                                ticketList = new ArrayList<TransferItem>();
                            }
                            List<TransferItem> sendingList = (List<TransferItem>) MainActivity.hostMap.get(ip);
                            // A host that already has items in hostMap is skipped with a toast and
                            // gets no new request.
                            if (sendingList == null || sendingList.size() <= 0) {
                                List<TransferItem> copies = new ArrayList<TransferItem>();
                                for (int j = 0; j < MainActivity.peers.size(); j++) {
                                    // Each host gets fresh TransferItem objects, so setPeer is
                                    // applied to the clone and not to the item held in peers.
                                    TransferItem copyItem = new TransferItem(activity);
                                    copyItem.copyFrom((TransferItem) MainActivity.peers.get(j));
                                    copyItem.setPeer(ip);
                                    copies.add(copyItem);
                                    ticketList.add(copyItem);
                                }
                                MainActivity.deviceMap.put(ip, ticketList);
                                activity.sender.sendPutRequest(ip, copies);
                            } else {
                                Toast.makeText(activity, 0x7f0c008d, 0).show();
                            }
                        }
                        // This confirmation toast is shown once after the loop, even when every
                        // host was skipped above.
                        Toast.makeText(activity, "\u5DF2\u53D1\u9001\u8BF7\u6C42,\u6B63\u7B49\u5F85\u5BF9\u65B9\u54CD\u5E94\uFF01", 0).show();
                        activity.adapter.notifyDataSetChanged();
                    } else {
                    	 Toast.makeText(activity, 0x7f0c008c, 0).show();
                         activity.adapter.notifyDataSetChanged();
                         activity.slider.close();
                    }
                } else {
                    Toast.makeText(activity, 0x7f0c008b, 0).show();
                }
            }
        }
    }
}
