/*
 * Back button on the wallpaper picker, which sends the tap to the activity's onBackPressed so it
 * acts like the system back key.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.SelectWallpaperActivity;

public class SelectWallpaperBackListener implements View.OnClickListener {
    public final SelectWallpaperActivity activity;

    public SelectWallpaperBackListener(SelectWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
