/*
 * Turns each broadcast it receives into one start of BootService. It does not look at the intent's
 * action, and it picks the start call by API level.
 */
package snap.touch.lock.screen.phototouchpass.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import snap.touch.lock.screen.phototouchpass.services.BootService;

/**
 * Receives BOOT_COMPLETED once the main screen has enabled it, and starts BootService.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, BootService.class);
        // From API 26 a background start must be a foreground start, and BootService is then
        // expected to post a foreground notification soon. Older releases have no such call, so
        // plain startService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else context.startService(service);
    }
}
