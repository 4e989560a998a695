/*
 * Seven-parameter generic interface over result R, extending x61<R>.
 */
package unnamed;

public interface b71<P1, P2, P3, P4, P5, P6, P7, R> extends x61<R> {
}
