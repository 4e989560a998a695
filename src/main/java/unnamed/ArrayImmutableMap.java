/*
 * Stores an immutable map in one flat array, with each key at an even index and its value at the
 * next odd index, plus an optional int hash table that holds key indices for lookup. get probes
 * that table. The entry set, key set and values views all read the same shared array through index
 * arithmetic instead of copying it, so each reports isPartialView as true. The key set's and entry
 * set's contains both go back through the map's get, so they follow its rules on null keys and
 * values.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class ArrayImmutableMap<K, V> extends ImmutableMap<K, V> {
    /**
     * The shared empty map has no hash table and size 0, so get skips both branches and returns
     * null for every key.
     */
    public static final ArrayImmutableMap<Object, Object> empty = new ArrayImmutableMap<>(null, new Object[0], 0);
    /**
     * Layout is key, value, key, value: with size 2, [a, 1, b, 2] maps a to 1 and b to 2.
     */
    public final transient Object[] keysAndValues;
    /**
     * Each slot holds the even array index of a key, or -1 when the slot is empty; it is null in
     * the empty map.
     */
    public final transient int[] hashTable;
    public final transient int size;

    public ArrayImmutableMap(int[] hashTable, Object[] keysAndValues, int size) {
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public final ImmutableSet<Map.Entry<K, V>> createEntrySet() {
        return new EntrySet(this, this.keysAndValues, this.size);
    }

    @Override
    public final ImmutableSet<K> createKeySet() {
        ValueList valueList = new ValueList(this.keysAndValues, 0, this.size);
        return new KeySet(this, valueList);
    }

    @Override
    public final ImmutableCollectionBase<V> createValues() {
        return (ImmutableCollectionBase<V>) new ValueList(this.keysAndValues, 1, this.size);
    }

    @Override
    public final void validate() {
    }

    @Override
    public final V get(Object obj) {
        int[] hashTable = this.hashTable;
        Object[] keysAndValues = this.keysAndValues;
        int size = this.size;
        V value = null;
        if (obj != null) {
            // A single entry is compared directly against index 0, so no hash table is consulted.
            if (size == 1) {
                if (keysAndValues[0].equals(obj)) {
                    value = (V) keysAndValues[1];
                }
            } else if (hashTable != null) {
                // Masking with length minus one keeps every probe inside the table; a table of 8
                // gives mask 7.
                int length = hashTable.length - 1;
                int smearHash = Exceptions.smearHash(obj.hashCode());
                // Linear probing over the hash table; -1 marks an empty slot.
                while (true) {
                    int slot = smearHash & length;
                    int keyIndex = hashTable[slot];
                    if (keyIndex == -1) {
                        break;
                    } else if (keysAndValues[keyIndex].equals(obj)) {
                        // XOR with 1 turns the even key index into its value's odd index, so a key
                        // at 2 gives the value at 3.
                        value = (V) keysAndValues[keyIndex ^ 1];
                        break;
                    } else {
                        // The next probe is slot plus one, masked again at the loop top, so with
                        // mask 7 slot 7 wraps to slot 0.
                        smearHash = slot + 1;
                    }
                }
            }
            return value;
        }
        return null;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Reads every second element of the shared array starting at offset, so offset 0 lists the
     * keys and offset 1 the values, in array order.
     */
    public static final class ValueList extends ImmutableList<Object> {
        public final transient int offset;
        public final transient int count;
        public final transient Object[] elements;

        public ValueList(Object[] elements, int offset, int count) {
            this.elements = elements;
            this.offset = offset;
            this.count = count;
        }

        @Override
        public final Object get(int i) {
            PlayServicesUtils.checkElementIndex(i, this.count);
            // Element i sits at 2i plus offset; in the values view, i = 1 reads index 3.
            return this.elements[(i * 2) + this.offset];
        }

        @Override
        public final boolean isPartialView() {
            return true;
        }

        @Override
        public final int size() {
            return this.count;
        }
    }

    public static final class EntrySet<K, V> extends ImmutableSet<Map.Entry<K, V>> {
        public final transient ImmutableMap<K, V> map;
        public final transient int offset;
        public final transient int count;
        public final transient Object[] entries;

        public EntrySet(ImmutableMap map, Object[] entries, int count) {
            this.map = map;
            this.entries = entries;
            this.offset = 0;
            this.count = count;
        }

        @Override
        public final boolean contains(Object obj) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // An entry with a null value never matches, and neither does a key the map lacks,
                // since get then returns null.
                if (value != null && value.equals(this.map.get(key))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int copyIntoArray(Object[] dst, int offset) {
            return asList().copyIntoArray(dst, offset);
        }

        @Override
        public final boolean isPartialView() {
            return true;
        }

        @Override
        public final Iterator iterator() {
            return iteratorOf();
        }

        @Override
        public final AbstractIterator<Map.Entry<K, V>> iteratorOf() {
            return asList().listIterator(0);
        }

        @Override
        public final ImmutableList<Map.Entry<K, V>> createAsList() {
            return new ImmutableList() {
                @Override
                public final boolean isPartialView() {
                    return true;
                }

                @Override
                public final int size() {
                    return EntrySet.this.count;
                }

                @Override
                public final Object get(int i) {
                    PlayServicesUtils.checkElementIndex(i, EntrySet.this.count);
                    EntrySet<K, V> entrySet = EntrySet.this;
                    Object[] entries = entrySet.entries;
                    int index = i * 2;
                    int offset = entrySet.offset;
                    // Each call builds a new immutable entry from the key at 2i and the value at
                    // 2i + 1, since offset is fixed at 0.
                    return new AbstractMap.SimpleImmutableEntry<>(entries[index + offset], entries[index + (offset ^ 1)]);
                }
            };
        }

        @Override
        public final int size() {
            return this.count;
        }
    }

    public static final class KeySet<K> extends ImmutableSet<K> {
        public final transient ImmutableMap<K, ?> map;
        public final transient ImmutableList<K> keyList;

        @Override
        public final int copyIntoArray(Object[] dst, int offset) {
            return this.keyList.copyIntoArray(dst, offset);
        }

        @Override
        public final AbstractIterator<K> iteratorOf() {
            return this.keyList.listIterator(0);
        }

        public KeySet(ImmutableMap<K, ?> map, ImmutableList<K> keyList) {
            this.map = map;
            this.keyList = keyList;
        }

        @Override
        public final ImmutableList<K> asList() {
            return this.keyList;
        }

        @Override
        public final boolean contains(Object obj) {
            // Membership means a non-null lookup result, so it costs one probe of the map.
            return this.map.get(obj) != null;
        }

        @Override
        public final boolean isPartialView() {
            return true;
        }

        @Override
        public final Iterator iterator() {
            return iteratorOf();
        }

        @Override
        public final int size() {
            return this.map.size();
        }
    }
}
