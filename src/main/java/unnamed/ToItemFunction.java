/*
 * Shared single-argument Kotlin function that passes each non-null item to ItemConverter.convert.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function that converts the given item with {@link ItemConverter}.
 */
public final class ToItemFunction extends Lambda implements Function1 {
	public static final ToItemFunction INSTANCE = new ToItemFunction();

	public ToItemFunction() {
		super(1);
	}

	@Override
	public final Object invoke(Object item) {
		// A null item throws at once.
		Intrinsics.checkNotNull(item, "");
		return ItemConverter.convert(item);
	}
}
