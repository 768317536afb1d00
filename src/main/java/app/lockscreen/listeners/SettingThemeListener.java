package app.lockscreen.listeners;

import android.view.View;

import app.screen.util.FeedbackHelper;
import d.c.b.a.d.m.q;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

/**
 * Theme setting: same setup check as the other setting entries.
 */
public class SettingThemeListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingThemeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pinSet = q.n() != null && !q.n().equals("");
        
        if (pinSet && q.o() != null) {
            // homePressed is set to 1 here, while the PIN save path sets it to 0 before showing
            // "theme".
            FeedbackHelper.homePressed = 1;
            activity.adHelper.showAd("themeselect", 0);
        } else {
            activity.showStepsDialog();
        }
    }
}
