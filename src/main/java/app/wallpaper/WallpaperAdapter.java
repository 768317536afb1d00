/*
 * Lists the wallpaper images bundled in the app's assets in a RecyclerView. Each row shows one
 * file from the Wallpapers asset folder. A tap hands the file's full asset path and the row
 * position to WallpaperClickListener, which needs wallpaperHost to be a SelectWallpaperActivity.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.battery.callback.Marker;

import snap.touch.lock.screen.phototouchpass.R;

public class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Holds file names relative to the Wallpapers folder; the constructor stores the caller's list
     * itself, so item counts follow that list.
     */
    public ArrayList<String> wallpapers = new ArrayList<>();
    public Activity activity;
    public Marker wallpaperHost;

    public WallpaperAdapter(Activity activity, ArrayList<String> wallpapers, Marker wallpaperHost) {
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.wallpaperHost = wallpaperHost;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, parent, false);
        return new WallpaperViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        String filePath = "file:///android_asset/Wallpapers/" + this.wallpapers.get(position);
        Activity activity = this.activity;
        d.b.a.b_2.c(activity).e(activity).j(filePath).x(viewHolder.image);

        // Each bind creates a new listener that captures this position, which is later saved as
        // the chosen wallpaper number.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, filePath, position));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }


    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        CardView mainRelLayout;


        public WallpaperViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.wallpaperImageView);
            this.mainRelLayout = (CardView) itemView.findViewById(R.id.main_rel);
        }
    }
}
