// Stand-in for the native ad request builder: d holds the test device ids the caller adds.
package d.c.b.a.g.a;

import java.util.ArrayList;
import java.util.List;

public class xp {
    public final List<String> d = new ArrayList<>();
}
