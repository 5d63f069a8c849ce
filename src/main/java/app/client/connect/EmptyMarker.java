/*
 * Empty final class with no members or state, used as a parameter type.
 */
package app.client.connect;

public final class EmptyMarker {}
