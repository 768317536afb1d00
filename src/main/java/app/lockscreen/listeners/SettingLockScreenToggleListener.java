/*
 * Lock screen switch in settings: once a PIN and touch points exist, it flips lockEnabled, saves
 * it under "lockScreen" and swaps the switch image. Turning on starts LockScreenService and sends
 * TouchLockService the start-foreground action. Turning off stops LockScreenService and sends the
 * stop action. Without a PIN or touch points, the steps dialog opens and nothing changes.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;
import snap.touch.lock.screen.lockservice.TouchLockService;

public class SettingLockScreenToggleListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingLockScreenToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null PIN and an empty PIN both count as unset, and the null test runs first so equals
        // is never called on null.
        boolean pinSet = LockPreferences.getPin() != null && !LockPreferences.getPin().equals("");
        
        // Nothing is toggled until LockPreferences.getPin() is non-empty and
        // LockPreferences.getTouchPoints() is non-null.
        if (pinSet && LockPreferences.getTouchPoints() != null) {
            // The flag is flipped before it is saved, so the stored value, the image and the
            // service calls all follow the new state.
            activity.lockEnabled = !activity.lockEnabled;
            LockPreferences.preferences.edit().putBoolean("lockScreen", activity.lockEnabled).apply();
            
            if (activity.lockEnabled) {
                activity.lockScreenSwitch.setImageResource(R.drawable.lock_screen_on_button);
                activity.startService(new Intent(activity.context, LockScreenService.class));
                Intent intent = new Intent(activity.context, TouchLockService.class);
                intent.setAction("ACTION_START_FOREGROUND_SERVICE");
                activity.startService(intent);
            } else {
                activity.lockScreenSwitch.setImageResource(R.drawable.lock_screen_off_button);
                activity.stopService(new Intent(activity.context, LockScreenService.class));
                Intent intent = new Intent(activity.context, TouchLockService.class);
                intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                // Stopping goes through startService with a stop action rather than stopService,
                // so TouchLockService gets the request as a start command.
                activity.startService(intent);
            }
        } else {
            activity.showStepsDialog();
        }
    }
}
