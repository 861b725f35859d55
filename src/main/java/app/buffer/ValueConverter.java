/*
 * Holds an integer kind, fixed at construction, that steers behavior across three roles.
 * resolveValue returns a value from one of four static r fields, chosen by kind. f calls x on the
 * given object with kind. convert turns the decoder data of an animated image into a byte-array
 * holder. The no-argument constructor uses kind 0, and BufferWindow's constructor creates the
 * shared instance when none exists yet.
 */
package app.buffer;

import com.google.android.gms.internal.ads.ep2;
import com.google.android.gms.internal.ads.fp2;
import com.google.android.gms.internal.ads.o80;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.gms.internal.measurement.ab_2;
import com.google.android.gms.internal.measurement.db_2;
import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.od;
import com.google.android.gms.internal.measurement.pd;

import app.analytics.Flags;
import app.analytics.ItemActionHost;
import app.bytes.BytesHolder;
import app.gif.AnimatedImage;
import app.options.Config;
import app.resource.HomeFragment;
import app.transcode.ResourceConverter;
import app.util.ByteBuffers;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueConverter implements ResourceConverter, ItemActionHost, wv0 {
    public static ValueConverter instance;
    public final int kind;

    public ValueConverter() {
        this.kind = 0;
    }

    @Override
    public Object resolveValue() {
        // Kinds 2, 3 and 4 have their own branches, while 0, 1 and every other kind fall to the
        // default.
        switch (this.kind) {
            case 2:
                List list = Flags.registry;
                return ((db_2) ab_2.r.get()).a();
            case 3:
                List list2 = Flags.registry;
                return (int) ((la_2) ma_2.r.get()).N();
            case 4:
                List list3 = Flags.registry;
                return ((la_2) ma_2.r.get()).B();
            default:
                List list4 = Flags.registry;
                return ((od) pd.r.get()).d();
        }
    }

    @Override
    public HomeFragment convert(HomeFragment input, Config data) {
        byte[] bytes;
        // Works on a read-only view whose position and limit are independent of the decoder's own
        // buffer.
        ByteBuffer buffer = ((AnimatedImage) input.get()).state.loader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBuffers.bufferRef;
        ByteBuffers.ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new ByteBuffers.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            slice = null;
        }
        // Copy the bytes unless the backing array covers exactly the whole buffer.
        if (slice == null || slice.offset != 0 || slice.data.length != slice.limit) {
            ByteBuffer asReadOnlyBuffer = buffer.asReadOnlyBuffer();
            byte[] copy = new byte[asReadOnlyBuffer.limit()];
            // The position is reset to 0 so the copy runs from the start up to the limit, meaning
            // a limit of 100 copies 100 bytes.
            asReadOnlyBuffer.position(0);
            asReadOnlyBuffer.get(copy);
            bytes = copy;
        } else {
            bytes = buffer.array();
        }
        return new BytesHolder(bytes);
    }

    public ValueConverter(int i) {
        this.kind = i;
    }

    public ValueConverter(int kind, o80 first, o80 second, ep2 extra) {
        this.kind = kind;
    }

    @Override
    public void f(Object obj) {
        ((fp2) obj).x(kind);
    }
}
