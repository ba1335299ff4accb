package bytes;

/**
 * A slice data[pos, limit) in a Buffer's circular list of segments.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    /** Other segments or byte strings use the same array. */
    public boolean shared;
    /** This segment owns the array and may append to it. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Puts the segment after this one in the list and returns it. */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
