// Stand-in for the AdMob load error: what a failed request reports; b is the message.
package d.c.b.a.a;

public class m extends a {
    public m(int code, String message) {
        super(code, message);
    }
}
