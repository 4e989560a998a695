/*
 * Time-indexed lists of mc0 entries. n holds the times in ascending order, and m holds the list
 * for each time at the same index. i(j) returns the list in force at time j, h(i) gives the time
 * at an index, and k() gives the count. g(j) gives the index of the first time after j, or -1.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ba3 implements wd3 {
    public final List<List<mc0>> m;
    public final List<Long> n;

    public ba3(List<List<mc0>> list, List<Long> list2) {
        this.m = list;
        this.n = list2;
    }

    @Override // unnamed.wd3
    public final List<mc0> i(long j) {
        List<Long> list = this.n;
        Long valueOf = Long.valueOf(j);
        int i = vq3.a;
        int binarySearch = Collections.binarySearch(list, valueOf);
        // index of the first time equal to j, or of the last time before j
        int index;
        if (binarySearch < 0) {
            // For times [0, 10, 20] and j = 15, binarySearch returns -3 (insertion point 2), so
            // index = 1 and the list for time 10 is returned. For j = -5 the result is -1, giving
            // an empty list.
            index = -(binarySearch + 2);
        } else {
            // On an exact hit, the scan steps back over equal times so the first duplicate is
            // used.
            do {
                binarySearch--;
            } while (binarySearch >= 0 && list.get(binarySearch).compareTo(valueOf) == 0);
            index = binarySearch + 1;
        }
        return index == -1 ? Collections.emptyList() : this.m.get(index);
    }

    @Override // unnamed.wd3
    public final long h(int i) {
        xd.c(i >= 0);
        xd.c(i < this.n.size());
        return this.n.get(i).longValue();
    }

    @Override // unnamed.wd3
    public final int k() {
        return this.n.size();
    }

    @Override // unnamed.wd3
    public final int g(long j) {
        List<Long> list = this.n;
        Long valueOf = Long.valueOf(j);
        int i = vq3.a;
        int binarySearch = Collections.binarySearch(list, valueOf);
        if (binarySearch < 0) {
            // XOR with -1 turns a miss into its insertion point: for [0, 10, 20] and j = 15 this
            // gives 2, the index of time 20.
            binarySearch ^= -1;
        } else {
            int size = list.size();
            // On an exact hit, the scan steps past equal times. For j = 20 this reaches 3, which
            // equals the size, so -1 is returned.
            do {
                binarySearch++;
                if (binarySearch >= size) {
                    break;
                }
            } while (list.get(binarySearch).compareTo(valueOf) == 0);
        }
        if (binarySearch >= this.n.size()) {
            return -1;
        }
        return binarySearch;
    }
}
