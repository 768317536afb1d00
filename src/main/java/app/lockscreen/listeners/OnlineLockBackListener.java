/*
 * Back button on the online lock screen page, which sends the tap to the activity's onBackPressed
 * so it acts like the system back key.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.OnlineLockScreenActivity;

public class OnlineLockBackListener implements View.OnClickListener {
    public final OnlineLockScreenActivity activity;

    public OnlineLockBackListener(OnlineLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
