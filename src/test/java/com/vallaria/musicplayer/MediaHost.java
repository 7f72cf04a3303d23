/*
 * A ContentProvider registered under the MediaStore authority that keeps media rows in an
 * in-memory SQLite table named files, with each row tagged by the volume named in its URI. song()
 * writes a silent WAV file to external storage, registers its tags and duration with Robolectric's
 * metadata retriever and media player shadows under the file's path, and then inserts a row
 * through the content resolver, which arrives at insert here. query, update and delete are limited
 * to the URI's volume and, when the URI ends in an id, to that row. Every change notifies the
 * URI's observers, and query cursors watch that URI, so app observers see each change.
 */
package com.vallaria.musicplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's side of the media library, which Robolectric does not have: the MediaStore
 * provider (one table of files, as the system keeps it) and decoders that know the test's songs.
 */
public class MediaHost extends ContentProvider {
    /**
     * Created in onCreate; SQLiteDatabase.create(null) makes a memory-only database, so the rows
     * last only as long as this provider instance.
     */
    private SQLiteDatabase db;

    /** Registers the provider for the "media" authority; call before the app starts. */
    static void install() {
        // Robolectric creates the provider, calls onCreate and binds it to the authority, so
        // resolver calls for "media" URIs reach this class.
        Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
    }

    /** Writes a WAV file of the given length under Music/, and makes MediaStore, the tag reader and the player know it. */
    static File song(String title, String artist, String album, int durationMs) throws IOException {
        // Files go to Music/<artist>/<title>.wav on external storage, so songs by the same artist
        // share a folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/" + artist);
        File file = new File(dir, title + ".wav");
        writeWav(file, durationMs);
        String path = file.getAbsolutePath();
        // One DataSource built from the absolute path keys both shadows, so the tag reader and the
        // player each recognise the file by that path.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/x-wav");
        // The player is told the song's duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // File times are in milliseconds and MediaStore keeps seconds, hence the division by 1000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.AudioColumns.DURATION, durationMs);
        values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        values.put(MediaStore.Audio.AudioColumns.ALBUM, album);
        // The id comes from the album name's hash, so the two songs on the same album get the same
        // id.
        values.put(MediaStore.Audio.AudioColumns.ALBUM_ID, Math.abs(album.hashCode()));
        // Without this flag the row keeps the table default of 0 for is_music.
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        // EXTERNAL_CONTENT_URI ends in external/audio/media, so insert tags the row with the
        // "external" volume.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** 8 kHz mono 8-bit PCM silence. */
    private static void writeWav(File file, int durationMs) throws IOException {
        file.getParentFile().mkdirs();
        // At 8000 one-byte samples per second there are 8 bytes per ms; 180000 ms gives 1,440,000
        // data bytes.
        int samples = 8 * durationMs;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian values and WAV needs little-endian ones, hence
            // each reverseBytes. 36 + samples is the file length minus the 8-byte RIFF header: 4
            // for WAVE, 24 for the fmt chunk and 8 for the data header.
            out.writeInt(Integer.reverseBytes(36 + samples));
            out.writeBytes("WAVEfmt ");
            // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, a rate of 8000, a byte rate of
            // 8000 (rate × 1 channel × 1 byte), a block align of 1 and 8 bits per sample.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            out.writeInt(Integer.reverseBytes(8000));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 8));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples));
            out.write(new byte[samples]);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The ids autoincrement, so each insert returns a new, higher id, and the flag columns
        // default to 0.
        db.execSQL("create table files (_id integer primary key autoincrement, volume text, _data text, title text,"
                + " _size integer, mime_type text, date_modified integer, date_added integer, duration integer, artist text,"
                + " album text, album_id integer, track integer, is_music integer default 0, is_notification integer default 0,"
                + " is_alarm integer default 0, is_ringtone integer default 0, is_podcast integer default 0)");
        return true;
    }

    private static String volume(Uri uri) {
        // The first path segment names the volume; for example, external/audio/media gives
        // "external".
        String volume = uri.getPathSegments().get(0);
        // The primary volume's files are the "external" ones, under either name.
        return MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volume) ? MediaStore.VOLUME_EXTERNAL : volume;
    }

    private static String where(Uri uri, String selection) {
        // More than three segments means the URI ends in a row id: external/audio/media/5 adds "
        // and _id=5". A last segment that is not a number makes parseLong throw
        // NumberFormatException.
        String row = uri.getPathSegments().size() > 3 ? " and _id=" + Long.parseLong(uri.getLastPathSegment()) : "";
        // The caller's selection is wrapped in parentheses so that an OR inside it stays bound to
        // the volume clause, as in volume='external' and (is_music=1 or title='x').
        return "volume='" + volume(uri) + "'" + row + (selection == null ? "" : " and (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        Cursor cursor = db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
        // The cursor watches the query URI, so the notifyChange calls in insert, update and delete
        // reach anyone observing it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The volume is written into the row so that the volume clause in where matches it in
        // later queries.
        values.put("volume", volume(uri));
        long id = db.insert("files", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is the insert URI with the new id appended, and where accepts that form
        // as a single-row URI.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update("files", values, where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("files", where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
