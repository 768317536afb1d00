/*
 * Back button on the custom PIN screen, which sends the tap to the activity's onBackPressed so it
 * acts like the system back key.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.CustomPinActivity;

public class CustomPinBackListener implements View.OnClickListener {
    public final CustomPinActivity activity;

    public CustomPinBackListener(CustomPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
