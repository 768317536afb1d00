package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

import snap.touch.lock.screen.phototouchpass.R;

/**
 * Returned by show(). It keeps no state.
 */
public class LoadingDialog {

    public LoadingDialog(LoadingDialogBuilder dialogBuilder) {

    }

    public static class LoadingDialogBuilder {
        public Activity activity;
        public Dialog dialog;
        public TextView titleView;

        public LoadingDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Builds a new Dialog on every call and replaces the stored reference. dismiss() only
         * reaches the most recent dialog.
         */
        public LoadingDialog show() {
            dialog = new Dialog(activity);
            // 1 is Window.FEATURE_NO_TITLE. Color 0 is fully transparent, so only the layout
            // content is visible.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.loading_dialog_ad);
            titleView = (TextView) dialog.findViewById(R.id.title);
            final GifImageView gifView = (GifImageView) dialog.findViewById(R.id.gifImageView);
            gifView.setImageResource(R.drawable.loader);
            // 8 is View.GONE, so the title takes no space.
            titleView.setVisibility(8);
            if (!this.dialog.isShowing()) {
                this.dialog.show();
            }
            return new LoadingDialog(this);
        }

        /**
         * show() must run first, because titleView and dialog are only assigned there.
         */
        public void dismiss() {
            titleView.setText("Done");
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

    }
}
