/*
 * onCreate fills shared LockPreferences and FeedbackHelper state on first use, inflates the layout
 * for the stored theme, loads the stored wallpaper, and starts a battery receiver and a clock
 * ticker. onTouch keeps at most six taps in touchPoints and draws a numbered marker for each. When
 * the count reaches the saved count, it either opens a success dialog or clears the markers; both
 * paths reset the list and the counter. updateBatteryLevel is called from the receiver and maps a
 * percentage onto the text and one of five icons.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import d.b.a.h;

import app.lockscreen.listeners.PreviewClockTicker;
import app.lockscreen.listeners.PreviewDismissListener;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

/**
 * Test run of the touch lock. Taps on the wallpaper are numbered, and once the tap count reaches
 * the size of LockPreferences.getTouchPoints() they are compared in order against it.
 */
public class PreviewLockActivity extends Activity implements View.OnTouchListener {

    /**
     * Set to this activity in onCreate and used where a Context is needed, including the image
     * load and the success dialog.
     */
    public Context context;

    public ImageView wallpaperView;
    public RelativeLayout touchPlacementView;

    public TextView batteryPercentText;
    public TextView dateText;
    public TextView forgetPasswordText;
    public TextView timeText;

    public ImageView batteryIcon;

    /**
     * Taps of the current attempt, in order; cleared after each comparison.
     */
    public ArrayList<TouchPointModel> touchPoints = new ArrayList<>();
    /**
     * The stored pattern, fetched at comparison time and indexed in the same order as touchPoints.
     */
    public ArrayList<TouchPointModel> savedPoints;

    public RelativeLayout.LayoutParams pointLayoutParams;

