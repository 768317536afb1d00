/*
 * Preview button on the main screen: it clears both request flags and sets pendingAction to 3.
 * When storage, battery and overlay are all granted, it opens PreviewLockActivity unless no
 * wallpaper has been saved. Missing permissions show the permission dialog instead.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.activity.PreviewLockActivity;

public class MainPreviewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPreviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both flags are cleared so neither stays set from an earlier camera or gallery tap.
        activity.cameraRequested = false;
        activity.galleryRequested = false;
        activity.pendingAction = 3;

        boolean allPermissionsGranted =
                activity.storageGranted &&
                        activity.batteryGranted &&
                        activity.overlayGranted;

        if (allPermissionsGranted) {
            // An empty result blocks the preview with a toast; LockPreferences.getWallpaper() must
            // not return null here.
            if (LockPreferences.getWallpaper().equalsIgnoreCase("")) {
                Toast.makeText(activity.context, "Please Set Lockscreen First", Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(new Intent(activity.context, PreviewLockActivity.class));
            }
        } else {
            activity.showPermissionDialog();
        }
    }
}
