/*
 * Checks the two ways back leaves the app. On the main screen it starts ExitActivity in a new,
 * cleared task that finishes at once without killing the process. On the wallpaper grid, preview
 * and online screens it kills the process, which ShadowProcess records.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.*;
import snap.touch.lock.screen.phototouchpass.admanager.ExitActivity;

/** Back on the main screen closes the app through ExitActivity; the other backs end it. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    /**
     * A key down then a key up, as hardware sends them, so the activity's back handling runs as it
     * would on a device.
     */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnMainScreenOpensExitActivityWhichClosesTheApp() {
        AppFlow.grantAll();
        Activity main = AppFlow.launch();
        back(main);
        // Peeking leaves the intent queued, so AppFlow.next can still start it below.
        Intent exit = shadowOf(AppFlow.app()).peekNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each is set, while allowing any other flags.
        assertEquals(flags, exit.getFlags() & flags);
        // ExitActivity is already finishing once created, yet the process is not killed.
        assertTrue(AppFlow.next().isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOnWallpaperGridPreviewAndOnlineScreenEndsTheProcess() {
        // A saved wallpaper, so the preview entry opens its screen instead of refusing.
        LockPreferences.preferences.edit().putString("wallpaper", "file:///android_asset/Wallpapers/wallpaper_1.jpg").apply();
        AppFlow.grantAll();
        Activity main = AppFlow.launch();
        main.findViewById(R.id.ic_wall).performClick();
        AppFlow.idle(1000);
        back(AppFlow.next());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The kill record persists between checks, so it is cleared before each next screen.
        ShadowProcess.clearKilledProcesses();
        main.findViewById(R.id.ic_preview).performClick();
        back(AppFlow.next());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Nothing in the app opens the online screen; it is started as Android would.
        ShadowProcess.clearKilledProcesses();
        back(AppFlow.start(new Intent(AppFlow.app(), OnlineLockScreenActivity.class)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
