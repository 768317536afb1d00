// Stand-in for the wrapper go.j1 takes around an AdMob ad listener (c_2).
package d.c.b.a.g.a;

import d.c.b.a.a.c_2;

public class km {
    final c_2 adListener;

    public km(c_2 adListener) {
        this.adListener = adListener;
    }
}
