/*
 * Runs a sticky lock-screen service that, on each SCREEN_ON broadcast, builds a full-screen
 * overlay from the saved theme index and adds it through WindowManager, with a PIN-pad view built
 * alongside it. Taps on the wallpaper are collected as points and checked in order against the
 * saved points, and a match removes the overlay. The forget button swaps the overlay for the PIN
 * view, where four digits equal to the saved PIN remove that view. A battery receiver and a
 * DateTicker keep the battery and clock text current. onCreate must run first because it sets
 * windowManager and layoutParams, and every touch, click and key handler reads view fields that
 * only the screen receiver fills in.
 */
package snap.touch.lock.screen.lockservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

/**
 * Serves as the wallpaper's touch listener and the forget button's click listener, so both
 * handlers work on the view fields set by the most recent SCREEN_ON.
 */
public class TouchLockService extends Service implements View.OnTouchListener, View.OnClickListener {
    // Start of Touch Pass
    public ArrayList<TouchPointModel> touchPoints;

    public LinearLayout lineLayout;
    public ImageView emptyButton;
    public ImageView deleteButton;
    public ImageView circleOne;
    public ImageView circleTwo;
    public ImageView circleThree;
    public ImageView circleFour;
    /**
     * Saved pattern, reloaded from LockPreferences each time an attempt reaches the saved length.
     */
    public ArrayList<TouchPointModel> patternPoints;
    public TextView batteryPercent;
    /**
     * Holds one numbered marker per tap of the current attempt; it is emptied when an attempt
     * fails.
     */
    public RelativeLayout touchPlacementLayout;
    // Start of Date-Time
    public TextView dateTextView;
    /**
     * Set from the first SCREEN_ON on; DateTicker keeps rescheduling itself only while this is
     * non-null.
     */
    public TextView timeTextView;
    // Start of Foreground Service
    public WindowManager windowManager;
    /**
     * Both views are rebuilt on every SCREEN_ON. A non-null themeView also tells onDestroy that
     * the battery receiver was registered.
     */
    public View themeView, passwordView;
    /**
     * Shared by the theme overlay and the PIN view; built once in onCreate.
     */
    public WindowManager.LayoutParams layoutParams;
    public LinearLayout headerLayout;
    public TextView forgetPasswordButton;
    public ImageView wallpaperImageView;

