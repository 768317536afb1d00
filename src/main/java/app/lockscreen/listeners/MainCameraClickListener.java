/*
 * Reads the activity's storage, battery and overlay flags, and calls openCamera directly only when
 * all three are true.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

/**
 * Camera entry: opens the camera, or records a camera request and asks for permissions.
 */
public class MainCameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCameraClickListener(MainActivity activity) {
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
            activity.openCamera();
        } else {
            // Exactly one request flag is left true, so a camera request replaces any earlier
            // gallery request.
            activity.galleryRequested = false;
            activity.cameraRequested = true;
            activity.showPermissionDialog();
        }
    }
}
