/*
 * Shows the touch-pattern lock screen as a full-screen window added through WindowManager, so it
 * sits above other apps rather than inside this activity. onCreate makes sure the shared
 * preferences and FeedbackHelper statics exist, inflates the layout picked by the stored theme and
 * binds its views. It then adds the overlay and starts the battery receiver, wallpaper, date and
 * clock. Touches on the wallpaper reach onTouch, which records points and, once the counts match,
 * compares them in order with the saved pattern. A match removes the overlay and opens the home
 * screen; a mismatch clears the attempt for another try.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lockscreen.listeners.CustomLockUnlockListener;
import app.lockscreen.listeners.LockClockTicker;
import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;

import d.b.a.h;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;
import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;
import snap.touch.lock.screen.phototouchpass.services.BootService;

public class CustomLockActivity
    extends Activity
    implements View.OnTouchListener
{

    public Context context;
    public  ImageView batteryIcon;
    /**
     * The saved pattern, read again from LockPreferences each time an attempt reaches full length.
     */
    public  ArrayList<TouchPointModel> savedPoints;
    /**
     * Points of the current attempt in touch order; emptied after every comparison.
     */
    public ArrayList<TouchPointModel> touchPoints = new ArrayList<>();
    public  View lockView;
    /**
     * Rebuilt on each touch to size and place one marker.
     */
    public  RelativeLayout.LayoutParams pointLayoutParams;
    /**
     * Built in onCreate for the overlay window; the window type depends on the API level.
     */
    public LayoutParams windowParams;
    public WindowManager windowManager;
    public TextView batteryPercentView;
    public TextView dateView;
    public TextView forgetPasswordView;
    public TextView timeView;
    public ImageView wallpaperView;
    public RelativeLayout touchPlacementView;

    /**
     * The battery broadcast is sticky, so registering this receiver also delivers the last known
     * level, and later changes keep calling it.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra reads as 0, which is also the value meaning no level has arrived
            // yet.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Kept so onCreate can repaint a level that came in before the views were bound.
            batteryLevel = level;
            updateBatteryLevel(level);
        }
    };

    /**
     * Label of the next marker, counting from 1; reset to 1 after each comparison.
     */
    public int pointCounter = 1;

    /**
     * Stays 0 until the receiver has run.
     */
    public int batteryLevel = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets the activity window lay out past the screen edges.
        getWindow().setFlags(LayoutParams.FLAG_LAYOUT_NO_LIMITS, LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The activity itself, used for the service intents, the wallpaper load and ScreenScale.
        context = this;
        // LockApplication normally sets LockPreferences.preferences. In that case measureScreen is
        // skipped here.
        if (LockPreferences.preferences == null)
        {
            LockPreferences.preferences = getSharedPreferences("touchLockScreen", Context.MODE_PRIVATE);
            FeedbackHelper.measureScreen(getApplicationContext());
        }

        // These statics outlive this instance, so a later instance reuses them; both must exist
        // before the first touch plays feedback.
        if (FeedbackHelper.vibrator == null)
        {
            FeedbackHelper.initVibrator(getApplicationContext());
        }

        if (FeedbackHelper.clickPlayer == null)
        {
            FeedbackHelper.initSound(getApplicationContext());
        }

        // A new instance always starts with this field null, so the manager is fetched here from
        // the application context.
        if (windowManager == null)
        {
            windowManager = (WindowManager) this.getBaseContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        // The theme must be 0 to 21. Any other value leaves lockView null, and the findViewById
        // calls below would then throw.
        switch (LockPreferences.getTheme())
        {
            case 21:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_twenty_one, null, false);
                break;
            case 20:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_twenty, null, false);
                break;
            case 19:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_nineteen, null, false);
                break;
            case 18:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_eightteen, null, false);
                break;
            case 17:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_seventeen, null, false);
                break;
            case 16:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_sixteen, null, false);
                break;
            case 15:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_fifteen, null, false);
                break;
            case 14:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_fourteen, null, false);
                break;
            case 13:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_thirteen, null, false);
                break;
            case 12:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_twelve, null, false);
                break;
            case 11:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_eleven, null, false);
                break;
            case 10:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_ten, null, false);
                break;
            case 9:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_nine, null, false);
                break;
            case 8:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_eight, null, false);
                break;
            case 7:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_seven, null, false);
                break;
            case 6:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_six, null, false);
                break;
            case 5:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_five, null, false);
                break;
            case 4:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_four, null, false);
                break;
            case 3:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_three, null, false);
                break;
            case 2:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_two, null, false);
                break;
            case 1:
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_theme_one, null, false);
                break;
            case 0:
                // Theme 0 uses the main-theme layout; 1 to 21 each use their own numbered layout.
                lockView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_maintheme_one, null, false);
                break;

        }

        // Registered before the views are bound; updateBatteryLevel ignores calls until
        // batteryPercentView is set.
        this.registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Every theme layout must contain each of these IDs; a missing one gives null here and a
        // crash where it is first used.
        batteryIcon = (ImageView) lockView.findViewById(R.id.ic_battery);
        wallpaperView = (ImageView) lockView.findViewById(R.id.wallpaperImageView);
        touchPlacementView = (RelativeLayout) lockView.findViewById(R.id.touchButtonPlacementView);
        batteryPercentView = (TextView) lockView.findViewById(R.id.batteryPercent);
        dateView = (TextView) lockView.findViewById(R.id.dateTextView);
        forgetPasswordView = (TextView) lockView.findViewById(R.id.forgetPasswordButton);
        timeView = (TextView) lockView.findViewById(R.id.timeTextView);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From API 26 apps must use TYPE_APPLICATION_OVERLAY, and older releases take
            // TYPE_SYSTEM_ALERT. Either type needs the draw-over-other-apps permission, or addView
            // throws. DIM_BEHIND and BLUR_BEHIND ask the system to darken and blur whatever lies
            // under the lock screen.
            this.windowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                                                 LayoutParams.TYPE_APPLICATION_OVERLAY,
                                                 LayoutParams.FLAG_DISMISS_KEYGUARD
                                                         | LayoutParams.FLAG_FULLSCREEN
                                                         | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                                         | LayoutParams.FLAG_BLUR_BEHIND
                                                         | LayoutParams.FLAG_DIM_BEHIND,
                                                 PixelFormat.TRANSLUCENT);
        }
        else  this.windowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                                                         LayoutParams.TYPE_SYSTEM_ALERT,
                                                         LayoutParams.FLAG_DISMISS_KEYGUARD
                                                                 | LayoutParams.FLAG_FULLSCREEN
                                                                 | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                                                 | LayoutParams.FLAG_BLUR_BEHIND
                                                                 | LayoutParams.FLAG_DIM_BEHIND,
                                                         PixelFormat.TRANSLUCENT);

        // This window is not owned by the activity. It stays on screen until removeView is called,
        // which the unlock path does before finish, and onDestroy otherwise.
        this.windowManager.addView(this.lockView, this.windowParams);

        try
        {
            // A failure to start the service is printed and ignored, so the lock screen still
            // appears.
            this.startService(new Intent(context, LockScreenService.class));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ((h) d.b.a.b_2.e(context).j(LockPreferences.getWallpaper()).b()).x(wallpaperView);
        // Every touch event on the wallpaper, whatever its action, goes to onTouch.
        wallpaperView.setOnTouchListener(this);

        // Repaints a level received earlier in this instance. 0 means none yet, so a real 0%
        // reading is skipped here as well.
        if (batteryLevel != 0)
        {
            updateBatteryLevel(batteryLevel);
        }
        // The date text is set once here, in FeedbackHelper's format.
        dateView.setText(FeedbackHelper.getCurrentDate());
        Handler handler = new Handler(this.getMainLooper());
        LockClockTicker clockTicker = new LockClockTicker(this, handler);
        // Starts LockClockTicker on the main thread about 10 ms from now.
        handler.postDelayed(clockTicker, 10L);
        // Tapping the forgot-password text is handled by CustomLockUnlockListener.
        forgetPasswordView.setOnClickListener(new CustomLockUnlockListener(this));
        // onTouch sizes markers from ScreenScale.screenWidth, so it must be set before the first
        // touch; onCreate finishes before any touch is delivered.
        ScreenScale.initScreenWidth(context);
    }

