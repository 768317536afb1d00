/*
 * Shows the four-digit PIN unlock screen as a full-screen WindowManager overlay, on top of a
 * LoadingDialogActivity. onCreate inflates the password layout, hides its header, binds the keypad
 * and dot views, and adds the overlay. addNumber and removeNumber take the pressed View. addNumber
 * appends that view's tag to pin and checks the PIN once four characters are in, while
 * updatePinDots mirrors the length of pin. Back returns to the touch lock screen.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lockscreen.listeners.CustomPinBackListener;
import app.lockscreen.listeners.LoadingDialogActivity;
import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;

import snap.touch.lock.screen.phototouchpass.R;

/**
 * Shows the PIN unlock screen as a window overlay
 */

public class CustomPinActivity
    extends LoadingDialogActivity
{

    public  ImageView backButton;
    public  ImageView doneButton;
    public  ImageView deleteButton;
    public  ImageView emptyButton;
    public  ImageView eightButton;
    public  ImageView fiveButton;
    public  ImageView fourButton;
    public ImageView nineButton;
    public ImageView oneButton;
    public ImageView pinDot1;
    public ImageView pinDot2;
    public ImageView pinDot3;
    public ImageView pinDot4;
    public ImageView pinLogo;
    public  ImageView sevenButton;
    public  ImageView sixButton;
    public  ImageView threeButton;
    public  ImageView twoButton;
    public  ImageView zeroButton;
    public  LayoutParams layoutParams;
    public WindowManager windowManager;
    /**
     * The characters entered so far, 0 to 4 of them; cleared after each full-length check.
     */
    public String pin = "";
    public LinearLayout lineView;
    public TextView messageText;
    public View lockRootView;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        if (windowManager == null)
        {
            // Fetched from the application context; a new instance always starts with this field
            // null.
            windowManager = (WindowManager) this.getBaseContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        // Inflated with no parent, because addView below attaches it rather than setContentView.
        lockRootView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_password, null, false);

        LinearLayout headerView = (LinearLayout) lockRootView.findViewById(R.id.header);
        // The header row is hidden on the unlock screen.
        headerView.setVisibility(View.GONE);

        backButton = (ImageView) lockRootView.findViewById(R.id.back);
        doneButton = (ImageView) lockRootView.findViewById(R.id.done);

        lineView = (LinearLayout) lockRootView.findViewById(R.id.lineView);

        deleteButton = (ImageView) lockRootView.findViewById(R.id.deleteButton);
        pinLogo = (ImageView) lockRootView.findViewById(R.id.pin_logo);

        oneButton = (ImageView) lockRootView.findViewById(R.id.one);
        twoButton = (ImageView) lockRootView.findViewById(R.id.two);
        threeButton = (ImageView) lockRootView.findViewById(R.id.three);
        fourButton = (ImageView) lockRootView.findViewById(R.id.four);
        fiveButton = (ImageView) lockRootView.findViewById(R.id.five);
        sixButton = (ImageView) lockRootView.findViewById(R.id.six);
        sevenButton = (ImageView) lockRootView.findViewById(R.id.seven);
        eightButton = (ImageView) lockRootView.findViewById(R.id.eight);
        nineButton = (ImageView) lockRootView.findViewById(R.id.nine);
        zeroButton = (ImageView) lockRootView.findViewById(R.id.zero);
        emptyButton = (ImageView) lockRootView.findViewById(R.id.emoty);

        messageText = (TextView) lockRootView.findViewById(R.id.txt);
        pinDot1 = (ImageView) lockRootView.findViewById(R.id.textOne);
        pinDot2 = (ImageView) lockRootView.findViewById(R.id.textTwo);
        pinDot3 = (ImageView) lockRootView.findViewById(R.id.textThree);
        pinDot4 = (ImageView) lockRootView.findViewById(R.id.textFour);

        // Same window types and flags as the touch lock screen: TYPE_APPLICATION_OVERLAY from API
        // 26, TYPE_SYSTEM_ALERT before that, both needing the draw-over-other-apps permission.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.TYPE_APPLICATION_OVERLAY,
                    LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_FULLSCREEN |
                            LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_BLUR_BEHIND |
                            LayoutParams.FLAG_DIM_BEHIND,
                    PixelFormat.TRANSLUCENT);
        } else {
            this.layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.TYPE_SYSTEM_ALERT,
                    LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_FULLSCREEN |
                            LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_BLUR_BEHIND |
                            LayoutParams.FLAG_DIM_BEHIND,
                    PixelFormat.TRANSLUCENT);
        }

        // Added directly to WindowManager, so the exit paths call removeView before finish, and
        // onDestroy otherwise.
        this.windowManager.addView(lockRootView, layoutParams);

        messageText.setText("Enter Your Pin Here");
        // The back image on the overlay is handled by CustomPinBackListener.
        backButton.setOnClickListener(new CustomPinBackListener(this));
        ScreenScale.initScreenWidth(context);
    }

