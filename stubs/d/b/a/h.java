// Stand-in for the image loader's request: the model (a file path or File, a
// file:///android_asset/... path, or a content Uri or its string) is decoded with BitmapFactory
// on the calling thread; x puts the bitmap into an ImageView (left empty when the decode fails),
// w hands it to a target through the executor (f(null) when the decode fails). Options, cache
// strategies and transformations are taken and not applied.
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import d.b.a.m.v.k;
import d.b.a.q.f_2;
import d.b.a.q.j.c_2;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class h {
    private static final String ASSET = "file:///android_asset/";
    private final Context context;
    private Object model;

    public h(b_2 loader, i requestManager, Class resourceClass, Context context) {
        this.context = context;
    }

    public h a(f_2 options) {
        return this;
    }

    public h y(Object model) {
        this.model = model;
        return this;
    }

    public h b() {
        return this;
    }

    public h e(k strategy) {
        return this;
    }

    public void x(ImageView view) {
        // Sampled down to about the screen size, as a view never shows more pixels than that.
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        Bitmap bitmap = decode(Math.max(screen.widthPixels, screen.heightPixels));
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageDrawable(null);
    }

    public void w(c_2 target, Object listener, h options, Executor executor) {
        Bitmap bitmap = decode(0);
        executor.execute(() -> {
            if (bitmap != null) target.b(bitmap, null);
            else target.f(null);
        });
    }

    /** The model's bitmap, halved while its longer side stays at least maxSide (0: full size). */
    private Bitmap decode(int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (maxSide > 0) {
                options.inJustDecodeBounds = true;
                try (InputStream in = open()) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inJustDecodeBounds = false;
                while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                    options.inSampleSize *= 2;
                }
            }
            try (InputStream in = open()) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open() throws Exception {
        String path = String.valueOf(model);
        if (path.startsWith(ASSET)) return context.getAssets().open(path.substring(ASSET.length()));
        if (!path.contains("://")) return new FileInputStream(path);
        return context.getContentResolver().openInputStream(Uri.parse(path));
    }
}
