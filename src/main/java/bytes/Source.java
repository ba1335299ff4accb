/*
 * Origin interface: reads up to byteCount bytes into a Buffer and returns a long, with close and a
 * Timeout.
 */
package bytes;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
