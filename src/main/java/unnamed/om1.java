/*
 * Holds one object in field a, and its type depends on the constructor: a HashMap, an l04 or a
 * jb0. Each method casts a to the type it needs. The three callbacks need an l04 and change its
 * state only while holding its lock l. The method d needs the nested-map form.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

public final class om1 implements f24 {
    public Object a;

    public om1() {
        this.a = new HashMap();
    }

    public om1(l04 client) {
        this.a = client;
    }

    public om1(jb0 cache) {
        this.a = cache;
    }

    @Override
    public final void b(Bundle bundle) {
       l04 lockOwner = (l04) this.a;
       // The lock is released in finally, so an exception from l04.m cannot leave it held.
       lockOwner.l.lock();
       try {
           l04 owner = (l04) this.a;
           o50 result = o50.q;
           owner.j = result;
           l04.m(owner);
       } finally {
           ((l04) this.a).l.unlock();
       }
    }

    @Override
    public final void c(int i, boolean b) {
        l04 lockOwner = (l04) this.a;
        lockOwner.l.lock();
        try {
            l04 owner = (l04) this.a;
            // The flag k makes calls alternate. The first call sets k and passes i to c.g. The
            // next call clears k, forwards i and b to b.c, and clears j and i.
            if (owner.k) {
                owner.k = false;
                owner.b.c(i, b);
                owner.j = null;
                owner.i = null;
                return;
            }
            owner.k = true;
            owner.c.g(i);
        } finally {
            ((l04) this.a).l.unlock();
        }
    }

    @Override
    public final void a(o50 result) {
        l04 lockOwner = (l04) this.a;
        lockOwner.l.lock();
        try {
            l04 owner = (l04) this.a;
            owner.j = result;
            l04.m(owner);
        } finally {
            ((l04) this.a).l.unlock();
        }
    }

    /**
     * Returns NaN when either key is missing, the inner map is null, or the stored array is null
     * or empty. Otherwise it returns the array's first element.
     */
    public final float d(Object obj, String str) {
        float[] values;
        if (!((HashMap) this.a).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) ((HashMap) this.a).get(obj);
        if (hashMap == null || !hashMap.containsKey(str) || (values = (float[]) hashMap.get(str)) == null || values.length <= 0) {
            return Float.NaN;
        }
        return values[0];
    }
}
