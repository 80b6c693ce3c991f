/*
 * Each instance creates its own PendingResult, which can never be replaced.
 */
package tasks;

/**
 * The side of a task that sets its result.
 */
public final class ResultSource {
    public final PendingResult result = new PendingResult();
}
