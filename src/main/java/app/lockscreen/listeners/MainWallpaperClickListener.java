/*
 * Wallpaper button on the main screen: it resets the camera and gallery request flags and sets
 * pendingAction to 0. With all three permissions granted it asks the ad manager for the ad tagged
 * "wallpaper"; otherwise it shows the permission dialog.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

public class MainWallpaperClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainWallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraRequested = false;
        activity.galleryRequested = false;
        activity.pendingAction = 0;

        boolean allPermissionsGranted = 
            activity.storageGranted && 
            activity.batteryGranted && 
            activity.overlayGranted;

        if (allPermissionsGranted) {
            activity.adManager.showAd("wallpaper", 0);
        } else {
            activity.showPermissionDialog();
        }
    }
}
