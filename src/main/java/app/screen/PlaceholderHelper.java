/*
 * Declares an empty final class with no fields or methods; nothing in it runs or holds state.
 */
package app.screen;

public final class PlaceholderHelper {
}
