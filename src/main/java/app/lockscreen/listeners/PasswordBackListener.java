/*
 * Back button on the PIN entry screen, which sends the tap to the activity's onBackPressed so it
 * acts like the system back key.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.PasswordActivity;

public class PasswordBackListener implements View.OnClickListener {
    public final PasswordActivity activity;

    public PasswordBackListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
