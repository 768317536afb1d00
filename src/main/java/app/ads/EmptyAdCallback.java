package app.ads;

import d.c.b.a.a.r;

/**
 * Takes a AdManager but keeps nothing from it, and ignores the a() event.
 */
public class EmptyAdCallback extends r.a {

    public EmptyAdCallback(AdManager obj) {
    }

    @Override
    public void a() {

    }
}
