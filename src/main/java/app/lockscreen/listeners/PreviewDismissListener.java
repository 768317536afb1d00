/*
 * Dismiss button in the preview screen's dialog: it closes the dialog first, then runs the
 * activity's back handling.
 */
package app.lockscreen.listeners;

import android.app.Dialog;
import android.view.View;

import snap.touch.lock.screen.phototouchpass.activity.PreviewLockActivity;

public class PreviewDismissListener implements View.OnClickListener {
    public final PreviewLockActivity activity;
    public final Dialog dialog;

    public PreviewDismissListener(PreviewLockActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before leaving so it is not still showing when its activity
        // window goes away.
        dialog.dismiss();
        activity.onBackPressed();
    }
}
