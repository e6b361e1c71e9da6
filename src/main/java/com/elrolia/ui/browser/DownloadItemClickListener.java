package com.elrolia.ui.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.model.TransferState;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.IntentUtil;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final NetDownloadManagerActivity activity;

    DownloadItemClickListener(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Clicks are ignored while finishedList is null or empty.
        if (activity.finishedList != null && activity.finishedList.size() > 0) {
            String name = ((TransferState) activity.finishedList.get(arg2)).getFileName();
            String path = ((TransferState) activity.finishedList.get(arg2)).getError();
            int type = ((TransferState) activity.finishedList.get(arg2)).getRetries();
            boolean isM3U8 = false;
            // isM3U8 is true only for a non-blank path that contains ".m3u8".
            if (!(FormatUtils.isBlank(path) || !path.contains(".m3u8"))) {
                isM3U8 = true;
            }
            String url = "";
            switch (type) {
                case 0:
                    if (isM3U8) {
                        url = "file://" + path + "/index.m3u8";
                    } else {
                        url = "file://" + path + "/" + name;
                    }
                    break;
                case 1:
                    if (isM3U8) {
                        url = activity.remoteHelper.toHttpUrl(new StringBuilder(String.valueOf(path)).append("/index.m3u8").toString());
                    } else {
                        url = activity.remoteHelper.toHttpUrl(new StringBuilder(String.valueOf(path)).append("/").append(name).toString());
                    }
                    break;
                case 2:
                    // The toast says the remote micro-router does not support video playback, and
                    // no broadcast or player follows.
                    Toast.makeText(activity, "远程微路由不支持视频播放", 0).show();
                    return;
                // Any other type leaves url empty, and the player is still launched with it.
                default:
                    break;
            }
            // The play broadcast is sent before the video activity starts.
            activity.sendBroadcast(IntentUtil.getPlayBroadcastIntent());
            activity.startActivity(IntentUtil.getVideoIntent(url));
        }
    }
}
