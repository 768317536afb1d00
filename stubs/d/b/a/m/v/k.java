// Stand-in for the image loader's disk-cache strategy; a_4 is the one BatteryClockFragment asks
// for. Nothing is cached: every load decodes the file again.
package d.b.a.m.v;

public class k {
    public static final k a_4 = new k();
}
