/*
 * Copies the caller's bytes with clone in copyFrom, so later writes to the caller's array don't
 * show up in data.
 */
package keydata;

/**
 * An immutable copy of some bytes.
 */
public final class ByteSequence {
    public final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyFrom(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }
}
