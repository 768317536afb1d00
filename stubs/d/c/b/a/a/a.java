// Stand-in for the AdMob error type that l.b(a) reports when a full-screen ad fails to show:
// a code and a message. m (a failed load) is one of these.
package d.c.b.a.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        a = code;
        b = message;
    }
}
