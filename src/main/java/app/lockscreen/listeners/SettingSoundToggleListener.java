/*
 * Sound switch in settings: it flips soundEnabled, shows the matching button image and saves the
 * new value under "soundMode".
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;
import app.screen.util.LockPreferences;

public class SettingSoundToggleListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingSoundToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.soundEnabled = !activity.soundEnabled;
        
        // The off state uses the lock screen's off image, while the on state has its own drawable.
        int imageResource = activity.soundEnabled ? 
                R.drawable.sound_on_button_bg : 
                R.drawable.lock_screen_off_button;
        activity.soundSwitch.setImageResource(imageResource);
        
        LockPreferences.preferences.edit().putBoolean("soundMode", activity.soundEnabled).apply();
    }
}
