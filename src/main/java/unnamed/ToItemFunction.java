package unnamed;

/**
 * Function that converts the given item with {@link ItemConverter}.
 */
public final class ToItemFunction extends LambdaBase implements SingleArgFunction {
	public static final ToItemFunction INSTANCE = new ToItemFunction();

	public ToItemFunction() {
		super(1);
	}

	@Override
	public final Object invoke(Object item) {
		ParameterChecks.checkNotNull(item, "");
		return ItemConverter.convert(item);
	}
}
