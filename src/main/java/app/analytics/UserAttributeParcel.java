/*
 * Holds a named user attribute with a timestamp, an origin and a value kept in one of three
 * nullable fields, and writes it to a Parcel for CREATOR to read back. The Object constructor
 * fills at most one value field, and getValue returns the first non-null field in long, double,
 * string order.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcel extends t5.a_2 {
    public final int type;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeParcelCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerPosition = d8.b_2.p(out, 20293);
        d8.b_2.h(out, 1, type);
        d8.b_2.k(out, 2, name);
        d8.b_2.i(out, 3, timestamp);
        Long l = longValue;
        // The long is written only when non-null, so an absent value leaves nothing in the parcel;
        // the double below follows the same rule.
        if (l != null) {
            out.writeInt(524292);
            out.writeLong(l.longValue());
        }
        d8.b_2.k(out, 6, stringValue);
        d8.b_2.k(out, 7, origin);
        Double d = doubleValue;
        if (d != null) {
            out.writeInt(524296);
            out.writeDouble(d.doubleValue());
        }
        d8.b_2.s(out, headerPosition);
    }

    public UserAttributeParcel(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For type 1 the value arrives in floatValue and is widened to double; for any other type
        // floatValue is ignored.
        if (type == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserAttributeParcel(UserAttribute event) {
        this(event.name, event.origin, event.timestamp, event.value);
    }

    /**
     * Always produces type 2; only null, Long, String and Double values are taken, so for example
     * an Integer or a Float throws IllegalArgumentException.
     */
    public UserAttributeParcel(String attributeName, String attributeOrigin, long attributeTimestamp, Object value) {
        s5.l_2.e(attributeName);
        type = 2;
        name = attributeName;
        timestamp  = attributeTimestamp;
        origin  = attributeOrigin;
        if (value == null) {
            longValue = null;
            doubleValue = null;
            stringValue = null;
            return;
        }
        if (value instanceof Long) {
            longValue = (Long)value;
            doubleValue = null;
            stringValue = null;
            return;
        }
        if (value instanceof String) {
            longValue = null;
            doubleValue = null;
            stringValue = (String)value;
            return;
        }
        if (value instanceof Double) {
            longValue = null;
            doubleValue = (Double)value;
            stringValue = null;
            return;
        }
        throw new IllegalArgumentException("User attribute given of un-supported type");
    }
    /**
     * If the first constructor set both longValue and doubleValue, the long is returned.
     */
    public final Object getValue() {
        Long l = longValue;
        if (l != null) {
            return l;
        }
        Double d = doubleValue;
        if (d != null) {
            return d;
        }
        String curString = stringValue;
        if (curString != null) {
            return curString;
        }
        return null;
    }
}
