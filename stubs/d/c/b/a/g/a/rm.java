// Stand-in for the request mapper e_2 keeps (rm.a): a(context, request) gives what the loader's Z
// takes, here the request itself.
package d.c.b.a.g.a;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public yp a(Context context, yp request) {
        return request;
    }
}
