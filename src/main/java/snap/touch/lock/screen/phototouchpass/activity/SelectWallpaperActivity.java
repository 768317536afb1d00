/*
 * Lists the files in the "Wallpapers" asset folder and shows them in a two-column grid through
 * WallpaperAdapter. The adapter receives this activity both as its Context and as the Marker
 * callback it implements. The back arrow is wired to SelectWallpaperBackListener, and the hardware
 * back key goes through ExitHelper.exitApp.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.callback.Marker;
import app.lockscreen.listeners.SelectWallpaperBackListener;

import app.wallpaper.WallpaperAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import snap.touch.lock.screen.phototouchpass.R;

public class SelectWallpaperActivity extends Activity implements Marker {


    public Context context;

    ArrayList<String> picFiles = new ArrayList<>();

    public RecyclerView recyclerView;
    public WallpaperAdapter wallpaperAdapter;
    public ImageView backButton;

    /**
     * Returns file names inside the "Wallpapers" asset folder, not full paths. Any failure, or a
     * null result, yields an empty list, so the caller never gets null and the grid simply shows
     * nothing.
     */
    private ArrayList<String> getAssetList(Context context) {
        String[] assetList;
        try {
            assetList = context.getAssets().list("Wallpapers");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "getAssetsArrayList: failed to get list");
            assetList = null;
        }
        return assetList == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(assetList));
    }

    @Override
    public void onBackPressed() {
        // Back leaves through ExitHelper.exitApp rather than the default finish.
        ExitHelper.exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wallpaper);
        context = this;


        backButton = findViewById(R.id.back);

        recyclerView = findViewById(R.id.recy);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // These names feed the adapter, in the order AssetManager.list returns them.
        ArrayList<String> folderList = getAssetList(context);

        ArrayList<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.drawable.theme_01);
        drawableList.add(R.drawable.theme_02);
        drawableList.add(R.drawable.theme_03);
        drawableList.add(R.drawable.theme_04);
        drawableList.add(R.drawable.theme_05);
        drawableList.add(R.drawable.theme_06);
        drawableList.add(R.drawable.theme_07);
        drawableList.add(R.drawable.theme_08);
        drawableList.add(R.drawable.theme_09);
        drawableList.add(R.drawable.theme_10);


        wallpaperAdapter = new WallpaperAdapter(this, folderList, this);
        recyclerView.setAdapter(wallpaperAdapter);
        backButton.setOnClickListener(new SelectWallpaperBackListener(this));

    }
}
