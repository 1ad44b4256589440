/*
 * Declares an empty interface with no methods, so it can only be used as a type marker.
 */
package app.callbacks;

public interface MarkerFlag {
}
