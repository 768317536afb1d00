package app.lockscreen.listeners;

import android.view.View;

import d.c.b.a.d.m.q;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

/**
 * Wallpaper setting: needs a non-empty q.n() and a non-null q.o().
 */
public class SettingWallpaperListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingWallpaperListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pinSet = q.n() != null && !q.n().equals("");
        
        // If either condition fails, the steps dialog opens instead of the ad.
        if (pinSet && q.o() != null) {
            activity.adHelper.showAd("wallpaper", 0);
        } else {
            activity.showStepsDialog();
        }
    }
}
