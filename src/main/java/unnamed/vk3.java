/*
 * Indexed contract: length gives the size, and b and c each take an index.
 */
package unnamed;

public interface vk3 {
    x21 b(int index);

    int c(int index);

    rk3 f();

    int length();
}
