/*
 * Refreshes the fragment's time text about once a second by re-posting itself on the handler it
 * was given after each update.
 */
package app.battery.ui;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClockTicker implements Runnable {

    public final Handler handler;

    public final BatteryClockFragment fragment;

    public ClockTicker(BatteryClockFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        TextView timeView = fragment.timeView;
        // Once timeView is null the runnable is not re-posted, so the ticking stops.
        if (timeView != null) {
            // Gives 12-hour time with an AM/PM marker, for example 14:05 becomes "02:05 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            Date currentTime = new Date();
            String strDate = sdf.format(currentTime);
            timeView.setText(strDate);
            handler.postDelayed(this, 1000);
        }
    }
}
