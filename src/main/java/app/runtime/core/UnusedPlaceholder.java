/*
 * Declares an empty final class with no fields or methods.
 */
package app.runtime.core;

public final class UnusedPlaceholder {}
