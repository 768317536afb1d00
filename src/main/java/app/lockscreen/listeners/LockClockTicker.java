/*
 * Runnable that writes the current time, formatted as "hh:mm a" in the US locale, into the lock
 * screen's timeView and reposts itself on the given handler every second.
 */
package app.lockscreen.listeners;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import snap.touch.lock.screen.phototouchpass.activity.CustomLockActivity;

public class LockClockTicker implements Runnable {
    public final CustomLockActivity activity;
    public final Handler handler;

    public LockClockTicker(CustomLockActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        TextView timeView = activity.timeView;
        // A null view ends the loop, because returning before postDelayed means the runnable is
        // not scheduled again.
        if (timeView == null) {
            return;
        }
        timeView.setText(new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
        handler.postDelayed(this, 1000);
    }
}
