/*
 * Reads the activity's storage, battery and overlay flags, and calls openGallery directly only
 * when all three are true.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

/**
 * Gallery entry: opens the gallery, or records a gallery request and asks for permissions.
 */
public class MainGalleryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingAction is set before the check, so it is 4 in both branches.
        activity.pendingAction = 4;

        boolean allPermissionsGranted = 
            activity.storageGranted && 
            activity.batteryGranted && 
            activity.overlayGranted;

        if (allPermissionsGranted) {
            activity.openGallery();
        } else {
            // Exactly one request flag is left true, so a gallery request replaces any earlier
            // camera request.
            activity.galleryRequested = true;
            activity.cameraRequested = false;
            activity.showPermissionDialog();
        }
    }
}
