/*
 * Adds nothing beyond Density, and declares no members of its own.
 */
package unnamed;

public interface DensityScope extends Density {
}
