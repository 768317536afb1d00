/*
 * Declares an empty interface with no methods, so any class may implement it.
 */
package app.battery.callback;

public interface Marker {
}
