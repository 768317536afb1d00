/*
 * Drives the setup screens under Robolectric: a picked wallpaper leads to touch-point setup, then
 * the PIN screen, then theme selection. Each test checks the toasts, the saved preferences and the
 * activity or service started next. Tests either launch the app and click through from the main
 * screen, or launch it and then start one screen directly with an intent. Small helpers turn
 * coordinate pairs into taps through the decor view, click views by id, read the latest toast and
 * peek at the next started activity. Where an interstitial is loaded, the test idles before
 * checking where the flow hands on.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.battery.ui.BatteryClockFragment;
import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.activity.PasswordActivity;
import snap.touch.lock.screen.phototouchpass.activity.SetTouchPasswordActivity;
import snap.touch.lock.screen.phototouchpass.activity.ThemeSelectionActivity;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;

/** Touch points, PIN and theme selection: the setup flow after a wallpaper is picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupTest {
    /**
     * Passed as the wallpaperPath extra and expected back from LockPreferences.getWallpaper after
     * touch setup; the themes test stores it under the wallpaper key so the previews have an
     * image.
     */
    static final String WALLPAPER = "file:///android_asset/Wallpapers/wallpaper_2.jpg";
    /**
     * Pressed in this order these keypad ids give the PIN 1234 that the PIN test expects to be
     * saved.
     */
    static final int[] PIN = {R.id.one, R.id.two, R.id.three, R.id.four};

    /**
     * JUnit runs this before each test, so every test starts from AppFlow.reset followed by
     * grantAll instead of depending on the order in which tests run.
     */
    @Before
    public void setUp() {
        AppFlow.reset();
        AppFlow.grantAll();
    }

    /** Finger taps at window coordinates, delivered through the window as the touch system does. */
    static void tap(Activity screen, float... xy) {
        // Reads the varargs two at a time as x,y pairs, so tap(a, 50, 150, 250, 200) gives taps at
        // (50,150) and (250,200); an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xy.length; i += 2) AppFlow.tap(screen.getWindow().getDecorView(), xy[i], xy[i + 1]);
    }

    static void press(Activity screen, int... ids) {
        // performClick runs the click handling directly, with no touch events or coordinates,
        // unlike tap; an id not found in the layout gives null and a NullPointerException.
        for (int id : ids) screen.findViewById(id).performClick();
    }

    static String toast() {
        // Only the most recent toast is returned, so an assertion proves the last message shown,
        // not that earlier ones appeared.
        return ShadowToast.getTextOfLatestToast();
    }

    static String nextStarted() {
        // Peeking leaves the intent queued, so a later peek or get still sees it; null means no
        // activity was started.
        Intent next = shadowOf(AppFlow.app()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static SetTouchPasswordActivity touchSetup() {
        // The app is launched first, then touch setup is started directly, skipping the wallpaper
        // grid the first test clicks through.
        AppFlow.launch();
        return (SetTouchPasswordActivity) AppFlow.start(new Intent(AppFlow.app(), SetTouchPasswordActivity.class)
                .putExtra("wallpaperPath", WALLPAPER));
    }

    @Test
    public void touchPointsTappedTwiceInOrderAreSavedAndPinSetupOpens() throws Exception {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.ic_wall).performClick();
        AppFlow.idle(1000); // this showAd loads an interstitial: no fill from both networks
        Activity grid = AppFlow.next();
        // In the RecyclerView stub, child 0 of the list is its vertical container of rows, child 0
        // of that is the first row, and child 1 of the row is the second wallpaper.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) ((ViewGroup) grid.findViewById(R.id.recy)).getChildAt(0)).getChildAt(0);
        firstRow.getChildAt(1).performClick();
        SetTouchPasswordActivity touch = (SetTouchPasswordActivity) AppFlow.next();

        // The confirmation taps below are ten pixels off on each axis and are still accepted; the
        // stored values are those of this first round, as the asserts on 250 and 350 show.
        tap(touch, 50, 150, 250, 200, 150, 350);
        AppFlow.screenshot("setup_touch_first");
        // The first press keeps the points and asks for a second round, as the toast shows.
        press(touch, R.id.btnset);
        assertEquals("Please confirm points again to verify you password", toast());
        tap(touch, 60, 140, 240, 210, 160, 340);
        AppFlow.idle(100);
        AppFlow.screenshot("setup_touch_confirm");
        press(touch, R.id.btnset);

        // The list keeps tap order: index 1 is the second tap and index 2 the third.
        List<TouchPointModel> saved = LockPreferences.getTouchPoints();
        assertEquals(3, saved.size());
        assertEquals(250f, saved.get(1).pointX, 0f);
        assertEquals(350f, saved.get(2).pointY, 0f);
        assertEquals(WALLPAPER, LockPreferences.getWallpaper());
        assertTrue(touch.isFinishing());
        // every other showAd skips the ad: this one hands on at once
        assertEquals(PasswordActivity.class.getName(), nextStarted());
    }

    @Test
    public void tooFewPointsResetSixthTapAndWrongOrderGiveTheirMessagesThenAPinSetGoesToThemes() {
        // Unlike the first test a PIN is already stored, and the flow ends on theme selection
        // instead of the PIN screen.
        LockPreferences.preferences.edit().putString("pin", "1234").apply();
        // Set to 1 here and expected back at 0 once the touch points are saved.
        FeedbackHelper.homePressed = 1;
        SetTouchPasswordActivity touch = touchSetup();

        // One point is under the minimum of two, so btnset only shows a toast.
        tap(touch, 60, 100);
        press(touch, R.id.btnset);
        assertEquals("minimum 2 points are required", toast());
        // Reset removes every point marker from touchPointView.
        press(touch, R.id.btnreset);
        assertEquals("Points have been reset,Please try again", toast());
        assertEquals(0, touch.touchPointView.getChildCount());

        // Five taps reach the limit; the sixth, at (150,400), is refused with a toast and adds no
        // marker.
        tap(touch, 60, 100, 250, 100, 60, 300, 250, 300, 150, 200);
        tap(touch, 150, 400);
        assertEquals("You Can Only Add Up To 5 Points", toast());
        assertEquals(5, touch.touchPointView.getChildCount());
        press(touch, R.id.btnreset);

        // The same two points in swapped order fail confirmation: nothing is saved and the reset
        // button stays visible.
        tap(touch, 60, 100, 250, 300);
        press(touch, R.id.btnset);
        tap(touch, 250, 300, 60, 100);
        press(touch, R.id.btnset);
        assertEquals("Points does not match in order,Please try again", toast());
        assertEquals(View.VISIBLE, touch.resetButton.getVisibility());
        assertNull(LockPreferences.getTouchPoints());

        // A single btnset press now saves the two points, so after a mismatch only the
        // confirmation round is repeated.
        tap(touch, 60, 100, 250, 300);
        press(touch, R.id.btnset);
        assertEquals(2, LockPreferences.getTouchPoints().size());
        assertEquals(0, FeedbackHelper.homePressed);
        AppFlow.idle(1000); // this showAd loads an interstitial: no fill from both networks
        assertEquals(ThemeSelectionActivity.class.getName(), nextStarted());
    }

    @Test
    public void pinEnteredTwiceIsSavedAndThemeSelectionOpens() throws Exception {
        AppFlow.launch();
        Activity pin = AppFlow.start(new Intent(AppFlow.app(), PasswordActivity.class));
        // The heading reads Set PIN on the first round and Confirm your PIN on the second.
        assertTrue(AppFlow.texts().contains("Set PIN"));

        press(pin, PIN);
        AppFlow.screenshot("setup_pin_first");
        press(pin, R.id.done);
        assertEquals("Please enter confirm password", toast());
        press(pin, PIN);
        AppFlow.idle(100);
        assertTrue(AppFlow.texts().contains("Confirm your PIN"));
        // the banner's no-fill put the fallback banner below the keypad, which keeps its height
        assertTrue(((View) pin.findViewById(R.id.one).getParent()).getHeight() > 200);
        AppFlow.screenshot("setup_pin_confirm");
        press(pin, R.id.done);

        // The PIN is stored as the digit string.
        assertEquals("1234", LockPreferences.getPin());
        AppFlow.idle(1000); // interstitial: no fill from both networks
        assertEquals(ThemeSelectionActivity.class.getName(), nextStarted());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void shortPinFifthDigitDeleteAndMismatchBehaveAsTheCodeSays() {
        AppFlow.launch();
        PasswordActivity pin = (PasswordActivity) AppFlow.start(new Intent(AppFlow.app(), PasswordActivity.class));

        // Three digits and done are refused, but the digits stay, so the next press makes four and
        // the fifth is refused.
        press(pin, R.id.one, R.id.two, R.id.three, R.id.done);
        assertEquals("Pin cannot be smaller than 4 digits", toast());
        press(pin, R.id.four, R.id.five);
        assertEquals("password length cannot be greater than 4", toast());
        assertEquals("1234", pin.pin);
        // Delete drops the last digit and nine replaces it, giving 1239; done then stores it as
        // the first entry.
        press(pin, R.id.deleteButton, R.id.nine);
        assertEquals("1239", pin.pin);
        press(pin, R.id.done);

        // A differing confirmation clears the entry, resets the first dot to the unfilled drawable
        // and saves no PIN.
        press(pin, R.id.nine, R.id.three, R.id.two, R.id.one, R.id.done);
        assertEquals("Password does not match please try again", toast());
        assertEquals("", pin.pin);
        assertEquals(R.drawable.unfill_circle, shadowOf(((ImageView) pin.findViewById(R.id.textOne)).getDrawable()).getCreatedFromResId());
        assertEquals("", LockPreferences.getPin());
        // The first entry survives the mismatch, so repeating 1239 confirms and saves it.
        press(pin, R.id.one, R.id.two, R.id.three, R.id.nine, R.id.done);
        assertEquals("1239", LockPreferences.getPin());
    }

    @Test
    public void themePreviewsShowTimeDateBatteryAndWallpaperAndApplySavesTheSwipedTheme() throws Exception {
        LockPreferences.preferences.edit().putString("wallpaper", WALLPAPER).apply();
        AppFlow.launch();
        // The battery state is known before the screen opens; Robolectric hands it to each page's
        // receiver inside registerReceiver, before the page's views exist.
        AppFlow.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the screen can be destroyed at the end.
        ActivityController<ThemeSelectionActivity> controller =
                Robolectric.buildActivity(ThemeSelectionActivity.class, new Intent(AppFlow.app(), ThemeSelectionActivity.class)).setup();
        Activity themes = controller.get();
        AppFlow.idle(100);
        ViewPager pager = themes.findViewById(R.id.themePager);

        // All 22 theme pages are children of the pager; the stub only hides the ones that are not
        // current, so each can still be read here.
        assertEquals(22, pager.getChildCount());
        Set<Integer> bands = new HashSet<>();
        for (int page = 0; page < 22; page++) {
            View preview = pager.getChildAt(page);
            TextView time = preview.findViewById(R.id.timeTextView);
            // Expects a 12-hour clock with two-digit hour and minute, as in 09:05 AM.
            assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
            assertFalse(((TextView) preview.findViewById(R.id.dateTextView)).getText().toString().isEmpty());
            assertEquals("42%", ((TextView) preview.findViewById(R.id.batteryPercent)).getText().toString());
            assertTrue(((ImageView) preview.findViewById(R.id.wallpaperImageView)).getDrawable() != null);
            // Collects the background colour behind each page's time; 22 distinct colours means no
            // two themes share one.
            bands.add(((ColorDrawable) ((View) time.getParent()).getBackground()).getColor());
        }
        assertEquals(22, bands.size());
        AppFlow.screenshot("setup_theme_0");
        // The drag moves the pager from page 0 to page 1.
        swipeLeft(themes);
        assertEquals(1, pager.getCurrentItem());
        AppFlow.screenshot("setup_theme_1");
        // Sets the page directly, bypassing the gesture code, only to take screenshots.
        pager.setCurrentItem(21);
        AppFlow.idle(100);
        AppFlow.screenshot("setup_theme_21");
        // Returning to 0 and swiping once makes page 1 current again, which is the theme apply
        // must save.
        pager.setCurrentItem(0);
        swipeLeft(themes);

        // Earlier started services are cleared so the next one read is the one apply starts.
        shadowOf(AppFlow.app()).clearStartedServices();
        press(themes, R.id.apply);
        assertEquals(1, LockPreferences.getTheme());
        assertTrue(LockPreferences.isLockScreenOn());
        assertEquals(LockScreenService.class.getName(), shadowOf(AppFlow.app()).getNextStartedService().getComponent().getClassName());
        // getNextStartedActivity removes the intent from the queue, unlike peek.
        Intent main = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(themes.isFinishing());
        // The pages' battery receivers go with the screen.
        controller.destroy();
        // Receivers whose class is nested in BatteryClockFragment are the pages' battery
        // receivers; none may stay registered.
        assertTrue(shadowOf(AppFlow.app()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver.getClass().getEnclosingClass() == BatteryClockFragment.class));
    }

    @Test
    public void themesFromSettingsOpenAtTheSavedThemeAndBackReturnsToSettings() {
        // A stored PIN, touch points and theme 5 let the settings screen open theme selection at
        // page 5.
        LockPreferences.preferences.edit().putString("pin", "1234").putString("savedTouchPoints", "[]").putInt("theme", 5).apply();
        Activity main = AppFlow.launch();
        main.findViewById(R.id.ic_setting).performClick();
        AppFlow.idle(1000); // interstitial: no fill from both networks
        Activity settings = AppFlow.next();
        press(settings, R.id.changeTheme);
        Activity themes = AppFlow.next();
        assertEquals(1, FeedbackHelper.homePressed);
        View savedTheme = ((ViewGroup) themes.findViewById(R.id.themePager)).getChildAt(5);
        assertEquals(View.VISIBLE, savedTheme.getVisibility()); // opened at the saved theme

        press(themes, R.id.back);
        assertTrue(themes.isFinishing());
        // Back finishes the themes screen and starts nothing, leaving the settings screen
        // underneath.
        assertNull(nextStarted());
        assertFalse(settings.isFinishing());
    }

    static void swipeLeft(Activity screen) {
        View root = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Four points at y 250 going left: 200 pixels in total over 120 ms, which must pass the
        // pager's quarter-width or fling threshold to turn the page.
        float[] xs = {260, 230, 160, 60};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last UP and the two between MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent to the decor view so the pager's intercept logic sees the gesture as it would a
            // real touch.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, action, xs[i], 250, 0));
        }
        // Lets posted work run before the test reads the current page.
        AppFlow.idle(100);
    }
}
