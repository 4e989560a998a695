/*
 * Holds a set of entries, each pairing a primitive with its key format, output prefix type and
 * prefix bytes. Entries are grouped in a concurrent map by prefix, and one can be marked primary.
 * Lookups wrap the prefix in ByteArrayKey so that arrays with equal contents find the same group;
 * a prefix with no group yields an empty list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class KeysetRegistry<P> {
    public final Class<P> keyClass;
    /**
     * Raw map: getEntries reads keys as ByteArrayKey and values as lists of Entry.
     */
    public final ConcurrentHashMap entriesByPrefix = new ConcurrentHashMap<>();
    public KeysetRegistry.Entry<P> primaryEntry;

    public static final class Entry<P> {
        public final KeyFormat keyFormat;
        public final PrefixType outputPrefixType;
        public final byte[] prefixBytes;
        public final P value;

        public Entry(Object primitive, byte[] prefix, KeyFormat keyFormat, PrefixType outputPrefixType) {
            this.value = (P) primitive;
            // Copies the prefix, so later writes to the caller's array do not change the entry; a
            // null prefix throws NullPointerException here.
            this.prefixBytes = Arrays.copyOf(prefix, prefix.length);
            this.keyFormat = keyFormat;
            this.outputPrefixType = outputPrefixType;
        }

        public final byte[] getPrefixBytes() {
            byte[] prefix = this.prefixBytes;
            if(prefix == null) {
                return null;
            }

            // Returns a fresh copy each call, so callers cannot alter the stored prefix.
            return Arrays.copyOf(prefix, prefix.length);
        }
    }

    /**
     * Wraps a byte array so equality and hashing follow its contents; a plain array key would
     * match only the same array instance.
     */
    public static final class ByteArrayKey implements Comparable {
        private final byte[] bytes;

        public ByteArrayKey(byte[] bytes) {
            super();
            this.bytes = Arrays.copyOf(bytes, bytes.length);
        }

        // Shorter arrays sort first; equal lengths compare by the first differing signed byte.
        public int compareTo(Object o) {
            int i;
            ByteArrayKey otherKey = (ByteArrayKey)o;

            byte[] own = this.bytes;
            int left = own.length;
            byte[] theirs = otherKey.bytes;
            // Lengths differ: for lengths 2 and 3 this returns 2 - 3 = -1.
            if(left != theirs.length) {
                left = own.length;
                i = theirs.length;
            }
            else {
                i = 0;
                while(true) {
                    own = this.bytes;
                    if(i >= own.length) {
                        return 0;
                    }

                    // Bytes are signed, so for {1, 5} and {1, -3} the result is 5 - (-3) = 8, and
                    // a byte such as 0x80 (-128) sorts below 0x01.
                    if(own[i] != theirs[i]) {
                        left = own[i];
                        i = theirs[i];
                        break;
                    }

                    ++i;
                }
            }

            // Cannot overflow: lengths are non-negative ints, and byte differences lie between
            // -255 and 255.
            return left - i;
        }

        public boolean equals(Object o) {
            if(!(o instanceof ByteArrayKey)) {
                return false;
            }

            return Arrays.equals(this.bytes, ((ByteArrayKey)o).bytes);
        }

        public int hashCode() {
            return Arrays.hashCode(this.bytes);
        }

        public String toString() {
            return PlayServicesUtils.bytesToHex(this.bytes);
        }
    }

    public KeysetRegistry(Class<P> keyClass) {
        this.keyClass = keyClass;
    }

    public final List<Entry<P>> getEmptyPrefixEntries() {
        return this.getEntries(PrefixConstants.EMPTY_PREFIX);
    }

    public final List<Entry<P>> getEntries(byte[] prefix) {
        // Builds a new key that copies the prefix; a null prefix throws NullPointerException.
        List entries = (List)this.entriesByPrefix.get(new ByteArrayKey(prefix));
        // Returns the stored list itself when present, otherwise an immutable empty list.
        return entries == null ? Collections.emptyList() : entries;
    }
}
