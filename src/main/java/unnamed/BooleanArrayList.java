/*
 * Growable list of primitive booleans backed by an array whose first size slots hold the elements,
 * with slots past size as spare capacity. Every change first calls ensureMutable. Single inserts
 * grow the array through ArrayGrowth when it is full, while appending another BooleanArrayList
 * grows it to exactly the combined size. equals and hashCode look only at the first size entries,
 * so spare capacity never affects them.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtoList implements ProtoList, RandomAccess {
    public boolean[] array;
    public int size;

    @Override
    public final MutableProtoList mutableCopyWithCapacity(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        } else {
            return new BooleanArrayList(Arrays.copyOf(this.array, capacity), this.size);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BooleanArrayList)) {
            // Other objects fall back to the superclass comparison.
            return super.equals(o);
        } else {
            BooleanArrayList other = (BooleanArrayList)o;
            if (this.size != other.size) {
                return false;
            } else {
                boolean[] otherArray = other.array;

                for(int i = 0; i < this.size; ++i) {
                    if (this.array[i] != otherArray[i]) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(this.makeOutOfBoundsExceptionMessage(index));
        }
    }

    public final String makeOutOfBoundsExceptionMessage(int index) {
        int size = this.size;
        return new StringBuilder(35).append("Index:").append(index).append(", Size:").append(size).toString();
    }

    @Override
    public final int hashCode() {
        int result = 1;

        for(int i = 0; i < this.size; ++i) {
            result = result * 31 + ProtoHelper.hashBoolean(this.array[i]);
        }

        return result;
    }

    @Override
    public final int indexOf(Object element) {
        // Null and non-Boolean arguments are never found and give -1; otherwise the first matching
        // index is returned.
        if (!(element instanceof Boolean)) {
            return -1;
        } else {
            boolean value = (Boolean)element;
            int size = this.size;

            for(int i = 0; i < size; ++i) {
                if (this.array[i] == value) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final boolean contains(Object o) {
        return this.indexOf(o) != -1;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(int index, Object element) {
        // A null element fails here on unboxing with NullPointerException, before the mutability
        // check.
        boolean value = ((Boolean)element).booleanValue();
        this.ensureMutable();
        if (index >= 0 && index <= this.size) {
            boolean[] newArray;
            // With spare room the tail shifts right in place: size 3, capacity 10, index 1 moves
            // elements 1..2 to 2..3 and writes at 1, giving size 4.
            if (this.size < this.array.length) {
                System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
            } else {
                // When full, the prefix and the tail are copied into the larger array with a
                // one-slot gap at index, in a single pass.
                newArray = new boolean[ArrayGrowth.newCapacity(this.size, 3, 2, 1)];
                System.arraycopy(this.array, 0, newArray, 0, index);
                System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
                this.array = newArray;
            }

            this.array[index] = value;
            ++this.size;
            this.modCount += 1;
        } else {
            throw new IndexOutOfBoundsException(this.makeOutOfBoundsExceptionMessage(index));
        }
    }

    @Override
    public final Object get(int index) {
        this.ensureIndexInRange(index);
        return this.array[index];
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        boolean value = this.array[index];
        // Removing the last element needs no shift; the slot past the new size is left as is.
        if (index < this.size - 1) {
            System.arraycopy(this.array, index + 1, this.array, index, this.size - index - 1);
        }

        --this.size;
        this.modCount += 1;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        } else {
            // Only toIndex < fromIndex is checked here; arraycopy throws for indices outside the
            // array. Example: size 5, range [1,3) copies elements 3 and 4 to 1 and 2, leaving size
            // 3.
            System.arraycopy(this.array, toIndex, this.array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount += 1;
        }
    }

    @Override
    public final Object set(int index, Object element) {
        boolean value = ((Boolean)element).booleanValue();
        this.ensureMutable();
        this.ensureIndexInRange(index);
        // set replaces in place, so modCount is not changed.
        boolean previousValue = this.array[index];
        this.array[index] = value;
        return previousValue;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        Charset charset = ProtoHelper.UTF_8;
        Objects.requireNonNull(collection);
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        } else {
            BooleanArrayList list = (BooleanArrayList)collection;
            int otherSize = list.size;
            if (otherSize == 0) {
                return false;
            } else {
                int length = this.size;
                // This check keeps length + otherSize from overflowing int before the array is
                // sized.
                if (2147483647 - length < otherSize) {
                    throw new OutOfMemoryError();
                } else {
                    int i = length + otherSize;
                    if (i > this.array.length) {
                        // Example: size 10, capacity 10, adding 5 elements copies the array to
                        // exactly 15 slots.
                        this.array = Arrays.copyOf(this.array, i);
                    }

                    System.arraycopy(list.array, 0, this.array, this.size, list.size);
                    this.size = i;
                    this.modCount += 1;
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean add(Object element) {
        this.addBoolean((Boolean)element);
        return true;
    }

    public final void addBoolean(boolean value) {
        this.ensureMutable();
        if (this.size == this.array.length) {
            boolean[] newArray = new boolean[ArrayGrowth.newCapacity(this.size, 3, 2, 1)];
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }

        this.array[this.size++] = value;
    }

    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    static {
        new BooleanArrayList(new boolean[0], 0).isMutable = false;
    }

    /**
     * The array is used directly and size must not exceed its length; the no-argument form starts
     * empty with room for 10.
     */
    public BooleanArrayList(boolean[] array, int size) {
        this.array = array;
        this.size = size;
    }

}
