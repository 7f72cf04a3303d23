/*
 * Song actions for the user: dialogs for adding to a playlist, showing details and confirming
 * deletion, plus tasks for play-next and add-to-queue, sharing, and setting a ringtone. The dialog
 * actions cast the context to Activity, so they need an Activity context. Setting a ringtone first
 * looks up the file's MediaStore row by path. If the row is found it is flagged and set as
 * default; otherwise the file goes to a media scan with a MediaScanListener carrying the ringtone
 * type.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.widget.Toast;

import com.vallaria.musicplayer.R;

import java.io.File;

public class SongActions {

    public static void addToPlaylist(Context context, MediaItem mediaItem) {
        AddToPlaylistView view = new AddToPlaylistView(context, mediaItem);
        new DialogBuilder((Activity)context)
                .setTitle(R.string.add_to_playlist)
                .setView(view, false)
                .show();
        // The listener is attached after the dialog is shown; PlaylistAddCallback closes the
        // dialog and shows a toast when the view fires its action.
        view.setListener(new PlaylistAddCallback());
    }

    public static void playNext(Context context, MediaItem mediaItem) {
        // The context is not used; the task collects the songs and appends them on completion.
        TaskRunner.submit(new PlayNextTask(mediaItem));
    }

    public static void addToQueue(Context context, MediaItem mediaItem) {
        TaskRunner.submit(new AddToQueueTask(mediaItem));
    }

    public static void showSongDetail(Context context, SongItem3 song) {
        SongDetailView view = new SongDetailView(context);
        view.setSong(song);
        new DialogBuilder((Activity)context)
                .setTitle(R.string.song_detail_title)
                .setView(view, false).show();
    }

    public static void shareSong(Context context, SongItem3 song) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Remote songs are shared as their URL in plain text.
        if (AppUtils.isHttpUrl(song.path)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, song.path);
            shareIntent.setType("text/plain");
        } else {
            File shareFile = new File(song.path);
            // A missing local file ends the share silently.
            if (!shareFile.exists()) {
                return;
            }
            shareIntent.setType("audio/*");
            Uri uri = Uri.fromFile(shareFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        PackageManager pm = context.getPackageManager();
        // Starting only when some app resolves the intent avoids an ActivityNotFoundException.
        if (shareIntent.resolveActivity(pm) != null) {
            context.startActivity(shareIntent);
        }
    }

    public static void setAsRingtone(Context context, SongItem3 song) {
        setRingtoneByPath(song.path, RingtoneManager.TYPE_RINGTONE);
    }

    public static void confirmDelete(Context context, final MediaItem mediaItem) {
        // Deletion happens only through DeleteClickListener when the positive button is pressed.
        new DialogBuilder((Activity)context)
                .setTitle(R.string.delete)
                .setMessage(R.string.delte_song_files_hint)
                .setPositiveText(R.string.yes)
                .setNegativeText(R.string.no)
                .setPositiveListener(new DeleteClickListener(mediaItem))
                .show();
    }

    private static void setRingtoneByPath(String path, int type) {
        Uri res = MediaStore.Audio.Media.getContentUriForPath(path);
        String[] keys = new String[]{
                Media._ID
        };
        String[] fileArg = new String[]{path};
        // Finds the MediaStore row whose _data column equals the path, asking only for _ID.
        Cursor f = AppContext.getContext().getContentResolver()
                .query(res, keys, "_data=?",fileArg, null);

        if (AppUtils.hasRows(f)) {
            // Column 0 is the requested _ID, appended to the content Uri to address that row.
            Uri tmp = ContentUris.withAppendedId(res, Long.valueOf(f.getString(0)));
            setRingtone(tmp, type);
        } else {
            // With no row yet, the file is scanned and MediaScanListener receives the ringtone
            // type.
            AppUtils.scanMediaFile(AppContext.getContext(),
                    new File(path), new MediaScanListener(type));
        }

        // The cursor is closed after either branch; the query may return null.
        if (f != null) {
            f.close();
        }
    }

    static void setRingtone(Uri uri, int type) {
        try {
            // parseId gives -1 when the Uri has no id segment, so such Uris are ignored; a
            // non-numeric segment throws and is swallowed below.
            if (uri == null || ContentUris.parseId(uri) < 0) {
                return;
            }
            ContentValues values = new ContentValues();
            // Only the ringtone type sets the ringtone, notification and alarm flags; every type
            // clears IS_MUSIC.
            if (type == RingtoneManager.TYPE_RINGTONE) {
                values.put(Media.IS_RINGTONE, Boolean.TRUE);
                values.put(Media.IS_NOTIFICATION, Boolean.FALSE);
                values.put(Media.IS_ALARM, Boolean.FALSE);
            }
            values.put(Media.IS_MUSIC, Boolean.FALSE);
            AppContext.getContext().getContentResolver().update(uri, values, null, null);
            // The row is updated before it becomes the default, and a toast follows; any exception
            // skips the rest and shows nothing.
            RingtoneManager.setActualDefaultRingtoneUri(AppContext.getContext(), type, uri);
            ToastUtil.makeText(R.string.toast_set_as_ringtone, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
