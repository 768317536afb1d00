package app.lockscreen.listeners;

import android.view.View;
import android.widget.Toast;

import d.c.b.a.d.m.q;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;

/**
 * PIN setting: q.n() must be non-empty and q.o() non-null, otherwise the steps dialog opens.
 */
public class SettingPinListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPinListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pinSet = q.n() != null && !q.n().equals("");
        
        if (!pinSet || q.o() == null) {
            activity.showStepsDialog();
        } else {
            // This repeats the check above, so only the ad branch runs here.
            if (q.n() != null && !q.n().equals("") && q.o() != null) {
                activity.adHelper.showAd("pin", 0);
            } else {
                Toast.makeText(activity.context, "Set lockscreen first", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
