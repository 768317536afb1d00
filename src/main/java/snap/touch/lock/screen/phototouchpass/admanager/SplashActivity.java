package snap.touch.lock.screen.phototouchpass.admanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import app.ads.AdManager;
import snap.touch.lock.screen.phototouchpass.activity.MainActivity;
import snap.touch.lock.screen.phototouchpass.model.AdModel;

/**
 * Launcher. Loads the shipped ad settings into AdManager, whose loads need them, then opens the
 * main screen.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (Reader reader = new InputStreamReader(getAssets().open("ad_settings.json"))) {
            AdManager.adModel = new Gson().fromJson(reader, AdModel.class);
        } catch (IOException e) {
            throw new IllegalStateException("ad_settings.json is missing", e);
        }
        // showAd names the primary network, "admob" or "facebook".
        AdManager.adNetwork = AdManager.adModel.showAd;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
