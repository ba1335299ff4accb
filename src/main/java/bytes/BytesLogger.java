package bytes;

import java.util.logging.Logger;

/** The logger of the bytes package. */
public final class BytesLogger {
    public static final Logger logger = Logger.getLogger("bytes");
}
