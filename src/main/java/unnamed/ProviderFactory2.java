package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Objects;

public final class ProviderFactory2 implements ln2 {

    public final ProvidingModule module;
    public final ln2 contextProvider;
    public final int selector;

    public ProviderFactory2(ProvidingModule module, ln2 contextProvider, int selector) {
        this.selector = selector;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    // selector 0 provides a ContextService, any other value the TelephonyManager
    @Override
    public Object get() {

        switch (selector) {
            case 0: {
                Context context = (Context) contextProvider.get();
                // module is only null-checked and is not otherwise used by either branch.
                Objects.requireNonNull(module);
                // A new ContextService is built on every get(); nothing is cached here.
                return new ContextService(context);
            }
            default: {
                Context context = (Context) contextProvider.get();
                Objects.requireNonNull(module);
                // "phone" is the value of Context.TELEPHONY_SERVICE. The service can be null on
                // devices without telephony, and the check below then throws.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                Objects.requireNonNull(telephonyManager, "Cannot return null from a non-@Nullable @Provides method");
                return telephonyManager;
            }
        }
    }

}
