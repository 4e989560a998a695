/*
 * Fixed stack of at most 256 objects kept for reuse, last in first out.
 */
package unnamed;

public final class ObjectPool<T> {
    public final Object[] items = new Object[256];
    public int size;

    public final boolean push(T item) {
        int i = this.size;
        Object[] objArr = this.items;
        // When full, the item is not stored and false is returned.
        if (i >= objArr.length) {
            return false;
        }
        objArr[i] = item;
        this.size = i + 1;
        return true;
    }

    public final T pop() {
        int i = this.size;
        T t = null;
        if (i > 0) {
            int newSize = i - 1;
            Object[] objArr = this.items;
            t = (T) objArr[newSize];
            // Clears the slot so the pool keeps no reference to a popped item; an empty pool
            // returns null.
            objArr[newSize] = null;
            this.size = newSize;
        }
        return t;
    }
}
