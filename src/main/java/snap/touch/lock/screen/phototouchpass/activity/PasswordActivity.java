/*
 * Collects a four-digit PIN on a keypad screen, in either set mode or old-PIN mode, chosen by an
 * Intent extra. addNumber and removeNumber take the tapped View and edit the pin string, and
 * updateDots redraws four dot images from its length; showError clears the entry. The done and
 * back arrows hand off to PasswordSubmitListener and PasswordBackListener. An AdManager shows a
 * bottom banner and reports finished ads to the listener field.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lockscreen.listeners.LoadingDialogActivity;
import app.lockscreen.listeners.PasswordBackListener;
import app.lockscreen.listeners.PasswordSubmitListener;

import app.ads.AdManager;
import app.ads.ResultListener;

import snap.touch.lock.screen.phototouchpass.R;

public class PasswordActivity extends LoadingDialogActivity {


    /**
     * Read from the "fromPinReset" extra in onCreate; false when the extra is absent.
     */
    public boolean fromPinReset = false;
    

    public TextView title;
    public String oldPin = "";
    /**
     * Digits typed so far, 0 to 4 characters; addNumber caps it at 4, and updateDots relies on
     * that range.
     */
    public String pin = "";
    public boolean pinFlag = false;
    

    public LinearLayout bannerLay;
    public ImageView backButton;
    public ImageView doneButton;
    public ImageView t1;
    public ImageView t2;
    public ImageView t3;
    public ImageView t4;

    public AdManager adManager;

    /**
     * True when launched with the extra "isPasswordRest" (spelled that way, so the sender must
     * match it), which switches the title to asking for the old PIN.
     */
    public boolean isPasswordReset = false;


    /**
     * Only the "theme" key acts: it opens ThemeSelectionActivity and finishes this screen, so back
     * does not return here. Other keys and isEnable are ignored.
     */
    public ResultListener listener = new ResultListener() {
        @Override
        public void onAdFinished(String key, int isEnable) {
            if (key.equals("theme")) {
                startActivity(new Intent(context, ThemeSelectionActivity.class));
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // Created before the banner load below, which needs it; the listener field is already set
        // because field initialisers run before onCreate.
        adManager = new AdManager(this, listener);

        bannerLay = findViewById(R.id.bannerbottom);
        adManager.loadAdMobBanner(bannerLay);


        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.done);
        title = findViewById(R.id.txt);
        t1 = findViewById(R.id.textOne);
        t2 = findViewById(R.id.textTwo);
        t3 = findViewById(R.id.textThree);
        t4 = findViewById(R.id.textFour);

        isPasswordReset = getIntent().getBooleanExtra("isPasswordRest", false);
        fromPinReset = getIntent().getBooleanExtra("fromPinReset", false);

        if (isPasswordReset) {
            title.setText("Enter Your Old PIN");
            Toast.makeText(context, "Enter your old password", Toast.LENGTH_SHORT).show();
        } else {
            title.setText("Set PIN");
            Toast.makeText(context, "Set PIN", Toast.LENGTH_SHORT).show();
        }

        doneButton.setOnClickListener(new PasswordSubmitListener(this));

        backButton.setOnClickListener(new PasswordBackListener(this));
    }

    /**
     * Clears the whole entry rather than the last digit, redraws all dots empty, then shows msg.
     */
    public void showError(String msg) {
        pin = "";
        updateDots();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Fills the first pin.length() dots and empties the rest; e.g. "37" fills t1 and t2. Any
     * length outside 0 to 4 matches no case and leaves the dots as they were.
     */
    public final void updateDots() {
        switch (pin.length()) {
            case 0:
                t1.setImageResource(R.drawable.unfill_circle);
                t2.setImageResource(R.drawable.unfill_circle);
                t3.setImageResource(R.drawable.unfill_circle);
                t4.setImageResource(R.drawable.unfill_circle);
                break;
            case 1:
                t1.setImageResource(R.drawable.fill_circle);
                t2.setImageResource(R.drawable.unfill_circle);
                t3.setImageResource(R.drawable.unfill_circle);
                t4.setImageResource(R.drawable.unfill_circle);
                break;
            case 2:
                t1.setImageResource(R.drawable.fill_circle);
                t2.setImageResource(R.drawable.fill_circle);
                t3.setImageResource(R.drawable.unfill_circle);
                t4.setImageResource(R.drawable.unfill_circle);
                break;
            case 3:
                t1.setImageResource(R.drawable.fill_circle);
                t2.setImageResource(R.drawable.fill_circle);
                t3.setImageResource(R.drawable.fill_circle);
                t4.setImageResource(R.drawable.unfill_circle);
                break;
            case 4:
                t1.setImageResource(R.drawable.fill_circle);
                t2.setImageResource(R.drawable.fill_circle);
                t3.setImageResource(R.drawable.fill_circle);
                t4.setImageResource(R.drawable.fill_circle);
                break;
        }
    }

    /**
     * Appends the tapped view's tag as text, so each key must carry its digit as a tag; a view
     * with no tag makes toString throw. At 4 digits the tap is refused with a toast.
     */
    public void addNumber(View view) {
        if(pin.length() < 4) {
            pin = pin + view.getTag().toString();
            updateDots();
        } else {
            Toast.makeText(context, "password length cannot be greater than 4", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Drops the last digit; on an empty pin it only redraws, so extra taps do nothing.
     */
    public void removeNumber(View view) {
        if (pin.length() > 0) {
            pin = pin.substring(0, pin.length() - 1);
        }
        updateDots();
    }
}
