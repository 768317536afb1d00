/*
 * Application entry point that hands the touchLockScreen shared preferences to LockPreferences and
 * starts LockScreenService when the process starts.
 */
package snap.touch.lock.screen.phototouchpass;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;

import app.ads.AppBaseApplication;
import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.receivers.LockScreenService;

public class LockApplication extends AppBaseApplication
{

    public Context appContext;

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = this;

        // An empty builder installs a VM policy with no checks enabled, replacing any earlier
        // policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Hands the preferences to LockPreferences before any screen starts. CustomLockActivity
        // repeats this if LockPreferences.preferences is still null.
        LockPreferences.setPreferences(getSharedPreferences("touchLockScreen", Context.MODE_PRIVATE));

        // From API 26 a start from the background must go through startForegroundService, and the
        // started service then has to call startForeground within a few seconds.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            appContext.startForegroundService(
                    new Intent(appContext, LockScreenService.class));
        } else appContext.startService(new Intent(appContext, LockScreenService.class));
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

}
