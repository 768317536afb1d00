/*
 * Owns one receiver instance from onCreate to onDestroy. It registers that instance once per
 * service life, however many start commands arrive, and unregisters the same instance on destroy.
 * onStartCommand only promotes the service to the foreground on API 26 and up and asks to be
 * restarted if killed. Binding is not offered.
 */
package snap.touch.lock.screen.phototouchpass.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import snap.touch.lock.screen.phototouchpass.R;

/**
 * Keeps a LockScreenBroadcastReceiver registered for SCREEN_ON and SCREEN_OFF while it runs; those
 * broadcasts reach only receivers registered at run time.
 */
public class LockScreenService extends Service {
    /**
     * Kept in a field so onDestroy can unregister the very instance onCreate registered;
     * unregistering a receiver that is not registered throws.
     */
    public LockScreenBroadcastReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenReceiver = new LockScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService from API 26, so it posts its notification as
        // BootService does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_NONE asks the system to keep this channel's notifications as quiet as it
            // allows. Creating a channel whose id already exists does not add a second one, so
            // each start command can repeat this.
            manager.createNotificationChannel(new NotificationChannel("my_service", "My Background Service", NotificationManager.IMPORTANCE_NONE));
            Notification.Builder builder = new Notification.Builder(this, "my_service");
            builder.setCategory("service");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setPriority(Notification.PRIORITY_MIN);
            startForeground(101, builder.build());
        }
        // START_STICKY asks the system to recreate the service after a kill, which runs onCreate
        // again and re-registers a fresh receiver. This method never reads the intent, which may
        // then be null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
