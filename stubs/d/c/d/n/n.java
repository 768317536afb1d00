// Stand-in for the remote-database listener type SplashCallback implements; it has no methods.
package d.c.d.n;

public interface n {
}
