/*
 * Reset button for touch password setup: it returns the activity to the first round by clearing
 * isConfirming, setting pointCounter to 1, removing the drawn markers and emptying both point
 * lists, then shows a toast.
 */
package app.lockscreen.listeners;

import android.view.View;
import android.widget.Toast;

import snap.touch.lock.screen.phototouchpass.activity.SetTouchPasswordActivity;

public class SetTouchPasswordResetListener implements View.OnClickListener {
    public final SetTouchPasswordActivity activity;

    public SetTouchPasswordResetListener(SetTouchPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isConfirming = false;
        activity.pointCounter = 1;
        activity.touchPointView.removeAllViews();
        activity.secondPoints.clear();
        activity.firstPoints.clear();
        Toast.makeText(activity.context, "Points have been reset,Please try again", Toast.LENGTH_SHORT).show();
    }
}
