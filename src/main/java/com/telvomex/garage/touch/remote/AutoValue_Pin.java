/*
 * Immutable holder for a PIN's type string and integer value, giving the accessors of Pin plus
 * equality, hashing and a readable form built from both fields.
 */
package com.telvomex.garage.touch.remote;

 final class AutoValue_Pin extends Pin {

  private final String type;

  private final int value;

  public AutoValue_Pin(
      String type,
      int value) {
    // A null type fails here, so equals and hashCode can call type methods without null checks.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.value = value;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int value() {
    return value;
  }

  @Override
  public String toString() {
    return "Pin{"
        + "type=" + type + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Pin) {
      Pin that = (Pin) o;
      return (this.type.equals(that.type()))
           && (this.value == that.value());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so equal pins always hash
    // alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= value;
    return h$;
  }

}
