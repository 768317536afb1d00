/*
 * Unlock button on the custom lock screen: it starts the PIN screen, removes the lock overlay view
 * from the window manager, then finishes the lock activity.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.CustomLockActivity;
import snap.touch.lock.screen.phototouchpass.activity.CustomPinActivity;

public class CustomLockUnlockListener implements View.OnClickListener {
    public final CustomLockActivity activity;

    public CustomLockUnlockListener(CustomLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, CustomPinActivity.class));
        // WindowManager.removeView throws if lockView is not attached, so this relies on the
        // overlay still being shown.
        activity.windowManager.removeView(activity.lockView);
        activity.finish();
    }
}
