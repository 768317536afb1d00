/*
 * Tests the auto-start prompt the main screen shows on some device makers. The maker is faked with
 * ShadowBuild, and the vendor or system settings screens with the shadow package manager.
 * launchAndGrant reproduces a first start without permissions, followed by granting them and
 * resuming, which is when the prompt appears. prompt() finds the prompt by its allow view, and the
 * tests check the saved skip choice, the screen Allow opens, and that the prompt stays away later.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;

/** The auto-start prompt on the brands the main screen lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoStartTest {

    @Before
    public void setUp() {
        // No grantAll here, because launchAndGrant grants only after the first resume.
        AppFlow.reset();
    }

    /** First start without grants: the user grants them in Settings and comes back. */
    static Activity launchAndGrant() {
        // The launcher activity records a start of the main screen, which the next line builds
        // through a controller so the test can pause and resume it.
        AppFlow.start(AppFlow.app().getPackageManager().getLaunchIntentForPackage(AppFlow.app().getPackageName()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(AppFlow.app()).getNextStartedActivity()).setup();
        AppFlow.idle(200);
        AppFlow.grantAll();
        // Pause then resume is the return from Settings; the grants made just before are seen on
        // resume, and the prompt is expected after it.
        main.pause().resume();
        AppFlow.idle(200);
        return main.get();
    }

    static Dialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is showing and holds the allow view, so other dialogs are
        // never taken for the prompt.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvallow) != null ? dialog : null;
    }

    @Test
    public void allowSavesTickedSkipAndOpensVendorScreenAndPromptStaysAway() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName vendor = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(AppFlow.app().getPackageManager()).addActivityIfNotPresent(vendor);
        // With checkActivities on, starting an intent that resolves to nothing throws. The vendor
        // screen must therefore be registered first, and the app's choice of screen meets a real
        // resolution.
        shadowOf(AppFlow.app()).checkActivities(true);
        launchAndGrant();
        Dialog dialog = prompt();
        AppFlow.screenshot("autostart");
        TextView message = dialog.findViewById(R.id.tvptext);
        // The laid-out text is no taller than the view, so no line of the message is cut off.
        assertTrue(message.getLayout().getHeight() <= message.getHeight());

        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        dialog.findViewById(R.id.tvallow).performClick();
        assertFalse(dialog.isShowing());
        // A ticked box is stored as the string "checked" under skipMessage in the "auto"
        // preferences.
        assertEquals("checked", AppFlow.app().getSharedPreferences("auto", 0).getString("skipMessage", null));
        assertEquals(vendor, shadowOf(AppFlow.app()).getNextStartedActivity().getComponent());
        assertEquals("Turn on autostart for this app from the list", ShadowToast.getTextOfLatestToast());

        // Later the grants are taken back in Settings; the next start asks for them, not for auto start.
        ShadowSettings.setCanDrawOverlays(false);
        launchAndGrant();
        assertNull(prompt());
    }

    @Test
    public void allowFallsBackToAppDetailsWhenVendorScreenIsMissing() {
        ShadowBuild.setBrand("vivo");
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + AppFlow.app().getPackageName()));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        // Only the app-details intent resolves here, so Allow has to fall back to it when the
        // vendor screen is not found.
        shadowOf(AppFlow.app().getPackageManager()).addResolveInfoForIntent(details, settings);
        shadowOf(AppFlow.app()).checkActivities(true);
        launchAndGrant();

        prompt().findViewById(R.id.tvallow).performClick();
        // An unticked box is still saved, as "NOT checked".
        assertEquals("NOT checked", AppFlow.app().getSharedPreferences("auto", 0).getString("skipMessage", null));
        assertTrue(details.filterEquals(shadowOf(AppFlow.app()).getNextStartedActivity()));
    }
}