/**
 * Update battery level with image
 */

    public void updateBatteryLevel(int batteryLevel) {
        // Null until onCreate binds the views, so a broadcast that comes earlier only stores the
        // level.
        if (batteryPercentView != null) {
            batteryPercentView.setText(batteryLevel + "%");
            // The bands 0 to 10, 11 to 25, 26 to 50, 51 to 99 and exactly 100 pick five icons. 37,
            // for example, fails the first two tests and gets the fifty icon. A value above 100
            // changes only the text.
            if (batteryLevel <= 10) {
                batteryIcon.setImageResource(R.drawable.zero_bat_ic);
            } else if (batteryLevel <= 10 + 15) {
                batteryIcon.setImageResource(R.drawable.tf_bat_ic);
            } else if (batteryLevel <= 25 + 25) {
                batteryIcon.setImageResource(R.drawable.fifty_bat_ic);
            } else if (batteryLevel < 100) {
                batteryIcon.setImageResource(R.drawable.sf_bat_ic);
            } else if (batteryLevel == 100) {
                batteryIcon.setImageResource(R.drawable.hn_bat_ic);
            }
        }
    }

/**
 * Record the touched points and match them against the saved ones. If they match, unlock
 */

    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // An attempt holds at most six points; once it is full, further touches change nothing.
        if (touchPoints.size() < 6)
        {
            // Coordinates are relative to the wallpaper view and are stored raw, in pixels.
            this.touchPoints.add(new TouchPointModel(motionEvent.getX(), motionEvent.getY()));
            FeedbackHelper.playClickSound();
            FeedbackHelper.vibrateShort();
            // A fresh point_view is inflated for each touch; this local hides the field of the
            // same name.
            View touchPlacementView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.point_view, null);
            TextView pinPointsView = (TextView) touchPlacementView.findViewById(R.id.pointTextView);

            PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
            View root = touchPlacementView.getRootView();
            while (touchPlacementView.getParent() instanceof View && touchPlacementView.getParent() != root)
            {
                pointF.y += touchPlacementView.getTop();
                pointF.x += touchPlacementView.getLeft();
                touchPlacementView = (View) touchPlacementView.getParent();
            }

            // Markers are 110px on a 1080px-wide design, then scaled. On a 720px screen 110 * 720
            // / 1080 = 73, so a touch at x = 400 gives a left margin of 400 - 36 = 364, centring
            // the marker on the touch.
            pointLayoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleToScreen(110), ScreenScale.scaleToScreen(110));
            pointLayoutParams.setMargins((int) motionEvent.getX() - ScreenScale.scaleToScreen(110) / 2, (int) motionEvent.getY() - ScreenScale.scaleToScreen(110) / 2, 0, 0);

            pinPointsView.setLayoutParams(this.pointLayoutParams);
            pinPointsView.setText(String.valueOf(pointCounter));

            // The TextView still belongs to the inflated point_view, and a view that has a parent
            // can't be added elsewhere; without this, addView would throw.
            if (pinPointsView.getParent() != null)
            {
                ((ViewGroup) pinPointsView.getParent()).removeView(pinPointsView);
            }

            pinPointsView.setLayoutParams(this.pointLayoutParams);
            // Markers are added invisible, so the entered points stay hidden while still being
            // counted.
            pinPointsView.setVisibility(View.INVISIBLE);
            this.touchPlacementView.addView(pinPointsView);
            pointCounter++;

            // The comparison starts only when this attempt has as many points as the saved
            // pattern.
            if (touchPoints.size() == LockPreferences.getTouchPoints().size())
            {
                savedPoints = LockPreferences.getTouchPoints();

                boolean isTouchApproved = false;

                // Compares the j-th touch with the j-th saved point, so order matters; the first
                // miss stops the loop with the flag false.
                for (int j = 0; j < touchPoints.size(); j++)
                {
                    if (savedPoints.get(j).isPointInBound(touchPoints.get(j)))
                    {
                        isTouchApproved = true;
                    }
                    else
                    {
                        isTouchApproved = false;
                        break;
                    }
                }

                if (isTouchApproved)
                {
                    FeedbackHelper.vibrateMedium();
                    touchPoints.clear();
                    // The overlay is removed first, so onDestroy later finds it detached.
                    windowManager.removeView(lockView);
                    this.stopService(new Intent(context, BootService.class));
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
                else
                {
                    // A failed attempt clears the markers and shows a toast; the stored points are
                    // reset below.
                    FeedbackHelper.vibrateLong();
                    this.touchPlacementView.removeAllViews();
                    Toast.makeText(this, "Password does not matches", Toast.LENGTH_SHORT).show();
                }

                // Runs for both outcomes, so the next touch starts a new attempt labelled 1.
                touchPoints.clear();
                pointCounter = 1;
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the registerReceiver call in onCreate.
        this.unregisterReceiver(batteryReceiver);
        // A screen closed without an unlock (recreated, say) takes its overlay with it.
        if (lockView.isAttachedToWindow()) windowManager.removeView(lockView);
        super.onDestroy();
    }

}
