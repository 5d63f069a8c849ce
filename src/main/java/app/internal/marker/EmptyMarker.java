/*
 * An empty class with no fields or methods.
 */
package app.internal.marker;

public class EmptyMarker {
}
