/*
 * Back button on the theme picker, which sends the tap to the activity's onBackPressed so it acts
 * like the system back key.
 */
package app.lockscreen.listeners;

import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.ThemeSelectionActivity;

public class ThemeSelectionBackListener implements View.OnClickListener {
    public final ThemeSelectionActivity activity;

    public ThemeSelectionBackListener(ThemeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
