/*
 * Injection provider that picks one of two objects by a fixed selector and pulls a Context from
 * contextProvider on each get() call. The module field is only null-checked and plays no part in
 * building either result. A non-zero selector looks up the telephony system service instead of
 * constructing anything.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Objects;

public final class ProviderFactory2 implements Provider {

    public final ProvidingModule module;
    public final Provider<?> contextProvider;
    public final int selector;

    public ProviderFactory2(ProvidingModule module, Provider<?> contextProvider, int selector) {
        this.selector = selector;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    // selector 0 provides the ProfileRepository, any other value the TelephonyManager
    @Override
    public Object get() {

        switch (selector) {
            case 0: {
                // contextProvider must yield a Context, or this cast throws ClassCastException.
                Context context = (Context) contextProvider.get();
                Objects.requireNonNull(module);
                // A new ProfileRepository is built on every get(); nothing is cached here.
                return new ProfileRepository(context);
            }
            default: {
                Context context = (Context) contextProvider.get();
                Objects.requireNonNull(module);
                // The "phone" service name returns the TelephonyManager; a null result makes the
                // next line throw NullPointerException with its message.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                Objects.requireNonNull(telephonyManager, "Cannot return null from a non-@Nullable @Provides method");
                return telephonyManager;
            }
        }
    }

}
