package unnamed;

public final class InvalidateAction extends BoundMethodRef implements NoArgFunction {

	@Override
	public final Object invoke() {
		// receiver must be an InvalidatingSource. invoke sets its invalidated flag to true.
		InvalidatingSource source = (InvalidatingSource) this.receiver;
		source.invalidated.set(Boolean.valueOf(true));
		return UnitResult.INSTANCE;
	}

	public InvalidateAction(Object receiver) {
		super(0, receiver, InvalidatingSource.class, "invalidate", "invalidate()V");
	}
}
