// Stand-in for the AdMob native ad loader: holds the context (b), the loader (c) built by go.b() or
// the fallback hq, and the request mapper (a_4); the caller loads with c.Z(a_4.a(b, request)).
package d.c.b.a.a;

import android.content.Context;

import d.c.b.a.g.a.hq;
import d.c.b.a.g.a.rm;

public class e_2 {
    public final rm a_4;
    public final Context b;
    public final hq c;

    public e_2(Context context, hq loader, rm mapper) {
        a_4 = mapper;
        b = context;
        c = loader;
    }
}
