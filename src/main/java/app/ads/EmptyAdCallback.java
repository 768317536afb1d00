package app.ads;

import d.c.b.a.a.r;

/**
 * Takes a LockHelper but keeps nothing from it, and ignores the a() event.
 */
public class EmptyAdCallback extends r.a {

    public EmptyAdCallback(LockHelper obj) {
    }

    @Override
    public void a() {

    }
}
