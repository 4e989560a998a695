/*
 * Decodes a flag word from the start of an encoded info string and exposes two of its bits, bit 1
 * as isEnabled and bit 0 as the count, next to the snapshot and objects it was built with.
 */
package unnamed;

public final class EncodedTypeInfo implements ValueSnapshot {
    public final String encodedInfo;
    public final int flags;
    public final Object[] objects;
    public final StateSnapshot schema;

    public EncodedTypeInfo(StateSnapshot stateSnapshot, String info, Object[] objects) {
        this.schema = stateSnapshot;
        this.encodedInfo = info;
        this.objects = objects;
        // A first char below 0xD800 is the whole value, e.g. 'A' gives flags 65: count 1, not
        // enabled.
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Values from 0xD800 up continue in the following chars, 13 bits per char
        int value = first & 8191;
        int shift = 13;
        int index = 0;
        while (true) {
            index++;
            char next = info.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
            } else {
                // The last char supplies the top bits: 0xE000 then 'A' gives (65 << 13) | 0 =
                // 532480, so count 2.
                this.flags = (next << shift) | value;
                return;
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final int getCount() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    @Override
    public final StateSnapshot getSnapshot() {
        return this.schema;
    }
}
