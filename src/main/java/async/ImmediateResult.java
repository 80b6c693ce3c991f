/*
 * Completes itself in the constructor, so it is already done before any listener can be added, and
 * every listener runs at once.
 */
package async;

/**
 * A future that is done when made: kind 1 failed with the given throwable, any other kind
 * succeeded with the given value.
 */
public final class ImmediateResult extends ChainedFuture {
    /**
     * A shared future that has already succeeded, with a null value.
     */
    public static final ImmediateResult EMPTY = new ImmediateResult(0, null);

    public ImmediateResult(int kind, Object value) {
        switch (kind) {
            case 1:
                setException((Throwable) value);
                break;
            default:
                set(value);
                break;
        }
    }
}
