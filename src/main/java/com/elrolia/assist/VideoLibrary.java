package com.elrolia.assist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elrolia.model.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Accesses the external video table of MediaStore. The instance fields hold the last row read by
 * loadAll.
 */
public final class VideoLibrary {
    private Context context;

    int videoId;
    String title;
    String album;
    String artist;
    String displayName;
    String mimeType;
    String filePath;
    long duration;
    long size;
    Route current;

    public VideoLibrary(Context context) {
        this.videoId = 0;
        this.title = "";
        this.album = "";
        this.artist = "";
        this.displayName = "";
        this.mimeType = "";
        this.filePath = "";
        this.duration = 0;
        this.size = 0;
        this.current = null;
        this.context = context;
    }

    /**
     * Deletes the media row with the given id from the device.
     *
     * @param context The context
     * @param id      The id of the intended media resource
     * @return True if the media have been deleted successfully; otherwise, false is returned
     */
    public static boolean deleteById(final Context context, final int id) {
        // The id goes in as a bound argument. delete returns the number of rows removed, so false
        // means no row matched.
        final String where = MediaStore.Video.Media._ID + " = ?";
        final String[] args = new String[] {
                String.valueOf(id)
        };
        final int r = context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Deletes the media row with the given path from the device.
     *
     * @param context The context
     * @param path    The path of the intended media resource
     * @return True if the media have been deleted successfully; otherwise, false is returned
     */
    public static boolean deleteByPath(final Context context, final String path) {
        // Matches the DATA column exactly against the given path string.
        final String where = MediaStore.Video.Media.DATA + " = ?";
        final String[] args = new String[] {
                path
        };
        final int r = context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Check if the intended video exists in the system.
     *
     * @param context The context
     * @param path    The path of the intended video
     * @return True if a media row with the given path exists; otherwise, false
     */
    public static boolean existsByPath(final Context context, final String path) {

        final String[] projection = new String[] {
                MediaStore.Video.Media._ID
        };

        final String where = MediaStore.Video.Media.DATA + " = ?";
        final String[] args = new String[] {
                path
        };

        // Only the row count is used. The cursor is closed before returning, and a null cursor
        // yields false.
        final Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, args, null);

        if (cursor != null) {
            int length = cursor.getCount();
            cursor.close();
            return length > 0;
        }

        return false;
    }

    /**
     * Stores origin as TITLE, destination as DISPLAY_NAME, distance as SIZE and carrier as DATA.
     */
    public final int insert(Route info) {

        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, info.getOrigin());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, info.getDestination());
        values.put(MediaStore.Video.Media.SIZE, Long.valueOf(info.getDistanceKm()));
        values.put(MediaStore.Video.Media.DATA, info.getCarrier());

        Uri uri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        int lastIndex;
        int videoId = 0;

        // The id is the last URI segment, for example "media/42" gives 42. A null URI gives 0, and
        // a non-numeric segment throws NumberFormatException.
        if (uri != null) {
            lastIndex = uri.toString().lastIndexOf("/");
            if (lastIndex != -1) {
                videoId = Integer.valueOf(uri.toString().substring(lastIndex + 1,
                        uri.toString().length()));
            }
        }

        return videoId;
    }

    /**
     * Fills the given list in place, newest modification first, or creates a new list when lists
     * is null. A null context or null cursor returns the argument untouched and not cleared.
     */
    public final List loadAll(List lists) {
        if (context != null) {
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.context.getContentResolver().query(videoUri, null, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");

            if (cursor == null) {
                return lists;
            }

            if (lists == null) {
                lists = new ArrayList();
            } else {
                lists.clear();
            }

            while (cursor.moveToNext()) {
                // Each row overwrites the instance fields, including rows skipped below, so after
                // the loop they hold the last row visited.
                videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                // skip .ts segments; a .m3u8 playlist is listed under its folder name
                if (displayName != null && displayName.endsWith(".ts")) {
                    continue;
                } else if (displayName != null && displayName.endsWith(".m3u8")) {
                    // The playlist is listed under the name of its parent folder, so filePath must
                    // have one.
                    File file = new File(filePath);
                    displayName = file.getParentFile().getName();
                }

                mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                // Read as int and then widened to the long field.
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                Route info = new Route(videoId, title, album, artist, displayName, mimeType, filePath, size, duration);

                lists.add(info);
            }

            cursor.close();
        }

        return lists;
    }
}
