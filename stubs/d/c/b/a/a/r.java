// Stand-in for the AdMob type whose nested callback r.a EmptyAdCallback extends: r.a has the one
// event a(), which nothing here ever fires.
package d.c.b.a.a;

public class r {
    public abstract static class a {
        public void a() {
        }
    }
}
