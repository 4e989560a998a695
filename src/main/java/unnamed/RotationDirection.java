package unnamed;

/**
 * This enum specifies the direction of a rotation.
 */
public enum RotationDirection {
  CW,
  CCW
}
