/*
 * End-to-end tests of the saved lock in each place it appears: the preview screen,
 * CustomLockActivity after SCREEN_ON reaches LockScreenService's receiver, TouchLockService's
 * overlays, and the boot path. saveLock writes what the setup screens store, battery() sends a
 * sticky level of 42, and tap and press drive touches and PIN keys; assertLock checks what each
 * lock shows. setUp pins a zone where the clock reads 12 or 01 AM, and tearDown restores the
 * default.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.lockservice.TouchLockService;
import snap.touch.lock.screen.phototouchpass.activity.CustomLockActivity;
import snap.touch.lock.screen.phototouchpass.activity.CustomPinActivity;
import snap.touch.lock.screen.phototouchpass.activity.PreviewLockActivity;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;
import snap.touch.lock.screen.phototouchpass.services.BootService;

/** The saved lock in the preview, on SCREEN_ON, in TouchLockService and after boot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockTest {
    /**
     * Two touch points as x,y pairs, in the order saveLock stores them, so tapping them in this
     * order unlocks.
     */
    static final float[] RIGHT = {80, 200, 240, 340};
    /**
     * The same two points swapped; the taps are compared in order, so this is refused.
     */
    static final float[] WRONG = {240, 340, 80, 200};
    /**
     * Keys for 2580, the pin saveLock saves.
     */
    static final int[] PIN = {R.id.two, R.id.five, R.id.eight, R.id.zero};

    @Before
    public void setUp() {
        AppFlow.reset();
        AppFlow.grantAll();
        // Every media source reports a 500 ms duration and no preparation delay, so any
        // MediaPlayer the app prepares works under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The clocks run in a zone where it is now just past midnight.
        TimeZone.setDefault(new SimpleTimeZone(-LocalTime.now(ZoneOffset.UTC).getHour() * 3600000, "midnight"));
    }

    @After
    public void tearDown() {
        // Null resets the JVM default zone, so later tests read real local time again.
        TimeZone.setDefault(null);
    }

    /** What the setup screens save: a bundled wallpaper, two touch points, a PIN, a theme, lock on. */
    static void saveLock(int theme, boolean on) {
        // Stored as a Gson JSON list under savedTouchPoints, the form the lock screens read back
        // and compare taps against.
        ArrayList<TouchPointModel> points = new ArrayList<>(Arrays.asList(
                new TouchPointModel(RIGHT[0], RIGHT[1]), new TouchPointModel(RIGHT[2], RIGHT[3])));
        LockPreferences.preferences.edit().putString("wallpaper", "file:///android_asset/Wallpapers/wallpaper_2.jpg")
                .putString("savedTouchPoints", new Gson().toJson(points))
                .putString("pin", "2580").putBoolean("lockScreen", on).putBoolean("vibrationMode", true).apply();
        // The theme is saved through LockPreferences' own setter rather than the editor above.
        LockPreferences.setTheme(theme);
    }

    /** The battery level Android hands a newly registered receiver (after the screen is built). */
    static void battery() {
        // Sticky, so a battery receiver registered later still gets level 42 at once; the 100 ms
        // idle delivers it to receivers already registered.
        AppFlow.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        AppFlow.idle(100);
    }

    static void broadcast(String action) {
        // The 100 ms idle lets registered receivers run and act on the broadcast before the caller
        // checks.
        AppFlow.app().sendBroadcast(new Intent(action));
        AppFlow.idle(100);
    }

    /** The app's last request to start a service of that type. */
    static Intent started(Class<?> type) {
        Intent found = null;
        // Drains the whole queue of started services and keeps the last matching one, so earlier
        // starts of the same service are passed over; the queue is empty afterwards.
        for (Intent i; (i = shadowOf(AppFlow.app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        assertNotNull(type.getSimpleName() + " was not started", found);
        return found;
    }

    static void tap(View window, float... xy) {
        // Coordinates are read in pairs, one tap per pair, and AppFlow.tap idles the looper after
        // each.
        for (int i = 0; i < xy.length; i += 2) AppFlow.tap(window, xy[i], xy[i + 1]);
    }

    static void press(View pad, int... keys) {
        // Keys are clicked in the order given, each one looked up inside the pad's view tree.
        for (int key : keys) pad.findViewById(key).performClick();
    }

    /** The theme's band colour, the wallpaper, clock, date and battery are on screen. */
    static void assertLock(View root, int theme, boolean batteryIcon) {
        Context app = AppFlow.app();
        TextView time = root.findViewById(R.id.timeTextView);
        // Colours are looked up by the name lock_theme_band_N, so theme 3 reads lock_theme_band_3.
        int band = app.getResources().getIdentifier("lock_theme_band_" + theme, "color", app.getPackageName());
        // The band is the background of the clock's parent view, expected to be a plain
        // ColorDrawable.
        assertEquals(app.getColor(band), ((ColorDrawable) ((View) time.getParent()).getBackground()).getColor());
        assertNotNull(((ImageView) root.findViewById(R.id.wallpaperImageView)).getDrawable());
        // "12" or "01" only, because setUp put local time just past midnight.
        assertTrue(time.getText().toString(), time.getText().toString().matches("(12|01):\\d\\d AM"));
        // Three letters, two digits, a comma and four digits, with no space after the comma.
        assertTrue(((TextView) root.findViewById(R.id.dateTextView)).getText().toString().matches("\\w{3} \\d\\d,\\d{4}"));
        assertEquals("42%", ((TextView) root.findViewById(R.id.batteryPercent)).getText().toString());
        // The service's overlay is checked with false, meaning its battery ImageView has no
        // drawable.
        assertEquals(batteryIcon, ((ImageView) root.findViewById(R.id.ic_battery)).getDrawable() != null);
        assertTrue(root.isShown());
    }

    static void assertWentHome() {
        // An unlock sends the user home by starting an intent with CATEGORY_HOME.
        assertTrue(shadowOf(AppFlow.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void previewIsRefusedUntilALockIsSetThenTheSavedTapsOpenTheSuccessDialog() throws Exception {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.ic_preview).performClick();
        // With nothing saved, the preview entry only shows a toast.
        assertEquals("Please Set Lockscreen First", ShadowToast.getTextOfLatestToast());

        saveLock(3, true);
        main.findViewById(R.id.ic_preview).performClick();
        PreviewLockActivity preview = (PreviewLockActivity) AppFlow.next();
        battery();
        View window = preview.getWindow().getDecorView();
        assertLock(window, 3, true);
        AppFlow.screenshot("preview");

        // The saved points in the wrong order: a numbered marker per tap, then the toast clears them.
        tap(window, WRONG[0], WRONG[1]);
        // Each tap adds one numbered marker view to touchPlacementView.
        assertEquals(1, preview.touchPlacementView.getChildCount());
        tap(window, WRONG[2], WRONG[3]);
        assertEquals("Password does not matches", ShadowToast.getTextOfLatestToast());
        // The second tap completes a two-point attempt; on a mismatch the toast shows and every
        // marker is removed.
        assertEquals(0, preview.touchPlacementView.getChildCount());

        tap(window, RIGHT);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(AppFlow.texts().contains("Password matched"));
        AppFlow.screenshot("preview_success");
        success.findViewById(R.id.yes).performClick();
        assertFalse(success.isShowing());
        // Yes in the success dialog ends the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void screenOnShowsTheLockOverlayWhoseSavedTapsGoHome() throws Exception {
        saveLock(5, true);
        // LockApplication started LockScreenService; Android runs it, then the screen turns on.
        Robolectric.buildService(LockScreenService.class, started(LockScreenService.class)).create().startCommand(0, 1);
        broadcast(Intent.ACTION_SCREEN_ON);
        // SCREEN_ON reaches the receiver the service registered, which starts CustomLockActivity
        // because the lock was saved on.
        CustomLockActivity lock = (CustomLockActivity) AppFlow.next();
        battery();
        assertLock(lock.lockView, 5, true);
        AppFlow.screenshot("lock");

        tap(lock.lockView, WRONG);
        assertEquals("Password does not matches", ShadowToast.getTextOfLatestToast());
        // The wrong order clears the markers here too, as in the preview.
        assertEquals(0, lock.touchPlacementView.getChildCount());
        tap(lock.lockView, RIGHT);
        // The lock is a window of its own; a correct unlock removes it, starts home and finishes
        // the activity.
        assertFalse(AppFlow.windows().contains(lock.lockView));
        assertWentHome();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgotOpensThePinOverlayWhereTheSavedPinGoesHome() throws Exception {
        saveLock(0, true);
        CustomLockActivity lock = (CustomLockActivity) AppFlow.start(new Intent(AppFlow.app(), CustomLockActivity.class));
        // Forgot removes the touch overlay and starts CustomPinActivity.
        lock.forgetPasswordView.performClick();
        assertFalse(AppFlow.windows().contains(lock.lockView));
        CustomPinActivity pin = (CustomPinActivity) AppFlow.next();
        assertTrue(pin.lockRootView.isShown());
        assertTrue(AppFlow.texts().contains("Enter Your Pin Here"));
        AppFlow.screenshot("lock_pin");

        press(pin.lockRootView, PIN);
        // The right pin removes the pad's window, goes home and finishes the activity, as the
        // touch unlock does.
        assertFalse(AppFlow.windows().contains(pin.lockRootView));
        assertWentHome();
        assertTrue(pin.isFinishing());
    }

    @Test
    public void pinPadDeletesADigitClearsAWrongPinAndBackReturnsToTheTouchLock() throws Exception {
        saveLock(0, true);
        CustomPinActivity pin = (CustomPinActivity) AppFlow.start(new Intent(AppFlow.app(), CustomPinActivity.class));
        press(pin.lockRootView, R.id.two, R.id.five, R.id.deleteButton);
        // Delete drops the last digit, so "25" becomes "2" and the second dot is empty again.
        assertEquals("2", pin.pin);
        assertEquals(R.drawable.unfill_circle, shadowOf(pin.pinDot2.getDrawable()).getCreatedFromResId());
        press(pin.lockRootView, R.id.five, R.id.eight, R.id.one);
        // After "2", the keys 5, 8 and 1 make "2581", four digits that are not 2580, so the pin is
        // cleared, the dots reset and no screen starts.
        assertEquals("", pin.pin);
        assertEquals(R.drawable.unfill_circle, shadowOf(pin.pinDot1.getDrawable()).getCreatedFromResId());
        assertTrue(pin.lockRootView.isShown());
        assertNull(shadowOf(AppFlow.app()).peekNextStartedActivity());

        // Back on the pad removes its overlay and returns to CustomLockActivity.
        pin.onBackPressed();
        assertFalse(AppFlow.windows().contains(pin.lockRootView));
        CustomLockActivity lock = (CustomLockActivity) AppFlow.next();
        assertTrue(lock.lockView.isShown());
    }

    @Test
    public void touchLockServiceShowsItsOverlayOnScreenOnUnlocksByTapsOrPinAndStops() throws Exception {
        saveLock(0, true);
        Activity main = AppFlow.launch();
        Intent start = started(TouchLockService.class);
        // The start request carries this action; the settings switch later sends a stop action
        // through the same onStartCommand.
        assertEquals("ACTION_START_FOREGROUND_SERVICE", start.getAction());
        ServiceController<TouchLockService> controller = Robolectric.buildService(TouchLockService.class, start).create();
        TouchLockService service = controller.get();
        // Must run before the first start command, since the PIN pad inflated later binds its
        // android:onClick through the service's context.
        ownContext(service);
        controller.startCommand(0, 1);
        // The main screen starts it again on each resume: it still listens once.
        controller.startCommand(0, 2);
        // Two start commands still leave exactly one screen receiver registered.
        assertEquals(1, registered(TouchLockService.ScreenStateReceiver.class));

        broadcast(Intent.ACTION_SCREEN_ON);
        battery();
        // The service's overlay uses theme 0 and has no battery icon.
        assertLock(service.themeView, 0, false);
        AppFlow.screenshot("service_lock");
        // The screen goes off and on while locked: the new overlay takes the old one's place.
        View first = service.themeView;
        broadcast(Intent.ACTION_SCREEN_ON);
        assertFalse(AppFlow.windows().contains(first));
        tap(service.themeView, RIGHT);
        assertFalse(AppFlow.windows().contains(service.themeView));

        broadcast(Intent.ACTION_SCREEN_ON);
        // Forgot in the service replaces the touch overlay with its PIN view after the idle.
        service.forgetPasswordButton.performClick();
        AppFlow.idle(100);
        assertFalse(AppFlow.windows().contains(service.themeView));
        assertTrue(service.passwordView.isShown());
        AppFlow.screenshot("service_pin");
        // The screen goes off and on over the PIN pad: the new lock replaces it.
        View pad = service.passwordView;
        broadcast(Intent.ACTION_SCREEN_ON);
        assertFalse(AppFlow.windows().contains(pad));
        service.forgetPasswordButton.performClick();
        // The right pin removes the service's pad window.
        press(service.passwordView, PIN);
        assertFalse(AppFlow.windows().contains(service.passwordView));

        // Turning the lock off in settings sends the stop action.
        broadcast(Intent.ACTION_SCREEN_ON);
        main.findViewById(R.id.ic_setting).performClick();
        AppFlow.idle(3000);
        AppFlow.next().findViewById(R.id.lockScreenSwitch).performClick();
        // The intent the switch just sent is handed to the running service; it removes the
        // overlay, stops itself and shows a toast.
        controller.withIntent(started(TouchLockService.class)).startCommand(0, 2);
        assertFalse(AppFlow.windows().contains(service.themeView));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("Foreground service is stopped.", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        // After destroy, neither the screen receiver nor the battery receiver is still registered.
        assertEquals(0, registered(TouchLockService.ScreenStateReceiver.class) + registered(service.batteryReceiver.getClass()));
    }

    static long registered(Class<?> type) {
        // Counts registrations whose receiver has exactly this class, so subclasses do not count.
        return shadowOf(AppFlow.app()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver.getClass() == type).count();
    }

    @Test
    public void lockAndPinScreensRecreatedBeforeAnUnlockLeaveOnlyTheirNewOverlay() {
        saveLock(0, true);
        // buildActivity supplies a default intent, so no start request is needed.
        ActivityController<CustomLockActivity> lock = Robolectric.buildActivity(CustomLockActivity.class).setup();
        View old = lock.get().lockView;
        // recreate destroys the instance and builds a new one; the test keeps the old overlay and
        // checks it has left the window list.
        lock.recreate();
        assertFalse(AppFlow.windows().contains(old));
        assertTrue(lock.get().lockView.isShown());

        ActivityController<CustomPinActivity> pin = Robolectric.buildActivity(CustomPinActivity.class).setup();
        old = pin.get().lockRootView;
        pin.recreate();
        assertFalse(AppFlow.windows().contains(old));
        assertTrue(pin.get().lockRootView.isShown());
    }

    /**
     * Android gives a service its own context, whose inflater inflates for the service (so the PIN
     * pad's android:onClick finds the service's addNumber); Robolectric attaches the application's.
     */
    static void ownContext(Service service) throws Exception {
        // A configuration context built from the app's base, whose outer context is then set to
        // the service, so views it inflates call the service's methods.
        Context own = AppFlow.app().getBaseContext().createConfigurationContext(AppFlow.app().getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(own, "setOuterContext", ClassParameter.from(Context.class, service));
        // Replaces the service's base context directly, since Robolectric attached the
        // application's one.
        ReflectionHelpers.setField(ContextWrapper.class, service, "mBase", own);
    }

    @Test
    public void bootOpensTheLockOnlyWhenItIsOnAfterTheMainScreenEnabledTheReceiver() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // No receiver answers the boot broadcast before the main screen has run and enabled one.
        assertTrue(AppFlow.app().getPackageManager().queryBroadcastReceivers(boot, 0).isEmpty());
        AppFlow.launch();
        // One receiver once the main screen has run. The loop that follows drains the activities
        // launch started, so a later null from getNextStartedActivity means the boot opened
        // nothing.
        assertEquals(1, AppFlow.app().getPackageManager().queryBroadcastReceivers(boot, 0).size());
        while (shadowOf(AppFlow.app()).getNextStartedActivity() != null) ;

        for (boolean on : new boolean[] {false, true}) {
            saveLock(1, on);
            // The boot broadcast leads to a request for BootService, which is then built from that
            // request and given a start command.
            broadcast(Intent.ACTION_BOOT_COMPLETED);
            BootService service = Robolectric.buildService(BootService.class, started(BootService.class))
                    .create().startCommand(0, 1).get();
            // The service posted a foreground notification whose category is "service".
            assertEquals("service", shadowOf(service).getLastForegroundNotification().category);
            Intent opened = shadowOf(AppFlow.app()).getNextStartedActivity();
            // With the lock off no activity opens; with it on, CustomLockActivity opens.
            assertEquals(on, opened != null && opened.getComponent().getClassName().equals(CustomLockActivity.class.getName()));
        }
    }
}
