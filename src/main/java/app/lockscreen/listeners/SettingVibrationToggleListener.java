/*
 * Vibration switch in settings: it flips vibrationEnabled, shows the matching button image and
 * saves the new value under "vibrationMode".
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;
import app.screen.util.LockPreferences;

public class SettingVibrationToggleListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingVibrationToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrationEnabled = !activity.vibrationEnabled;
        
        // As with the sound switch, the off state uses the lock screen's off image.
        int imageResource = activity.vibrationEnabled ? 
                R.drawable.vibration_on_button : 
                R.drawable.lock_screen_off_button;
        activity.vibrationSwitch.setImageResource(imageResource);
        
        LockPreferences.preferences.edit().putBoolean("vibrationMode", activity.vibrationEnabled).apply();
    }
}
