/*
 * Wraps a Java Class for the vy interface. Equality uses hp3.c on the wrapped classes, and the
 * hash code and text come from the class itself.
 */
package unnamed;

public final class ClassReference implements vy
{
    public final Class<?> jClass;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && hp3.c(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class jClass) {
        hp3.h(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class<?> a() {
        return this.jClass;
    }
}
