/*
 * Background worker that, for each intent it handles, builds and posts one high-priority
 * notification that opens MainActivity when tapped and then dismisses itself. The notification id
 * comes from the intent's "notification-id" extra, so intents with the same id replace the shown
 * notification instead of adding another. On Android 8.0 and later the channel is created before
 * every post, which the system ignores once the channel exists.
 */
package com.elverio.salary.tracker;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AppService extends IntentService {
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ID = "notification-id";
    Notification notification;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;


    public AppService() {
        super("AppService");
    }

    public AppService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context cont = getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent dd = new Intent(this, MainActivity.class);
        Bundle bun = new Bundle();
        bun.putString("test", "test");
        dd.putExtras(bun);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are refreshed, not a new one each time.
        pendingIntent = PendingIntent.getActivity(cont, 0, dd, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources localResources = getResources();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        // An intent without the extra uses id 0, so such notifications overwrite one another.
        int i = intent.getIntExtra(NOTIFICATION_ID, 0);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(localResources, R.drawable.ic_launcher))
                .setTicker("ticker value")
                .setAutoCancel(true)
                .setPriority(8)
                .setSound(uri)
                .setContentTitle("Notif title")
                .setContentText("Text").build();
        // These fields are changed on the built object; on Android 8.0 and later the channel's
        // settings govern sound, vibration and lights instead.
        this.notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        this.notification.defaults |= Notification.DEFAULT_SOUND;
        this.notification.defaults |= Notification.DEFAULT_VIBRATE;
        // LED colour as ARGB with full alpha, blinking 800 ms on and 1000 ms off where the device
        // honours these fields.
        this.notification.ledARGB = 0xFFFFA500;
        this.notification.ledOnMS = 800;
        this.notification.ledOffMS = 1000;

        notificationManager.notify(i, notification);
        Log.i("notif", "Notifications sent.");
    }
}
