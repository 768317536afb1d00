/*
 * Handles the confirm button of an autostart dialog: it closes the dialog, saves a skipMessage
 * preference, then tries to open an autostart settings screen. The target component comes from
 * MainActivity's autoStartPackage and autoStartActivity, so both must be set before a click. If
 * that launch throws, the app's own details page is tried, and if that activity is missing, the
 * general application list.
 */
package app.lockscreen.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

public class AutostartDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String password;
    public final CheckBox checkBox;

    public AutostartDialogListener(MainActivity activity, Dialog dialog, String password, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.password = password;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        // A ticked box stores the literal "checked"; an unticked box stores the password value
        // passed to the constructor.
        String skipMessage = checkBox.isChecked() ? "checked" : password;
        SharedPreferences settings = activity.getSharedPreferences("auto", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("skipMessage", skipMessage);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.autoStartPackage, activity.autoStartActivity));
            activity.startActivity(intent);
            // This toast is reached only when the explicit component launch did not throw.
            Toast.makeText(activity.getApplicationContext(), "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.context.getPackageName()));
                activity.context.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                // If this screen is missing too, its ActivityNotFoundException escapes onClick.
                activity.context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
            // The trace is printed only after one of the fallback screens has been started.
            e.printStackTrace();
        }
    }
}