    public ImageView keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyZero;
    public ImageView pinLogo, batteryIcon;
    public int windowType;
    /**
     * Label for the next tap marker; it starts at 1 and goes back to 1 after every complete
     * attempt, so the third tap shows "3".
     */
    public int pointCounter = 1;
    // Start of Battery Manager
    public int batteryLevel = 0;
    public ScreenStateReceiver screenReceiver;
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "level" extra reads as 0, which is shown as "0%" if the view
            // exists.
            int level = intent.getIntExtra("level", 0);
            batteryLevel = level;
            setBatteryPercent(level);
        }
    };
    /**
     * Digits typed so far on the PIN pad, from 0 to 4 characters; addNumber empties it after the
     * fourth.
     */
    public String enteredPassword = "";

    /**
     * The tap list exists before any view is built, so onTouch can append to it as soon as the
     * overlay is shown.
     */
    public TouchLockService() {
        touchPoints = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces the screen receiver of the one before, so only one listens.
        if (screenReceiver != null) unregisterReceiver(screenReceiver);
        // A new receiver instance is created on each start, so the unregister above always refers
        // to the previous start's instance.
        screenReceiver = new ScreenStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, intentFilter);
        String action;
        // The action is read once and checked for null before comparing, so a sticky restart with
        // a null intent only re-registers the screen receiver.
        if (intent != null && (action = intent.getAction()) != null) {
            if (action.equals("ACTION_STOP_FOREGROUND_SERVICE")) {

                Log.e("AAA", "Stop foreground service.");

                // removeView can throw when the view is no longer attached, for example after an
                // unlock removed it; the error is logged and the stop continues.
                try {
                    if (windowManager != null && themeView != null)
                        windowManager.removeView(themeView);
                } catch (Exception ex) {
                    Log.e("AAA", "stopForegroundService: ", ex);
                }
                stopForeground(true);

                stopSelf();
                Toast.makeText(getApplicationContext(), "Foreground service is stopped.", Toast.LENGTH_LONG).show();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // can deliver a null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here and reused by every add and remove of the two overlay views.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Overlay windows use TYPE_SYSTEM_ALERT below Android O and TYPE_APPLICATION_OVERLAY from
        // O on, because the older type is not accepted for apps on newer versions.
        windowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The window fills the screen in both directions at offset 0,0 and uses a translucent
        // pixel format.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                0, 0,
                windowType,
                0x84000402,
                PixelFormat.TRANSLUCENT);
    }

    /**
     * Records one point per call and runs the comparison once the count reaches the saved
     * pattern's size; the return value leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // At most six taps are kept per attempt. A match needs as many taps as the saved list has
        // entries, so that list must hold six or fewer.
        if (touchPoints.size() < 6) {
            // Coordinates are taken from the event, so they are relative to the wallpaper view
            // this listener is attached to.
            touchPoints.add(new TouchPointModel(event.getX(), event.getY()));

            FeedbackHelper.playClickSound();
            FeedbackHelper.vibrateShort();

            // A fresh marker layout is inflated for each tap, with no parent, so markers never
            // share a view.
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.point_view, null);
            PointF pointF = new PointF(event.getX(), event.getY());
            // add up the offsets of the parents below the root view
            for (View view = inflate.getRootView(); (inflate.getParent() instanceof View) && (inflate.getParent() != view); inflate = (View) inflate.getParent()) {
                pointF.y = pointF.y + ((float) inflate.getTop());
                pointF.x = pointF.x + ((float) inflate.getLeft());
            }
            // Each marker is a square of 110 units converted by ScreenScale, which the screen
            // receiver initialises before the overlay can be touched.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleToScreen(110), ScreenScale.scaleToScreen(110));
            // The margins centre the marker on the tap: with a scaled size of 110 px and a tap at
            // (300, 500), the left margin is 245 and the top margin is 445.
            layoutParams.setMargins(((int) event.getX()) - (ScreenScale.scaleToScreen(110) / 2), ((int) event.getY()) - (ScreenScale.scaleToScreen(110) / 2), 0, 0);
            TextView pointTextView = inflate.findViewById(R.id.pointTextView);
            pointTextView.setText(String.valueOf(pointCounter));
            // A view can have only one parent, so the text view is detached from its inflated
            // container before addView, which would otherwise throw.
            if (pointTextView.getParent() != null) {
                ((ViewGroup) pointTextView.getParent()).removeView(pointTextView);
            }
            pointTextView.setLayoutParams(layoutParams);
            // Markers are added hidden, so tap positions are kept in the layout without being
            // drawn.
            pointTextView.setVisibility(View.INVISIBLE);
            touchPlacementLayout.addView(pointTextView);

            pointCounter++;
            // The comparison runs only when the tap count equals the size of
            // LockPreferences.getTouchPoints().
            if (touchPoints.size() == LockPreferences.getTouchPoints().size()) {
                // Logs each tap's x and y joined with no separator.
                for (int i = 0; i < touchPoints.size(); i++) {
                    Log.e("AAA", "NewPoints: " + touchPoints.get(i).getPointX() + touchPoints.get(i).getPointY());
                }
                patternPoints = LockPreferences.getTouchPoints();
                boolean pointsMatch = true;
                for (int i = 0; i < touchPoints.size(); i++) {
                    // Taps are matched in order, entry i against tap i. isPointInBound is called
                    // on the LockPreferences.getTouchPoints() entry with the tap as its argument.
                    if (!patternPoints.get(i).isPointInBound(touchPoints.get(i))) {
                        pointsMatch = false;
                        break;
                    }
                }
                // On a match, a medium vibration plays and the theme overlay is removed; the
                // markers go with it because themeView is rebuilt on the next SCREEN_ON.
                if (pointsMatch) {
                    FeedbackHelper.vibrateMedium();
                    touchPoints.clear();

                    if (windowManager != null && themeView != null)
                        windowManager.removeView(themeView);
                } else {
                    Toast.makeText(this, "Failed to start touchlockscreen", Toast.LENGTH_SHORT).show();
                    FeedbackHelper.vibrateLong();

                    // Drops every marker of the failed attempt so the next one starts with an
                    // empty layout.
                    touchPlacementLayout.removeAllViews();
                    Toast.makeText(this, "Password does not matches", Toast.LENGTH_SHORT).show();
                }
                // Both outcomes reset the attempt, so the next tap is stored at index 0 and
                // labelled 1.
                touchPoints.clear();
                pointCounter = 1;
            }
        }
        // Returning false leaves the event unconsumed; unless the view itself handles the press,
        // later events of that gesture are not delivered here, so one point is recorded per press.
        return false;
    }

    /**
     * The null check covers battery broadcasts that arrive before a SCREEN_ON has looked the view
     * up; the level then waits in batteryLevel. A value of 57 shows as "57%".
     */
    public void setBatteryPercent(int val) {
        if (batteryPercent != null)
            batteryPercent.setText(val + "%");
    }

    /**
     * Appends the digit stored in the key's tag. Input beyond four digits is ignored. On the
     * fourth digit it compares the text with LockPreferences.getPin(): a match removes
     * passwordView, and in either case the entry is emptied. Tags 1, 2, 3, 4 give "1234".
     */
    public void addNumber(View v) {
        if (this.enteredPassword.length() < 4) {
            this.enteredPassword += v.getTag().toString();
            FeedbackHelper.vibrateShort();
            FeedbackHelper.playClickSound();
            if (this.enteredPassword.length() == 4) {
                if (this.enteredPassword.equals(LockPreferences.getPin())) {
                    FeedbackHelper.vibrateMedium();
                    // Removing passwordView assumes it was added through the forget button in
                    // onClick.
                    windowManager.removeView(passwordView);
                } else {
                    FeedbackHelper.vibrateLong();
                }
                this.enteredPassword = "";
            }
        }
        // Runs after the reset above, so after a fourth digit all four circles show empty again.
        updatePasswordCircles();
    }

    /**
     * Drops the last digit, turning "123" into "12"; on an empty entry nothing changes except the
     * circle refresh.
     */
    public void removeNumber(View v) {
        if (this.enteredPassword.length() > 0) {
            this.enteredPassword = this.enteredPassword.substring(0, this.enteredPassword.length() - 1);
        }
        updatePasswordCircles();
    }

    /**
     * Fills the first n circles for an entry of length n and leaves the rest empty, so length 2
     * fills one and two and empties three and four. Length 4 fills all four; any length above 4
     * leaves the circles as they were.
     */
    public final void updatePasswordCircles() {
        if (this.enteredPassword.length() != 0) {
            if (this.enteredPassword.length() != 1) {
                if (this.enteredPassword.length() != 2) {
                    if (this.enteredPassword.length() != 3) {
                        if (this.enteredPassword.length() == 4) {
                            this.circleOne.setImageResource(R.drawable.fill_circle);
                            this.circleTwo.setImageResource(R.drawable.fill_circle);
                            this.circleThree.setImageResource(R.drawable.fill_circle);
                            this.circleFour.setImageResource(R.drawable.fill_circle);
                            return;
                        }
                        return;
                    }
                    this.circleOne.setImageResource(R.drawable.fill_circle);
                    this.circleTwo.setImageResource(R.drawable.fill_circle);
                    this.circleThree.setImageResource(R.drawable.fill_circle);
                    this.circleFour.setImageResource(R.drawable.unfill_circle);
                    return;
                }
                this.circleOne.setImageResource(R.drawable.fill_circle);
                this.circleTwo.setImageResource(R.drawable.fill_circle);
                this.circleThree.setImageResource(R.drawable.unfill_circle);
                this.circleFour.setImageResource(R.drawable.unfill_circle);
                return;
            }
            this.circleOne.setImageResource(R.drawable.fill_circle);
            this.circleTwo.setImageResource(R.drawable.unfill_circle);
            this.circleThree.setImageResource(R.drawable.unfill_circle);
            this.circleFour.setImageResource(R.drawable.unfill_circle);
            return;
        }
        this.circleOne.setImageResource(R.drawable.unfill_circle);
        this.circleTwo.setImageResource(R.drawable.unfill_circle);
        this.circleThree.setImageResource(R.drawable.unfill_circle);
        this.circleFour.setImageResource(R.drawable.unfill_circle);
    }

    @Override
    public void onDestroy() {
        // Unregisters the current screen receiver so no broadcast reaches a destroyed service.
        if (screenReceiver != null) unregisterReceiver(screenReceiver);
        // The battery receiver is registered from the first SCREEN_ON on.
        if (themeView != null) unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by id; the button is the only view given this listener.
        if (v.getId() == this.forgetPasswordButton.getId()) {
            // The overlay is swapped rather than stacked: the theme view leaves and the PIN view
            // is added with the same full-screen parameters.
            windowManager.removeView(themeView);
            windowManager.addView(passwordView, layoutParams);
        }
    }

    /**
     * An inner class, so it can reach the service's fields and context directly.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SCREEN_OFF and actionless broadcasts return at once, so the overlay is built only
            // when the screen turns on.
            if (intent.getAction() == null || intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.e("AAA", "onReceive: intent received");

                // Preferences and screen metrics are set up only while the static field is still
                // null, so repeated SCREEN_ON broadcasts reuse them.
                if (LockPreferences.preferences == null) {
                    LockPreferences.preferences = TouchLockService.this.getSharedPreferences("touchLockScreen", Context.MODE_PRIVATE);
                    FeedbackHelper.measureScreen(TouchLockService.this.getApplicationContext());
                }
                // Vibrator and click sound are each initialised on demand, only when still null.
                if (FeedbackHelper.vibrator == null) FeedbackHelper.initVibrator(TouchLockService.this.getApplicationContext());
                if (FeedbackHelper.clickPlayer == null) FeedbackHelper.initSound(TouchLockService.this.getApplicationContext());

                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current level at once through batteryReceiver.
                TouchLockService.this.registerReceiver(TouchLockService.this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                // A lock still on screen from an earlier SCREEN_ON gives way to the one built now.
                if (themeView != null && themeView.isAttachedToWindow()) windowManager.removeView(themeView);
                // The PIN view is handled the same way and then replaced by a freshly inflated
                // one.
                if (passwordView != null && passwordView.isAttachedToWindow()) windowManager.removeView(passwordView);
                passwordView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.activity_password, null, false);
                // Theme indexes 0 to 21 each pick one layout; any other value keeps the previous
                // themeView.
                switch (LockPreferences.getTheme()) {
                    case 0:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_maintheme_one, null, false);
                        break;
                    case 1:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_one, null, false);
                        break;
                    case 2:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_two, null, false);
                        break;
                    case 3:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_three, null, false);
                        break;
                    case 4:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_four, null, false);
                        break;
                    case 5:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_five, null, false);
                        break;
                    case 6:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_six, null, false);
                        break;
                    case 7:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_seven, null, false);
                        break;
                    case 8:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_eight, null, false);
                        break;
                    case 9:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_nine, null, false);
                        break;
                    case 10:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_ten, null, false);
                        break;
                    case 11:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_eleven, null, false);
                        break;
                    case 12:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_twelve, null, false);
                        break;
                    case 13:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_thirteen, null, false);
                        break;
                    case 14:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_fourteen, null, false);
                        break;
                    case 15:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_fifteen, null, false);
                        break;
                    case 16:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_sixteen, null, false);
                        break;
                    case 17:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_seventeen, null, false);
                        break;
                    case 18:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_eightteen, null, false);
                        break;
                    case 19:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_nineteen, null, false);
                        break;
                    case 20:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_twenty, null, false);
                        break;
                    case 21:
                        themeView = ((LayoutInflater) TouchLockService.this.getSystemService("layout_inflater")).inflate(R.layout.service_theme_twenty_one, null, false);
                        break;
                    default:
                        break;
                }
                // Every theme layout is expected to supply these ids, since the fields are used
                // below and in the handlers without a null check.
                batteryIcon = themeView.findViewById(R.id.ic_battery);
                wallpaperImageView = themeView.findViewById(R.id.wallpaperImageView);
                touchPlacementLayout = themeView.findViewById(R.id.touchButtonPlacementView);
                forgetPasswordButton = themeView.findViewById(R.id.forgetPasswordButton);
                batteryPercent = themeView.findViewById(R.id.batteryPercent);
                //Date-Time
                dateTextView = themeView.findViewById(R.id.dateTextView);
                timeTextView = themeView.findViewById(R.id.timeTextView);

                // The PIN pad's title is set in code on each build.
                TextView titleText = passwordView.findViewById(R.id.txt);
                titleText.setText("Please Enter Password");

                headerLayout = passwordView.findViewById(R.id.header);
                lineLayout = passwordView.findViewById(R.id.lineView);
                deleteButton = passwordView.findViewById(R.id.deleteButton);
                emptyButton = passwordView.findViewById(R.id.emoty);

                keyOne = passwordView.findViewById(R.id.one);
                keyTwo = passwordView.findViewById(R.id.two);
                keyThree = passwordView.findViewById(R.id.three);
                keyFour = passwordView.findViewById(R.id.four);
                keyFive  = passwordView.findViewById(R.id.five);
                keySix = passwordView.findViewById(R.id.six);
                keySeven = passwordView.findViewById(R.id.seven);
                keyEight = passwordView.findViewById(R.id.eight);
                keyNine = passwordView.findViewById(R.id.nine);
                keyZero = passwordView.findViewById(R.id.zero);
                pinLogo = passwordView.findViewById(R.id.pin_logo); // pinlogo

                circleOne = passwordView.findViewById(R.id.textOne);
                circleTwo = passwordView.findViewById(R.id.textTwo);
                circleThree = passwordView.findViewById(R.id.textThree);
                circleFour = passwordView.findViewById(R.id.textFour);

                // The PIN view's header is hidden while the theme's forget button is shown.
                headerLayout.setVisibility(View.GONE);
                // The screen width must be known before onTouch sizes markers with ScreenScale.
                ScreenScale.initScreenWidth(getApplicationContext());
                forgetPasswordButton.setVisibility(View.VISIBLE);

                //Wallpaper Code
                d.b.a.b_2.e(TouchLockService.this)
                        .j(LockPreferences.getWallpaper())
                        .b()
                        .x(wallpaperImageView);
                // Taps on the wallpaper drive the touch pattern check in onTouch.
                wallpaperImageView.setOnTouchListener(TouchLockService.this);
                forgetPasswordButton.setOnClickListener(TouchLockService.this);
                // Applies a level received before this overlay existed; 0 is treated as nothing
                // received.
                if (batteryLevel != 0)
                    setBatteryPercent(batteryLevel);

                // The date is set once per build, while the time line is refreshed every second by
                // DateTicker.
                dateTextView.setText(FeedbackHelper.getCurrentDate());
                // keep the clock updated on the main looper
                final Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new DateTicker(TouchLockService.this,handler), 10);
                // The overlay goes on screen once it is built; the unlock and forget paths remove
                // it.
                windowManager.addView(themeView, layoutParams);
            }
        }
    }
}
