/*
 * Base activity that builds a non-cancelable loading dialog in onCreate without showing it, and
 * sets up vibration feedback. back() lets a layout onClick attribute trigger normal back handling.
 */
package app.lockscreen.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.screen.util.FeedbackHelper;
import snap.touch.lock.screen.phototouchpass.R;

public class LoadingDialogActivity extends Activity {
    public Context context;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        FeedbackHelper.initVibrator(context);
    }

    public void back(View view) {
        onBackPressed();
    }
}
