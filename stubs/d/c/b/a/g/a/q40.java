// Stand-in for the wrapper go.M2 takes around the native-ad loaded listener. No native ad ever
// loads, so the listener is not kept.
package d.c.b.a.g.a;

import d.c.b.a.a.a0.b_2;

public class q40 {
    public q40(b_2.c_2 loadedListener) {
    }
}
