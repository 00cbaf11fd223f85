/*
 * Wraps a copy of a byte array and gives it value semantics, so two instances are equal and hash
 * alike exactly when their contents match, and the text form shows the bytes in hex.
 */
package app.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes {
    public final byte[] data;

    /**
     * Copies only the first length bytes of the source; a length above bytes.length makes
     * arraycopy throw IndexOutOfBoundsException.
     */
    public Bytes(int length, byte[] bytes) {
        data = new byte[length];
        System.arraycopy(bytes, 0, data, 0, length);
    }

    public static Bytes copyOf(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new Bytes(data.length, data);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Bytes)) return false;
        return Arrays.equals(
                ((Bytes) o).data,
                data
        );
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(data) + ")";
    }
}
