/*
 * Theme option in settings: with a saved PIN and touch points, it sets FeedbackHelper.homePressed
 * to 1 and requests the ad tagged "themeselect"; otherwise it opens the steps dialog.
 */
package app.lockscreen.listeners;

import android.view.View;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

public class SettingThemeListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingThemeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pinSet = LockPreferences.getPin() != null && !LockPreferences.getPin().equals("");
        
        if (pinSet && LockPreferences.getTouchPoints() != null) {
            // homePressed is shared static state: this path sets 1, while the touch password
            // confirm listener sets 0 before requesting "theme".
            FeedbackHelper.homePressed = 1;
            activity.adManager.showAd("themeselect", 0);
        } else {
            activity.showStepsDialog();
        }
    }
}
