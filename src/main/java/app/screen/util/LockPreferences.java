package app.screen.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

/**
 * The app's saved settings, read from the "touchLockScreen" preferences that setPreferences hands
 * in.
 */
public class LockPreferences {
    public static SharedPreferences preferences;

    public static void setPreferences(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    /**
     * The unlock PIN, "" while none is set.
     */
    public static String getPin() {
        return preferences.getString("pin", "");
    }

    /**
     * The saved touch points in tap order, null while none are saved.
     */
    public static ArrayList<TouchPointModel> getTouchPoints() {
        String json = preferences.getString("savedTouchPoints", null);
        return json == null ? null : new Gson().fromJson(json, new TouchPointListType().getType());
    }

    /**
     * The lock-screen theme index, 0 to 21.
     */
    public static int getTheme() {
        return preferences.getInt("theme", 0);
    }

    public static void setTheme(int theme) {
        preferences.edit().putInt("theme", theme).apply();
    }

    /**
     * The wallpaper path, "" while none is set.
     */
    public static String getWallpaper() {
        return preferences.getString("wallpaper", "");
    }

    public static boolean isLockScreenOn() {
        return preferences.getBoolean("lockScreen", false);
    }

    public static boolean isVibrationOn() {
        return preferences.getBoolean("vibrationMode", false);
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
