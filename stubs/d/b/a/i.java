// Stand-in for the image loader's request manager: j(model) starts a request h for that model;
// l is the loader, m the context, v the options of a request for a Bitmap.
package d.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.b.a.q.f_2;

public class i {
    public static final f_2 v = new f_2();
    public final b_2 l;
    public final Context m;

    public i(b_2 l, Context m) {
        this.l = l;
        this.m = m;
    }

    public h j(String model) {
        return new h(l, this, Drawable.class, m).y(model);
    }
}
