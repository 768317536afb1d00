/*
 * Handles a wallpaper tap: opens SetTouchPasswordActivity with the chosen asset path, saves the
 * row position as the selected wallpaper number and rebinds the list.
 */
package app.wallpaper;

import android.content.Intent;
import android.view.View;

import app.screen.util.LockPreferences;

import snap.touch.lock.screen.phototouchpass.activity.SelectWallpaperActivity;
import snap.touch.lock.screen.phototouchpass.activity.SetTouchPasswordActivity;

public class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final String wallpaperPath;
    public final int position;

    public WallpaperClickListener(WallpaperAdapter adapter, String wallpaperPath, int position) {
        this.adapter = adapter;
        this.wallpaperPath = wallpaperPath;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws unless the adapter's host is a SelectWallpaperActivity.
        SelectWallpaperActivity activity=((SelectWallpaperActivity) adapter.wallpaperHost);
        String wallpaperPath = this.wallpaperPath;
        Intent intent = new Intent(activity.context, SetTouchPasswordActivity.class);
        intent.putExtra("wallpaperPath", wallpaperPath);
        activity.startActivity(intent);

        // apply writes in the background; the saved value is the adapter position captured at bind
        // time.
        LockPreferences.preferences.edit().putInt("savedWallpaperNumber", this.position).apply();

        // Rebinds every row after the selection is saved.
        adapter.notifyDataSetChanged();
    }
}
