/*
 * ScopedNode for a job that treats every throwable as unrecoverable.
 */
package unnamed;

public final class ErrorFilter extends ScopedNode {
    public ErrorFilter(Job job) {
        super(job);
    }

    @Override
    public final boolean isRecoverable(Throwable th) {
        return false;
    }
}
