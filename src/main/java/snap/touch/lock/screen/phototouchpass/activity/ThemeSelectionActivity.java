package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.battery.ui.BatteryClockFragment;
import app.lockscreen.listeners.ThemeSelectionApplyListener;
import app.lockscreen.listeners.ThemeSelectionBackListener;
import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.R;

/**
 * Pages through the 22 lock-screen themes, opened at the saved one.
 */
public class ThemeSelectionActivity extends Activity {

    public Context context;
    public ViewPager themePager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_selection);
        context = this;

        themePager = findViewById(R.id.themePager);
        // After a restart the fragment manager brings the pages back itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int theme = 0; theme < 22; theme++) {
                transaction.add(R.id.themePager, BatteryClockFragment.newInstance(theme));
            }
            transaction.commit();
        }
        themePager.setCurrentItem(LockPreferences.getTheme());

        findViewById(R.id.apply).setOnClickListener(new ThemeSelectionApplyListener(this));
        findViewById(R.id.back).setOnClickListener(new ThemeSelectionBackListener(this));
    }

    /**
     * From the setup flow (homePressed 0) back returns to the main screen and clears the setup
     * screens above it; from settings (1) it returns to settings.
     */
    @Override
    public void onBackPressed() {
        if (FeedbackHelper.homePressed == 0) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
