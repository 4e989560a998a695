/*
 * Groups unrelated helpers: searching a UI node tree for semantics layers, passing coroutine
 * failures to a handler, lenient %s formatting, building camera moves, saturating request counters
 * on AtomicLong, small math and argument checks, and supplier wrapping. Instances also serve
 * locale lookup, a component factory and a flag supplier. Shared state is cameraFactory, which
 * must be set before newLatLngUpdate runs, and AnalyticsBridge.instance, which createComponent
 * builds once and then reuses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MiscUtils implements LocaleDelegate, ComponentCreator, FlagSupplier {
    public static final MiscUtils INSTANCE = new MiscUtils();
    public static final MiscUtils SECOND_INSTANCE = new MiscUtils();
    /**
     * Read by newLatLngUpdate; while null, that call fails its not-initialized check before any
     * camera work.
     */
    public static CameraUpdateDelegate cameraFactory;

    /**
     * Collects the topmost semantics layer of each branch: a child with a SemanticsLayer in its
     * chain contributes that layer and its subtree is skipped, while a child without one is
     * searched recursively. Example: children A (has a layer) and B (none, but its child C has
     * one) add A's and C's layers. The given list is appended to and returned.
     */
    public static final List collectNodes(UiNode node, List list) {
        NodeVector children = node.children();
        int n = children.size;
        if (0 < n) {
            int i = 0;
            do {
                UiNode child = (UiNode) children.content[i];
                SemanticsLayer firstLayer = findFirstNode(child);
                if (firstLayer != null) {
                    list.add(firstLayer);
                } else {
                    collectNodes(child, list);
                }
                i++;
            } while (i < n);
        }
        return list;
    }

    /**
     * Scans the node's layer chain from its head and returns the first SemanticsLayer whose config
     * merges descendants, or null when none does.
     */
    public static final SemanticsLayer findNodeWithFlag(UiNode node) {
        ParameterChecks.checkParameter(node, "<this>");
        for (LayoutLayer layer = node.nodeChain.head; layer != null; layer = layer.getNext()) {
            if (layer instanceof SemanticsLayer) {
                SemanticsLayer semanticsLayer = (SemanticsLayer) layer;
                if (semanticsLayer.semanticsModifier.getConfig().isMergingDescendants) {
                    return semanticsLayer;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findNodeWithFlag, but any SemanticsLayer qualifies.
     */
    public static final SemanticsLayer findFirstNode(UiNode node) {
        ParameterChecks.checkParameter(node, "<this>");
        for (LayoutLayer layer = node.nodeChain.head; layer != null; layer = layer.getNext()) {
            if (layer instanceof SemanticsLayer) {
                return (SemanticsLayer) layer;
            }
        }
        return null;
    }

    public static final UiNode resolveNode(UiNode node, NodePredicate predicate) {
        Objects.requireNonNull(node);
        return null;
    }

    /**
     * Prefers the CoroutineErrorHandler stored in the context; when the context has none, the
     * throwable goes to FallbackErrorHandler.
     */
    public static final void handleCoroutineException(Context2 context, Throwable th) {
        try {
            int typeId = CoroutineErrorHandler.TYPE_ID;
            CoroutineErrorHandler handler = context.get(CoroutineErrorHandler.HandlerKey.INSTANCE);
            if (handler != null) {
                handler.handleException(context, th);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler itself threw a different throwable, the fallback receives a
            // RuntimeException wrapping that error with the original added as suppressed, so
            // neither is lost; a rethrow of the same throwable is passed on unwrapped.
            if (th != handlerError) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                WindowInsetsHelper.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            FallbackErrorHandler.handle(context, th);
            return;
        }
        FallbackErrorHandler.handle(context, th);
    }

    /**
     * Converts every argument to text in place, so the caller's array is changed; null becomes
     * "null". An argument whose toString throws is logged and shown as <Class@hash threw
     * ExceptionClass>.
     */
    public static String lenientFormat(String template, Object... args) {
        Object converted;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                converted = String.valueOf(arg);
            } catch (Exception e) {
                String name = arg.getClass().getName();
                String hexString = Integer.toHexString(System.identityHashCode(arg));
                StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                sb.append(name);
                sb.append('@');
                sb.append(hexString);
                String identity = sb.toString();
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + identity, e);
                // The 9 extra characters are "<", " threw " and ">".
                StringBuilder replacement = new StringBuilder(e.getClass().getName().length() + 9 + identity.length());
                replacement.append("<");
                replacement.append(identity);
                replacement.append(" threw ");
                replacement.append(e.getClass().getName());
                replacement.append(">");
                converted = replacement.toString();
            }
            args[i] = converted;
        }
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        // Fills each %s in order. Example: "a %s b" with {1, 2} appends "a " and "1", finds no
        // further %s, appends " b", then the leftover argument as " [2]", giving "a 1 b [2]".
        // Surplus placeholders stay as literal %s.
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        builder.append(template, start, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            while (true) {
                argIndex++;
                if (argIndex >= args.length) {
                    break;
                }
                builder.append(", ");
                builder.append(args[argIndex]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Builds a camera move to the given position from cameraFactory; a RemoteException from the
     * factory is rethrown inside RemoteCallException.
     */
    public static CameraMove newLatLngUpdate(LatLng latLng) {
        try {
            CameraUpdateDelegate delegate = cameraFactory;
            ArgChecks.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            WrappedObject wrapped = delegate.newLatLng(latLng);
            return new CameraMove(wrapped);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Subtracts produced items from an outstanding request count and returns the new count.
     * Long.MAX_VALUE stands for unbounded and is never decreased. Example: 5 requested, 7 produced
     * gives -2, which is reported through ErrorHooks and stored as 0.
     */
    public static long decrementRequested(AtomicLong atomicLong, long produced) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - produced;
            if (next < 0) {
                ErrorHooks.onError(new IllegalStateException(MediaTypeEnums.concatWithLong("More produced than requested: ", next)));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(current, next));
        return next;
    }

    /**
     * Reads the current flag value and narrows it to int; the result is returned boxed.
     */
    @Override
    public final Object getLibraryVersion() {
        List flags = MeasurementConstants.FLAGS;
        return (int) ((MeasurementFlagValues) MeasurementFlags.INSTANCE.get()).getValue();
    }

    /**
     * Requires the lookup to be a RestrictedLookup holding a ComponentGraph, a Context and an
     * EventSubscriber; every call returns the one shared AnalyticsBridge, so later lookups do not
     * change it.
     */
    @Override
    public final Object createComponent(ComponentLookup lookup) {
        RestrictedLookup restricted = (RestrictedLookup) lookup;
        ComponentGraph componentGraph = restricted.get(ComponentGraph.class);
        Context context = restricted.get(Context.class);
        EventSubscriber subscriber = restricted.get(EventSubscriber.class);
        Objects.requireNonNull(componentGraph, "null reference");
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(subscriber, "null reference");
        ArgChecks.checkNotNull(context.getApplicationContext());
        // Checked once without the lock so the built instance is returned cheaply, and again
        // inside it so two threads cannot both build one.
        if (AnalyticsBridge.instance == null) {
            synchronized (AnalyticsBridge.class) {
                if (AnalyticsBridge.instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Only a default graph subscribes the data-collection handler, run on the
                    // posting thread via Runnable::run, and passes its data-collection default in
                    // the bundle; otherwise the bundle stays empty.
                    if (componentGraph.isDefault()) {
                        subscriber.subscribe(Runnable::run, DataCollectionEventHandler.INSTANCE);
                        bundle.putBoolean("dataCollectionDefaultEnabled", componentGraph.isDataCollectionDefaultEnabled());
                    }
                    AnalyticsBridge.instance = new AnalyticsBridge(MeasurementHost.getInstance(context, bundle).sdk);
                }
            }
        }
        return AnalyticsBridge.instance;
    }

    /**
     * Adds n to an outstanding request count with saturation and returns the count before the
     * addition. Example: 10 outstanding plus 5 stores 15 and returns 10; Long.MAX_VALUE means
     * unbounded and is returned unchanged.
     */
    public static long addRequested(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, addCap(current, n)));
        return current;
    }

    // Adds two values, saturating at Long.MAX_VALUE on overflow.
    public static long addCap(long left, long right) {
        // Detects overflow for non-negative operands: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE,
        // which is negative and so becomes Long.MAX_VALUE.
        long sum = left + right;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    /**
     * Zero is accepted; any negative value throws IllegalArgumentException without a message.
     */
    public static int checkNonNegative(int i) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The message is converted with String.valueOf, so a null message yields the text "null".
     */
    public static Object requireNonNullWithMessage(Object obj, Object message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    /**
     * Euclidean distance computed by hypot in double precision, then narrowed to float.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    /**
     * Not clamped: fraction 0 gives start, 1 gives end, and values outside 0..1 extrapolate.
     * Example: 10 to 20 at 0.25 is 7.5 + 5 = 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return ((1.0f - fraction) * start) + (fraction * end);
    }

    /**
     * Same placeholder filling as lenientFormat; arguments are again replaced in the caller's
     * array, and a failing toString is logged with explicit source class and method.
     */
    public static String formatTemplate(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String identity = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", identity.length() != 0 ? "Exception during lenientFormat for ".concat(identity) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder replacement = new StringBuilder(exceptionName.length() + identity.length() + 9);
                    replacement.append("<");
                    replacement.append(identity);
                    replacement.append(" threw ");
                    replacement.append(exceptionName);
                    replacement.append(">");
                    arg = replacement.toString();
                }
            }
            args[i] = arg;
        }
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        builder.append(template, start, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            while (true) {
                argIndex++;
                if (argIndex >= args.length) {
                    break;
                }
                builder.append(", ");
                builder.append(args[argIndex]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * A supplier that is already a MemoizingSupplier or SerializableMemoizingSupplier is returned
     * as is, avoiding a second wrapper; otherwise a Serializable supplier gets the serializable
     * wrapper and any other the plain one.
     */
    public static ValueSupplier2 wrapSerializable(ValueSupplier2 valueSupplier) {
        if ((valueSupplier instanceof MemoizingSupplier) || (valueSupplier instanceof SerializableMemoizingSupplier)) {
            return valueSupplier;
        }
        boolean serializable = valueSupplier instanceof Serializable;
        if (serializable) {
            return new SerializableMemoizingSupplier<>(valueSupplier);
        }
        return new MemoizingSupplier<>(valueSupplier);
    }

    @Override
    public final List getSupportedLocales() {
        Locale locale = Locale.getDefault();
        ParameterChecks.checkExpression(locale, "getDefault()");
        return CollectionUtils.listOf(new AndroidLocale(locale));
    }

    @Override
    public final PlatformLocale getLocaleForTag(String languageTag) {
        ParameterChecks.checkParameter(languageTag, "languageTag");
        // forLanguageTag does not throw on an ill-formed tag; it keeps what parses, so a bad tag
        // can give an empty locale.
        Locale forLanguageTag = Locale.forLanguageTag(languageTag);
        ParameterChecks.checkExpression(forLanguageTag, "forLanguageTag(languageTag)");
        return new AndroidLocale(forLanguageTag);
    }
}