/**
 * Update pin dots to show which numbers are entered by user
 */

    public final void updatePinDots()
    {

        // Fills the first n dots for n entered characters, so "73" fills dots 1 and 2. A length
        // outside 0 to 4 leaves the dots unchanged, and addNumber keeps the length within that
        // range.
        switch (pin.length())
        {

            case 0:
            {
                pinDot1.setImageResource(R.drawable.unfill_circle);
                pinDot2.setImageResource(R.drawable.unfill_circle);
                pinDot3.setImageResource(R.drawable.unfill_circle);
                pinDot4.setImageResource(R.drawable.unfill_circle);
                return;
            }
            case 1:
            {
                pinDot1.setImageResource(R.drawable.fill_circle);
                pinDot2.setImageResource(R.drawable.unfill_circle);
                pinDot3.setImageResource(R.drawable.unfill_circle);
                pinDot4.setImageResource(R.drawable.unfill_circle);
                return;
            }
            case 2:
            {
                pinDot1.setImageResource(R.drawable.fill_circle);
                pinDot2.setImageResource(R.drawable.fill_circle);
                pinDot3.setImageResource(R.drawable.unfill_circle);
                pinDot4.setImageResource(R.drawable.unfill_circle);
                return;
            }
            case 3:
            {
                pinDot1.setImageResource(R.drawable.fill_circle);
                pinDot2.setImageResource(R.drawable.fill_circle);
                pinDot3.setImageResource(R.drawable.fill_circle);
                pinDot4.setImageResource(R.drawable.unfill_circle);
                return;
            }
            case 4:
            {
                pinDot1.setImageResource(R.drawable.fill_circle);
                pinDot2.setImageResource(R.drawable.fill_circle);
                pinDot3.setImageResource(R.drawable.fill_circle);
                pinDot4.setImageResource(R.drawable.fill_circle);
            }
        }

    }

/**
 * New Numbers to be added to pin
 */

    public void addNumber(View view) {

        // Guards the four-character limit. pin is emptied whenever it reaches four, so this check
        // normally passes.
        if( pin.length() < 4) {
          // Each digit view's tag must be set. Its text is appended whole, so a longer tag uses up
          // more than one of the four characters.
          pin += view.getTag().toString();
          FeedbackHelper.vibrateShort();
          FeedbackHelper.playClickSound();
          // On the fourth character, typing 1, 2, 3 then 4 compares "1234" with the saved PIN. pin
          // is then emptied, so updatePinDots shows four empty dots whatever the result.
          if (pin.length() == 4) {
            // Compared as text with the saved PIN. A mismatch only vibrates; the entry is cleared
            // below.
            if (pin.equals(LockPreferences.getPin())) {
              FeedbackHelper.vibrateMedium();
              Intent i = new Intent(Intent.ACTION_MAIN);
              i.addCategory(Intent.CATEGORY_HOME);
              i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(i);
              // Removed before finish, so onDestroy finds the overlay detached.
              windowManager.removeView(lockRootView);
              finish();
            } else {
              FeedbackHelper.vibrateLong();
            }
            // Runs on success and on failure alike.
            pin = "";
          }
        }
        updatePinDots();
    }

    /**
     * Back removes the overlay and reopens the touch lock screen, and super is not called.
     */
    @Override public void onBackPressed() {
      windowManager.removeView(lockRootView);
      startActivity(new Intent(context, CustomLockActivity.class));
      finish();
    }

    @Override
    public void onDestroy() {
        // A screen closed without the PIN (recreated, say) takes its overlay with it.
        if (lockRootView.isAttachedToWindow()) windowManager.removeView(lockRootView);
        super.onDestroy();
    }


/**
 * Remove the last number in pin when user removes a number
 */

    public void removeNumber(View view) {

        // Drops the last character; on an empty pin only the dots are refreshed.
        if (pin.length() > 0) pin = pin.substring(0, pin.length() - 1);
        updatePinDots();
    }
}
