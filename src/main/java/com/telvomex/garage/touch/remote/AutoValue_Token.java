/*
 * Immutable session record holding client id, screen name, access and refresh tokens, device count
 * and avatar URI, which Token exposes through its accessors. The constructor rejects nulls in
 * every reference field, so equals and hashCode can use those fields directly, and two instances
 * are equal only when all six values match.
 */
package com.telvomex.garage.touch.remote;

import android.net.Uri;

 final class AutoValue_Token extends Token {

  private final String clientId;

  private final String screenName;

  private final String token;

  private final String refreshToken;

  private final int getDeviceCount;

  private final Uri avatar;

  public AutoValue_Token(
      String clientId,
      String screenName,
      String token,
      String refreshToken,
      int getDeviceCount,
      Uri avatar) {
    // Each reference field is checked before it is stored, so a null stops construction at the
    // first bad argument and no half-built instance escapes; the int device count needs no check.
    if (clientId == null) {
      throw new NullPointerException("Null clientId");
    }
    this.clientId = clientId;
    if (screenName == null) {
      throw new NullPointerException("Null screenName");
    }
    this.screenName = screenName;
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
    if (refreshToken == null) {
      throw new NullPointerException("Null refreshToken");
    }
    this.refreshToken = refreshToken;
    this.getDeviceCount = getDeviceCount;
    if (avatar == null) {
      throw new NullPointerException("Null avatar");
    }
    this.avatar = avatar;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public String screenName() {
    return screenName;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @Override
  public int getDeviceCount() {
    return getDeviceCount;
  }

  @Override
  public Uri avatar() {
    return avatar;
  }

  @Override
  public String toString() {
    // The text lists every field, the token strings included, in declaration order.
    return "Token{"
        + "clientId=" + clientId + ", "
        + "screenName=" + screenName + ", "
        + "token=" + token + ", "
        + "refreshToken=" + refreshToken + ", "
        + "getDeviceCount=" + getDeviceCount + ", "
        + "avatar=" + avatar
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Token) {
      Token that = (Token) o;
      // The other side is read through its accessors, so any Token subclass with the same six
      // values compares equal, not only this class.
      return (this.clientId.equals(that.clientId()))
           && (this.screenName.equals(that.screenName()))
           && (this.token.equals(that.token()))
           && (this.refreshToken.equals(that.refreshToken()))
           && (this.getDeviceCount == that.getDeviceCount())
           && (this.avatar.equals(that.avatar()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashing walks the same six fields in the same order as equals, multiplying by 1000003 before
    // each XOR, which keeps the hash consistent with equality.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clientId.hashCode();
    h$ *= 1000003;
    h$ ^= screenName.hashCode();
    h$ *= 1000003;
    h$ ^= token.hashCode();
    h$ *= 1000003;
    h$ ^= refreshToken.hashCode();
    h$ *= 1000003;
    h$ ^= getDeviceCount;
    h$ *= 1000003;
    h$ ^= avatar.hashCode();
    return h$;
  }

}
