/*
 * Three-valued state that has an indeterminate value beside on and off.
 */
package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate
}
