/*
 * When started, this service opens CustomLockActivity in a new task if LockPreferences reports the
 * lock screen as on. On API 26 and above, it first creates a silent notification channel and moves
 * itself to the foreground with a minimal notification. Below API 26, it checks the preference and
 * launches directly. It offers no binding, and onDestroy only logs.
 */
package snap.touch.lock.screen.phototouchpass.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.activity.CustomLockActivity;

public class BootService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means no client can bind, so the service is used only through start
        // requests.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("MyService", "onDestroy");
    }

    /**
     * The default onStartCommand forwards each start request here, so this runs once per start.
     */
    @Override
    public void onStart(Intent intent, int startid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("OreoCheck", "onStart: ");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "my_service";
                String CHANNEL_ONE_NAME = "My Background Service";
                NotificationChannel notificationChannel;
                // IMPORTANCE_NONE keeps the notification out of view. Re-creating a channel with
                // the same ID does not add a second one, so repeating this on every start is fine.
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_NONE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification.Builder builder = new Notification.Builder(this, CHANNEL_ONE_ID);

                Notification notification;
                builder.setCategory("service");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setPriority(Notification.PRIORITY_MIN);
                notification = builder.build();
                // This runs before the preference check, so the foreground notification is posted
                // even when the lock screen is off. 101 is the notification's ID.
                startForeground(101, notification);

                boolean is_enabled = LockPreferences.isLockScreenOn();

                Log.e("on", "onReceive: " + is_enabled);
                if (is_enabled) {
                    Intent intent2 = new Intent(getBaseContext(), CustomLockActivity.class);
                    // The new-task flag is required because the activity is started from a Service
                    // context, which has no task of its own.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
            }


        } else {
            // Below API 26 no foreground notification is posted, and the same check and launch run
            // directly.
            boolean is_enabled = LockPreferences.isLockScreenOn();

            Log.e("on", "onReceive: " + is_enabled);
            if (is_enabled) {
                Intent intent2 = new Intent(getBaseContext(), CustomLockActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }

            Log.d("MyService", "onStart");
        }
    }

}
