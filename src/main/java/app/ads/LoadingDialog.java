/*
 * Shows a transparent, cancelable dialog with an animated loader while an ad loads.
 * LoadingDialogBuilder holds the Dialog, and show must run before dismiss, because only show sets
 * dialog and titleView.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

import snap.touch.lock.screen.phototouchpass.R;

public class LoadingDialog {

    /**
     * The object returned by show keeps nothing from the builder.
     */
    public LoadingDialog(LoadingDialogBuilder dialogBuilder) {

    }

    public static class LoadingDialogBuilder {
        public Activity activity;
        public Dialog dialog;
        public TextView titleView;

        public LoadingDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public LoadingDialog show() {
            // Each call builds a new Dialog and replaces the field, so dismiss closes only the
            // latest one.
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.loading_dialog_ad);
            titleView = dialog.findViewById(R.id.title);
            final GifImageView gifView = dialog.findViewById(R.id.gifImageView);
            gifView.setImageResource(R.drawable.loader);
            titleView.setVisibility(View.GONE);
            if (!this.dialog.isShowing()) {
                this.dialog.show();
            }
            return new LoadingDialog(this);
        }

        public void dismiss() {
            // The title is GONE, so this text never appears; the isShowing check makes a repeat
            // dismiss, or one after a user cancel, do nothing.
            titleView.setText("Done");
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

    }
}
