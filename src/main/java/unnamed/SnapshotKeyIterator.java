/*
 * Walks the keys of a disk cache, reading each snapshot's first stream from the cache's entry
 * iterator as UTF-8 text. hasNext fetches and buffers one key ahead, next hands it out, and remove
 * deletes the entry behind the key that next returned last.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SnapshotKeyIterator implements Iterator, IteratorMarker {
    public final EntryIterator delegate;
    public String pendingKey;
    public boolean canRemove;

    public SnapshotKeyIterator(CacheOwner cacheOwner) throws IOException {
        DiskCache diskCache = cacheOwner.cache;
        EntryIterator entryIterator;
        // The delegate is created under the cache's lock, and only after a check that the cache is
        // still open.
        synchronized (diskCache) {
            diskCache.checkNotClosed();
            entryIterator = new EntryIterator(diskCache);
        }
        this.delegate = entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // A buffered key means an earlier hasNext already advanced the delegate, so repeated calls
        // don't skip entries.
        if (this.pendingKey != null) {
            return true;
        }
        // Fetching a new entry moves the delegate past the one that next returned, so remove stays
        // disabled until next runs again.
        this.canRemove = false;
        // Entries whose key cannot be read are skipped.
        while (this.delegate.hasNext()) {
            Closeable snapshot = (Closeable) this.delegate.next();
            try {
                this.pendingKey = ((BufferedSourceImpl) SourceHelper.wrap(((DiskCache.Snapshot) snapshot).getSource(0))).readUtf8();
            } catch (Throwable th) {
                try {
                    // The snapshot is closed and the error rethrown; an IOException is caught just
                    // below and that entry is skipped, while other errors propagate.
                    Closeables.closeFinally(snapshot, th);
                    throw th;
                } catch (IOException e) {
                    continue;
                }
            }
            try {
                Closeables.closeFinally(snapshot, null);
                return true;
            } catch (IOException e) {
            }
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String key = this.pendingKey;
            ParameterChecks.checkNotNull(key);
            this.pendingKey = null;
            this.canRemove = true;
            return key;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.delegate.remove();
            return;
        }
        throw new IllegalStateException("remove() before next()".toString());
    }
}
