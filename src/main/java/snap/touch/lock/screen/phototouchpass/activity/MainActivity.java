/*
 * MainActivity is the home screen of a touch lock-screen app. It wires five icons to click
 * listeners and opens a full-screen permission dialog that tracks three grants: storage with
 * camera, overlay, and ignoring battery optimizations. Each resume re-checks those grants after a
 * short delay and updates the toggles. When all three are granted and that check closes the
 * dialog, it runs whatever the user asked for earlier (gallery, camera or a pendingAction code)
 * and may start TouchLockService. Picked or captured images come back through onActivityResult and
 * are handed to SetTouchPasswordActivity as a "wallpaperPath" extra, while ad-gated screens return
 * through actionListener.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import d.b.a.i;

import app.lockscreen.listeners.AutostartDialogListener;
import app.lockscreen.listeners.LoadingDialogActivity;
import app.lockscreen.listeners.MainCameraClickListener;
import app.lockscreen.listeners.MainGalleryClickListener;
import app.lockscreen.listeners.MainPreviewClickListener;
import app.lockscreen.listeners.MainSettingClickListener;
import app.lockscreen.listeners.MainWallpaperClickListener;
import app.ads.AdManager;
import app.ads.ResultListener;
import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;
import app.screen.util.TempStorage;
import snap.touch.lock.screen.lockservice.TouchLockService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.admanager.ExitActivity;
import snap.touch.lock.screen.phototouchpass.receivers.BootReceiver;

public class MainActivity extends LoadingDialogActivity {

    /**
     * Code read in the delayed block of onResume once the permission dialog closes: 0 shows the
     * wallpaper ad, 1 opens OnlineLockScreenActivity, 2 shows the setting ad, 3 shows the preview
     * ad, and -1 takes the auto-start prompt branch.
     */
    public int pendingAction = -1;
    /**
     * Written by showPermissionDialog and overwritten by every onResume check, so it reflects the
     * latest system state rather than a one-time answer.
     */
    public boolean batteryGranted = false;
    public ImageView wallIcon, galleryIcon, cameraIcon, settingIcon, previewIcon;
    public AdManager adManager;
    public LinearLayout bannerLayout, popupLayout;
    public ImageView permissionIcon, readWriteIcon, overlayIcon, batteryIcon;

    // Requested sources, opened once all permissions are granted
    public boolean cameraRequested = false;
    /**
     * If only one of these two flags is true, onResume opens that source; if both or neither are
     * true, pendingAction decides instead.
     */
    public boolean galleryRequested = false;

    // Track permissions
    public boolean overlayGranted = false;
    /**
     * True only when READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA are all granted
     * together.
     */
    public boolean storageGranted = false;

    /**
     * wallpaperFile is the PNG saved from a gallery pick, and profileImageFile is the camera
     * output target created in openCamera.
     */
    public File wallpaperFile, profileImageFile;
    /**
     * Null until showPermissionDialog runs, which is why onResume checks for null before calling
     * isShowing.
     */
    public Dialog permissionDialog;

    /**
     * Set in onResume from the device manufacturer or brand just before the auto-start dialog may
     * be shown; they stay unchanged on devices that match none of the listed strings.
     */
    public String autoStartPackage, autoStartActivity;

    /**
     * Passed to AdManager in onCreate; onAdFinished receives the same action strings that onResume
     * passes to showAd.
     */
    public ResultListener actionListener = new ResultListener() {

        @Override
        public void onAdFinished(String action, int id) {

            // Action names must match the strings passed to adManager.showAd in onResume.
            // Unknown names are ignored, and id is unused.
            if (action.equals("preview"))
                startActivity(new Intent(context, PreviewLockActivity.class));
            else if(action.equals("setting"))
                startActivity(new Intent(context, SettingActivity.class));
            else if(action.equals("wallpaper"))
                startActivity(new Intent(context, SelectWallpaperActivity.class));
        }
    };

    /**
     * The content view is set before any findViewById call, and adManager is built with
     * actionListener before the banner and native ads are loaded into their containers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_second);

        adManager = new AdManager(this, actionListener);

        bannerLayout = findViewById(R.id.bannerbottom);
        adManager.loadAdMobBanner(bannerLayout);
        adManager.loadNativeAd(this,findViewById(R.id.nativead_container),findViewById(R.id.native_fb_ad_container));
        wallIcon = findViewById(R.id.ic_wall);
        galleryIcon = findViewById(R.id.ic_gallery);
        cameraIcon = findViewById(R.id.ic_camera);
        settingIcon = findViewById(R.id.ic_setting);
        previewIcon = findViewById(R.id.ic_preview);

        // This is assigned here, before onResume runs, where LockPreferences' static methods are
        // called.
        LockPreferences.preferences = getSharedPreferences("touchLockScreen", MODE_PRIVATE);
        // Done in onCreate so the static preferences and sound setup exist before onResume and the
        // click listeners use them.
        FeedbackHelper.initSound(context);

        // BootReceiver is switched on only when it is not already enabled; DONT_KILL_APP keeps the
        // running process alive while the component state changes.
        ComponentName receiver = new ComponentName(getPackageName(), BootReceiver.class.getName());

        if(getPackageManager().getComponentEnabledSetting(receiver) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            getPackageManager().setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }

        // Show permission dialog while none of the permissions is known to be granted
        if (!storageGranted && !batteryGranted && !overlayGranted) showPermissionDialog();

        // Each listener is given this activity; they are expected to set pendingAction or the
        // requested flags that the delayed block in onResume reads after the permissions are
        // granted.
        wallIcon.setOnClickListener(new MainWallpaperClickListener(this));

        galleryIcon.setOnClickListener(new MainGalleryClickListener(this));

        cameraIcon.setOnClickListener(new MainCameraClickListener(this));

        settingIcon.setOnClickListener(new MainSettingClickListener(this));

        previewIcon.setOnClickListener(new MainPreviewClickListener(this));

    }

    /**
     * Creates a folder named after the app_name string under the app-specific external files
     * directory. It runs once storage permission is granted, or straight from the click on devices
     * below M.
     */
    public void createAppFolder(){
        File file = new File(context.getExternalFilesDir(null) + "/" + context.getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    public static final int NO_REQUEST = 0;

    /**
     * Builds and shows the dialog first, then reads the current overlay, battery and storage state
     * to set each toggle and flag. A granted toggle is disabled so it cannot be requested again.
     * Requests started from the toggles come back through onRequestPermissionsResult (999) and
     * onActivityResult (104, 1002), and onResume refreshes the toggles afterwards.
     */
    public void showPermissionDialog() {
        // Initialize dialog
        permissionDialog = new Dialog(context, R.style.full_screen_dialog);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cannot close the dialog; the only dismiss calls are in onResume, once all three
        // flags are true.
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.permission_dialog_layout);
        // The icons below are looked up after setContentView, so they resolve from the dialog's
        // layout whether or not show has finished drawing.
        if (!permissionDialog.isShowing())
            permissionDialog.show();

        popupLayout = permissionDialog.findViewById(R.id.popup);
        permissionIcon = permissionDialog.findViewById(R.id.ic_perm);
        readWriteIcon = permissionDialog.findViewById(R.id.ic_read_write);
        overlayIcon = permissionDialog.findViewById(R.id.ic_overlay);
        batteryIcon = permissionDialog.findViewById(R.id.ic_battery);

        ScreenScale.initScreenWidth(context);

        // Request storage and camera permissions
        readWriteIcon.setOnClickListener(view -> {

            // All three permissions go out under request code 999, so a denial of any one of them
            // makes onRequestPermissionsResult finish the activity.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

            // Below M these permissions are granted at install time, so there is nothing to
            // request and the folder is created right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(permissions, 999);
            else createAppFolder();
        });

        // Request overlay permission
        overlayIcon.setOnClickListener(view -> {
            // The package: Uri opens the overlay settings page for this app alone; code 104 only
            // refreshes the icon in onActivityResult, and the flag itself is updated by onResume.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + MainActivity.this.getPackageName()));
            startActivityForResult(intent, 104);
        });

        // Ask to ignore battery optimizations
        batteryIcon.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No branch in onActivityResult matches 1002, so the battery toggle and flag are
                // refreshed by the onResume re-check when the user comes back.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1002);
            } else {
                // Only the icon changes here; batteryGranted is already set to true on these
                // devices by the check further down.
                batteryIcon.setImageResource(R.drawable.toggle_on);
            }
        });

        // ---------- Check Overlay Permission ----------
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permission default TRUE on older devices
            overlayGranted = true;
        } else {
            // A disabled toggle ignores taps, so a granted overlay cannot reopen the settings
            // page.
            if (Settings.canDrawOverlays(context)) {
                overlayGranted = true;
                overlayIcon.setEnabled(false);
                overlayIcon.setImageResource(R.drawable.toggle_on);
            } else {
                overlayIcon.setEnabled(true);
                overlayIcon.setImageResource(R.drawable.toggle_off);
            }
        }

        // ---------- Check Battery Optimization ----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A missing PowerManager counts as granted, so the battery step never blocks the
            // dialog on such a device.
            if (pm == null || pm.isIgnoringBatteryOptimizations(getPackageName())) {
                batteryGranted = true;
                batteryIcon.setEnabled(false);
                batteryIcon.setImageResource(R.drawable.toggle_on);
            } else {
                batteryIcon.setEnabled(true);
                batteryIcon.setImageResource(R.drawable.toggle_off);
            }
        } else {
            // Battery optimization does not exist on older devices
            batteryGranted = true;
        }
        // storageGranted needs all three permissions together; if any one is missing, the toggle
        // stays enabled so the user can request again.
        if (checkPermissions(context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {

            storageGranted = true;
            readWriteIcon.setEnabled(false);
            readWriteIcon.setImageResource(R.drawable.toggle_on);
        } else {
            readWriteIcon.setEnabled(true);
            readWriteIcon.setImageResource(R.drawable.toggle_off);

        }

    }

    /**
     * Returns true only if every listed permission is granted, and true for an empty list. For
     * example, GRANTED, DENIED and GRANTED give false. Each permission is logged with its result.
     */
    public static boolean checkPermissions(@NonNull Context ctx, @NonNull String... permissions) {
        boolean result = true;
        for (String s : permissions) {
            int permCheck = ctx.checkCallingOrSelfPermission(s);
            Log.e("AAA", "permission: " + s + " = \t\t" + (permCheck == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED"));
            // The loop keeps going after a denial instead of returning early, so every permission
            // is still checked and logged.
            result = result && permCheck == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * The immediate check below uses the flags left by the last check. If it closes the dialog
     * here, the delayed block finds it no longer showing and skips the pending actions, although
     * it may still start the service.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Close the permission dialog if everything is already granted
        if (storageGranted && overlayGranted && batteryGranted) {
            if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();

        }

        // The delay of 100 ms lets the activity settle after returning from a settings page or the
        // permission prompt. The Handler uses the main looper, so the views can be changed inside
        // the block.
        new Handler().postDelayed(() -> {

            // -------- STORAGE PERMISSION --------
            if (checkPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                storageGranted = true;
                // The icons stay null until showPermissionDialog has run, so each toggle update
                // checks for null first.
                if (readWriteIcon != null) {
                    readWriteIcon.setImageResource(R.drawable.toggle_on);

                }
            } else {
                storageGranted = false;
                if (readWriteIcon != null) readWriteIcon.setImageResource(R.drawable.toggle_off);
            }

            // -------- OVERLAY PERMISSION --------
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Old Android auto-true
                overlayGranted = true;
                if (overlayIcon != null) overlayIcon.setImageResource(R.drawable.toggle_on);
            } else {
                if (Settings.canDrawOverlays(context)) {
                    overlayGranted = true;
                    if (overlayIcon != null) overlayIcon.setImageResource(R.drawable.toggle_on);
                } else {
                    overlayGranted = false;
                    if (overlayIcon != null) overlayIcon.setImageResource(R.drawable.toggle_off);
                }
            }

            // -------- BATTERY OPTIMIZATION --------
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                // This matches showPermissionDialog: only a present PowerManager that reports
                // optimization still active counts as not granted.
                if (pm != null && !pm.isIgnoringBatteryOptimizations(getPackageName())) {
                    batteryGranted = false;
                    if (batteryIcon != null) batteryIcon.setImageResource(R.drawable.toggle_off);

                } else {
                    batteryGranted = true;
                    if (batteryIcon != null) batteryIcon.setImageResource(R.drawable.toggle_on);
                }
            } else {
                batteryGranted = true; // auto true for old Android
                if (batteryIcon != null) batteryIcon.setImageResource(R.drawable.toggle_on);
            }

            // -------- CHECK ALL PERMISSIONS --------
            if (storageGranted && overlayGranted && batteryGranted) {
                // Pending actions run only when this delayed check is the one that closes a
                // visible dialog, so each request fires once per dialog.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();


                    // -------- TRIGGER PENDING ACTIONS (only after all permissions) --------
                    if (galleryRequested && !cameraRequested) {
                        // Gallery alone or camera alone wins; with both flags true, or neither,
                        // control falls through to the pendingAction codes.
                        openGallery();
                    } else if (!galleryRequested && cameraRequested) {
                        openCamera();
                    } else {
                        // Codes 0, 2 and 3 open their screens from actionListener.onAdFinished
                        // after the ad, using the matching action strings.
                        if (pendingAction == 0) {
                            adManager.showAd("wallpaper", 0);
                        } else if (pendingAction == 1) {
                            // Code 1 starts its activity directly, while codes 0, 2 and 3 go
                            // through adManager.showAd.
                            startActivity(new Intent(context, OnlineLockScreenActivity.class));
                        } else if (pendingAction == 2) {
                            adManager.showAd("setting", 0);
                        } else if (pendingAction == 3) {
                            // Preview is refused with a toast while LockPreferences.getWallpaper()
                            // is empty.
                            if (LockPreferences.getWallpaper().equalsIgnoreCase(""))
                                Toast.makeText(context, "Please Set Lockscreen First", Toast.LENGTH_SHORT).show();

                            else adManager.showAd("preview", 0);

                        } else if (pendingAction == -1) {
                            // The auto-start prompt is considered only in the -1 branch and only
                            // while FeedbackHelper.screenWidth is 0.
                            if (FeedbackHelper.screenWidth ==0) {

                                String manuFac = Build.MANUFACTURER;
                                LayoutInflater inflater = LayoutInflater.from(this);
                                View view1 = inflater.inflate(R.layout.auto_dialog, null);

                                // The "auto" preferences hold skipMessage; with no stored value
                                // the default "NOT checked" lets the dialog show. The dialog stays
                                // hidden only once the stored value equals "checked".
                                final SharedPreferences sharedPreferences = getSharedPreferences("auto", Context.MODE_PRIVATE);
                                final String skipValue = sharedPreferences.getString("skipMessage", "NOT checked");

                                final Dialog dialog = new Dialog(MainActivity.this);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(view1);

                                TextView tvText = view1.findViewById(R.id.tvptext);
                                tvText.setText("Your device requires additional AUTO START permission to work efficiently.");

                                CheckBox checkBox = view1.findViewById(R.id.skip);

                                TextView allow = view1.findViewById(R.id.tvallow);
                                // The listener is given the dialog, the skip value read above and
                                // the checkbox, so it can act on the user's choice and close the
                                // dialog.
                                allow.setOnClickListener(new AutostartDialogListener(MainActivity.this,dialog,skipValue,checkBox));

                                // The first match uses Build.MANUFACTURER and the rest use
                                // Build.BRAND. Only the first matching branch sets the target
                                // package and activity, and a device matching none gets no dialog.
                                if (manuFac.equalsIgnoreCase("Xiaomi")) {
                                    autoStartPackage = "com.miui.securitycenter";
                                    autoStartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                                    if (!skipValue.equals("checked")) {
                                        dialog.show();
                                    }
                                } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
                                    autoStartPackage = "com.letv.android.letvsafe";
                                    autoStartActivity = "com.letv.android.letvsafe.AutobootManageActivity";
                                    if (!skipValue.equals("checked"))
                                        dialog.show();
                                } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
                                    autoStartPackage = "com.huawei.systemmanager";
                                    autoStartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                                    if (!skipValue.equals("checked"))
                                        dialog.show();
                                } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                                    autoStartPackage = "com.vivo.permissionmanager";
                                    autoStartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                                    if (!skipValue.equals("checked"))
                                        dialog.show();
                                } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
                                    autoStartPackage = "com.coloros.safecenter";
                                    autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                                    if (!skipValue.equals("checked"))
                                        dialog.show();
                                }

                            }
                        }
                    }
                }

                // This runs whenever all three grants hold, whether or not a dialog was just
                // closed, so the lock service is restarted on any resume where it has stopped.
                if (LockPreferences.isLockScreenOn()) {
                    boolean isMyServiceRunning = false;
                    ActivityManager manager = (ActivityManager) MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
                    // The loop scans the whole list without breaking and only sets the flag, so
                    // any entry whose class name matches TouchLockService counts as running.
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                        if (TouchLockService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                            isMyServiceRunning = true;
                        }
                    }
                    if (!isMyServiceRunning) {
                        // Starts only with a wallpaper saved and theme 0. setTheme(0)
                        // is called before the start intent is sent.
                        if (!LockPreferences.getWallpaper().equalsIgnoreCase("") && LockPreferences.getTheme() == 0) {
                            // This rewrites the value the condition just checked, so the theme
                            // stays 0 when the service starts.
                            LockPreferences.setTheme(0);

                            Intent intent = new Intent(context, TouchLockService.class);
                            // The action string goes to TouchLockService, which receives it when
                            // it handles the start.
                            intent.setAction("ACTION_START_FOREGROUND_SERVICE");
                            MainActivity.this.startService(intent);

                        }
                    }
                }
            }
        }, 100);
    }

    // ---------- On Activity Result ----------
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Code 104 comes from the overlay toggle, 102 from openGallery and 103 from openCamera;
        // any other code only reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the icon is updated here; overlayGranted is set by the onResume check that follows
        // the return.
        if (requestCode == 104) { // OVERLAY
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {

                overlayIcon.setImageResource(R.drawable.toggle_on);
            }

        }
        if (requestCode ==  102) { // Gallery
            // The loading dialog goes up before resultCode is checked. It is dismissed on cancel,
            // on a result without data, on a failed load or after the image has been saved.
            if (dialog != null && !dialog.isShowing())
                dialog.show();

            // Load the picked image
            if (resultCode == RESULT_OK) {
                // The request below is given Bitmap.class and the picked Uri from data.getData(),
                // and the callback casts its resource to Bitmap.
                if (null != data) {
                    i requestManager = d.b.a.b_2.e(context);
                    d.b.a.h requestBuilder = new d.b.a.h(requestManager.l, requestManager, Bitmap.class, requestManager.m)
                            .a(i.v)
                            .y(data.getData());

                    // Callback b saves the delivered bitmap and moves on to
                    // SetTouchPasswordActivity, while f only dismisses the loading dialog.
                    requestBuilder.w(new d.b.a.q.j.c_2() {
                         @Override
                         public void b(Object resource, d.b.a.q.k.b_2 transition) {
                             Bitmap bitmap = (Bitmap) resource;
                             DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy , HH:mm:ss", Locale.getDefault());
                             Date date = Calendar.getInstance().getTime();
                             // The name is the current local day, short month name, four-digit
                             // year, a spaced comma, then hours, minutes and seconds, followed by
                             // .png; its characters depend on Locale.getDefault().
                             String fileName = dateFormat.format(date) + ".png";

                             // The TempStorage constructor is called before the static
                             // TempStorage.tempDirPath is read, the same order openCamera uses.
                             TempStorage tempStorage = new TempStorage(context);
                             File imageFile = null;
                             try {
                                 imageFile = new File(TempStorage.tempDirPath + File.separator + fileName);
                                 try {
                                     imageFile.createNewFile();
                                     ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                     // PNG is lossless, so the quality argument of 0 is ignored
                                     // and the bytes keep full detail.
                                     bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                     byte[] bitmapdata = bos.toByteArray();
                                     // try-with-resources closes the stream even when write or
                                     // flush throws, and the exception then reaches the inner
                                     // catch.
                                     try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                                         fos.write(bitmapdata);
                                         fos.flush();
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     // Clearing the file on any write failure stops a partly
                                     // written image from being passed on.
                                     imageFile = null;
                                 }
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                             // wallpaperFile is null when building the path or writing the file
                             // threw.
                             wallpaperFile = imageFile;

                             if (dialog != null && dialog.isShowing())
                                 dialog.dismiss();

                             // SetTouchPasswordActivity opens only after a successful save, with
                             // the file's absolute path as "wallpaperPath".
                             if (wallpaperFile != null) {
                                 Intent intent = new Intent(context, SetTouchPasswordActivity.class);
                                 intent.putExtra("wallpaperPath", wallpaperFile.getAbsolutePath());
                                 startActivity(intent);
                             }
                         }

                         @Override
                         public void f(Drawable placeholder) {
                             if (dialog != null && dialog.isShowing())
                                 dialog.dismiss();
                         }
                     }, null, requestBuilder, d.b.a.s.e_2.a);

                } else if (dialog != null && dialog.isShowing()) {
                    // A RESULT_OK with no Intent still closes the loading dialog, so it is not
                    // left on screen.
                    dialog.dismiss();
                }
            }
            else
            {
                // A cancelled or failed pick closes the loading dialog that was opened above.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        }


        // The camera wrote its image to the EXTRA_OUTPUT Uri for profileImageFile, so the result
        // Intent is not read; only RESULT_OK moves on.
        if (requestCode == 103) { // Camera
            if (resultCode == RESULT_OK) {

                Intent intent = new Intent(context, SetTouchPasswordActivity.class);
                // An activity recreated while the camera was open has no profileImageFile yet;
                // openCamera always writes temp/profile.png.
                if (profileImageFile == null) {
                    // The constructor runs before TempStorage.tempDirPath is read, as it does in
                    // openCamera.
                    new TempStorage(context);
                    profileImageFile = new File(TempStorage.tempDirPath, "profile.png");
                }
                intent.putExtra("wallpaperPath", profileImageFile.getAbsolutePath());
                startActivity(intent);
            }
        }
    }

    // ---------- Open Gallery ----------
    public void openGallery() {
        // ACTION_GET_CONTENT filtered to image types opens in a chooser, and its result returns
        // under code 102.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 102);
    }

    // ---------- Open Camera ----------
    public void openCamera() {
        // The fixed name profile.png means each capture overwrites the previous one, and
        // onActivityResult can rebuild the same path.
        new TempStorage(context);
        profileImageFile = new File(TempStorage.tempDirPath, "profile.png");
        Uri outputFileUri = FileProvider.a(context, getPackageName()).b(profileImageFile);

        List<Intent> intentList = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Each activity that resolves ACTION_IMAGE_CAPTURE gets its own explicit copy of the
        // intent, with the output Uri attached only when one was built.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolveInfos) {
            Intent cameraIntent = new Intent(intent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            intentList.add(cameraIntent);
        }

        // The last resolved camera activity is the default target. If nothing handles
        // ACTION_IMAGE_CAPTURE the chooser gets the plain intent and tells the user so.
        Intent mainIntent = intentList.isEmpty() ? intent : intentList.get(intentList.size() - 1);
        // An entry whose component class is DocumentsActivity replaces the default main intent;
        // any exception while reading the component is logged and the loop moves on.
        for (Intent intent1 : intentList) {
            try {
                if (intent1.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    mainIntent = intent1;
                    break;
                }
            } catch (Exception e) {
                Log.e("TAG", "openCamera: ", e);
            }
        }
        // The main intent is removed so it does not show twice in the chooser. For example, with
        // apps A, B and C and no DocumentsActivity, C is the main intent and A and B become
        // initial intents. With an empty list nothing is removed.
        intentList.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        // EXTRA_INITIAL_INTENTS adds the remaining camera intents as extra chooser entries next to
        // the main intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));

        startActivityForResult(chooserIntent, 103);
    }

    // ---------- On Back Press ----------
    @Override
    public void onBackPressed() {
        // Starting ExitActivity with NEW_TASK and CLEAR_TASK clears the whole task, this activity
        // included, instead of going back.
        startActivity(new Intent(this, ExitActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Only request 999 is handled. An empty results array, for example from an interrupted
     * request, finishes the activity, as does any denial: GRANTED, DENIED and GRANTED stops at the
     * second entry and finishes. Only an all-granted result creates the app folder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            if (grantResults.length > 0) {
                for (int permission : grantResults) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        finish();
                        return;
                    }
                }
                createAppFolder();
            } else {
                finish();
            }
        }
    }
}
