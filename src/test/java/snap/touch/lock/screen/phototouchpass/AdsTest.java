/*
 * Robolectric tests of the ad flow as seen from the main screen. For each primary network they
 * check which banner views end up in bannerLayout, what is logged under the "print" tag, how the
 * loading dialog behaves while an interstitial request fails, and which screen opens afterwards.
 * Each test clears statics and grants everything through AppFlow, then builds the main screen from
 * the launcher intent; the networks answer "No fill" here. The last test finds the app-open
 * manager among the Application's lifecycle callbacks and puts an ad object into it.
 */
package snap.touch.lock.screen.phototouchpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdManager;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.activity.SelectWallpaperActivity;
import snap.touch.lock.screen.phototouchpass.activity.SettingActivity;
import snap.touch.lock.screen.phototouchpass.admanager.AppOpenManager;

/** Interstitials, banners and native ads with network fallback; the app-open ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    @Before
    public void setUp() {
        // Statics from an earlier test's application would otherwise leak in, and the grants let
        // the main screen open in its normal state.
        AppFlow.reset();
        AppFlow.grantAll();
    }

    /** The main screen, with the primary network the settings file names (null: as shipped). */
    private static MainActivity mainScreen(String network) {
        AppFlow.start(AppFlow.app().getPackageManager().getLaunchIntentForPackage(AppFlow.app().getPackageName()));
        // Applied after the launcher activity ran but before the main screen is created, so it
        // overrides the value SplashActivity copied from ad_settings.json and the main screen
        // loads with this primary.
        if (network != null) AdManager.adNetwork = network;
        MainActivity main = (MainActivity) AppFlow.next();
        // Gives the first banner and native loads 200 ms of main-looper time, so their results are
        // in before the caller asserts on them.
        AppFlow.idle(200);
        return main;
    }

    private static List<String> printed() {
        // Only the "print" tag is read, in logging order, so assertions compare exactly the ad
        // code's own messages.
        return ShadowLog.getLogsForTag("print").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call reports a later
        // start; it is null when nothing was started.
        Intent intent = shadowOf(AppFlow.app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static List<String> kinds(LinearLayout layout) {
        List<String> kinds = new ArrayList<>();
        // Class names of the layout's children in the order they were added, so the list shows
        // which banner views were inserted and in what sequence.
        for (int i = 0; i < layout.getChildCount(); i++) kinds.add(layout.getChildAt(i).getClass().getName());
        return kinds;
    }

    @Test
    public void admobPrimaryFallsBackToFacebookThenGoesOnAndTheNextCallSkipsTheAd() throws Exception {
        MainActivity main = mainScreen(null);
        // With null the shipped setting stands, and it names admob as primary.
        assertEquals("admob", AdManager.adNetwork);
        // Banner and native: AdMob, then Facebook once.
        assertEquals(List.of("d.c.b.a.a.i", "com.facebook.ads.AdView"), kinds(main.bannerLayout));
        assertTrue(main.adManager.nativeAd != null);
        assertEquals(List.of("onAdFailedToLoad: No fill"), printed());

        // Window count before the tap; the same count after the failed interstitial shows that the
        // loading dialog was removed and no ad window stayed.
        int screens = AppFlow.windows().size();
        ShadowLog.clear();
        main.findViewById(R.id.ic_wall).performClick();
        assertTrue(main.adManager.loadingDialog.dialog.isShowing());
        // The dialog is laid out on screen before the network answers.
        View loading = main.adManager.loadingDialog.dialog.getWindow().getDecorView();
        while (loading.getWidth() == 0) shadowOf(Looper.getMainLooper()).runOneTask();
        // Nothing is logged yet, because the network's answer is only delivered when the looper is
        // idled on the next line.
        assertEquals(List.of(), printed());
        AppFlow.screenshot("ads_loading");
        AppFlow.idle(0);
        // Both interstitial requests fail, primary first, and the flow still reaches the wallpaper
        // screen with no extra window left.
        assertEquals(List.of("No fill", "onError: No fill"), printed());
        assertEquals(screens, AppFlow.windows().size());
        assertEquals(SelectWallpaperActivity.class.getName(), nextScreen());

        ShadowLog.clear();
        main.findViewById(R.id.ic_setting).performClick();
        // The settings screen is started before the looper runs, and idling afterwards logs
        // nothing, so no interstitial request was made for this call.
        assertEquals(SettingActivity.class.getName(), nextScreen());
        AppFlow.idle(0);
        assertEquals(screens, AppFlow.windows().size());
        assertEquals(List.of(), printed());
    }

    @Test
    public void facebookPrimaryFallsBackToAdmobThenGoesOn() {
        MainActivity main = mainScreen("facebook");
        // The Facebook banner fails, the AdMob one replaces it and its failure ends the chain.
        assertEquals(List.of("d.c.b.a.a.i"), kinds(main.bannerLayout));
        assertTrue(main.adManager.nativeAd != null);
        assertEquals(List.of("onAdFailedToLoad: No fill"), printed());

        int screens = AppFlow.windows().size();
        ShadowLog.clear();
        main.findViewById(R.id.ic_wall).performClick();
        assertTrue(main.adManager.loadingDialog.dialog.isShowing());
        AppFlow.idle(0);
        // The log order is reversed from the admob test: the Facebook error comes first, then the
        // AdMob failure.
        assertEquals(List.of("onError: No fill", "No fill"), printed());
        assertEquals(screens, AppFlow.windows().size());
        assertEquals(SelectWallpaperActivity.class.getName(), nextScreen());
    }

    @Test
    public void anEmptyUnitIdSendsNoRequestAndGoesOnAndASkippedCallKeepsPlacementAndIndex() {
        MainActivity main = mainScreen(null);
        List<String> finished = new ArrayList<>();
        // A separate AdManager whose callback records placement and index, so each showAd call's
        // completion can be checked on its own.
        AdManager helper = new AdManager(main, (placement, index) -> finished.add(placement + index));
        AdManager.adModel.adMobInter = "";
        ShadowLog.clear();
        helper.showAd("pin", 7);
        helper.showAd("theme", 3);
        AdManager.adNetwork = "facebook";
        // An empty AdMob unit and a null Facebook unit are both covered; neither sends a request
        // nor logs a line.
        AdManager.adModel.fbInter = null;
        helper.showAd("wall", 1);
        AppFlow.idle(0);
        assertEquals(List.of(), printed());
        // Each call completes once with its own placement and index, in call order, even though no
        // ad was shown.
        assertEquals(List.of("pin7", "theme3", "wall1"), finished);
        // The loading dialog was never created, since no request went out.
        assertNull(helper.loadingDialog.dialog);
    }

    @Test
    public void appOpenAdShowsWhenAScreenComesToTheFrontUntilDismissed() throws Exception {
        MainActivity main = mainScreen(null);
        AppFlow.idle(1000);
        Application app = AppFlow.app();
        // Application keeps registered lifecycle callbacks in this private field. The manager is
        // found there because the test holds no other reference to it.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof AppOpenManager).findFirst().get();
        assertNull(manager.appOpenAd);
        // The manager's first load has already failed, so it holds no ad.
        assertTrue(printed().contains("app open: No fill"));

        // A fresh instance of the ad class in appOpenAd makes the manager treat an ad as loaded
        // when the next screen comes to the front.
        manager.appOpenAd = new d.c.b.a.a.y.a();
        main.findViewById(R.id.ic_setting).performClick();
        AppFlow.idle(0);
        Activity settings = AppFlow.next();
        assertTrue(settings instanceof SettingActivity);
        AppFlow.idle(0);
        assertTrue(AppOpenManager.isAdShowing);
        assertTrue(AppFlow.texts().contains("Ad"));
        AppFlow.screenshot("ads_app_open");

        ShadowLog.clear();
        // Back dismisses the ad's dialog. The manager then clears its flag and its ad and loads
        // again, and that load fails once more with the same log line.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppFlow.idle(0);
        assertFalse(AppOpenManager.isAdShowing);
        assertNull(manager.appOpenAd);
        assertEquals(List.of("app open: No fill"), printed());
        assertFalse(AppFlow.texts().contains("Ad"));
    }
}
