/*
 * Reads 16-bit values at window-relative positions in a ByteBuffer, giving 0 past the window
 * length.
 */
package app.buffer;

import java.nio.ByteBuffer;

public class BufferWindow {
    public int index;
    public ByteBuffer buffer;
    public int offset;
    public int length;

    public BufferWindow() {
        if (ValueConverter.instance == null) {
            ValueConverter.instance = new ValueConverter();
        }
    }

    /**
     * Position is added to offset, so offset 10 and position 4 read bytes 14 and 15.
     */
    public final int readShort(int position) {
        return position < this.length ? this.buffer.getShort(this.offset + position) : 0;
    }
}
