/*
 * Declares four methods, a to d, that take no arguments and return nothing.
 */
package unnamed;

public interface ok2 {
    void a();

    void b();

    void c();

    void d();
}
