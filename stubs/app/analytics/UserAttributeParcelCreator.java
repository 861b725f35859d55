// Stand-in for the generated creator of app.analytics.UserAttributeParcel: it reads back the fields that
// writeToParcel writes (d8.b_2's format: 1 type, 2 name, 3 timestamp, 4 long, 5 float, 6 string, 7 origin,
// 8 double), skipping any it does not know.
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcelCreator implements Parcelable.Creator<UserAttributeParcel> {
    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    @Override
    public UserAttributeParcel createFromParcel(Parcel in) {
        // The header's id is not checked here, unlike SafeParcelReader, which throws for a header
        // that is not an object header.
        int size = size(in, in.readInt());
        int end = in.dataPosition() + size;
        int type = 0;
        long timestamp = 0;
        String name = null, stringValue = null, origin = null;
        Long longValue = null;
        Float floatValue = null;
        Double doubleValue = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int fieldSize = size(in, header);
            int start = in.dataPosition();
            switch (header & 0xFFFF) {
                case 1: type = in.readInt(); break;
                case 2: name = in.readString(); break;
                case 3: timestamp = in.readLong(); break;
                case 4: longValue = in.readLong(); break;
                case 5: floatValue = in.readFloat(); break;
                case 6: stringValue = in.readString(); break;
                case 7: origin = in.readString(); break;
                case 8: doubleValue = in.readDouble(); break;
                default: break;
            }
            in.setDataPosition(start + fieldSize);
        }
        // SafeParcelReader throws when the fields overran end; here the position is just reset.
        in.setDataPosition(end);
        return new UserAttributeParcel(type, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public UserAttributeParcel[] newArray(int size) {
        return new UserAttributeParcel[size];
    }
}
