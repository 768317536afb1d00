/*
 * Follows a cold start. Robolectric has already created the application, and AppFlow.launch drives
 * the launcher to the main screen. The test checks the ad settings that SplashActivity loaded, a
 * click listener on each of the five main entries, and that the app-open manager requests an ad
 * once settings exist.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdManager;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;

/** The app starts from the launcher and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    @Test
    public void launcherLoadsAdSettingsAndOpensMainScreenWithItsFiveEntries() {
        // The application's own creation already asked for LockScreenService and set up
        // LockPreferences, before any activity ran.
        Intent service = shadowOf(AppFlow.app()).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        assertNotNull(LockPreferences.preferences);

        Activity main = AppFlow.launch();

        assertTrue(main instanceof MainActivity);
        assertEquals("admob", AdManager.adNetwork);
        // Both interstitial unit ids in the shipped settings are non-empty, so interstitial
        // requests are attempted with them.
        assertFalse(AdManager.adModel.adMobInter.isEmpty());
        assertFalse(AdManager.adModel.fbInter.isEmpty());
        for (int id : new int[] {R.id.ic_wall, R.id.ic_gallery, R.id.ic_camera, R.id.ic_setting, R.id.ic_preview}) {
            assertTrue(main.findViewById(id).hasOnClickListeners());
        }
        // AppBaseApplication's poll sees the settings and makes the app-open manager, which asks for an ad.
        AppFlow.idle(1500);
        // The app-open "No fill" line shows the manager was created and made its first request.
        assertTrue(ShadowLog.getLogsForTag("print").stream().anyMatch(log -> log.msg.equals("app open: No fill")));
    }
}
