package com.elrolia.assist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elrolia.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Accesses the external audio table of MediaStore. A row becomes a Track with the display name as
 * genre, the path as uri and the size as addedAt; the artist lands in album, which the player shows
 * as the artist line.
 */
public final class AudioCacheStore {
    private Context context;

    public AudioCacheStore(Context context) {
        this.context = context;
    }

    /**
     * Deletes the audio row with the given id; false when no row matched.
     */
    public static boolean deleteById(final Context context, final int id) {
        final String where = MediaStore.Audio.Media._ID + " = ?";
        final String[] args = new String[] {
                String.valueOf(id)
        };
        final int r = context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Deletes the audio row whose DATA column equals path; false when no row matched.
     */
    public static boolean deleteByPath(final Context context, final String path) {
        final String where = MediaStore.Audio.Media.DATA + " = ?";
        final String[] args = new String[] {
                path
        };
        final int r = context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, args);
        return r > 0;
    }

    /**
     * Stores title as TITLE, genre as DISPLAY_NAME, addedAt as SIZE and uri as DATA. The id of the
     * new row is set on the track and returned; 0 when the store gave no row.
     */
    public final int insert(Track track) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, track.getTitle());
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, track.getGenre());
        values.put(MediaStore.Audio.Media.SIZE, Long.valueOf(track.getAddedAt()));
        values.put(MediaStore.Audio.Media.DATA, track.getUri());

        Uri uri = cr.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        int audioId = 0;
        // The id is the last URI segment, for example "media/42" gives 42.
        if (uri != null) {
            int lastIndex = uri.toString().lastIndexOf("/");
            if (lastIndex != -1) {
                audioId = Integer.valueOf(uri.toString().substring(lastIndex + 1));
            }
        }
        track.setId(audioId);
        return audioId;
    }

    /**
     * Fills the given list in place, newest modification first, or creates a new list when lists
     * is null. A null cursor returns the argument untouched.
     */
    public final List<Track> loadAudioList(List<Track> lists) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return lists;
        }
        if (lists == null) {
            lists = new ArrayList<Track>();
        } else {
            lists.clear();
        }
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
            lists.add(new Track(id, title, album, artist, filePath, displayName, mimeType, duration, size));
        }
        cursor.close();
        return lists;
    }
}
