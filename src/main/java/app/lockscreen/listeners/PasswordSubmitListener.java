package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.PasswordActivity;

/**
 * Handles PIN submit: a new PIN needs two matching entries; the reset flow checks the saved PIN
 * first.
 */
public class PasswordSubmitListener implements View.OnClickListener {
    public final PasswordActivity activity;

    public PasswordSubmitListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pinResetFlow = activity.isPasswordReset;
        String enteredPin = activity.pin;
        
        if (!pinResetFlow) {
            // At least 4 digits are required; the code sets no upper limit.
            if (enteredPin.length() < 4) {
                Toast.makeText(activity.context, "Pin cannot be smaller than 4 digits", Toast.LENGTH_SHORT).show();
            } else {
                // First valid entry: keep it as oldPin and ask for the same PIN again.
                if (!activity.pinFlag) {
                    activity.pinFlag = true;
                    activity.title.setText("Confirm your PIN");
                    activity.oldPin = activity.pin;
                    activity.showError("Please enter confirm password");
                } else {
                    // After a mismatch pinFlag stays true, so the next entry is compared against
                    // oldPin again.
                    if (activity.pin.equals(activity.oldPin)) {
                        LockPreferences.preferences.edit().putString("pin", activity.pin).apply();
                        
                        // When opened from a reset, the new PIN is already saved and the screen
                        // just closes.
                        if (activity.fromPinReset) {
                            Toast.makeText(activity.context, "Pin changed", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        } else {
                            FeedbackHelper.homePressed = 0;
                            activity.adManager.showAd("theme", 0);
                        }
                    } else {
                        activity.showError("Password does not match please try again");
                    }
                }
            }
        } else {
            // Only the saved PIN opens a new PasswordActivity with fromPinReset set, so
            // the next PIN entered replaces it.
            if (enteredPin.equals(LockPreferences.getPin())) {
                Intent intent = new Intent(activity.context, PasswordActivity.class);
                intent.putExtra("fromPinReset", true);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showError("Password does not match please try again");
            }
        }
    }
}
