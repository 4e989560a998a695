/*
 * Turns a Boolean result into a follow-up task. transform submits a ToggleTask, built from this
 * mapper and the flag, to the owner's executor and returns its Continuation.
 */
package unnamed;

public final class BooleanMapper implements ResultTransformer {
	public final TaskOwner owner;
	public final Continuation upstream;
	public final float scale;

	@Override
	public final Continuation transform(Object value) throws Exception {
		final Boolean isReversed = (Boolean) value;
		final Continuation continuation = this.owner.executor.submit(new ToggleTask(this, isReversed));
		return continuation;
	}

	public BooleanMapper(TaskOwner owner, Continuation upstream) {
		this.owner = owner;
		this.upstream = upstream;
		this.scale = 1.0F;
	}
}
