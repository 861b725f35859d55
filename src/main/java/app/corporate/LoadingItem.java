package app.corporate;

/**
 * The row appended at the end of a paged list while its next page loads; lists draw it as a
 * progress row.
 */
public final class LoadingItem {
}
