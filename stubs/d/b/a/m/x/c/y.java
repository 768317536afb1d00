// Stand-in for the image loader's rounded-corner transformation with a radius in pixels: a
// marker, not applied.
package d.b.a.m.x.c;

public class y {
    public y(int radius) {
    }
}
