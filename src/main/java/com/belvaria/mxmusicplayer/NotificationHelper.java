/*
 * Builds and posts the playback notification under the fixed id 1001, in a media style with
 * previous, play/pause, next and favorite actions. postNotificationUpdate hands the work to a
 * NotificationUpdateTask, which reads the player and then calls showNotification, and
 * cancelNotification removes the same id. The action buttons send explicit intents to PlayService,
 * a tap on the body starts an activity by action, and every intent carries
 * extra_from=notification.
 */
package com.belvaria.mxmusicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.services.PlayService;

public class NotificationHelper {

    /**
     * Only schedules the work; the task reads the current song and position when it runs, not when
     * it is posted.
     */
    public static void postNotificationUpdate(PlayService service, boolean isPlaying) {
        NotificationUpdateTask task = new NotificationUpdateTask("showNotification", service, isPlaying);
        TaskRunner.schedule(task, 300, 0);
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match the id passed to notify in showNotification, or this call will not remove
        // that notification.
        notificationManager.cancel(1001);
    }

    static void showNotification(
            Service service,
            SongItem3 currentSong,
            Bitmap largeArtwork,
            boolean isPlaying,
            PlayMode playmode, boolean isFavorite, int currentDuration) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
        builder.setContentIntent(createActivityPendingIntent(service,
                "com.belvaria.mxmusicplayer.action.startplayer"));
        // The order of the addAction calls fixes indexes 0 to 3: previous, play/pause, next and
        // favorite.
        builder.addAction(R.drawable.notification_play_prev, "",
                createServicePendingIntent(service, "com.belvaria.mxmusicplayer.action.playprev"));
        // Shows pause while playing and play while paused, and both send the same playorpause
        // action.
        builder.addAction(isPlaying ? R.drawable.notification_pause : R.drawable.notification_play, "",
                createServicePendingIntent(service, "com.belvaria.mxmusicplayer.action.playorpause"));
        builder.addAction(R.drawable.notification_play_next, "",
                createServicePendingIntent(service, "com.belvaria.mxmusicplayer.action.playnext"));
        builder.addAction(
                isFavorite ?
                        R.drawable.notification_like : R.drawable.notification_unlike,
                        "",
                createServicePendingIntent(service,
                "com.belvaria.mxmusicplayer.action.favorite"));

        builder.setContentTitle(currentSong.title);
        builder.setContentText(currentSong.artist);
        builder.setSmallIcon(R.drawable.notification_header);
        builder.setLargeIcon(largeArtwork);


        // With onlyAlertOnce set, later updates under the same id replace the content without
        // alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setShowWhen(false);
        builder.setOngoing(isPlaying);

        MediaStyle style = new MediaStyle();
        // The compact view shows indexes 0, 1 and 2, so the favorite button appears only in the
        // expanded view.
        style.setShowActionsInCompactView(0, 1, 2);
        style.setCancelButtonIntent(
                createServicePendingIntent(service, "com.belvaria.mxmusicplayer.action.closenotification"));
        style.setShowCancelButton(false);
        builder.setStyle(style);
        // Example: a currentDuration of 30000 sets the time to now minus 30000, while zero or a
        // negative value uses now.
        builder.setWhen(System.currentTimeMillis() - (currentDuration <= 0 ? 0 : currentDuration));

        
        Notification notification = builder.build();
        // Assigning flags replaces the ones the builder set, so the posted notification is ongoing
        // and can't be cleared, even while paused.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1001,
                notification);
    }

    /**
     * Every action uses request code 100. The different actions keep the PendingIntents apart, and
     * FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
     */
    private static PendingIntent createServicePendingIntent(
            Context context, String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, PlayService.class));
        intent.putExtra("extra_from", "notification");
        return PendingIntent.getService(context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createActivityPendingIntent(
            Context context, String action) {
        // No component is set, so the activity is resolved from the action alone.
        Intent intent = new Intent(action);
        intent.putExtra("extra_from", "notification");
        return PendingIntent.getActivity(context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
