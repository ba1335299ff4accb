/*
 * Represents one byte string spread across several byte arrays without joining them into one. The
 * directory array holds, for segment i, the running end offset at index i and the start position
 * inside segments[i] at index segmentCount + i, so size is the last end offset. Random access and
 * range comparison map a logical offset to a segment, then walk forward chunk by chunk. Digest,
 * hashing and flattening walk every segment in order. Hex, base64, lowercase and toString first
 * flatten the bytes into a plain ByteString.
 */
package bytes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.accessibility.finder.AppUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentedByteString extends ByteString {
    /**
     * Its length is twice the segment count: the first half holds cumulative end offsets, the
     * second half holds start indexes inside each segment. Example: 4 bytes from index 3 of array
     * A, then 5 bytes from index 0 of array B, give [4, 9, 3, 0].
     */
    public final transient int[] directory;
    public final transient byte[][] segments;

    public SegmentedByteString(byte[][] segments2, int[] directory2) {
        // The base class gets the empty ByteString's data, and the overrides here read segments
        // and directory instead, so the inherited data field does not hold these bytes.
        super(ByteString.EMPTY.data);
        Intrinsics.checkNotNullParameter(segments2, "segments");
        Intrinsics.checkNotNullParameter(directory2, "directory");
        this.segments = segments2;
        this.directory = directory2;
    }

    @Override // ByteString
    public ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        int segmentCount = this.segments.length;
        int pos = 0;
        int s = 0;
        // s trails as the previous cumulative offset, so nextSegmentOffset - s is this segment's
        // length; with [4, 9, 3, 0] the updates are 4 bytes from index 3 of A, then 5 bytes from
        // index 0 of B.
        while (pos < segmentCount) {
            int segmentPos = this.directory[segmentCount + pos];
            int nextSegmentOffset = this.directory[pos];
            messageDigest.update(this.segments[pos], segmentPos, nextSegmentOffset - s);
            pos++;
            s = nextSegmentOffset;
        }
        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digest.digest()");
        return new ByteString(digest);
    }

    @Override // ByteString
    public String base64() {
        return toByteString().base64();
    }

    @Override // ByteString
    public String hex() {
        return toByteString().hex();
    }

    @Override // ByteString
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override // ByteString
    public int size() {
        // This is the last cumulative end offset; with zero segments the index is -1, which
        // throws.
        return this.directory[this.segments.length - 1];
    }

    @Override // ByteString
    public byte[] internalArray() {
        // Returns a newly built flat array on each call, not a backing array.
        return toByteArray();
    }

    @Override // ByteString
    public byte getByte(int pos) {
        // Checks pos against the total size before the segment is located.
        AppUtils.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
        int segment = AppUtils.segmentIndex(this, pos);
        // The index is pos minus the segment's logical start plus its start inside the array; with
        // [4, 9, 3, 0] and pos 6 in segment 1, that is 6 - 4 + 0 = 2 in B.
        return this.segments[segment][(pos - (segment == 0 ? 0 : this.directory[segment - 1])) + this.directory[this.segments.length + segment]];
    }

    @Override // ByteString
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // An out-of-range request answers false rather than throwing.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int limit = offset + byteCount;
        int s = AppUtils.segmentIndex(this, offset);
        while (offset < limit) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            int segmentSize = this.directory[s] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + s] + (offset - segmentOffset);
            // Takes bytes up to the segment's end or the limit, whichever comes first; with [4, 9,
            // 3, 0], offset 2 and byteCount 5, the chunks are 2 bytes from A at index 5, then 3
            // bytes from B at index 0.
            int segmentByteCount = Math.min(limit, segmentOffset + segmentSize) - offset;
            // The roles are reversed here: the other string compares its own bytes at otherOffset
            // against this slice of the segment array, and the first mismatch ends the walk.
            if (!other.rangeEquals(otherOffset, this.segments[s], segmentPos, segmentByteCount)) {
                return false;
            }
            otherOffset += segmentByteCount;
            offset += segmentByteCount;
            s++;
        }
        return true;
    }

    @Override // ByteString
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Also rejects ranges that fall outside the given array, so both sides stay within their
        // lengths.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int limit = offset + byteCount;
        int s = AppUtils.segmentIndex(this, offset);
        while (offset < limit) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            int segmentSize = this.directory[s] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + s] + (offset - segmentOffset);
            int segmentByteCount = Math.min(limit, segmentOffset + segmentSize) - offset;
            if (!AppUtils.arrayRangeEquals(this.segments[s], segmentPos, other, otherOffset, segmentByteCount)) {
                return false;
            }
            otherOffset += segmentByteCount;
            offset += segmentByteCount;
            s++;
        }
        return true;
    }

    @Override // ByteString
    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ByteString) {
                ByteString o = (ByteString) other;
                // The size check matters, because rangeEquals alone would accept a longer other
                // whose prefix matches.
                if (o.size() == size() && rangeEquals(0, o, 0, size())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // ByteString
    public int hashCode() {
        int result = this.hashCode;
        // Zero means the hash is not yet computed; a string whose real hash is 0 is therefore
        // rehashed on every call.
        if (result != 0) {
            return result;
        }
        int result2 = 1;
        int segmentCount = this.segments.length;
        int pos = 0;
        int s = 0;
        while (pos < segmentCount) {
            int segmentPos = this.directory[segmentCount + pos];
            int nextSegmentOffset = this.directory[pos];
            byte[] segment = this.segments[pos];
            int segmentSize = nextSegmentOffset - s;
            for (int i = segmentPos; i < segmentPos + segmentSize; i++) {
                // This is the same 31-based formula as java.util.Arrays.hashCode over the
                // flattened bytes, so the result does not depend on how the bytes are split across
                // segments.
                result2 = (result2 * 31) + segment[i];
            }
            pos++;
            s = nextSegmentOffset;
        }
        this.hashCode = result2;
        return result2;
    }

    // Copies all segments into one contiguous array.
    public byte[] toByteArray() {
        byte[] result = new byte[size()];
        int segmentCount = this.segments.length;
        int pos = 0;
        int s = 0;
        int resultPos = 0;
        while (pos < segmentCount) {
            int segmentPos = this.directory[segmentCount + pos];
            int nextSegmentOffset = this.directory[pos];
            // resultPos is the write position in result; s is the logical start of the current
            // segment.
            ArraysKt.copyInto(this.segments[pos], result, resultPos, segmentPos, segmentPos + (nextSegmentOffset - s));
            resultPos += nextSegmentOffset - s;
            pos++;
            s = nextSegmentOffset;
        }
        return result;
    }

    @Override // ByteString
    public void write(Buffer buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        int limit = offset + byteCount;
        int s = AppUtils.segmentIndex(this, offset);
        while (offset < limit) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            int segmentSize = this.directory[s] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + s] + (offset - segmentOffset);
            int segmentByteCount = Math.min(limit, segmentOffset + segmentSize) - offset;
            Segment segment = new Segment(this.segments[s], segmentPos, segmentPos + segmentByteCount, true, false);
            Segment head = buffer.head;
            // An empty buffer's list is circular, so a lone segment points to itself both ways;
            // otherwise the new segment is pushed after the tail, which is head.prev.
            if (head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                Intrinsics.checkNotNull(head);
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(segment);
            }
            offset += segmentByteCount;
            s++;
        }
        // The buffer's size grows by the full count once, after all segments are linked.
        buffer.size += (long) byteCount;
    }

    public final ByteString toByteString() {
        // Flattens the bytes into a new plain ByteString; base64, hex, toAsciiLowercase and
        // toString all go through this.
        return new ByteString(toByteArray());
    }

    @Override // ByteString
    public String toString() {
        return toByteString().toString();
    }
}
