/*
 * Shows a themed screen with the time, date, battery level and a wallpaper. The theme index given
 * to newInstance travels through the arguments Bundle into mParam1, which onCreateView uses to
 * pick one of twenty-two layouts. onCreate registers batteryReceiver, whose readings are kept in
 * batteryLevel and pushed to the views through updateBattery, and onDestroy unregisters it.
 * onCreateView binds the views, writes the date once and starts a ClockTicker on the main looper
 * that keeps timeView current.
 */
package app.battery.ui;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.imankur.analogclockview.AnalogClock;

import d.b.a.h;
import d.b.a.m.n;
import d.b.a.m.v.k;
import d.b.a.m.x.c.i;
import d.b.a.m.x.c.y;
import d.b.a.q.f_2;

import app.screen.util.LockPreferences;
import app.screen.util.ScreenScale;

import snap.touch.lock.screen.phototouchpass.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BatteryClockFragment extends Fragment {
    /**
     * These view fields stay null until onCreateView runs, which is why updateBattery and
     * ClockTicker check them before use.
     */
    public TextView timeView, dateView, batteryPercentView;
    public ImageView wallpaperView, batteryIcon;
    public Context mContext;
    /**
     * Theme index read from the arguments in onCreate; it stays 0 when no arguments were set,
     * giving theme_main_one.
     */
    public int mParam1 = 0;

    public BatteryClockFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the theme index under "param1"; onCreate reads it back, and onCreateView accepts only
     * 0 to 21, so newInstance(3) yields theme_three while newInstance(22) makes onCreateView
     * throw.
     */
    public static BatteryClockFragment newInstance(int param1) {
        BatteryClockFragment fragment = new BatteryClockFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last reading so that a broadcast arriving before the views exist can still be
     * shown once onCreateView runs.
     */
    public int batteryLevel = 0;

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw "level" extra is used as the percentage directly; 0 is used when the extra
            // is absent.
            int level = intent.getIntExtra("level", 0);
            batteryLevel = level;
            updateBattery(level);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt("param1");
        }
        // Kept for the wallpaper request and ScreenScale in onCreateView.
        mContext = getContext();
        // The battery broadcast is sticky, so registering also delivers the current level at once.
        // No receiver is registered when getActivity() returns null.
        if (getActivity() != null) {
            getActivity().registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

    }

    @Override
    public void onDestroy() {
        // Releases the registration made in onCreate, so the receiver no longer calls back into
        // this fragment after it is destroyed.
        if (getActivity() != null) getActivity().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainView;

        // Each index from 0 to 21 maps to one layout; any other value throws, so a bad index fails
        // at view creation rather than at newInstance.
        switch(mParam1){
            case 0:
                mainView = (inflater.inflate(R.layout.theme_main_one, container, false));
                break;
            case 1:
                mainView = (inflater.inflate(R.layout.theme_one, container, false));
                break;
            case 2:
                mainView = (inflater.inflate(R.layout.theme_two, container, false));
                break;
            case 3:
                mainView = (inflater.inflate(R.layout.theme_three, container, false));
                break;
            case 4:
                mainView = (inflater.inflate(R.layout.theme_four, container, false));
                break;
            case 5:
                mainView = (inflater.inflate(R.layout.theme_five, container, false));
                break;
            case 6:
                mainView = (inflater.inflate(R.layout.theme_six, container, false));
                break;
            case 7:
                mainView = (inflater.inflate(R.layout.theme_seven, container, false));
                break;
            case 8:
                mainView = (inflater.inflate(R.layout.theme_eight, container, false));
                break;
            case 9:
                mainView = (inflater.inflate(R.layout.theme_nine, container, false));
                break;
            case 10:
                mainView = (inflater.inflate(R.layout.theme_ten, container, false));
                break;
            case 11:
                mainView = (inflater.inflate(R.layout.theme_eleven, container, false));
                break;
            case 12:
                mainView = (inflater.inflate(R.layout.theme_twelve, container, false));
                break;
            case 13:
                mainView = (inflater.inflate(R.layout.theme_thirteen, container, false));
                break;
            case 14:
                mainView = (inflater.inflate(R.layout.theme_fourteen, container, false));
                break;
            case 15:
                mainView = (inflater.inflate(R.layout.theme_fifteen, container, false));
                break;
            case 16:
                mainView = (inflater.inflate(R.layout.theme_sixteen, container, false));
                break;
            case 17:
                mainView = (inflater.inflate(R.layout.theme_seventeen, container, false));
                break;
            case 18:
                mainView = (inflater.inflate(R.layout.theme_eighteen, container, false));
                break;
            case 19:
                mainView = (inflater.inflate(R.layout.theme_nineteen, container, false));
                break;
            case 20:
                mainView = (inflater.inflate(R.layout.theme_twenty, container, false));
                break;
            case 21:
                mainView = (inflater.inflate(R.layout.theme_twentyone, container, false));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mParam1);
        }

        // Looked up by id in whichever theme layout was inflated, so these fields point at the
        // views of the current theme.
        wallpaperView = mainView.findViewById(R.id.wallpaperImageView);
        batteryPercentView = mainView.findViewById(R.id.batteryPercent);
        dateView = mainView.findViewById(R.id.dateTextView);
        timeView = mainView.findViewById(R.id.timeTextView);
        AnalogClock simpleClockView = mainView.findViewById(R.id.analogClockView);
        batteryIcon = mainView.findViewById(R.id.ic_battery);

        if (getActivity() != null) {
            // The pattern gives an abbreviated month, a two-digit day, a comma with no space and a
            // four-digit year, in the device locale. The text is set once here and is not
            // refreshed while the view stays up.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.getDefault());
            Date date = Calendar.getInstance().getTime();
            String strDate = sdf.format(date);
            dateView.setText(strDate);
        }


        // Posting to the main looper keeps the ticker's view updates on the UI thread; the first
        // tick comes after 10 ms and ClockTicker then re-posts itself every second.
        Handler handler = new Handler(Looper.getMainLooper());
        ClockTicker ticker = new ClockTicker(this, handler);
        handler.postDelayed(ticker, 10);


        // The wallpaper path from LockPreferences is handed to this call chain, and its result is
        // bound to wallpaperView on the next line.
        h wallPaperImg = (h) d.b.a.b_2.e(mContext).j(LockPreferences.getWallpaper()).e(k.a_4);
        wallPaperImg.a(new f_2().n(new n(new i(), new y(15)), true)).x(wallpaperView);


        // A stored level of 0 counts as no reading yet, so nothing is applied in that case.
        if (batteryLevel != 0) updateBattery(batteryLevel);
        ScreenScale.initScreenWidth(mContext);

        return mainView;
    }

    /**
     * Writes the level as text, for example 57 becomes "57%", then picks an icon by threshold: 10
     * or less, 25 or less, 50 or less, below 100, or exactly 100. So 30 selects fifty_bat_ic and
     * 10 selects zero_bat_ic.
     */
    public void updateBattery(int batteryLevel) {
        if (batteryPercentView != null) batteryPercentView.setText(batteryLevel + "%");
        // Before onCreateView the icon doesn't exist yet; onCreateView shows the kept level.
        if (batteryIcon == null) return;
        if (batteryLevel <= 10) {
            batteryIcon.setImageResource(R.drawable.zero_bat_ic);
        } else if (batteryLevel <= 25) {
            batteryIcon.setImageResource(R.drawable.tf_bat_ic);
        } else if (batteryLevel <= 50) {
            batteryIcon.setImageResource(R.drawable.fifty_bat_ic);
        } else if (batteryLevel < 100) {
            batteryIcon.setImageResource(R.drawable.sf_bat_ic);
        } else if (batteryLevel == 100) {
            batteryIcon.setImageResource(R.drawable.hn_bat_ic);
        }
    }

}
