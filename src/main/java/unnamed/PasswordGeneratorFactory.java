/*
 * Supplies a new PasswordGenerator sized to PASSWORD_BITS on each get(); the module is held only
 * to be checked non-null before construction, and a null module throws NullPointerException.
 */
package unnamed;

import com.telvomex.garage.touch.remote.PasswordGenerator;

import java.util.Objects;

import javax.inject.Provider;

/** Provides the generator of account passwords: 130 random bits written in base 36. */
public final class PasswordGeneratorFactory implements Provider<PasswordGenerator> {
  public static final int PASSWORD_BITS = 130;

  public final ProvidingModule module;

  public PasswordGeneratorFactory(ProvidingModule module) {
    this.module = module;
  }

  @Override
  public PasswordGenerator get() {
    Objects.requireNonNull(module);
    return new PasswordGenerator(PASSWORD_BITS);
  }
}
