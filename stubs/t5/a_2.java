// Stand-in for Play-services' AbstractSafeParcelable (obfuscated t5.a_2) that app.analytics.UserAttributeParcel
// extends: a Parcelable with no special contents.
package t5;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
