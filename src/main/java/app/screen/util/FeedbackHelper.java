/*
 * Keeps process-wide feedback state in static fields: a click MediaPlayer, the Vibrator, screen
 * size in pixels and a flow flag. initSound, initVibrator and measureScreen fill these from a
 * Context, and the activities call them before the play and vibrate methods. The play and vibrate
 * methods read LockPreferences to decide whether to act. The three vibration lengths mark outcomes
 * in the lock screens: short per touch or digit, medium on unlock, long on a failed attempt.
 */
package app.screen.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import snap.touch.lock.screen.phototouchpass.R;

public class FeedbackHelper {

  /**
   * Pixel sizes read from the display metrics; both stay zero until measureScreen runs.
   */
  public static int screenHeight;
  public static int screenWidth;
  // 0 when theme selection is reached from the setup flow, 1 when from settings.
  public static int homePressed;

  public static MediaPlayer clickPlayer;
  public static Vibrator vibrator;

  public static void initSound(Context context) {
    // MediaPlayer.create returns null when the sound can't be prepared, and playClickSound checks
    // for that.
    clickPlayer = MediaPlayer.create(context, R.raw.click_sound_2);
  }

  public static void initVibrator(Context context) {
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  public static void measureScreen(Context context) {
    screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
  }

  public static void playClickSound() {
    if (clickPlayer == null) return;

    // Sound counts as on when the soundMode key was never stored. LockPreferences.preferences must
    // already be set.
    if (LockPreferences.preferences.getBoolean("soundMode", true)) {

      // A click that arrives mid-playback rewinds first, so each tap plays the sound from its
      // start.
      if (clickPlayer.isPlaying()) clickPlayer.seekTo(0);
      clickPlayer.start();
    }
  }

  public static void vibrateLong() {
    // Nothing happens when LockPreferences.isVibrationOn() is false. Otherwise vibrator must
    // already be set by initVibrator.
    if (!LockPreferences.isVibrationOn()) return;
    // API 26 and up take a VibrationEffect; older releases use the millisecond overload, here 300
    // ms.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
    } else vibrator.vibrate(300);
  }

  public static void vibrateMedium() {
    if (!LockPreferences.isVibrationOn()) return;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
    else vibrator.vibrate(200);
  }

  public static void vibrateShort() {
    if (!LockPreferences.isVibrationOn()) return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    else vibrator.vibrate(100);
  }

  public static String getCurrentDate() {
    // Abbreviated month, two-digit day, a comma with no space after it, then a four-digit year, in
    // the device locale.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.getDefault());
    Date currentTime = Calendar.getInstance().getTime();
    String formattedDate = sdf.format(currentTime);
    return formattedDate;
  }
}
