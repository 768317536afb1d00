/*
 * Builds the settings screen: onCreate reads the saved lock, sound and vibration states, sets each
 * switch image to match, and attaches a listener object built with this activity to every control.
 * The PIN, theme and wallpaper entries go through an AdManager created with listener. When an ad
 * finishes, onAdFinished opens the screen that matches its key. The privacy policy entry opens
 * directly. showStepsDialog is a public method that shows a fixed reminder of the setup order.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.ads.AdManager;
import app.ads.ResultListener;
import app.lockscreen.listeners.LoadingDialogActivity;
import app.lockscreen.listeners.SettingBackListener;
import app.lockscreen.listeners.SettingLockScreenToggleListener;
import app.lockscreen.listeners.SettingPinListener;
import app.lockscreen.listeners.SettingSoundToggleListener;
import app.lockscreen.listeners.SettingThemeListener;
import app.lockscreen.listeners.SettingVibrationToggleListener;
import app.lockscreen.listeners.SettingWallpaperListener;
import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.R;

/**
 * Settings: the lock, sound and vibration switches, and the PIN, theme, wallpaper and privacy
 * policy entries.
 */
public class SettingActivity extends LoadingDialogActivity {

    public AdManager adManager;
    /**
     * Read once in onCreate; nothing in this class writes them afterwards, so any later change has
     * to come from code that holds this activity.
     */
    public boolean lockEnabled, soundEnabled, vibrationEnabled;
    public ImageView lockScreenSwitch, soundSwitch, vibrationSwitch;

    /**
     * Opens the screen of the entry that asked for the ad.
     */
    public ResultListener listener = new ResultListener() {
        @Override
        public void onAdFinished(String key, int adIndex) {
            // Keys are compared exactly, so a key other than these three starts nothing, and
            // adIndex plays no part in the choice.
            if (key.equals("pin")) {
                // The PIN entry opens PasswordActivity with the boolean extra isPasswordRest set
                // to true.
                startActivity(new Intent(context, PasswordActivity.class).putExtra("isPasswordRest", true));
            } else if (key.equals("themeselect")) {
                startActivity(new Intent(context, ThemeSelectionActivity.class));
            } else if (key.equals("wallpaper")) {
                startActivity(new Intent(context, SelectWallpaperActivity.class));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Built after setContentView and handed listener, so every finished ad comes back through
        // onAdFinished above.
        adManager = new AdManager(this, listener);

        lockScreenSwitch = findViewById(R.id.lockScreenSwitch);
        soundSwitch = findViewById(R.id.soundSwitch);
        vibrationSwitch = findViewById(R.id.vibrationSwitch);

        lockEnabled = LockPreferences.isLockScreenOn();
        // Sound is read straight from the soundMode key rather than through a LockPreferences
        // helper, and it counts as on when nothing is saved.
        soundEnabled = LockPreferences.preferences.getBoolean("soundMode", true);
        vibrationEnabled = LockPreferences.isVibrationOn();
        lockScreenSwitch.setImageResource(lockEnabled ? R.drawable.lock_screen_on_button : R.drawable.lock_screen_off_button);
        // All three switches use lock_screen_off_button as their off image; only their on images
        // differ.
        soundSwitch.setImageResource(soundEnabled ? R.drawable.sound_on_button_bg : R.drawable.lock_screen_off_button);
        vibrationSwitch.setImageResource(vibrationEnabled ? R.drawable.vibration_on_button : R.drawable.lock_screen_off_button);

        // Each control gets its own listener object built with this activity, and the back button
        // below also goes through such a listener instead of a direct finish().
        lockScreenSwitch.setOnClickListener(new SettingLockScreenToggleListener(this));
        soundSwitch.setOnClickListener(new SettingSoundToggleListener(this));
        vibrationSwitch.setOnClickListener(new SettingVibrationToggleListener(this));
        findViewById(R.id.changePin).setOnClickListener(new SettingPinListener(this));
        findViewById(R.id.changeTheme).setOnClickListener(new SettingThemeListener(this));
        findViewById(R.id.changeWallpaper).setOnClickListener(new SettingWallpaperListener(this));
        // Privacy policy is the one entry that opens its screen directly, with no ad step.
        findViewById(R.id.privacyPolicy).setOnClickListener(v -> startActivity(new Intent(context, PrivacyPolicyActivity.class)));
        findViewById(R.id.back).setOnClickListener(new SettingBackListener(this));
    }

    /**
     * Shown by the entries that need a finished setup.
     */
    public void showStepsDialog() {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Set up your lock first")
                .setMessage("Choose a wallpaper, set your touch points on it, then set a PIN.")
                .setPositiveButton("OK", null)
                .show();
    }
}
