/*
 * Maps each screen or boot broadcast to at most one start of the lock activity. The lock switch is
 * read again on every broadcast, so a change made in settings applies at the next screen-on.
 * LockScreenService registers an instance at run time for screen on and off, and an action that
 * matches none of the three branches does nothing.
 */
package snap.touch.lock.screen.phototouchpass.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.activity.CustomLockActivity;

/**
 * Screen-off is only logged; screen-on and boot-completed both open CustomLockActivity, and only
 * when LockPreferences.isLockScreenOn() returns true.
 */
public class LockScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("PPP", "[BroadCastReciever] onRecieve()");

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e("PPP", "[BroadCastReciever] Screen went OFF");

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            boolean is_enabled = LockPreferences.isLockScreenOn();
            Log.e("PPP", "onReceive: " + is_enabled);
            if (is_enabled) {
                // A receiver's Context is not an activity, so starting one needs
                // FLAG_ACTIVITY_NEW_TASK. SINGLE_TOP makes a lock activity already on top receive
                // the new intent instead of being stacked a second time.
                Intent intent2 = new Intent(context, CustomLockActivity.class);

                // setFlags replaces whatever flags the intent had, so it must come before addFlags
                // or the added flag is lost.
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent2);
            }
            Log.e("PPP", "[BroadCastReciever] Screen went ON");
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            boolean is_enabled = LockPreferences.isLockScreenOn();
            Log.e("PPP", "onReceive: boot" + is_enabled);
            if (is_enabled) {
                // Same intent and flags as the screen-on branch, so a boot with the lock switched
                // on shows the same lock screen as turning the screen on.
                Intent intent2 = new Intent(context, CustomLockActivity.class);

                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent2);
            }
        }
    }
}
