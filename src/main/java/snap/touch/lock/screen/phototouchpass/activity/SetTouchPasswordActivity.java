/*
 * Lets the user place up to five numbered touch points on a wallpaper passed in as the
 * "wallpaperPath" extra. onTouch records each tap into one of two lists, chosen by isConfirming,
 * and draws a marker through addPointView; pointCounter both numbers the markers and caps their
 * count. The set and reset buttons hand the rest to SetTouchPasswordConfirmListener and
 * SetTouchPasswordResetListener. The ad listener opens the PIN or theme screen when an ad with
 * that key finishes.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lockscreen.listeners.LoadingDialogActivity;
import app.lockscreen.listeners.SetTouchPasswordConfirmListener;
import app.lockscreen.listeners.SetTouchPasswordResetListener;

import app.ads.AdManager;
import app.ads.ResultListener;

import app.screen.util.FeedbackHelper;
import app.screen.util.ScreenScale;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

public class SetTouchPasswordActivity extends LoadingDialogActivity implements View.OnTouchListener {


    public ImageView setButton, resetButton;
    public RelativeLayout touchPointView;
    public ImageView wallpaperImage;


    public RelativeLayout.LayoutParams pointLayoutParams;

    public AdManager adManager;

    public String wallpaperPath;

    /**
     * firstPoints receives taps while isConfirming is true and secondPoints while it is false;
     * onTouch never clears either list.
     */
    public ArrayList<TouchPointModel> firstPoints = new ArrayList<>();
    public ArrayList<TouchPointModel> secondPoints = new ArrayList<>();

    /**
     * Number for the next marker, starting at 1; onTouch accepts a tap only while it is below 6,
     * which allows five.
     */
    public int pointCounter = 1;
    public boolean isConfirming = false;


    /**
     * The keys "password" and "theme" open PasswordActivity and ThemeSelectionActivity without
     * finishing this screen; other keys do nothing.
     */
    public ResultListener listener = new ResultListener() {
        @Override
        public void onAdFinished(String key, int isEnable) {

            if (key.equals("password")) {
                startActivity(new Intent(context, PasswordActivity.class));
            } else if (key.equals("theme")) {
                startActivity(new Intent(context, ThemeSelectionActivity.class));
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_touch_password);

        adManager = new AdManager(this, listener);

        wallpaperImage = findViewById(R.id.lockScreenImage);
        touchPointView = findViewById(R.id.touchPointView);

        setButton = findViewById(R.id.btnset);
        resetButton = findViewById(R.id.btnreset);

        wallpaperPath = getIntent().getStringExtra("wallpaperPath");

        // Without a path there is no image to tap on, so the activity closes before any listener
        // is attached.
        if (wallpaperPath == null) {
            finish();
            return;
        }

        ((d.b.a.h) d.b.a.b_2.e(context).j(wallpaperPath).b()).x(wallpaperImage);


        // Taps on the wallpaper image reach onTouch.
        wallpaperImage.setOnTouchListener(this);

        resetButton.setOnClickListener(new SetTouchPasswordResetListener(this));

        setButton.setOnClickListener(new SetTouchPasswordConfirmListener(this));
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With pointCounter from 1 to 5 a tap is taken; the sixth shows the toast and changes
        // nothing.
        if (pointCounter < 6) {

            if (!isConfirming) {
                secondPoints.add(new TouchPointModel(motionEvent.getX(), motionEvent.getY()));
                FeedbackHelper.playClickSound();
                FeedbackHelper.vibrateShort();

                // In this branch the point is stored for every event delivered, but a marker is
                // drawn only for ACTION_DOWN.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    addPointView(motionEvent);
                }

            } else {
                firstPoints.add(new TouchPointModel(motionEvent.getX(), motionEvent.getY()));
                FeedbackHelper.playClickSound();
                FeedbackHelper.vibrateShort();
                // This branch draws a marker for every event it records.
                addPointView(motionEvent);
            }


            // Counted for every accepted event in either branch, whether or not a marker was
            // drawn.
            pointCounter++;


        } else {
            Toast.makeText(context, "You Can Only Add Up To 5 Points", Toast.LENGTH_SHORT).show();
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * Builds a numbered circle for one tap and adds it to touchPointView, centred on the event's x
     * and y. The label is pointCounter before onTouch increments it.
     */
    public void addPointView(MotionEvent motionEvent) {

        View pointView = LayoutInflater.from(context).inflate(R.layout.point_view, null);

        TextView textView = pointView.findViewById(R.id.pointTextView);

        PointF pt = new PointF(motionEvent.getX(), motionEvent.getY());
        View v = pointView;
        final View rootView = v.getRootView();
        while ((v.getParent() instanceof View) && (v.getParent() != rootView)) {
            final View vp = (View) v.getParent();
            pt.y += v.getTop();
            pt.x += v.getLeft();
            v = vp;
        }

        // The side is scaleToScreen(110) and the margins subtract half of it; e.g. a side of 110
        // and a tap at (200, 400) give left 145 and top 345.
        pointLayoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleToScreen(110), ScreenScale.scaleToScreen(110));

        pointLayoutParams.setMargins((int) motionEvent.getX() - ScreenScale.scaleToScreen(110) / 2, (int) motionEvent.getY() - ScreenScale.scaleToScreen(110) / 2, 0, 0);

        textView.setLayoutParams(pointLayoutParams);

        textView.setText(String.valueOf(pointCounter));

        // addView throws IllegalStateException if the view already has a parent, so it is taken
        // out of the inflated layout first.
        if (textView.getParent() != null) {
            ((ViewGroup) textView.getParent()).removeView(textView);
        }

        touchPointView.addView(textView); // Add the TextView to your layout
    }


}
