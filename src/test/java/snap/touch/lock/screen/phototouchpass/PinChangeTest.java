/*
 * Tests changing the PIN from settings. A right old PIN leads to a new PasswordActivity that takes
 * the new PIN twice, and a wrong one is refused with nothing started. The static helpers build on
 * SettingsTest.setUpLock and openSettings, so the stored PIN is 1234 when each test begins.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.PasswordActivity;

/** The PIN is changed from settings, the old PIN asked first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinChangeTest {
    /**
     * Indexed by digit, so KEYS[c - '0'] maps a PIN character to its key; for example, '3' gives
     * R.id.three.
     */
    static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    static Activity openOldPinScreen() {
        SettingsTest.setUpLock();
        SettingsTest.openSettings().findViewById(R.id.changePin).performClick();
        AppFlow.idle(1000);
        return AppFlow.next();
    }

    static void enter(Activity pad, String pin) {
        // Taps each digit's key and then done. Only the characters 0 to 9 map into KEYS.
        for (char c : pin.toCharArray()) pad.findViewById(KEYS[c - '0']).performClick();
        pad.findViewById(R.id.done).performClick();
    }

    static String title(Activity pad) {
        return ((TextView) pad.findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void rightOldPinThenNewPinTwiceSavesIt() throws Exception {
        Activity old = openOldPinScreen();
        assertTrue(old.getIntent().getBooleanExtra("isPasswordRest", false));
        assertEquals("Enter Your Old PIN", title(old));
        AppFlow.screenshot("pin_old");
        // The empty banner slot under the pad leaves the keys their room.
        assertTrue(((View) old.findViewById(R.id.zero).getParent()).getHeight() > 0);
        enter(old, "1234");
        assertTrue(old.isFinishing());

        Activity fresh = AppFlow.next();
        // The new-PIN screen is flagged as coming from a reset. After two matching entries the PIN
        // is saved and the screen finishes.
        assertTrue(fresh instanceof PasswordActivity && fresh.getIntent().getBooleanExtra("fromPinReset", false));
        enter(fresh, "5678");
        assertEquals("Confirm your PIN", title(fresh));
        enter(fresh, "5678");
        assertEquals("5678", LockPreferences.getPin());
        assertEquals("Pin changed", ShadowToast.getTextOfLatestToast());
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void wrongOldPinIsRefused() {
        Activity old = openOldPinScreen();
        enter(old, "4321");
        assertEquals("Password does not match please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(old.isFinishing());
        // After a wrong PIN no screen is started, and the stored PIN stays 1234.
        assertNull(shadowOf(AppFlow.app()).getNextStartedActivity());
        assertEquals("1234", LockPreferences.getPin());
    }
}
