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
}
