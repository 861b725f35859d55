// Stand-in for Play-services' SafeParcelWriter (obfuscated d8.b_2) as app.analytics.UserAttributeParcel writes
// itself: each field is an int header ((size << 16) | id, or 0xFFFF0000 | id followed by the size) and its value;
// p(...) opens a block whose size s(...) fills in once the block is written. A null string is left out.
package d8;

import android.os.Parcel;

public final class b_2 {
    private b_2() {
    }

    public static int p(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void s(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void h(Parcel out, int id, int value) {
        out.writeInt((4 << 16) | id);
        out.writeInt(value);
    }

    public static void i(Parcel out, int id, long value) {
        out.writeInt((8 << 16) | id);
        out.writeLong(value);
    }

    /**
     * Play-services' writeString takes a writeNull flag that writes an empty field for null; here
     * null is always skipped.
     */
    public static void k(Parcel out, int id, String value) {
        if (value == null) return;
        int start = p(out, id);
        out.writeString(value);
        s(out, start);
    }
}
