package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.IntentUtil;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final LocalFileHandler handler;

    ListItemClickListener(LocalFileHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LocalFileActivity.loading) return;
        // Both list reads sit outside the try, so only failures from the intent helpers or
        // startActivity reach the toast.
        String categoryName = handler.activity.fileItemsBySize.get(position).getOwner();
        String fileUri = "file://" + handler.activity.fileItemsBySize.get(position).getTitle();
        try {
            if (FileInfoLoader.endsWithAny(categoryName, handler.activity.getResources().getStringArray(2131361798))) {
                handler.activity.startActivity(IntentUtil.openDocument(fileUri));
            } else if (FileInfoLoader.endsWithAny(categoryName, handler.activity.getResources().getStringArray(2131361801))) {
                handler.activity.startActivity(IntentUtil.openVideo(fileUri));
            } else if (FileInfoLoader.endsWithAny(categoryName, handler.activity.getResources().getStringArray(2131361800))) {
                handler.activity.startActivity(IntentUtil.openSpreadsheet(fileUri));
            } else if (FileInfoLoader.endsWithAny(categoryName, handler.activity.getResources().getStringArray(2131361799))) {
                handler.activity.startActivity(IntentUtil.openArchive(fileUri));
            }
        } catch (Exception e) {
            Toast.makeText(handler.activity, R.string.toast_open_file_fail,
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
