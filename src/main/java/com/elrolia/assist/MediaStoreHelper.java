package com.elrolia.assist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elrolia.model.Session2;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesses the external image table of MediaStore. A row becomes a Session2 with title as userName,
 * display name as email, MIME type as role, path as sessionKey and size as expiresAt.
 */
public final class MediaStoreHelper {
    private Context context;

    public MediaStoreHelper(Context context) {
        this.context = context;
    }

    /**
     * Deletes the image row with the given id; false when no row matched.
     */
    public static boolean deleteById(final Context context, final int id) {
        final String where = MediaStore.Images.Media._ID + " = ?";
        final String[] args = new String[] {
                String.valueOf(id)
        };
        final int r = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Deletes the image row whose DATA column equals path; false when no row matched.
     */
    public static boolean deleteByPath(final Context context, final String path) {
        final String where = MediaStore.Images.Media.DATA + " = ?";
        final String[] args = new String[] {
                path
        };
        final int r = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Stores userName as TITLE, email as DISPLAY_NAME, expiresAt as SIZE and sessionKey as DATA.
     * The id of the new row is set on the image and returned; 0 when the store gave no row.
     */
    public final int insertImage(Session2 image) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, image.getUserName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getEmail());
        values.put(MediaStore.Images.Media.SIZE, Long.valueOf(image.getExpiresAt()));
        values.put(MediaStore.Images.Media.DATA, image.getSessionKey());

        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        int imageId = 0;
        // The id is the last URI segment, for example "media/42" gives 42.
        if (uri != null) {
            int lastIndex = uri.toString().lastIndexOf("/");
            if (lastIndex != -1) {
                imageId = Integer.valueOf(uri.toString().substring(lastIndex + 1));
            }
        }
        image.setId(imageId);
        return imageId;
    }

    /**
     * Fills the given list in place, newest modification first, or creates a new list when lists
     * is null. A null cursor returns the argument untouched.
     */
    public final List<Session2> queryImages(List<Session2> lists) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return lists;
        }
        if (lists == null) {
            lists = new ArrayList<Session2>();
        } else {
            lists.clear();
        }
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            // The role tells stored rows from new ones ("add"), so it is never left null.
            lists.add(new Session2(id, title, displayName, mimeType == null ? "" : mimeType, filePath, size));
        }
        cursor.close();
        return lists;
    }
}
