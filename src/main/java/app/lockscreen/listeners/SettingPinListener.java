/*
 * Settings handler for changing the PIN: when both setup pieces exist, it requests the ad tagged
 * "pin" from the activity's ad manager.
 */
package app.lockscreen.listeners;

import android.view.View;
import android.widget.Toast;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

/**
 * PIN setting: LockPreferences.getPin() must be non-empty and LockPreferences.getTouchPoints()
 * non-null, otherwise the steps dialog opens.
 */
public class SettingPinListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPinListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null PIN and an empty PIN both count as unset, and the null test short-circuits before
        // equals.
        boolean pinSet = LockPreferences.getPin() != null && !LockPreferences.getPin().equals("");
        
        // Either missing piece on its own is enough to open the steps dialog.
        if (!pinSet || LockPreferences.getTouchPoints() == null) {
            activity.showStepsDialog();
        } else {
            if (LockPreferences.getPin() != null && !LockPreferences.getPin().equals("") && LockPreferences.getTouchPoints() != null) {
                activity.adManager.showAd("pin", 0);
            } else {
                Toast.makeText(activity.context, "Set lockscreen first", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
