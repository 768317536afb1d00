/*
 * Settings button on the main screen: it resets the camera and gallery request flags and sets
 * pendingAction to 2. With all three permissions granted it asks the ad manager for the ad tagged
 * "setting"; otherwise it shows the permission dialog.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

public class MainSettingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraRequested = false;
        activity.galleryRequested = false;
        activity.pendingAction = 2;

        boolean allPermissionsGranted = 
            activity.storageGranted && 
            activity.batteryGranted && 
            activity.overlayGranted;

        if (allPermissionsGranted) {
            activity.adManager.showAd("setting", 0);
        } else {
            activity.showPermissionDialog();
        }
    }
}
