/*
 * Collects big-endian ints in an in-memory buffer and ignores any failure while writing.
 * toByteArray and size flush first so they see every int written so far, and reset empties the
 * buffer so it can be reused.
 */
package mlib2.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class DataWriter {
    private DataOutputStream stream;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public DataWriter() {
        stream = new DataOutputStream(buffer);
    }

    public final void writeInt(int value) {
        try {
            stream.writeInt(value);
        } catch (Throwable t) {
        }
    }

    public final byte[] toByteArray() {
        try {
            stream.flush();
            return buffer.toByteArray();
        } catch (Throwable t) {
            // On failure the caller gets null instead of bytes.
            return null;
        }
    }

    public final int size() {
        try {
            stream.flush();
            // Each writeInt adds four bytes, so three ints give 12.
            return buffer.size();
        } catch (Throwable t) {
            return 0;
        }
    }

    public final void reset() {
        try {
            stream.flush();
            buffer.reset();
        } catch (Throwable t) {
        }
    }
}
