/*
 * Drives MainActivity under Robolectric through four flows: the three-toggle permission dialog, a
 * refused storage grant, and the wallpaper, gallery and camera entries that end on
 * SetTouchPasswordActivity. Each test starts from AppFlow.reset(). The permission tests then open
 * the launcher intent through openMain() so the dialog shows with nothing granted. The entry tests
 * call AppFlow.grantAll() before launching. A grant from a system screen is simulated by pausing
 * or stopping the activity, changing the shadow state, delivering the result and resuming.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.activity.SelectWallpaperActivity;
import snap.touch.lock.screen.phototouchpass.activity.SetTouchPasswordActivity;

/** The main screen's permission dialog and its wallpaper, gallery and camera entries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before each test so that every test starts from the same app state.
        AppFlow.reset();
    }

    @Test
    public void permissionDialogAsksForEachGrantAndClosesWhenAllAreHeld() throws Exception {
        // openMain goes through the package launch intent, so the dialog appears as on a cold
        // start with no grants held.
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        assertTrue(main.permissionDialog.isShowing());
        // Argument order is storage, overlay, battery, and all three start off.
        assertToggles(main, R.drawable.toggle_off, R.drawable.toggle_off, R.drawable.toggle_off);
        AppFlow.screenshot("permissions_off");

        // The storage toggle asks for write, read and camera in one request with code 999.
        main.readWriteIcon.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        // The activity is paused while the grant is applied and resumed afterwards, and the toggle
        // is checked only after resume.
        controller.pause();
        shadowOf(AppFlow.app()).grantPermissions(request.requestedPermissions);
        // Each 0 equals PackageManager.PERMISSION_GRANTED, so all three come back granted.
        main.onRequestPermissionsResult(999, request.requestedPermissions, new int[] {0, 0, 0});
        controller.resume();
        AppFlow.idle(100);
        assertToggles(main, R.drawable.toggle_on, R.drawable.toggle_off, R.drawable.toggle_off);

        // Overlay is granted on its own settings screen, opened for result with code 104. The
        // dialog stays open because battery is still off.
        main.overlayIcon.performClick();
        returnFromSettings(controller, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 104,
                () -> ShadowSettings.setCanDrawOverlays(true));
        assertToggles(main, R.drawable.toggle_on, R.drawable.toggle_on, R.drawable.toggle_off);
        assertTrue(main.permissionDialog.isShowing());

        // Battery is the last grant. With all three held, the dialog closes but the main screen
        // stays open.
        main.batteryIcon.performClick();
        returnFromSettings(controller, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, 1002,
                () -> shadowOf((PowerManager) main.getSystemService(Activity.POWER_SERVICE))
                        .setIgnoringBatteryOptimizations(main.getPackageName(), true));
        assertToggles(main, R.drawable.toggle_on, R.drawable.toggle_on, R.drawable.toggle_on);
        assertFalse(main.permissionDialog.isShowing());
        assertFalse(main.isFinishing());
        AppFlow.screenshot("main_after_grants");
    }

    @Test
    public void refusedStorageGrantFinishesTheMainScreen() {
        MainActivity main = openMain().get();
        main.readWriteIcon.performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Only the second answer, read storage, is denied, and that single refusal is enough to
        // finish the main screen.
        main.onRequestPermissionsResult(999, asked, new int[] {0, PackageManager.PERMISSION_DENIED, 0});
        assertTrue(main.isFinishing());
    }

    @Test
    public void wallpaperEntryGoesThroughTheAdFallbackAndOpensSetupWithTheTappedWallpaper() throws Exception {
        AppFlow.grantAll();
        MainActivity main = (MainActivity) AppFlow.launch();
        main.wallIcon.performClick();
        // A dialog shows while an ad loads. After idling it is gone, and the "print" log tag must
        // hold the no-fill messages before the grid opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppFlow.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> adLog = new ArrayList<>();
        ShadowLog.getLogsForTag("print").forEach(log -> adLog.add(log.msg));
        assertTrue(adLog.toString(), adLog.containsAll(List.of("No fill", "onError: No fill")));
        SelectWallpaperActivity grid = (SelectWallpaperActivity) AppFlow.next();
        AppFlow.screenshot("wallpaper_grid");

        // Every file under assets/Wallpapers must have one grid image, matched by a content
        // description containing "Wallpaper".
        String[] bundled = main.getAssets().list("Wallpapers");
        ArrayList<View> images = new ArrayList<>();
        grid.recyclerView.findViewsWithText(images, "Wallpaper", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(bundled.length, images.size());
        for (View image : images) assertNotNull(((ImageView) image).getDrawable());
        ((View) images.get(1).getParent()).performClick();
        SetTouchPasswordActivity touch = (SetTouchPasswordActivity) AppFlow.next();
        assertEquals("file:///android_asset/Wallpapers/" + bundled[1], touch.wallpaperPath);
        assertEquals(1, LockPreferences.preferences.getInt("savedWallpaperNumber", -1));
        assertNotNull(touch.wallpaperImage.getDrawable());
        AppFlow.screenshot("wallpaper_touch_setup");
    }

    @Test
    public void galleryPickIsSavedAsPngAndOpensSetup() throws Exception {
        AppFlow.grantAll();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        MainActivity main = (MainActivity) AppFlow.launch();

        main.galleryIcon.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(102, pick.requestCode);
        Intent asked = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        // A cancelled pick leaves main.dialog as the latest dialog but not showing.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertSame(main.dialog, ShadowDialog.getLatestDialog());
        assertFalse(main.dialog.isShowing());

        main.galleryIcon.performClick();
        pick = shadowOf(main).getNextStartedActivityForResult();
        // A real pick shows main.dialog, which closes once queued work has run.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/red.png")));
        assertTrue(main.dialog.isShowing());
        AppFlow.idle(0);
        assertFalse(main.dialog.isShowing());
        SetTouchPasswordActivity touch = (SetTouchPasswordActivity) AppFlow.next();
        // The copy must land in the temp folder of the app's external files dir, as a PNG.
        // inJustDecodeBounds reads only the header, giving the type and the provider's 40-pixel
        // width.
        File saved = new File(touch.wallpaperPath);
        assertEquals(new File(main.getExternalFilesDir(null), "temp"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        BitmapFactory.Options png = new BitmapFactory.Options();
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), png);
        assertEquals("image/png", png.outMimeType);
        assertEquals(40, png.outWidth);
        assertNotNull(touch.wallpaperImage.getDrawable());
        AppFlow.screenshot("gallery_touch_setup");
    }

    @Test
    public void cameraPhotoOpensSetupWithProfilePngEvenIfTheMainScreenWasRecreatedMeanwhile() throws Exception {
        AppFlow.grantAll();
        ActivityController<MainActivity> controller = openMain();
        // With no camera app the chooser still opens (Android says that no app can do it).
        controller.get().cameraIcon.performClick();
        // Request code 103 belongs to the camera entry.
        assertEquals(103, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);

        // Registers a fake camera app answering ACTION_IMAGE_CAPTURE, and the capture intent
        // inside the chooser must then name its component.
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        shadowOf(AppFlow.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(AppFlow.app().getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        MainActivity main = controller.get();
        main.cameraIcon.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(103, chooser.requestCode);
        Intent capture = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(camera, capture.getComponent());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera app and writes a blue 40x60 PNG to the EXTRA_OUTPUT URI that
        // the main screen handed out.
        try (OutputStream out = AppFlow.app().getContentResolver().openOutputStream(output)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Android may recreate the main screen while the camera app is in front.
        main = controller.recreate().get();
        // The result goes to the recreated instance, which must still resolve the photo to
        // temp/profile.png under external files.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        SetTouchPasswordActivity touch = (SetTouchPasswordActivity) AppFlow.next();
        assertEquals(new File(main.getExternalFilesDir(null), "temp/profile.png").getPath(), touch.wallpaperPath);
        assertNotNull(touch.wallpaperImage.getDrawable());
        AppFlow.screenshot("camera_touch_setup");
    }

    /**
     * Returns a solid 40x60 bitmap. The width of 40 is what the gallery test reads back after the
     * PNG round trip.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A gallery app's provider: serves a red photo as PNG. */
    public static class Gallery extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("picked", ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    photo(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * getType reports image/png for every URI, and the other methods do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static ActivityController<MainActivity> openMain() {
        // AppFlow.start receives the launch intent, and the activity it started is then built here
        // so the test keeps its controller for pause, resume and recreate.
        AppFlow.start(AppFlow.app().getPackageManager().getLaunchIntentForPackage(AppFlow.app().getPackageName()));
        Intent intent = shadowOf(AppFlow.app()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppFlow.idle(200);
        return controller;
    }

    /** The settings screen opened for the request code; the user grants there and comes back. */
    private static void returnFromSettings(ActivityController<MainActivity> controller, String action, int code, Runnable grant) {
        // Checks that the settings intent carries the expected action and request code and targets
        // this package through a "package:" data URI.
        ShadowActivity.IntentForResult opened = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(action, opened.intent.getAction());
        assertEquals(code, opened.requestCode);
        assertEquals("package:" + controller.get().getPackageName(), opened.intent.getDataString());
        // Stops the activity, applies the grant, then delivers RESULT_CANCELED. The expected
        // toggle change therefore has to come from the state read after restart and resume, not
        // from the result code.
        controller.pause().stop();
        grant.run();
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        AppFlow.idle(100);
    }

    /**
     * Compares the resource ids the three toggle drawables were created from, in storage, overlay,
     * battery order.
     */
    private static void assertToggles(MainActivity main, int storage, int overlay, int battery) {
        assertEquals(storage, shadowOf(main.readWriteIcon.getDrawable()).getCreatedFromResId());
        assertEquals(overlay, shadowOf(main.overlayIcon.getDrawable()).getCreatedFromResId());
        assertEquals(battery, shadowOf(main.batteryIcon.getDrawable()).getCreatedFromResId());
    }
}
