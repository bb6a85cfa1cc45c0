/*
 * Reads big-endian bytes, shorts and ints from a byte array or a stream. Every method swallows any
 * failure and returns 0, so a result of 0 cannot be told apart from the end of input or an error.
 */
package mlib2.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public final class DataReader {
    private DataInputStream stream;

    public DataReader(byte[] bytes) {
        stream = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public DataReader(InputStream inputStream) {
        stream = new DataInputStream(inputStream);
    }

    public final int available() {
        try {
            return stream.available();
        } catch (Throwable t) {
            return 0;
        }
    }

    public final byte readByte() {
        try {
            // The unsigned value 0 to 255 is narrowed back to a signed byte, so a stored 200 comes
            // back as -56.
            return (byte) stream.readUnsignedByte();
        } catch (Throwable t) {
            return 0;
        }
    }

    public final short readShort() {
        try {
            return stream.readShort();
        } catch (Throwable t) {
            return 0;
        }
    }

    public final int readInt() {
        try {
            return stream.readInt();
        } catch (Throwable t) {
            return 0;
        }
    }
}
