/*
 * Range helpers over ab.a entries whose b and c fields act as start and end. a() keeps the entries
 * that c() finds intersecting the window [i, i2], clamps them to the window and shifts them so the
 * window start becomes 0. c() treats two ranges as intersecting when their interiors overlap or
 * one contains the other; b() tests containment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class bb {
    static {
        List paragraphStyles = null;
        ls0 spanStyles = (6 & 2) != 0 ? ls0.m : null;
        if ((6 & 4) != 0) {
            paragraphStyles = ls0.m;
        }
        hp3.h(spanStyles, "spanStyles");
        hp3.h(paragraphStyles, "paragraphStyles");
        // paragraph ranges must be ordered and within the (empty) text
        int i = -1;
        int next;
        for (int index = 0; index < 0; index = next) {
            next = index + 1;
            ab.a range = (ab.a) paragraphStyles.get(index);
            if (!(range.b >= i)) {
                throw new IllegalArgumentException("ParagraphStyle should not overlap".toString());
            }
            if (!(range.c <= 0)) {
                String s = za.a(gj1.d("ParagraphStyle range [").append(range.b).append(", "), range.c, ") is out of boundary");
                throw new IllegalArgumentException(s.toString());
            }
            i = range.c;
        }
    }

    public static final List a(List list, int i, int i2) {
        // The start must not exceed the end, or an IllegalArgumentException is thrown.
        if (!(i <= i2)) {
            throw new IllegalArgumentException(("start (" + i + ") should be less than or equal to end (" + i2 + ")").toString());
        }
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int i3 = 0;
        while (i3 < size) {
            Object obj = list.get(i3);
            i3++;
            ab.a range = (ab.a) obj;
            if (c(i, i2, range.b, range.c)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size2 = arrayList.size();
        for (int i4 = 0; i4 < size2; i4++) {
            ab.a range2 = (ab.a) arrayList.get(i4);
            // A window of [5, 10] turns a range of [3, 7] into [0, 2], because max(5, 3) - 5 = 0
            // and min(10, 7) - 5 = 2.
            arrayList2.add(new ab.a(range2.a, Math.max(i, range2.b) - i, Math.min(i2, range2.c) - i, range2.d));
        }
        return arrayList2;
    }

    public static final boolean b(int i, int i2, int i3, int i4) {
        // b(0, 5, 2, 5) is true, since the ends match and neither range is empty. b(0, 5, 5, 5) is
        // false: an empty range at the outer end only counts as contained when the outer range is
        // empty too.
        return i <= i3 && i4 <= i2 && (i2 != i4 || (i3 == i4) == (i == i2));
    }

    public static final boolean c(int i, int i2, int i3, int i4) {
        // Touching ranges such as [0, 5] and [5, 8] do not intersect: 5 < 5 fails, and neither
        // range contains the other.
        return Math.max(i, i3) < Math.min(i2, i4) || b(i, i2, i3, i4) || b(i3, i4, i, i2);
    }
}
