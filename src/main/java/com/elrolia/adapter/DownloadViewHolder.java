/*
 * Holds the twelve child views of one DownloadTaskAdapter row and is stored in the row's tag, so
 * recycled rows are rebound without findViewById. The fields are package-visible because the
 * adapter assigns and reads them directly.
 */
package com.elrolia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DownloadViewHolder {
     TextView nameView;
     TextView sizeView;
     TextView speedView;
     TextView etaView;
  
     ImageView statusIcon;
     ImageView progressBar;
     ImageView progressEndIcon;
     CheckBox checkBox;
     LinearLayout container;
     ImageView typeIcon;
     TextView percentView;
     TextView statusView;
    final DownloadTaskAdapter outer;
	public DownloadViewHolder(DownloadTaskAdapter adp) {
			outer = adp;
	}
}
