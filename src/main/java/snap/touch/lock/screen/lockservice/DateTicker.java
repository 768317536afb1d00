/*
 * Keeps the lock overlay's clock text current: each run formats the current time as hours, minutes
 * and AM/PM, then reposts itself on the same handler one second later, and the loop stops once the
 * service's time view is null.
 */
package snap.touch.lock.screen.lockservice;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTicker implements Runnable {
    public final TouchLockService service;
    public final Handler handler;

    public DateTicker(TouchLockService service, final Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (service.timeTextView != null) {
            final String date = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
            service.timeTextView.setText(date);
            handler.postDelayed(this, 1000);
        }
    }
}
