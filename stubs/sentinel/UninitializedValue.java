// Stand-in for kotlin's UNINITIALIZED_VALUE marker, as app.types.Lazy compares against it: one shared instance
// that no computed value can be.
package sentinel;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
