package bytes;

/**
 * Bytes held in a circular list of segments.
 */
public final class Buffer {
    public Segment head;
    public long size;

    /** Appends a copy of the range as a new tail segment. */
    public void write(byte[] source, int offset, int byteCount) {
        byte[] copy = new byte[byteCount];
        System.arraycopy(source, offset, copy, 0, byteCount);
        Segment segment = new Segment(copy, 0, byteCount, false, true);
        if (head == null) {
            segment.prev = segment;
            segment.next = segment;
            head = segment;
        } else {
            head.prev.push(segment);
        }
        size += byteCount;
    }

    /** The buffered bytes, head first. */
    public byte[] snapshot() {
        byte[] out = new byte[(int) size];
        int at = 0;
        Segment segment = head;
        while (segment != null && at < out.length) {
            System.arraycopy(segment.data, segment.pos, out, at, segment.limit - segment.pos);
            at += segment.limit - segment.pos;
            segment = segment.next;
        }
        return out;
    }
}
