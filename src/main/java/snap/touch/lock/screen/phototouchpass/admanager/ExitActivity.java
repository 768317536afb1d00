package snap.touch.lock.screen.phototouchpass.admanager;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the main screen's back in a task of its own that cleared the app's screens; finishing
 * it with its task closes the app.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
