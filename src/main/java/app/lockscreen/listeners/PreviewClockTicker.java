/*
 * Runnable that writes the current time, formatted as "hh:mm a" in the US locale, into the preview
 * screen's timeText and reposts itself on the given handler every second.
 */
package app.lockscreen.listeners;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import snap.touch.lock.screen.phototouchpass.activity.PreviewLockActivity;

public class PreviewClockTicker implements Runnable {
    public final PreviewLockActivity activity;
    public final Handler handler;

    public PreviewClockTicker(PreviewLockActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        TextView timeText = activity.timeText;
        // A null view ends the loop, because returning before postDelayed means the runnable is
        // not scheduled again.
        if (timeText == null) {
            return;
        }
        timeText.setText(new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
        handler.postDelayed(this, 1000);
    }
}
