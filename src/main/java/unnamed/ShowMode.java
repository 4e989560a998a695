/*
 * Three display policies: always, adaptive and never.
 */
package unnamed;

public enum ShowMode {
	ALWAYS,
	ADAPTIVE,
	NEVER;

	private ShowMode() {
	}
}
