// Stand-in for the image loader's custom target: b gets the loaded resource (a Bitmap), f is
// called with null when the load fails.
package d.b.a.q.j;

import android.graphics.drawable.Drawable;

import d.b.a.q.k.b_2;

public abstract class c_2 {
    public abstract void b(Object resource, b_2 transition);

    public abstract void f(Drawable placeholder);
}
