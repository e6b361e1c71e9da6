/*
 * Handles taps on the local file browser list, whose items are activity.fileItems, and ignores
 * them while LocalFileActivity.loading is set. A folder tap navigates into the folder through
 * openPath, then either sets fileAdapter or hides the list. Any other tap picks a viewer by
 * testing the item's owner string against a chain of string arrays; the first match wins and
 * starts its activity or intent. Any exception in this path, including ActivityNotFoundException
 * from startActivity, is caught and shown as toast_open_file_fail.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

import com.elrolia.storage.R;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.IntentUtil;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final LocalFileActivity activity;

    FileItemClickListener(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (LocalFileActivity.loading) return;
        try {
            String filePath = activity.fileItems.get(position).getTitle();
            // Folders whose path contains .m3u8 are not browsed; they fall through and are opened
            // for playback below.
            if (new File(filePath).isDirectory() && !filePath.contains(".m3u8")) {
                // The path label is set from currentPath minus its first four characters, before
                // openPath runs. A currentPath shorter than four characters throws into the catch
                // below.
                activity.rootDir = activity.fileItems.get(position).getTitle();
                LocalFileActivity.pathView.setText(activity.currentPath.substring(4, activity.currentPath.length()));
                activity.openPath(activity.fileItems.get(position).getTitle());
                // An empty folder hides localFileList instead of showing an empty list.
                if (activity.fileItems.size() <= 0) {
                    activity.localFileList.setVisibility(View.GONE);
                    return;
                } else {
                    activity.localFileList.setAdapter(activity.fileAdapter);
                    return;
                }
            }
            // The owner string, not the path, decides the viewer. Each test is endsWith against a
            // whole array, so the earliest array with a matching suffix wins and the order of the
            // branches sets priority.
            String categoryName = activity.fileItems.get(position).getOwner();
            if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361792))) {
                Intent viewIntent = new Intent(activity, ImageViewActivity.class);
                viewIntent.putExtra("path", filePath);
                activity.startActivity(viewIntent);
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361796))) {
                activity.startActivity(IntentUtil.openFile(filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361795))) {
                activity.startActivity(IntentUtil.openPackage("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361793))) {
                Intent intent = new Intent(activity, MusicActivity.class);
                // The music screen's start data goes to two preference files. localAudioPrefs gets
                // the path, list position and title, and localPrefs gets type "Local_catalogue",
                // which OpenMusicListener later reads back. Each file is cleared first, so no keys
                // from an earlier pick remain.
                SharedPreferences.Editor editor = activity.localAudioPrefs.edit();
                editor.clear();
                editor.putString("path", filePath);
                editor.putInt("position", position);
                editor.putString("title", activity.fileItems.get(position).getOwner());
                // commit() writes synchronously, so both preference files are saved before
                // MusicActivity starts.
                editor.commit();
                intent.putExtra("type", "Local_catalogue");
                SharedPreferences.Editor typeEditor = activity.localPrefs.edit();
                typeEditor.clear();
                typeEditor.putString("type", "Local_catalogue");
                typeEditor.commit();
                activity.startActivity(intent);
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361794)) || categoryName.contains(".m3u8")) {
                // A .m3u8 folder is played through its index file: a tapped folder "/x/show.m3u8"
                // opens "/x/show.m3u8/index.m3u8".
                if (categoryName.contains(".m3u8") && new File(filePath).isDirectory()) {
                    filePath = filePath + "/index.m3u8";
                }
                activity.sendBroadcast(IntentUtil.createMediaScanIntent());
                activity.startActivity(IntentUtil.openStream("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361797))) {
                activity.startActivity(IntentUtil.openText("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361798))) {
                activity.startActivity(IntentUtil.openDocument(filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361801))) {
                activity.startActivity(IntentUtil.openVideo("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361800))) {
                activity.startActivity(IntentUtil.openSpreadsheet("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, new String[]{".apk", ".APK"})) {
                activity.startActivity(IntentUtil.openPackage("file://" + filePath));
            } else if (FileInfoLoader.endsWithAny(categoryName, activity.getResources().getStringArray(2131361799))) {
                activity.startActivity(IntentUtil.openArchive("file://" + filePath));
            } else {
                // A name that matches no array falls back to openOther.
                activity.startActivity(IntentUtil.openOther("file://" + filePath));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity, R.string.toast_open_file_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
