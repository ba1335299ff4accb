package bytes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * An immutable run of bytes. SegmentedByteString keeps its bytes in slices instead and overrides
 * every reader.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    public static final char[] HEX = "0123456789abcdef".toCharArray();

    public final byte[] data;
    /** Cached hash; 0 until computed. */
    public transient int hashCode;

    public ByteString(byte[] data) {
        this.data = data;
    }

    /** Base64. */
    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Lowercase hex. */
    public String hex() {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    /** These bytes with ASCII upper-case letters made lower-case. */
    public ByteString toAsciiLowercase() {
        byte[] lower = data.clone();
        for (int i = 0; i < lower.length; i++) {
            if (lower[i] >= 'A' && lower[i] <= 'Z') {
                lower[i] += 'a' - 'A';
            }
        }
        return new ByteString(lower);
    }

    public int size() {
        return data.length;
    }

    /** The bytes, without a copy. */
    public byte[] internalArray() {
        return data;
    }

    /** The byte at pos. */
    public byte getByte(int pos) {
        return data[pos];
    }

    public ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && app.accessibility.finder.AppUtils.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public void write(Buffer buffer, int offset, int byteCount) {
        buffer.write(data, offset, byteCount);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof ByteString && ((ByteString) other).size() == size()
                && ((ByteString) other).rangeEquals(0, data, 0, size()));
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = java.util.Arrays.hashCode(data);
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "[size=" + size() + " hex=" + hex() + "]";
    }
}
