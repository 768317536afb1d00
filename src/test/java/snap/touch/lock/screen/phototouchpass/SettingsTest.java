/*
 * Tests the settings screen reached from the main screen: its three switches, the entries that
 * need a finished setup, and the privacy policy page. openSettings grants everything, taps the
 * settings icon and waits out the ad step. It then clears started services so each test checks
 * only its own. setUpLock stores a PIN, one touch point and a bundled wallpaper so that setup
 * counts as done.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.*;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;

/** Settings and the privacy policy, opened from the main screen's settings entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Before
    public void setUp() {
        AppFlow.reset();
        // Gives every media source a 500 ms length with no preparation delay, so media played
        // during a test can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Grants held, the settings entry tapped; its ad answers "no fill" and settings opens. */
    static Activity openSettings() {
        AppFlow.grantAll();
        AppFlow.launch().findViewById(R.id.ic_setting).performClick();
        AppFlow.idle(1000);
        Activity settings = AppFlow.next();
        shadowOf(AppFlow.app()).clearStartedServices();
        return settings;
    }

    static void setUpLock() {
        // Tests that need setup to be incomplete leave this out.
        LockPreferences.preferences.edit().putString("pin", "1234").putString("savedTouchPoints", "[{\"pointX\":10,\"pointY\":20}]")
                .putString("wallpaper", "file:///android_asset/Wallpapers/wallpaper_1.jpg").apply();
    }

    static int shown(Activity a, int id) {
        // Returns the drawable resource id an ImageView switch currently shows, for comparison
        // with its on and off drawables.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesShowSavedStateSaveItAndDriveLockAndFeedback() throws Exception {
        setUpLock();
        LockPreferences.preferences.edit().putBoolean("vibrationMode", true).apply();
        Activity settings = openSettings();
        AppFlow.screenshot("settings");
        // Lock starts off even with setup done. Sound shows on with no saved value, and vibration
        // shows on from the saved true.
        assertEquals(R.drawable.lock_screen_off_button, shown(settings, R.id.lockScreenSwitch));
        assertEquals(R.drawable.sound_on_button_bg, shown(settings, R.id.soundSwitch));
        assertEquals(R.drawable.vibration_on_button, shown(settings, R.id.vibrationSwitch));
        ShadowApplication app = shadowOf(AppFlow.app());

        // Turning the lock on starts LockScreenService with the start action. Turning it off stops
        // the service and also starts it once more with the stop action.
        settings.findViewById(R.id.lockScreenSwitch).performClick();
        assertTrue(LockPreferences.isLockScreenOn());
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", app.getNextStartedService().getAction());
        settings.findViewById(R.id.lockScreenSwitch).performClick();
        assertFalse(LockPreferences.isLockScreenOn());
        assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", app.getNextStartedService().getAction());

        // What a tap on a lock screen calls: off, neither click nor vibration; on again, both.
        settings.findViewById(R.id.soundSwitch).performClick();
        settings.findViewById(R.id.vibrationSwitch).performClick();
        assertFalse(LockPreferences.preferences.getBoolean("soundMode", true) || LockPreferences.isVibrationOn());
        FeedbackHelper.playClickSound();
        FeedbackHelper.vibrateShort();
        assertFalse(FeedbackHelper.clickPlayer.isPlaying() || shadowOf(FeedbackHelper.vibrator).isVibrating());
        settings.findViewById(R.id.soundSwitch).performClick();
        settings.findViewById(R.id.vibrationSwitch).performClick();
        FeedbackHelper.playClickSound();
        FeedbackHelper.vibrateShort();
        assertTrue(FeedbackHelper.clickPlayer.isPlaying());
        assertEquals(100, shadowOf(FeedbackHelper.vibrator).getMilliseconds());
    }

    @Test
    public void entriesOpenStepsDialogBeforeSetupAndTheirScreensAfter() throws Exception {
        Activity settings = openSettings();
        // Without a PIN, each of these four taps shows a steps dialog instead of acting.
        for (int id : new int[] {R.id.lockScreenSwitch, R.id.changePin, R.id.changeTheme, R.id.changeWallpaper}) {
            settings.findViewById(id).performClick();
        }
        // With only a PIN saved, the lock switch still shows a dialog, making five in all. The
        // lock stays off and nothing is started.
        LockPreferences.preferences.edit().putString("pin", "1234").apply();
        settings.findViewById(R.id.lockScreenSwitch).performClick();
        AppFlow.idle(0);
        AppFlow.screenshot("steps");
        assertEquals(5, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertFalse(LockPreferences.isLockScreenOn());
        assertNull(shadowOf(AppFlow.app()).getNextStartedService());
        assertNull(shadowOf(AppFlow.app()).getNextStartedActivity());

        // Dismisses every steps dialog through its positive button before setup is completed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        setUpLock();
        settings.findViewById(R.id.changeTheme).performClick();
        AppFlow.idle(1000);
        assertTrue(AppFlow.next() instanceof ThemeSelectionActivity);
        assertEquals(1, FeedbackHelper.homePressed);
        settings.findViewById(R.id.changeWallpaper).performClick();
        AppFlow.idle(1000);
        assertTrue(AppFlow.next() instanceof SelectWallpaperActivity);
    }

    @Test
    public void privacyEntryShowsBundledPage() throws Exception {
        openSettings().findViewById(R.id.privacyPolicy).performClick();
        Activity policy = AppFlow.next();
        assertTrue(policy instanceof PrivacyPolicyActivity);
        WebView page = policy.findViewById(R.id.wv);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset confirms that the page the WebView loaded is bundled, since a missing
        // file makes open throw.
        policy.getAssets().open("privacy_policy.html").close();
    }
}
