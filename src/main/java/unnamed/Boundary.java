/*
 * Four constants, NONE, START, END and BOTH, with no fields or behaviour.
 */
package unnamed;

public enum Boundary {

  NONE,

  START,

  END,

  BOTH
}
