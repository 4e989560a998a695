/*
 * Supplier that returns the one instance it was built with; equality, hashing and text all follow
 * that instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier<T> implements ValueSupplier2<T>, Serializable {
    public final T instance;

    public ConstantSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier other = (ConstantSupplier) obj;
            return ObjectChecks.equal(this.instance, other.instance);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so a null instance gives 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public String toString() {
        String value = String.valueOf(this.instance);
        // 22 is the length of the fixed text around the value, so the builder starts at the exact
        // final size.
        int capacity = value.length() + 22;
        return new StringBuilder(capacity).append("Suppliers.ofInstance(").append(value).append(")").toString();
    }

    @Override
    public T get() {
        return this.instance;
    }
}
