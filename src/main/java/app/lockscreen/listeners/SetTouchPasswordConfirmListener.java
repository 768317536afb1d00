/*
 * Confirm button for setting a touch password: a first round of tapped points is accepted, then a
 * second round must repeat them index by index before the points and wallpaper path are saved.
 * Only a pointCounter from 3 to 6 is accepted; other values show a toast and hide the reset
 * button. The first accepted tap clears the drawn markers, sets isConfirming and resets
 * pointCounter to 1. The next accepted tap compares secondPoints with firstPoints, and on a match
 * the stored PIN decides which ad is requested next.
 */
package app.lockscreen.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import app.screen.util.FeedbackHelper;
import app.screen.util.LockPreferences;
import snap.touch.lock.screen.phototouchpass.activity.SetTouchPasswordActivity;

public class SetTouchPasswordConfirmListener implements View.OnClickListener {
    public final SetTouchPasswordActivity activity;

    public SetTouchPasswordConfirmListener(SetTouchPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message;
        // pointCounter is checked as it stands, so 3, 4, 5 and 6 pass, while 1, 2 and anything
        // above 6 take the else branch.
        if (activity.pointCounter > 2 && activity.pointCounter <= 6) {
            boolean confirming = activity.isConfirming;
            activity.resetButton.setVisibility(View.INVISIBLE);
            
            if (confirming) {
                // the confirmation points must match the first ones, in the same order
                boolean pointsMatch = false;
                // Lists of different sizes leave pointsMatch false, and so do two empty lists,
                // because the loop body never runs.
                if (activity.secondPoints.size() == activity.firstPoints.size()) {
                    for (int i = 0; i < activity.secondPoints.size(); i++) {
                        // Each second point is tested only against the first point at the same
                        // index, so the same points tapped in another order fail.
                        if (!activity.secondPoints.get(i).isPointInBound(activity.firstPoints.get(i))) {
                            pointsMatch = false;
                            break;
                        }
                        pointsMatch = true;
                    }
                }

                if (pointsMatch) {
                    FeedbackHelper.vibrateMedium();
                    SharedPreferences.Editor editor = LockPreferences.preferences.edit();
                    // secondPoints is what gets serialised; each of its entries passed the
                    // per-index check against firstPoints.
                    String json = new Gson().toJson(activity.secondPoints);
                    editor.putString("savedTouchPoints", json).apply();
                    
                    LockPreferences.preferences.edit().putString("wallpaper", activity.wallpaperPath).apply();
                    
                    // An empty saved PIN sends the flow to "password" first; otherwise straight to
                    // "theme".
                    if (LockPreferences.getPin().equals("")) {
                        activity.adManager.showAd("password", 0);
                    } else {
                        FeedbackHelper.homePressed = 0;
                        activity.adManager.showAd("theme", 0);
                    }
                    // The activity finishes right after the ad request, whichever branch made it.
                    activity.finish();
                } else {
                    // The reset button is shown again so the user can start over through the reset
                    // listener.
                    activity.resetButton.setVisibility(View.VISIBLE);
                    FeedbackHelper.vibrateLong();
                    activity.pointCounter = 1;
                    activity.touchPointView.removeAllViews();
                    activity.firstPoints.clear();
                    Toast.makeText(activity.context, "Points does not match in order,Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            
            // This path runs only for the first accepted round, clearing the markers and
            // restarting the counter for the confirmation round.
            activity.touchPointView.removeAllViews();
            activity.isConfirming = true;
            activity.pointCounter = 1;
            message = "Please confirm points again to verify you password";
        } else {
            activity.resetButton.setVisibility(View.INVISIBLE);
            message = "minimum 2 points are required";
        }
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
