/*
 * Final StubBase subclass that adds no members of its own.
 */
package unnamed;

public final class StubHolder extends StubBase {
}
