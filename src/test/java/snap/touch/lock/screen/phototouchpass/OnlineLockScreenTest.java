/*
 * Checks that MainActivity hands off to OnlineLockScreenActivity when pendingAction is 1 and every
 * grant is held once it returns to the front. The main screen first opens with no grants, so the
 * permission dialog shows. The test then sets pendingAction itself, stops the activity, grants all
 * and restarts it. The next started activity must be the online screen, with its wallpaper grid, a
 * showing progress dialog and its loading text.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.activity.OnlineLockScreenActivity;

/** The main screen opens the online lock screen for pendingAction 1 once every grant is held. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineLockScreenTest {

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    @Test
    public void opensWithItsGridAndLoadingMessage() throws Exception {
        AppFlow.start(AppFlow.app().getPackageManager().getLaunchIntentForPackage(AppFlow.app().getPackageName()));
        // The controller is kept so the activity can be stopped and restarted around the grant.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(AppFlow.app()).getNextStartedActivity()).setup();
        AppFlow.idle(200);
        assertTrue(main.get().permissionDialog.isShowing());

        // No entry sets 1: the test does. The user leaves for Settings, grants all and comes back.
        main.get().pendingAction = 1;
        main.pause().stop();
        AppFlow.grantAll();
        // Restart, start and resume bring the screen back with every grant held, which is when the
        // pending action is expected to open the online screen.
        main.restart().start().resume();
        AppFlow.idle(200);

        Activity online = AppFlow.next();
        assertTrue(online instanceof OnlineLockScreenActivity);
        assertTrue(online.findViewById(R.id.wallRecycler) instanceof RecyclerView);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppFlow.texts().contains("Wallpapers"));
        assertTrue(AppFlow.texts().contains("Loading LockScreen Wallpapers..."));
        AppFlow.screenshot("online_lock_screen");
    }
}
