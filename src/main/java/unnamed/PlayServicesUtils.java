/*
 * Static helpers that share no mutable state. They map status codes to Play services Status
 * objects, and they check preconditions, throwing with formatted index and range messages. Others
 * check a runtime permission together with its app op, pack bits, convert a color long to ARGB and
 * encode hex. The rest wrap and rethrow failures, round floats and retry a Binder call with
 * cleared identity. Several checks come in pairs that keep the same logic and differ only in which
 * formatting helpers build the message. As a ValueSupplier, the shared INSTANCE returns the
 * current flag value on each get().
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import com.google.android.gms.common.api.Status;

public final class PlayServicesUtils implements ValueSupplier {
    public static final PlayServicesUtils INSTANCE = new PlayServicesUtils();

    /**
     * Codes 4000 to 4005 get names defined here; every other code takes its name from
     * Exceptions.statusCodeString, and the code itself is kept unchanged in the Status.
     */
    public static Status toStatus(int code) {
        String name;
        switch (code) {
            case 4000:
                name = "TARGET_NODE_NOT_CONNECTED";
                break;
            case 4001:
                name = "DUPLICATE_LISTENER";
                break;
            case 4002:
                name = "UNKNOWN_LISTENER";
                break;
            case 4003:
                name = "DATA_ITEM_TOO_LARGE";
                break;
            case 4004:
                name = "INVALID_TARGET_NODE";
                break;
            case 4005:
                name = "ASSET_UNAVAILABLE";
                break;
            default:
                name = Exceptions.statusCodeString(code);
                break;
        }
        return new Status(code, name);
    }

    /**
     * Builds the message for an index already known to be out of range: a negative index is
     * reported first, then a negative size is rejected outright, otherwise the index exceeded
     * size, e.g. (7, 5, "end index") gives "end index (7) must not be greater than size (5)".
     */
    public static String positionErrorMessage(int index, int size, String desc) {
        if (index < 0) {
            return MiscUtils.formatTemplate("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(StatusNames.concat(26, "negative size: ", size));
        } else {
            return MiscUtils.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Same decisions as positionErrorMessage, built through lenientFormat and
     * MessageFormat.concat.
     */
    public static String positionErrorMessageCompat(int index, int size, String desc) {
        if (index < 0) {
            return MiscUtils.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(MessageFormat.concat("negative size: ", size));
        } else {
            return MiscUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Valid when 0 <= i < size, returning i unchanged. With i=5 and size=5 it throws "index (5)
     * must be less than size (5)"; a non-negative i with a negative size throws
     * IllegalArgumentException instead, since no index could be valid.
     */
    public static int checkElementIndex(int i, int size) {
        String lenientFormat = "index";
        if (i < 0 || i >= size) {
            if (i < 0) {
                lenientFormat = MiscUtils.lenientFormat("%s (%s) must not be negative", lenientFormat, i);
            } else if (size < 0) {
                throw new IllegalArgumentException(MessageFormat.concat("negative size: ", size));
            } else {
                lenientFormat = MiscUtils.lenientFormat("%s (%s) must be less than size (%s)", lenientFormat, i, size);
            }
            throw new IndexOutOfBoundsException(lenientFormat);
        }
        return i;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size. A bad start is reported first, then a bad end, and
        // only when both lie in [0, size] is the order blamed: start=3, end=2, size=5 gives "end
        // index (2) must not be less than start index (3)".
        if (start < 0 || end < start || end > size) {
            String lenientFormat = (start < 0 || start > size)
                    ? positionErrorMessageCompat(start, size, "start index")
                    : (end < 0 || end > size)
                    ? positionErrorMessageCompat(end, size, "end index")
                    : MiscUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            throw new IndexOutOfBoundsException(lenientFormat);
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkAppPermission(Context context, String permission) {
        int mode;
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, pid, uid);
        // -1 is PackageManager.PERMISSION_DENIED; a refused permission ends the check before app
        // ops are consulted.
        if (checkPermission == -1) {
            return -1;
        }
        String op = AppOpsCompat.permissionToOp(permission);
        // A permission with no app op is granted on the permission check alone.
        if (op != null) {
            // Without a package name, the first package for this uid stands in; a uid with no
            // packages counts as denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            // uid came from Process.myUid(), so the first test holds and the branch turns on the
            // package-name comparison.
            if (Process.myUid() == uid && ObjectEquality.areEqual(context.getPackageName(), packageName)) {
                // On API 29 and up, the op is checked for the Binder calling uid and, only if that
                // gives 0 (MODE_ALLOWED), again for this uid under the context's op package name;
                // the first non-zero mode wins.
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = AppOpsApi29.getAppOpsManager(context);
                    int callerMode = AppOpsApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                    mode = callerMode == 0 ? AppOpsApi29.checkOpNoThrow(appOpsManager, op, uid, AppOpsApi29.getOpPackageName(context)) : callerMode;
                } else {
                    mode = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
                }
                // Any mode other than allowed reports -2.
                if (mode != 0) {
                    return -2;
                }
            } else {
                mode = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
                if (mode != 0) {
                    return -2;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the owner of an attached node; a null owner throws IllegalStateException.
     */
    public static final NodeOwner requireOwner(UiNode node) {
        ParameterChecks.checkNotNullParameter(node, "<this>");
        NodeOwner owner = node.owner;
        if (owner != null) {
            return owner;
        }
        throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
    }

    public static final boolean shouldReplaceNode(RankedEntry candidate, RankedEntry existing, RankContext rankContext) {
        ParameterChecks.checkNotNullParameter(candidate, "<this>");
        // && binds tighter than ||. Replace when there is no existing entry, or when existing is
        // Higher and candidate is Lower. Never replace a Lower existing entry with a Higher
        // candidate. Otherwise replace when first or second differ by != or existing.rank is
        // strictly greater; equal fields and rank keep the existing entry.
        return existing == null || 
               ((existing instanceof RankedEntry.Higher) && (candidate instanceof RankedEntry.Lower)) 
               || 
               (!(candidate instanceof RankedEntry.Higher) || !(existing instanceof RankedEntry.Lower)) &&
               (candidate.first != existing.first || candidate.second != existing.second || existing.rank(rankContext) > candidate.rank(rankContext));
    }

    public static final int colorLongToArgb(long colorLong) {
        PackedColor.Companion companion = PackedColor.COMPANION;
        ColorSpaceRegistry registry = ColorSpaceRegistry.INSTANCE;
        // The low 6 bits index the color space table; for sRGB the ARGB int already sits in the
        // upper 32 bits and is returned directly, and any other space is converted to sRGB first.
        ColorSpaceInfo colorSpace = ColorSpaceRegistry.byId[(int) (63 & colorLong)];
        if (colorSpace.isSrgb()) {
            return (int) (colorLong >>> 32);
        }
        float[] components = {PackedColor.red(colorLong), PackedColor.green(colorLong), PackedColor.blue(colorLong), PackedColor.alpha(colorLong)};
        RgbColorSpace destination = ColorSpaceRegistry.SRGB;
        ParameterChecks.checkNotNullParameter(destination, "destination");
        // Identity when the source is the sRGB object itself, RGB-to-RGB when both spaces use the
        // RGB model, otherwise the general converter.
        ColorConverter converter = (colorSpace == destination) 
                ? new IdentityConverter(colorSpace) 
                : ((ColorModelId.sameModel(colorSpace.model, ColorModelId.RGB) && ColorModelId.sameModel(destination.model, ColorModelId.RGB)) 
                   ? new ColorConverter.RgbToRgb((RgbColorSpace) colorSpace, destination, 0) 
                   : new ColorConverter(colorSpace, destination, 0));
        converter.transform(components);
        float alpha = components[3];
        // Each channel is scaled by 255 and rounded by adding 0.5 before truncation, so 0.5
        // becomes 128 and 1.0 becomes 255; bytes pack alpha, red, green, blue from high to low.
        int blue = (int) ((components[2] * 255.0f) + 0.5f);
        return ((int) ((alpha * 255.0f) + 0.5f) << 24) | ((int) ((components[0] * 255.0f) + 0.5f) << 16) | ((int) ((components[1] * 255.0f) + 0.5f) << 8) | blue;
    }

    /**
     * Same rules and messages as checkElementIndex, built through formatTemplate and
     * StatusNames.concat.
     */
    public static int checkIndex(int i, int size) {
        String message;
        if (i < 0 || i >= size) {
            if (i < 0) {
                message = MiscUtils.formatTemplate("%s (%s) must not be negative", "index", i);
            } else if (size < 0) {
                throw new IllegalArgumentException(StatusNames.concat(26, "negative size: ", size));
            } else {
                message = MiscUtils.formatTemplate("%s (%s) must be less than size (%s)", "index", i, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
        return i;
    }

    @Override 
    public Object get() {
        // Fetches from FlagSource.SUPPLIER on every call; a supplied object that is not a
        // FlagValues throws ClassCastException.
        return ((FlagValues) FlagSource.SUPPLIER.get()).value();
    }

    /**
     * Same bounds and message order as checkPositionIndexes, using positionErrorMessage and
     * formatTemplate.
     */
    public static void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = (start < 0 || start > size)
                ? positionErrorMessage(start, size, "start index")
                : (end < 0 || end > size)
                ? positionErrorMessage(end, size, "end index")
                : MiscUtils.formatTemplate("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static final long lowBitsToHigh(long value) {
        PackedColor.Companion companion = PackedColor.COMPANION;
        // Keeps only the low 32 bits and moves them to the high half: 0x1000000FF becomes
        // 0x000000FF00000000.
        return (value & 4294967295L) << 32;
    }

    public static final long packInts(int high, int low) {
        LongBits.Placeholder placeholder = LongBits.INSTANCE;
        // low is masked so a negative value cannot sign-extend over high: packInts(1, -1) gives
        // 0x00000001FFFFFFFF.
        return (((long) high) << 32) | (low & 0xFFFFFFFFL);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentChar(boolean expression, String template, char arg) {
        if (!expression) {
            throw new IllegalArgumentException(MiscUtils.lenientFormat(template, arg));
        }
    }

    /**
     * Returns obj unchanged so the check can wrap an expression inline.
     */
    public static Object checkNotNull(Object obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    /**
     * Position-style check where index may equal size: size 3 accepts 0 to 3, and 4 fails with
     * "index (4) must not be greater than size (3)".
     */
    public static int checkIndexInclusive(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(positionErrorMessageCompat(index, size, "index"));
        }
        return index;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static final Object failure(Throwable exception) {
        ParameterChecks.checkNotNullParameter(exception, "exception");
        // throwOnFailure unwraps this again and throws the stored exception.
        return new Outcome.Failure(exception);
    }

    public static byte[] hexToBytes(String hexString) {
        // Two hex digits make one byte, so odd lengths are rejected before parsing; an empty
        // string yields an empty array.
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        int halfLength = hexString.length() / 2;
        byte[] result = new byte[halfLength];
        for (int i = 0; i < halfLength; i++) {
            int idx = i * 2;
            // Character.digit accepts both letter cases and gives -1 for a non-hex char; "0aFF"
            // yields {10, -1}.
            int digit1 = Character.digit(hexString.charAt(idx), 16);
            int digit2 = Character.digit(hexString.charAt(idx + 1), 16);
            if (digit1 == -1 || digit2 == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            result[i] = (byte) ((digit1 * 16) + digit2);
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps negative bytes in 0..255, so (byte) -1 becomes 255 and is written
            // "ff"; output is lowercase, and hexToBytes reverses it.
            int value = b & 0xFF;
            sb.append("0123456789abcdef".charAt(value / 16));
            sb.append("0123456789abcdef".charAt(value % 16));
        }
        return sb.toString();
    }

    public static String interleave(String str1, String str2) {
        int diff = str1.length() - str2.length();
        // str1 must be as long as str2 or one char longer; chars alternate from str1, so ("ace",
        // "bd") gives "abcde".
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder result = new StringBuilder(str1.length() + str2.length());
        for (int i = 0; i < str1.length(); i++) {
            result.append(str1.charAt(i));
            if (str2.length() > i) {
                result.append(str2.charAt(i));
            }
        }
        return result.toString();
    }

    public static int classifyHttpStatus(int status) {
        // 2xx and 4xx map to 0; 3xx and every other value, including 1xx and 5xx, map to 1.
        return (status >= 200 && status <= 299) ? 0 : 
               (status >= 300 && status <= 399) ? 1 : 
               (status >= 400 && status <= 499) ? 0 : 
               1;
    }

    public static final void throwOnFailure(Object result) {
        if (result instanceof Outcome.Failure) {
            // Non-failure values pass silently; sneakyThrow throws the stored exception itself,
            // and the throw keyword only satisfies the compiler.
            throw PlayServicesUtils.<RuntimeException>sneakyThrow(((Outcome.Failure) result).exception);
        }
    }

    public static final String formatFloat(float value) {
        // decimals is always 1, so values round to tenths. 1.25 scales to 12.5, truncates to 12
        // and bumps to 13, giving "1.3". For negatives the remainder is never positive, so -1.26
        // gives "-1.2".
        int decimals = Math.max(1, 0);
        float multiplier = (float) Math.pow(10.0f, decimals);
        float scaled = value * multiplier;
        int rounded = (int) scaled;
        if (scaled - rounded >= 0.5f) {
            rounded++;
        }
        float result = rounded / multiplier;
        return decimals > 0 ? String.valueOf(result) : String.valueOf((int) result);
    }

    public static Object runWithClearedIdentity(BinderCall action) {
        // Runs once as the current caller; only a SecurityException triggers a retry with cleared
        // calling identity, restored in finally even if the retry throws.
        try {
            return action.call();
        } catch (SecurityException e) {
            long clearedIdentity = Binder.clearCallingIdentity();
            try {
                return action.call();
            } finally {
                Binder.restoreCallingIdentity(clearedIdentity);
            }
        }
    }

    // Rethrows any Throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
