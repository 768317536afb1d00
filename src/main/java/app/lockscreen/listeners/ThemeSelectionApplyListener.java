/*
 * Apply button on the theme picker: it saves the pager's current page as the theme, turns the
 * lockScreen preference on, starts LockScreenService and then leaves through onBackPressed.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.ThemeSelectionActivity;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;

public class ThemeSelectionApplyListener implements View.OnClickListener {
    public final ThemeSelectionActivity activity;

    public ThemeSelectionApplyListener(ThemeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pager position is stored as the theme number unchanged, so the third page saves
        // theme 2.
        int currentTheme = activity.themePager.getCurrentItem();
        LockPreferences.setTheme(currentTheme);
        LockPreferences.preferences.edit().putBoolean("lockScreen", true).apply();
        
        // If the service fails to start, the exception is only printed; the theme and lockScreen
        // flag stay saved and the screen still closes.
        try {
            activity.startService(new Intent(activity.context, LockScreenService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // screenWidth is a static field on FeedbackHelper, so the value 1 is visible to any code
        // that reads it after this tap.
        FeedbackHelper.screenWidth = 1;
        activity.onBackPressed();
    }
}
