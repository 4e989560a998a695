/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed unless the
 * runtime reports an Android SDK below 19, in which case it defers to the superclass.
 */
package unnamed;

public class ThrowableSuppressionStrategy extends oh2 {

    @Override
    public final void a(Throwable cause, Throwable exception) {
        ParameterChecks.h(cause, "cause");
        ParameterChecks.h(exception, "exception");

        // An unknown SDK, as on a plain JVM, counts as new enough for addSuppressed.
        if (SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt < 19) {
            super.a(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }

    public static final class SdkIntHolder {

        public static final Integer sdkInt;

        // Read by reflection so this also loads where android.os.Build is missing
        static {
            Integer result;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    result = (Integer) value;
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                result = null;
            }
            // A value that is missing, not an Integer or not positive leaves sdkInt null.
            sdkInt = result != null && result > 0 ? result : null;
        }
    }
}
