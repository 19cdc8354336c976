/*
 * Handles a scheduled alarm broadcast by posting a check-in or check-out reminder that opens
 * CheckActivity when tapped. onReceive picks the message from the "index" extra and appends the
 * current time. create then applies the saved app language, registers the notification channel on
 * Android 8 and later, and posts the notification. Finally, create stores a check-out message
 * built from the saved office end time in Utils.notify, which AlarmReceiver2 uses as its
 * notification text.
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
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AlarmReceiver extends WakefulBroadcastReceiver {
private PowerManager.WakeLock wakeLock;
    NotificationChannel mChannel;
    /**
     * Assigned in onReceive and used by create, so create must only be called after onReceive has
     * set it.
     */
    NotificationManager notificationManager;
    @SuppressLint("InvalidWakeLockTag")
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static final String default_notification_channel_id = "default";
    String idChannel = "my_channel_01";
    String launguage;

    /**
     * AlarmReceiver2 uses the same id, so both receivers post to one channel.
     */
    String NOTIFICATION_CHANNEL_ID = "101";// The id of the channel.
    public AlarmReceiver() {
        mChannel = null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, which selects the check-in message.
        int index =intent.getIntExtra("index",0);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        Toast.makeText(context, "SetAlarm! Wake up! Wake up!", Toast.LENGTH_LONG).show();
        Calendar calendar = Calendar.getInstance();

            // The 24-hour time is appended with no space, e.g. 09:05 gives "Please Check in09:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
             String currentTime = simpleDateFormat.format(calendar.getTime());
             if(index==0)
                 create(context,"Please Check in"+currentTime);
             else
                 create(context,"Please Check out"+currentTime);

    }
public void create(Context context,String message){
    SharedPreferences settings = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    // Falls back to "en" when no language has been saved.
    launguage = settings.getString("language", "en");

    Locale myLocale = new Locale(launguage);
    // Changes both the process default locale and this context's resources, so the getString calls
    // below return text in the saved language.
    Locale.setDefault(myLocale);
    Configuration config = new Configuration();
    config.setLocale(myLocale);
    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

    // Channels exist only from API 26. Creating one with an existing id re-registers that id
    // instead of adding a new channel, so doing it on every alarm is fine.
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
    // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses and updates the same
    // PendingIntent for CheckActivity.
    PendingIntent b = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.app_name))
            .setAutoCancel(true).setContentIntent(b)
            .setContentText(message)

            .setLargeIcon(icon)

            .setVibrate(new long[]{0, 500})

            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MAX);

    // The build result here is discarded; the notification that is actually posted is built again
    // after the small icon is set.
    builder.setColor(ContextCompat.getColor(context, R.color.colorAccent)).build();

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        builder.setSmallIcon(R.drawable.noti_icon_small);
    } else {
        builder.setSmallIcon(R.drawable.noti_icon_small);
    }

    // The fixed id 101 is also used by AlarmReceiver2, so a new reminder from either receiver
    // replaces the one already shown instead of stacking.
    notificationManager.notify(/*notification id*/101, builder.build());



    SharedPreferences settin = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    // ofctimeto defaults to an empty string; in that case Utils.notify is the check-out text
    // followed by a single space.
    String ofctimeto = settin.getString("ofctimeto","");
    Utils.notify = context.getString(R.string.pleasecheckout)+" "+ofctimeto;
}

}
