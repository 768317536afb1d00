package snap.touch.lock.screen.phototouchpass.activity;

import android.os.Process;

/**
 * The way out of the screens whose back leaves the app.
 */
public class ExitHelper {

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
