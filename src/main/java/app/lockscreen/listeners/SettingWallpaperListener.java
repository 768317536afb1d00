/*
 * Settings handler that requests the ad tagged "wallpaper" once setup is complete. The main
 * screen's wallpaper button uses the same tag but gates on permissions instead.
 */
package app.lockscreen.listeners;

import android.view.View;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

/**
 * Wallpaper setting: needs a non-empty LockPreferences.getPin() and a non-null
 * LockPreferences.getTouchPoints().
 */
public class SettingWallpaperListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingWallpaperListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null PIN and an empty PIN both count as unset, and the null test short-circuits before
        // equals.
        boolean pinSet = LockPreferences.getPin() != null && !LockPreferences.getPin().equals("");
        
        if (pinSet && LockPreferences.getTouchPoints() != null) {
            activity.adManager.showAd("wallpaper", 0);
        } else {
            activity.showStepsDialog();
        }
    }
}