    /**
     * Last level from the battery broadcast; 0 until the first one arrives.
     */
    public int batteryLevel = 0;


    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_LEVEL is read raw, without dividing by EXTRA_SCALE, so the percent text treats
            // the scale as 100; a missing extra gives 0.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            updateBatteryLevel(batteryLevel);
        }
    }; // Create a new BroadcastReceiver to listen for battery changes

    /**
     * Label for the next marker; starts at 1 and returns to 1 after each comparison.
     */
    public int pointCounter = 1;


    @Override
    public void onBackPressed() {
        // Back leaves through ExitHelper.exitApp instead of the default finish.
        ExitHelper.exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // These setup calls run only while the preferences are unset; once set, later launches skip
        // them.
        if (LockPreferences.preferences == null) {
            // Private preferences file "touchLockScreen", stored in a static field, so it lasts
            // for the life of the process.
            LockPreferences.preferences = getSharedPreferences("touchLockScreen", MODE_PRIVATE);
            FeedbackHelper.measureScreen(getApplicationContext());
        }

        // Each helper is created only once per process; these null checks keep a second launch
        // from replacing the vibrator or the sound player.
        if (FeedbackHelper.vibrator == null) {
            FeedbackHelper.initVibrator(getApplicationContext());
        }

        if (FeedbackHelper.clickPlayer == null) {
            FeedbackHelper.initSound(getApplicationContext());
        }

        int layoutId;
        // The theme must be 0 to 21. Any other value throws before setContentView, so the activity
        // has no layout.
        switch (LockPreferences.getTheme()) {
            case 0:
                layoutId = R.layout.service_maintheme_one;
                break;
            case 1:
                layoutId = R.layout.service_theme_one;
                break;
            case 2:
                layoutId = R.layout.service_theme_two;
                break;
            case 3:
                layoutId = R.layout.service_theme_three;
                break;
            case 4:
                layoutId = R.layout.service_theme_four;
                break;
            case 5:
                layoutId = R.layout.service_theme_five;
                break;
            case 6:
                layoutId = R.layout.service_theme_six;
                break;
            case 7:
                layoutId = R.layout.service_theme_seven;
                break;
            case 8:
                layoutId = R.layout.service_theme_eight;
                break;
            case 9:
                layoutId = R.layout.service_theme_nine;
                break;
            case 10:
                layoutId = R.layout.service_theme_ten;
                break;
            case 11:
                layoutId = R.layout.service_theme_eleven;
                break;
            case 12:
                layoutId = R.layout.service_theme_twelve;
                break;
            case 13:
                layoutId = R.layout.service_theme_thirteen;
                break;
            case 14:
                layoutId = R.layout.service_theme_fourteen;
                break;
            case 15:
                layoutId = R.layout.service_theme_fifteen;
                break;
            case 16:
                layoutId = R.layout.service_theme_sixteen;
                break;
            case 17:
                layoutId = R.layout.service_theme_seventeen;
                break;
            case 18:
                layoutId = R.layout.service_theme_eightteen;
                break;
            case 19:
                layoutId = R.layout.service_theme_nineteen;
                break;
            case 20:
                layoutId = R.layout.service_theme_twenty;
                break;
            case 21:
                layoutId = R.layout.service_theme_twenty_one;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + LockPreferences.getTheme());
        }
        // The lookups below expect the chosen theme layout to contain each of these ids; a layout
        // that lacks one yields null for that field.
        setContentView(layoutId);


        // Register the BroadcastReceiver
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        batteryIcon = findViewById(R.id.ic_battery);
        wallpaperView = findViewById(R.id.wallpaperImageView);
        touchPlacementView = findViewById(R.id.touchButtonPlacementView);

        batteryPercentText = findViewById(R.id.batteryPercent);
        dateText = findViewById(R.id.dateTextView);
        forgetPasswordText = findViewById(R.id.forgetPasswordButton);
        timeText = findViewById(R.id.timeTextView);
        // Hidden on this screen, so only taps on the wallpaper count.
        forgetPasswordText.setVisibility(View.GONE);

        ((h) d.b.a.b_2.e(context).j(LockPreferences.getWallpaper()).b()).x(wallpaperView);
        // Taps on the wallpaper go to onTouch below.
        wallpaperView.setOnTouchListener(this);


        // Redraws only when a level is already stored; otherwise the receiver's first callback
        // fills the views.
        if (batteryLevel != 0) {
            updateBatteryLevel(batteryLevel);
        }

        // The date is set once here and is not refreshed by this method.
        dateText.setText(FeedbackHelper.getCurrentDate());

        // Handler on the main looper, so work it runs may touch views; it goes to
        // PreviewClockTicker with the activity, with the first run after 10 ms.
        Handler clockHandler = new Handler(getMainLooper());

        clockHandler.postDelayed(new PreviewClockTicker(this, clockHandler), 10);

        ScreenScale.initScreenWidth(context);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Accepts at most six taps per attempt; later taps are ignored until a comparison clears
        // the list.
        if (touchPoints.size() < 6) {

            touchPoints.add(new TouchPointModel(motionEvent.getX(), motionEvent.getY()));
            FeedbackHelper.playClickSound();
            FeedbackHelper.vibrateShort();

            TextView textView;

            // Inflated without a parent; only its pointTextView child is kept and added to
            // touchPlacementView.
            View pointView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.point_view, null);


            textView = pointView.findViewById(R.id.pointTextView);

            PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
            view = pointView;
            final View rootView = view.getRootView();
            while ((view.getParent() instanceof View) && (view.getParent() != rootView)) {
                final View v = (View) view.getParent();
                pointF.y += view.getTop();
                pointF.x += view.getLeft();
                view = v;
            }

            // A square of scaleToScreen(110) on each side. The margins put its top-left corner
            // half a side up and left of the tap, which centres it: with a side of 110 and a tap
            // at (300, 500), the margins are left 245 and top 445.
            pointLayoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleToScreen(110), ScreenScale.scaleToScreen(110));

            pointLayoutParams.setMargins((int) motionEvent.getX() - ScreenScale.scaleToScreen(110) / 2, (int) motionEvent.getY() - ScreenScale.scaleToScreen(110) / 2, 0, 0);

            textView.setLayoutParams(pointLayoutParams);


            // Shows the counter before the increment below, so the first tap reads 1.
            textView.setText(String.valueOf(pointCounter));


            // The text view still belongs to the inflated layout, and addView throws
            // IllegalStateException for a child that has a parent, so it is detached first.
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeView(textView);
            }

            textView.setLayoutParams(pointLayoutParams);

            touchPlacementView.addView(textView);

            pointCounter++;

            // Compares only once the tap count equals the stored count; with three saved points,
            // the third tap triggers it.
            if (touchPoints.size() == LockPreferences.getTouchPoints().size()) {
                for (int i = 0; i < touchPoints.size(); i++) {
                    // Logs each tap as x and y joined with no separator.
                    Log.e("AAA", "NewPoints: " + touchPoints.get(i).getPointX() + touchPoints.get(i).getPointY());
                }
                savedPoints = LockPreferences.getTouchPoints();

                boolean pointsMatch = true;

                // Compares tap i with saved point i, so order matters. isPointInBound is called on
                // the saved point with the tap as argument, and the first miss stops the loop.
                for (int i = 0; i < touchPoints.size(); i++) {

                    if (!savedPoints.get(i).isPointInBound(touchPoints.get(i))) {
                        pointsMatch = false;
                        break;
                    }

                }

                if (pointsMatch) {

                    FeedbackHelper.vibrateMedium();

                    touchPoints.clear();

                    // Untitled, transparent dialog that back cannot close; the yes button gets
                    // PreviewDismissListener with this dialog.
                    Dialog dialog = new Dialog(context);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.success_dialog_layout);
                    dialog.show();

                    ImageView yesButton = dialog.findViewById(R.id.yes);

                    ScreenScale.initScreenWidth(context);

                    yesButton.setOnClickListener(new PreviewDismissListener(this, dialog));
                } else {
                    Toast.makeText(this, "Failed to start touchlockscreen", Toast.LENGTH_SHORT).show();

                    FeedbackHelper.vibrateLong();

                    // A failed attempt removes every marker, so the next try starts on a clear
                    // wallpaper.
                    touchPlacementView.removeAllViews();
                    Toast.makeText(this, "Password does not matches", Toast.LENGTH_SHORT).show();
                }
                // Runs on both outcomes, so the next tap starts a fresh attempt numbered from 1.
                touchPoints.clear();
                pointCounter = 1;
            }


        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * The percent text is skipped when that view is missing. Icon bands are 0 to 10, 11 to 25, 26
     * to 50, 51 to 99 and exactly 100; e.g. 30 shows fifty_bat_ic. A level above 100 matches no
     * branch and keeps the previous icon.
     */
    public void updateBatteryLevel(int level) {

        if(batteryPercentText !=null) {
            String batteryText = level + "%";
            batteryPercentText.setText(batteryText);
        }

        if (level <= 10) {
            batteryIcon.setImageResource(R.drawable.zero_bat_ic);
        } else if (level <= 25) {
            batteryIcon.setImageResource(R.drawable.tf_bat_ic);
        } else if (level <= 50) {
            batteryIcon.setImageResource(R.drawable.fifty_bat_ic);
        } else if (level < 100) {
            batteryIcon.setImageResource(R.drawable.sf_bat_ic);
        } else if (level == 100) {
            batteryIcon.setImageResource(R.drawable.hn_bat_ic);
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity, and Android reports it as leaked.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
