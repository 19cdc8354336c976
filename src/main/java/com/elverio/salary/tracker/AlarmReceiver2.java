/*
 * Handles a second alarm broadcast by posting a reminder whose text is the shared Utils.notify
 * string; tapping it opens CheckActivity. AlarmReceiver writes Utils.notify, so the message
 * reflects whatever AlarmReceiver last set in the same process. The notification uses the same
 * channel id and notification id as AlarmReceiver, so it replaces any reminder already shown by
 * that receiver.
 */
package com.elverio.salary.tracker;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver2 extends WakefulBroadcastReceiver {
    private PowerManager.WakeLock wakeLock;
    NotificationChannel mChannel;
    NotificationManager notificationManager;
    @SuppressLint("InvalidWakeLockTag")
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static final String default_notification_channel_id = "default";
    String idChannel = "my_channel_01";
    String NOTIFICATION_CHANNEL_ID = "101";// The id of the channel.
    public AlarmReceiver2() {
        mChannel = null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {


        // Must be assigned before create runs, because create registers the channel and posts
        // through this manager.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        Toast.makeText(context, "SetAlarm! Wake up! Wake up!", Toast.LENGTH_LONG).show();

            create(context);


    }
public void create(Context context){
    // The channel settings match AlarmReceiver exactly, so registering it here leaves the shared
    // channel unchanged.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification",
                NotificationManager.IMPORTANCE_MAX);
        notificationChannel.setDescription("Tag Search");
        notificationChannel.enableLights(true);
        notificationChannel.setVibrationPattern(new long[]{0, 500});
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }
    Intent myIntent1 = new Intent(context, CheckActivity.class);
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    stackBuilder.addNextIntent(myIntent1);
    PendingIntent b = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

    // The title is a fixed English string, not a localized resource. The content text is read from
    // Utils.notify at the moment the alarm fires.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("Track Salary")
            .setAutoCancel(true).setContentIntent(b)
            .setContentText(Utils.notify)
            .setLargeIcon(icon)
            .setVibrate(new long[]{0, 500})
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MAX);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        builder.setSmallIcon(R.drawable.ic_launcher);
    } else {
        builder.setSmallIcon(R.drawable.ic_launcher);
    }

    // Shares id 101 with AlarmReceiver, so this notification replaces a shown check-in or
    // check-out reminder.
    notificationManager.notify(/*notification id*/101, builder.build());
}

}
