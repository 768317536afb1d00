// Stand-in for the image loader's centre-crop transformation: a marker, not applied.
package d.b.a.m.x.c;

public class i {
}
