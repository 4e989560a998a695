/*
 * Wraps a Sink so that each write, flush and close runs between timeout.h() before the delegate
 * call and timeout.i() after it. When i() is true, an IOException is replaced by
 * timeout.j(exception), and a call that succeeded still fails with timeout.j(null). Writes are
 * split into pieces ending on segment boundaries, each in its own bracket. All throwables leave
 * through sneakyThrow, so checked ones escape undeclared.
 */
package unnamed;

import java.io.IOException;

public final class TimeoutSink implements Sink {
    public final AsyncTimeout timeout;
    public final Sink delegate;

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer2 buffer, long byteCount) {
        try {
            Intrinsics.h(buffer, "source");
            OkioUtil.d(buffer.n, 0L, byteCount);
            long remainingByteCount = byteCount;
            while (true) {
                long l = 0;
                // A byteCount of zero or less returns at once without calling the delegate.
                if (remainingByteCount <= 0L) {
                    return;
                }
                // Write at most 64 KiB per timed call, stopping on a segment boundary.
                Segment head = buffer.m;
                while (true) {
                    Intrinsics.e(head);
                    // l adds up segment sizes (c - b) starting at the head and following f. It
                    // stops when the sum reaches the remaining count, which also caps it, or when
                    // a check before adding a segment finds 65536 already reached. For example,
                    // 100000 bytes in 8192-byte segments write 65536, then 34464 on the next pass.
                    if (l >= 65536) {
                        break;
                    }
                    l += (head.c - head.b);
                    if (l >= remainingByteCount) {
                        l = remainingByteCount;
                        break;
                    }
                    head = head.f;
                }

                AsyncTimeout timeout = this.timeout;
                timeout.h();
                try {
                    try {
                        this.delegate.write(buffer, l);
                    } catch (IOException exception) {
                        // If i() reports that the timeout fired, the IOException is wrapped by
                        // timeout.j; otherwise it is rethrown unchanged.
                        throw timeout.i() ? timeout.j(exception) : exception;
                    }
                } catch (Throwable th) {
                    // Every throwable passes here, including the one thrown just above, so on the
                    // IOException path i() is called a second time before the exception leaves.
                    timeout.i();
                    throw th;
                }
                // Even after a successful delegate write, a true i() turns the piece into a
                // failure from timeout.j(null).
                if (timeout.i()) {
                    throw timeout.j(null);
                }
                // The head is read again from buffer.m on the next pass, so each piece starts from
                // the buffer's head as the delegate write left it.
                remainingByteCount -= l;
            }
        } catch (Throwable t) {
            // The outer catch sends every throwable, IOException included, through sneakyThrow,
            // which lets write throw checked exceptions without declaring them.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void flush() {
        try {
            AsyncTimeout timeout = this.timeout;
            // flush uses the same bracket as write, around a single delegate.flush() call.
            timeout.h();
            try {
                try {
                    this.delegate.flush();
                } catch (IOException exception) {
                    throw timeout.i() ? timeout.j(exception) : exception;
                }
            } catch (Throwable th) {
                timeout.i();
                throw th;
            }
            if (timeout.i()) {
                throw timeout.j(null);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            AsyncTimeout timeout = this.timeout;
            // close uses the same bracket, around a single delegate.close() call.
            timeout.h();
            try {
                try {
                    this.delegate.close();
                } catch (IOException exception) {
                    throw timeout.i() ? timeout.j(exception) : exception;
                }
            } catch (Throwable th) {
                timeout.i();
                throw th;
            }
            if (timeout.i()) {
                throw timeout.j(null);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final String toString() {
        return EnumUtil.d("AsyncTimeout.sink(")
                .append(this.delegate)
                .append(')')
                .toString();
    }

    public TimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.delegate = sink;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is tested at run time. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
