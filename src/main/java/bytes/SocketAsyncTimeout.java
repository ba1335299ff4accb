package bytes;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import app.accessibility.finder.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Timeout for a socket: when the deadline passes, the socket is closed to end the stalled I/O.
 */
public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket2) {
        Intrinsics.checkNotNullParameter(socket2, "socket");
        this.socket = socket2;
    }

    @Override // AsyncTimeout
    public IOException newTimeoutException(IOException cause) {
        // Reported as SocketTimeoutException so callers can catch a socket timeout; the cause is
        // kept when given.
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override // AsyncTimeout
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            BytesLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e) {
            // Only this known Android getsockname AssertionError is logged and swallowed; any
            // other is rethrown.
            if (AppUtils.isAndroidGetsocknameError(e)) {
                BytesLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
                return;
            }
            throw e;
        }
    }
}
