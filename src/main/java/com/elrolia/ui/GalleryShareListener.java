/*
 * Shares the current gallery image by converting its SMB title URL to an HTTP URL with
 * SmbHelper.toHttpUrl and passing that URL to ShareHelper.shareFile.
 */
package com.elrolia.ui;

import android.view.View;

import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;

final class GalleryShareListener implements View.OnClickListener {

	final GalleryActivity activity;
	
	GalleryShareListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		int position = this.activity.viewPager.getCurrentItem();
		SmbHelper smbHelper = this.activity.shareHelper;
		String shareUrl = SmbHelper.toHttpUrl(this.activity.imageList.get(position).getTitle());
		ShareHelper.shareFile(this.activity, shareUrl);		
	}
}
