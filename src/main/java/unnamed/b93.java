/*
 * Bridges a timeout to a Socket. k() closes the socket, which makes blocked socket I/O fail, and
 * j() reports that failure as a SocketTimeoutException with the message "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class b93 extends ge {
    public final Socket l;

    public b93(Socket socket) {
        this.l = socket;
    }

    @Override // unnamed.ge
    public final IOException j(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null input gives a timeout exception with no cause; otherwise the original exception
        // is kept as the cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // unnamed.ge
    public final void k() {
        try {
            this.l.close();
        } catch (Exception e) {
            Logger logger = f92.a;
            Level level = Level.WARNING;
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to close timed out socket ");
            sb.append(this.l);
            logger.log(level, sb.toString(), (Throwable) e);
        } catch (AssertionError e2) {
            // An AssertionError is only logged when sx.f accepts it; any other AssertionError is
            // rethrown.
            if (!sx.f(e2)) {
                throw e2;
            }
            Logger logger2 = f92.a;
            Level level2 = Level.WARNING;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Failed to close timed out socket ");
            sb2.append(this.l);
            logger2.log(level2, sb2.toString(), (Throwable) e2);
        }
    }
}
