package d.c.b.a.d.m;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.screen.util.TouchPointListType;
import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

/**
 * The app's saved settings, read from the "touchLockScreen" preferences that t() hands in.
 */
public class q {
    public static SharedPreferences a_4;

    public static void t(SharedPreferences preferences) {
        a_4 = preferences;
    }

    /**
     * The unlock PIN, "" while none is set.
     */
    public static String n() {
        return a_4.getString("pin", "");
    }

    /**
     * The saved touch points in tap order, null while none are saved.
     */
    public static ArrayList<TouchPointModel> o() {
        String json = a_4.getString("savedTouchPoints", null);
        return json == null ? null : new Gson().fromJson(json, new TouchPointListType().getType());
    }

    /**
     * The lock-screen theme index, 0 to 21.
     */
    public static int p() {
        return a_4.getInt("theme", 0);
    }

    public static void u(int theme) {
        a_4.edit().putInt("theme", theme).apply();
    }

    /**
     * The wallpaper path, "" while none is set.
     */
    public static String q() {
        return a_4.getString("wallpaper", "");
    }

    public static boolean r() {
        return a_4.getBoolean("lockScreen", false);
    }

    public static boolean s() {
        return a_4.getBoolean("vibrationMode", false);
    }

    public static <T> T j(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
