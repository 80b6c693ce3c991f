package tasks;

/**
 * The result of a background task.
 */
public final class PendingResult extends async.ChainedFuture {
}
